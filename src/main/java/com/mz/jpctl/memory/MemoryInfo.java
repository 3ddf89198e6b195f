/*
 * Process-wide memory snapshot in whole megabytes. getInstance returns null until init runs. The
 * constructor takes one reading, and the fields change only when update is called.
 */
package com.mz.jpctl.memory;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Memory figures in MB: maxMemory the app's heap limit, freeMemory what the system has available.
 * update refreshes them.
 */
public class MemoryInfo {
    private static MemoryInfo instance;
    private final ActivityManager activityManager;
    public long maxMemory;
    public long freeMemory;

    private MemoryInfo(Context context) {
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        update();
    }

    public static void init(Context context) {
        instance = new MemoryInfo(context);
    }

    public static MemoryInfo getInstance() {
        return instance;
    }

    public void update() {
        // Integer division rounds down, so 1.9 MB reads as 1.
        final long mb = 1024 * 1024;
        maxMemory = Runtime.getRuntime().maxMemory() / mb;
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(info);
        // availMem is device-wide, while maxMemory is this process's heap ceiling.
        freeMemory = info.availMem / mb;
    }
}
