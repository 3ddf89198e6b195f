package com.mz.racing.view2d.game;

import android.view.View;

import com.mz.jpctl.audio.VoiceManager;
import com.mz.racing.main.GameInterface;
import com.mz.res.R;

/**
 * Enhance button of the lose screen: back to the menu, where cars and items are bought and improved.
 */
class EnhanceClickListener implements View.OnClickListener {
    final FinishPanel owner;

    EnhanceClickListener(FinishPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        VoiceManager.getInstance().playSound(R.raw.voice_btn_click);
        GameInterface.getInstance().getRaceActivity().leaveRace();
    }
}
