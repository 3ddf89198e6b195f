/*
 * A ReportManager whose onEvent drops every event; ReportManager installs one as its starting
 * instance, so reporting calls need no null check.
 */
package com.mz.report;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

/**
 * Sends nothing.
 */
public class EmptyReportManager extends ReportManager {

    public EmptyReportManager(Activity activity) {
        super(activity);
    }

    @Override
    public void onEvent(Context context, String eventId, Map<String, Object> values) {
    }
}
