/*
 * A singleton created eagerly that passes luck-page rewards straight to DialogManager. RewardEntry
 * is a RewardItem, so the array goes in unchanged and joins the same queue.
 */
package com.mz.racing.view2d.dialog;

/**
 * Shows the luck page's rewards through the DialogManager queue.
 */
public class RewardDialog {
    private static final RewardDialog instance = new RewardDialog();

    public static RewardDialog getInstance() {
        return instance;
    }

    /**
     * rewards may be null, which shows nothing.
     */
    public void show(RewardEntry[] rewards) {
        DialogManager.getInstance().showRewards(rewards);
    }
}
