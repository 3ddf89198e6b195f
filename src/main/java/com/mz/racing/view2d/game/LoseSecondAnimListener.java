/*
 * Ends the lose sequence by either opening the picked items dialog or playing the result animation
 * directly.
 */
package com.mz.racing.view2d.game;

import android.view.animation.Animation;

/**
 * After the lose animation the picked items dialog is offered when there is one; otherwise the
 * result animation plays (the dialog plays it when it closes).
 */
class LoseSecondAnimListener extends AnimEndListener {

    LoseSecondAnimListener(FinishPanel owner) {
        super(owner);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Only one branch runs, because the dialog's close calls playResultAnimation itself;
        // calling it here as well would play it twice.
        if (owner.pickedItemsDialog != null) {
            owner.pickedItemsDialog.show();
        } else {
            owner.playResultAnimation();
        }
    }
}
