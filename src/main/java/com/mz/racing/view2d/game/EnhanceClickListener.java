/*
 * Works like the buy-car button. The click sound plays first, then the current RaceActivity leaves
 * the race with PAGE_TASKS_AND_TOOLS as the page to open.
 */
package com.mz.racing.view2d.game;

import android.view.View;

import com.mz.jpctl.audio.VoiceManager;
import com.mz.racing.activity.MainActivity;
import com.mz.racing.main.GameInterface;
import com.mz.res.R;

/**
 * Enhance button of the lose screen: leaves the race for the equipment page.
 */
class EnhanceClickListener implements View.OnClickListener {
    final FinishPanel owner;

    EnhanceClickListener(FinishPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        VoiceManager.getInstance().playSound(R.raw.voice_btn_click);
        GameInterface.getInstance().getRaceActivity().leaveRace(MainActivity.EPAGE.PAGE_TASKS_AND_TOOLS);
    }
}
