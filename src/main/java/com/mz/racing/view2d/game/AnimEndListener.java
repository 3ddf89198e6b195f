/*
 * Gives its subclasses empty start and repeat callbacks and the FinishPanel they act on, so each
 * one only needs onAnimationEnd.
 */
package com.mz.racing.view2d.game;

import android.view.animation.Animation;

/**
 * Base of the finish panel's animation listeners: only the end of an animation matters.
 */
abstract class AnimEndListener implements Animation.AnimationListener {
    final FinishPanel owner;

    AnimEndListener(FinishPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
