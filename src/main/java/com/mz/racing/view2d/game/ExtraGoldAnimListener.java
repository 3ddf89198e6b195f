/*
 * When the earlier animation ends, it makes the upgrade button visible first and then starts the
 * fade-in on it, so the button cannot appear before the animation that reveals it.
 */
package com.mz.racing.view2d.game;

import android.view.View;
import android.view.animation.Animation;

/**
 * Second link of playResultAnimation: the upgrade button fades in.
 */
class ExtraGoldAnimListener extends AnimEndListener {
    private final View upgradeButton;
    private final Animation fadeIn;

    ExtraGoldAnimListener(FinishPanel owner, View upgradeButton, Animation fadeIn) {
        super(owner);
        this.upgradeButton = upgradeButton;
        this.fadeIn = fadeIn;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        upgradeButton.setVisibility(View.VISIBLE);
        upgradeButton.startAnimation(fadeIn);
    }
}
