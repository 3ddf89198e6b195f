/*
 * Holds the backlight view given at construction. When the animation it listens to finishes, it
 * makes that view invisible, which keeps its layout space; start and repeat do nothing.
 */
package com.mz.racing.view2d.game;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the backlight of a picked item icon when its animation ends.
 */
class DropLightAnimListener extends AnimEndListener {
    private final View backlight;

    DropLightAnimListener(FinishPanel owner, View backlight) {
        super(owner);
        this.backlight = backlight;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        backlight.setVisibility(View.INVISIBLE);
    }
}
