/*
 * Holds one character's unlocked, owned and level state as a Serializable value with a fixed id.
 * RolePage reads owned to choose between price and upgrade text, and raises level by one per paid
 * upgrade, which in turn sets the next upgrade cost.
 */
package com.mz.racing.view2d.init2d;

import java.io.Serializable;

/**
 * The player's state of one character: unlocked, owned and level.
 */
public class PlayerInfo$Info$CharacterInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private final int id;
    private boolean unlocked;
    private boolean owned;
    private int level;

    public PlayerInfo$Info$CharacterInfo(int id) {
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
