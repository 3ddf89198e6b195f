/*
 * Logs a message under the given tag at Android debug level.
 */
package com.mz.jpctl.debug;

import android.util.Log;

public final class DebugLog {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
