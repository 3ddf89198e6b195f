/*
 * Chooses the analytics backend from GameConfig.reportSdkType and builds the matching
 * ReportManager. The type is logged, UMENG gets a Umeng manager and NONE gets an empty one.
 * DATAEYE and ANALYEYE return null, and any other value throws.
 */
package com.mz.racing.report;

import android.app.Activity;

import com.mz.baseutils.Logger;
import com.mz.racing.config.GameConfig;
import com.mz.report.EmptyReportManager;
import com.mz.report.ReportManager;
import com.mz.report.ReportSdkFactory;
import com.mz.report.ReportSdkFactory.ReportSdkType;
import com.mz.report.UmengReportManager;

public class RacingReportSdkFactory extends ReportSdkFactory {
	private static ReportSdkType getReportSdkType(Activity activity) {
		return GameConfig.reportSdkType;
	} 
	
	private static ReportManager createReporter(Activity activity, ReportSdkType type, 
			String appChannel, 
			String appId) {
		Logger.log("report", "Report make type = " + type);
		switch (type) {
		case UMENG:
			return new UmengReportManager(activity, appChannel, appId);
		case DATAEYE:
		case ANALYEYE:
			return null;
		case NONE:
			return new EmptyReportManager(activity);
		default:
			throw new RuntimeException("错误的数据统计sdk类型: " + type);
		}
	}

	@Override
	public ReportManager createReportManager(Activity activity, 
			String appChannel, 
			String appId) {
		return createReporter(activity, getReportSdkType(activity), appChannel, 
				appId);
	}
}
