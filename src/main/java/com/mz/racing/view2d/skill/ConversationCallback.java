/*
 * Holds the page it was made for and calls that page's startRace each time it runs.
 */
package com.mz.racing.view2d.skill;

/**
 * Runs when the pre-race conversation ends: the race starts.
 */
class ConversationCallback implements Runnable {
    final SelectItem_2 owner;

    ConversationCallback(SelectItem_2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.startRace();
    }
}
