/*
 * Carries one item use from init to use. User, target, cost and slot are open fields set by
 * callers; only the type is fixed at construction.
 */
package com.mz.racing.play.item;

import com.mz.jpctl.entity.GameObject;

/**
 * One use of an item: who uses it on whom, from which HUD slot, and how much stock it costs.
 */
public class ItemUsage {
    public GameObject user, target;
    public int cost, slot;
    private final EItemType itemType;

    public ItemUsage(EItemType itemType) {
        this.itemType = itemType;
    }

    public EItemType getItemType() {
        return itemType;
    }
}
