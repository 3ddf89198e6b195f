/*
 * Adds nothing to RewardItem and only gives the luck page its own type name.
 */
package com.mz.racing.view2d.dialog;

/**
 * The reward record of the luck page; the same data as RewardItem.
 */
public class RewardEntry extends RewardItem {

    public RewardEntry(int type, int value) {
        super(type, value);
    }
}
