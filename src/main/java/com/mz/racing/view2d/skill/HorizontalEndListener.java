/*
 * Restarts owner.horizontalAnim on owner.tutorialStep1 each time the animation ends, as long as
 * that step is still visible.
 */
package com.mz.racing.view2d.skill;

import android.view.View;
import android.view.animation.Animation;

/**
 * Loops the hand animation of tutorial step 1 until the step is dismissed.
 */
class HorizontalEndListener implements Animation.AnimationListener {
    final SelectItem_2 owner;

    HorizontalEndListener(SelectItem_2 owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    /**
     * Posted, so that a clearAnimation followed by hiding the step does not restart it.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        // The step view is read once, when the animation ends; the animation itself is read from
        // owner only when the posted code runs, so whatever horizontalAnim holds at that moment is
        // the one started.
        final View step = owner.tutorialStep1;
        step.post(new Runnable() {
            @Override
            public void run() {
                if (step.getVisibility() == View.VISIBLE) {
                    step.startAnimation(owner.horizontalAnim);
                }
            }
        });
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
