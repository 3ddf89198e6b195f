/*
 * Ends the star shake: it clears shaking, turns throttleEnabled on, sets which reward frames are
 * clickable and re-enables the panel buttons.
 */
package com.mz.racing.view2d.game;

import android.view.View;

/**
 * Final task of startStarShake: the frames that are still closed can be picked by hand, and the
 * buttons work again.
 */
class RevealDoneRunnable implements Runnable {
    final FinishPanel owner;

    RevealDoneRunnable(FinishPanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.shaking = false;
        owner.throttleEnabled = true;
        for (int id : owner.itemFrameIds) {
            View frame = owner.rootView.findViewById(id);
            // A frame already in pendingEvents stays unclickable; every other frame becomes
            // pickable.
            frame.setClickable(!owner.pendingEvents.contains(frame));
        }
        owner.enableButtons();
    }
}
