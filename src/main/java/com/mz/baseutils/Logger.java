/*
 * Thin wrappers over android.util.Log: d logs at debug level and log logs at info level.
 */
package com.mz.baseutils;

import android.util.Log;

public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
