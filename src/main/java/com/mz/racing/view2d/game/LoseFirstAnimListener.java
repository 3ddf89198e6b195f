/*
 * When the first lose animation ends, the second animation starts on the same background view,
 * which is found again in the owner's root view.
 */
package com.mz.racing.view2d.game;

import android.view.animation.Animation;

import com.mz.res.R;

/**
 * The lose background plays twice: the end of the first run starts the second.
 */
class LoseFirstAnimListener extends AnimEndListener {
    private final Animation second;

    LoseFirstAnimListener(FinishPanel owner, Animation second) {
        super(owner);
        this.second = second;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The view is looked up at the moment the first run ends, so owner.rootView must already
        // contain it by then.
        owner.rootView.findViewById(R.id.equip_desce_fream_01_bg).startAnimation(second);
    }
}
