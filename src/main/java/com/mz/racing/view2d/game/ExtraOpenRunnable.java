/*
 * Adds one star, which is the number of opens left, and sets shaking to false so the panel can
 * take the player's pick again.
 */
package com.mz.racing.view2d.game;

/**
 * A watched video gives one more chance: the player then picks one of the closed frames.
 */
class ExtraOpenRunnable implements Runnable {
    final FinishPanel owner;

    ExtraOpenRunnable(FinishPanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.starCount++;
        owner.shaking = false;
    }
}
