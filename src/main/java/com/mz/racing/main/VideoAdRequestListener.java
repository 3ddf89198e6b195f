/*
 * Logs each video ad request as a ReportAgent event for the activity it was built with, using one
 * label as both the event id and the first report parameter.
 */
package com.mz.racing.main;

import android.app.Activity;

import com.mz.advertisement.VideoStartedListener;
import com.mz.report.ReportParams;
import com.mz.report.agent.ReportAgent;

import java.util.Map;

class VideoAdRequestListener implements VideoStartedListener {
    private final Activity activity;

    VideoAdRequestListener(Activity activity) {

        this.activity = activity;
    }

    @Override
    public void onVideoAdRequest() {
        Map map = ReportParams.create("Unity请求", "视屏广告请求");
        ReportAgent.onEvent(activity, "Unity请求", map);
    }
}
