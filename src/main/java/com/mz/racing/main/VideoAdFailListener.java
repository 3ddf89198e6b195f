/*
 * Logs each failed video ad as a ReportAgent event for the activity it was built with, and changes
 * no game state.
 */
package com.mz.racing.main;

import android.app.Activity;

import com.mz.advertisement.VideoFailedListener;
import com.mz.report.ReportParams;
import com.mz.report.agent.ReportAgent;

import java.util.Map;

class VideoAdFailListener implements VideoFailedListener {
    private final Activity activity;

    VideoAdFailListener(Activity activity) {

        this.activity = activity;
    }

    @Override
    public void onVideoAdFailed() {
        // The same label is used as the params map's first value and as the event id.
        Map map = ReportParams.create("Unity失败", "视屏广告失败");
        ReportAgent.onEvent(activity, "Unity失败", map);
    }

}
