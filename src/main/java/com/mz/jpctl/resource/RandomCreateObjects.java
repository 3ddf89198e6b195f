package com.mz.jpctl.resource;

import com.mz.racing.view2d.init2d.PlayerInfo;

import java.util.Random;

/**
 * The pickups along the track: pickup i (from 1) lies at z = i * SPACING, of a kind drawn from
 * KINDS. A car that reaches it picks it up: GOLD_AMOUNT gold or one of the item.
 */
public class RandomCreateObjects {
    private static final float SPACING = 150f;
    private static final int GOLD_AMOUNT = 20;
    private static final RandomCreateObjects$PICKABLE_ITEM_TYPE[] KINDS = {
            RandomCreateObjects$PICKABLE_ITEM_TYPE.Gold, RandomCreateObjects$PICKABLE_ITEM_TYPE.Gold,
            RandomCreateObjects$PICKABLE_ITEM_TYPE.Thunder, RandomCreateObjects$PICKABLE_ITEM_TYPE.Micro_Air_Vehicle,
            RandomCreateObjects$PICKABLE_ITEM_TYPE.Defense };
    private final Random random;
    private int next = 1;

    public RandomCreateObjects(long seed) {
        random = new Random(seed);
    }

    /**
     * Adds every pickup up to z to the player's picked counts.
     */
    public void collect(float z) {
        for (; next * SPACING <= z; next++) {
            RandomCreateObjects$PICKABLE_ITEM_TYPE kind = KINDS[random.nextInt(KINDS.length)];
            PlayerInfo.addPickedCount(kind, kind == RandomCreateObjects$PICKABLE_ITEM_TYPE.Gold ? GOLD_AMOUNT : 1);
        }
    }
}
