/*
 * Handles the lose screen's upgrade tap: it plays the click sound and leaves the race for the car
 * selection page.
 */
package com.mz.racing.view2d.game;

import android.view.View;

import com.mz.jpctl.audio.VoiceManager;
import com.mz.racing.activity.MainActivity;
import com.mz.racing.main.GameInterface;
import com.mz.res.R;

/**
 * Upgrade button of the lose screen: leaves the race for the car page, where cars are upgraded.
 */
class UpgradeClickListener implements View.OnClickListener {
    final FinishPanel owner;

    UpgradeClickListener(FinishPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        VoiceManager.getInstance().playSound(R.raw.voice_btn_click);
        // Unlike LoseSureClickListener, passes PAGE_SELECT_CAR so that the menu opens on that
        // page.
        GameInterface.getInstance().getRaceActivity().leaveRace(MainActivity.EPAGE.PAGE_SELECT_CAR);
    }
}
