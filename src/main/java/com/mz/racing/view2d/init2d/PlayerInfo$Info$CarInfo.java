/*
 * Holds one car's progress as a Serializable value with a fixed id: unlocked, owned and enhance
 * level. SelectCar reads it through findCarInfo to choose between the Owned, price and Locked
 * states, and to allow or refuse buying and upgrading.
 */
package com.mz.racing.view2d.init2d;

import java.io.Serializable;

/**
 * The player's state of one car. Unlocked = available, owned = the player has it, level = enhance
 * level. A car that is not buyable is given only as a reward.
 */
public class PlayerInfo$Info$CarInfo implements Serializable {
    /**
     * Kept fixed so that instances already saved stay readable while the serialized fields keep
     * the same shape.
     */
    private static final long serialVersionUID = 1L;

    private final int id;
    private boolean unlocked;
    private boolean owned;
    private int level;
    /**
     * Public and true by default. SelectCar offers a gold price for a non-ad car only when both
     * this and unlocked are set.
     */
    public boolean mBuyable = true;

    public PlayerInfo$Info$CarInfo(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }

    public boolean isOwned() {
        return owned;
    }

    public void setOwned(boolean owned) {
        this.owned = owned;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
