/*
 * Starts the take-all purchase: it sets busy, plays the click sound, locks this button and the OK
 * button, and passes the payment outcome to a TakeAllPayResult.
 */
package com.mz.racing.view2d.game;

import android.view.View;

import com.mz.jpctl.audio.VoiceManager;
import com.mz.pay.Fee;
import com.mz.racing.main.GameInterface;
import com.mz.res.R;

/**
 * "Take all" button of the reward screen: buys pay item 67 (flip all cards). Both buttons stay
 * locked, and busy blocks the video button, until the payment ends.
 */
class TakeAllClickListener implements View.OnClickListener {
    final FinishPanel owner;

    TakeAllClickListener(FinishPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The busy guard ignores repeated taps, and taps made while WinSureClickListener's reveal
        // is running.
        if (!owner.busy) {
            owner.busy = true;
            VoiceManager.getInstance().playSound(R.raw.voice_btn_click);
            v.setClickable(false);
            // The OK button is locked as well, so the race cannot be left while the payment is
            // open.
            owner.rootView.findViewById(R.id.finish_sure_button).setClickable(false);
            // The result object holds the panel, so it can open frames and re-enable the buttons
            // when the payment reports back.
            Fee.getInstance().pay(GameInterface.getInstance().getRaceActivity(), 67,
                    new TakeAllPayResult(owner), Fee.PositionType.ITEM);
        }
    }
}
