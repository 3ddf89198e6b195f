/*
 * One shared Handler bound to the main Looper, created when the class loads.
 */
package com.mz.jpctl.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts work to the main (UI) thread.
 */
public final class MainHandler {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
