/*
 * Pause dialog whose content comes from its builder. Each show() first displays the game-pause ad
 * and reports the ad load, then shows the dialog itself.
 */
package com.mz.racing.view2d.dialog;

import android.app.Activity;
import android.view.LayoutInflater;

import com.mz.advertisement.Advertisement;
import com.mz.advertisement.Advertisement.AdPositionType;
import com.mz.racing.report.GameStats;

/**
 * 游戏暂停对话框
 */
public class GamePauseDialog extends BaseDialog {
    /**
     * Kept for the ad and stats calls in show().
     */
    private Activity activity;

    public GamePauseDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void initContent(LayoutInflater inflater) {
    }

    @Override
    public void show() {
        Advertisement.getInstance().show2(activity, AdPositionType.GAME_PAUSE);
        GameStats.reportAdLoad(activity);
        super.show();
    }
}
