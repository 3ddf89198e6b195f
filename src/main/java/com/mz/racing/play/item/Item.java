/*
 * Declares what a race needs from an item: preparing one use, start and release hooks, a per-frame
 * tick, and its type.
 */
package com.mz.racing.play.item;

import com.mz.racing.play.Race;

/**
 * An item used in a race.
 */
public interface Item {
    /**
     * Prepares one use: fills the usage's target.
     */
    void init(ItemUsage usage, Race race);

    void onStart();

    void onRelease();

    void tick(long elapsedTime);

    EItemType getItemType();
}
