/*
 * Sends every error passed to this ErrorHandler straight to CrashReporter.reportCrash, along with
 * the given context.
 */
package com.mz.racing.main;

import android.content.Context;

import com.mz.jpctl.util.ErrorHandler;
import com.mz.racing.report.CrashReporter;

class ErrorReporter implements ErrorHandler {
    @Override
    public void handleError(Context context, Throwable e) {
        CrashReporter.reportCrash(context, e);
    }
}
