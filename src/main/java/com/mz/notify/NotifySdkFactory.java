/*
 * Abstract factory whose subclasses build a Notify for a given Context.
 */
package com.mz.notify;

import android.content.Context;

/**
 * 推送SDK 动态创建Notify所用的工厂类
 */
public abstract class NotifySdkFactory {

    public abstract Notify createNotify(Context context);
}
