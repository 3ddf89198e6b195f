/*
 * Callback that receives a throwable together with a Context to report it in.
 */
package com.mz.jpctl.util;

import android.content.Context;

public interface ErrorHandler {
    void handleError(Context context, Throwable e);
}
