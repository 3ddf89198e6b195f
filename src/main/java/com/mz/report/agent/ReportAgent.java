/*
 * Forwards an event, with the caller's own context, to whichever ReportManager is installed at
 * call time.
 */
package com.mz.report.agent;

import android.content.Context;

import com.mz.report.ReportManager;

import java.util.Map;

public class ReportAgent {

    public static void onEvent(Context context, String eventId, Map<String, Object> values) {
        ReportManager.instance.onEvent(context, eventId, values);
    }
}
