/*
 * When a video ad completes, grants one unit through VipManager.onRecharge and then logs a
 * completion event with ReportAgent for the activity it was built with.
 */
package com.mz.racing.main;

import android.app.Activity;

import com.mz.advertisement.VideoCompletedListener;
import com.mz.racing.play.vip.VipManager;
import com.mz.report.ReportParams;
import com.mz.report.agent.ReportAgent;

import java.util.Map;

class VideoAdCompleteListener implements VideoCompletedListener {
    private final Activity activity;

    VideoAdCompleteListener(Activity activity) {

        this.activity = activity;
    }

    @Override
    public void onVideoAdCompleted() {
        // The reward comes before the report, so an exception from the report call cannot take it
        // back.
        VipManager.getInstance().onRecharge(1);

        Map map = ReportParams.create("Unity完成", "视屏广告完成");
        ReportAgent.onEvent(activity, "Unity完成", map);
    }

}
