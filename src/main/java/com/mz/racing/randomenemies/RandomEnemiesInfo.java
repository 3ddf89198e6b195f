/*
 * An immutable pair of reward type and count that can be serialized with its map info.
 */
package com.mz.racing.randomenemies;

import java.io.Serializable;

/**
 * The reward of one random enemy: a FinishPanel reward type and its count.
 */
public class RandomEnemiesInfo implements Serializable {
    /**
     * A fixed version lets stored rewards load as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private final int rewardType;
    private final int rewardCount;

    public RandomEnemiesInfo(int rewardType, int rewardCount) {
        this.rewardType = rewardType;
        this.rewardCount = rewardCount;
    }

    public int getRewardType() {
        return rewardType;
    }

    public int getRewardCount() {
        return rewardCount;
    }
}
