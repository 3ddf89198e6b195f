/*
 * Keeps one notification object built by a NotifySdkFactory; createSingleton must run before
 * getInstance. Only the first createSingleton call builds it, and a factory returning null makes
 * creation throw. Subclasses override onEvent, which does nothing here.
 */
package com.mz.notify;

import android.content.Context;

public abstract class Notify {

	private static NotifySdkFactory sdkFactory;

	protected Notify(Context context) {
		this.context = context;
	}

	private static Notify instance = null;

	public static Notify getInstance() {
		if (instance == null) {
			throw new RuntimeException(
					"should call Notify.createSingleton() first!");
		}
		return instance;
	}

	public static void createSingleton(Context context,
			NotifySdkFactory sdkFactory) {
		if (instance == null) {
			createInstance(context, sdkFactory);
			Notify.sdkFactory = sdkFactory;
		}
	}

	private static void createInstance(Context context,
			NotifySdkFactory sdkFactory) {
		instance = sdkFactory.createNotify(context);
		if (instance == null) {
			throw new RuntimeException("无法创建Notify实例！");
		}
	}

	protected Context context;

	public void onEvent(Context context, String eventName) {
	}

	private boolean enabled = true;

}
