/*
 * Each run takes the frame id at owner.shakeIndex and advances that index. It queues the view in
 * pendingEvents, starts its open animation and counts down one shake and one star. Runs must stop
 * before shakeIndex passes the end of itemFrameIds.
 */
package com.mz.racing.view2d.game;

import android.view.View;

/**
 * One scheduled open of startStarShake: the next frame opens and uses up one reward chance.
 */
class AutoOpenRunnable implements Runnable {
    final FinishPanel owner;

    AutoOpenRunnable(FinishPanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        View frame = owner.rootView.findViewById(owner.itemFrameIds[owner.shakeIndex++]);
        owner.pendingEvents.add(frame);
        owner.playRewardOpen(frame);
        owner.remainingShakes--;
        owner.starCount--;
    }
}
