/*
 * Forwards to com.mz.jpctl.debug.DebugLog, keeping the tag and the debug level.
 */
package com.mz.jpctl.util;

public final class DebugLog {
    public static void log(String tag, String msg) {
        com.mz.jpctl.debug.DebugLog.log(tag, msg);
    }
}
