/*
 * Holds one drawn reward row, built by clRewardMgr; the three values are set once in the
 * constructor and only read through the getters.
 */
package com.mz.racing.view2d.game;

/**
 * One finish-screen reward: a FinishPanel reward type (1 to 42), its count and its icon.
 */
class clRewardItems {
    private final int type;
    private final int count;
    private final int iconRes;

    clRewardItems(int type, int count, int iconRes) {
        this.type = type;
        this.count = count;
        this.iconRes = iconRes;
    }

    public int getType() {
        return type;
    }

    public int getCount() {
        return count;
    }

    public int getIconRes() {
        return iconRes;
    }
}
