/*
 * Handles the lose screen's OK tap: it plays the click sound, then asks the race activity to leave
 * the race.
 */
package com.mz.racing.view2d.game;

import android.view.View;

import com.mz.jpctl.audio.VoiceManager;
import com.mz.racing.main.GameInterface;
import com.mz.res.R;

/**
 * OK button of the lose screen: back to the menu.
 */
class LoseSureClickListener implements View.OnClickListener {
    final FinishPanel owner;

    LoseSureClickListener(FinishPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        VoiceManager.getInstance().playSound(R.raw.voice_btn_click);
        // Uses leaveRace with no page argument; UpgradeClickListener passes PAGE_SELECT_CAR
        // instead.
        GameInterface.getInstance().getRaceActivity().leaveRace();
    }
}
