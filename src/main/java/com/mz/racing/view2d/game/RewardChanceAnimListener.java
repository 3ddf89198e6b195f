/*
 * Hands control to owner.startStarShake once the animation it is attached to ends.
 */
package com.mz.racing.view2d.game;

import android.view.animation.Animation;

/**
 * When the reward chance view has flown in, the reward frames open one per chance.
 */
class RewardChanceAnimListener extends AnimEndListener {

    RewardChanceAnimListener(FinishPanel owner) {
        super(owner);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.startStarShake();
    }
}
