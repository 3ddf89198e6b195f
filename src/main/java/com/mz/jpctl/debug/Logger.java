/*
 * Logs through DebugLog under the fixed tag jpctl.
 */
package com.mz.jpctl.debug;

public final class Logger {
    public static void log(String msg) {
        DebugLog.log("jpctl", msg);
    }
}
