/*
 * An AnimEndListener whose end handler does nothing, so the animation it is set on is the last
 * step.
 */
package com.mz.racing.view2d.game;

import android.view.animation.Animation;

/**
 * Last link of playResultAnimation: the result screen is complete and nothing follows.
 */
class UpgradeFadeInListener extends AnimEndListener {

    UpgradeFadeInListener(FinishPanel owner) {
        super(owner);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }
}
