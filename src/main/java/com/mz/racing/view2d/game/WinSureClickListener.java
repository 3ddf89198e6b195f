/*
 * Two-state handler for the win OK button: the first tap starts the reward reveal and locks both
 * buttons, and every later tap leaves the race.
 */
package com.mz.racing.view2d.game;

import android.view.View;

import com.mz.jpctl.audio.VoiceManager;
import com.mz.racing.main.GameInterface;
import com.mz.res.R;

/**
 * OK button of the win screen. The first tap turns to the reward screen, where the buttons stay
 * locked until the reward chances are used up; a later tap leaves the race.
 */
class WinSureClickListener implements View.OnClickListener {
    final FinishPanel owner;

    /**
     * Flips to true once and is never reset, so only the first tap runs the reveal.
     */
    private boolean revealed = false;

    WinSureClickListener(FinishPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        VoiceManager.getInstance().playSound(R.raw.voice_btn_click);
        if (revealed) {
            GameInterface.getInstance().getRaceActivity().leaveRace();
            return;
        }
        revealed = true;
        // Set before the reveal so that TakeAllClickListener ignores taps while it runs.
        owner.busy = true;
        owner.playRewardReveal();
        v.setClickable(false);
        // The take-all button is locked along with this one, so neither works during the reveal.
        owner.rootView.findViewById(R.id.reward_all_take).setClickable(false);
    }
}
