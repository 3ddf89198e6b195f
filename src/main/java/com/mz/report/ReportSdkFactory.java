/*
 * Subclasses decide which analytics manager to build; ReportManager.createSingleton keeps its
 * current instance when they return null.
 */
package com.mz.report;

import android.app.Activity;

/**
 * 数据统计SDK 动态创建统计方式所用的工厂类
 */
public abstract class ReportSdkFactory {

    public enum ReportSdkType {
        UMENG, DATAEYE, ANALYEYE, NONE
    }

    public abstract ReportManager createReportManager(Activity activity, String appChannel, String appId);
}
