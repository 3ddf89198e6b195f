/*
 * Wraps the lottery click and opens the frame only when the click spent a chance.
 */
package com.mz.racing.view2d.game;

import android.view.View;

/**
 * A pick on a reward frame: when the lottery accepts it (a chance is spent), the frame opens.
 */
class RewardFrameClickListener extends LotteryClickListener {

    RewardFrameClickListener(FinishPanel owner) {
        super(owner);
    }

    @Override
    public void onClick(View view) {
        // starCount is read before and after the lottery click. For example, 2 before and 1 after
        // opens the frame, while an unchanged count leaves it closed.
        int chances = owner.starCount;
        super.onClick(view);
        if (owner.starCount < chances) {
            owner.playRewardOpen(view);
        }
    }
}
