/*
 * When the listened animation ends, the extra gold view is made visible and given the next
 * animation, passing the result sequence along to it.
 */
package com.mz.racing.view2d.game;

import android.view.View;
import android.view.animation.Animation;

/**
 * First link of playResultAnimation: the extra gold view appears and starts the next animation.
 */
class ItemIconAnimListener extends AnimEndListener {
    private final View extraGold;
    private final Animation next;

    ItemIconAnimListener(FinishPanel owner, View extraGold, Animation next) {
        super(owner);
        this.extraGold = extraGold;
        this.next = next;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Visible is set before the animation starts so that it can be seen, and it plays on
        // extraGold rather than on the finished view.
        extraGold.setVisibility(View.VISIBLE);
        extraGold.startAnimation(next);
    }
}
