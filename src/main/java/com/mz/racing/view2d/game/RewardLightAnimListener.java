/*
 * Holds the light view of one reward frame and hides it when the attached animation ends.
 */
package com.mz.racing.view2d.game;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the light behind an opened reward frame when its animation ends.
 */
class RewardLightAnimListener extends AnimEndListener {
    private final View background;

    RewardLightAnimListener(FinishPanel owner, View background) {
        super(owner);
        this.background = background;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE keeps the view's layout space, unlike GONE, so neighbouring frames do not
        // move.
        background.setVisibility(View.INVISIBLE);
    }
}
