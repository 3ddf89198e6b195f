/*
 * Awards the pickups a car has passed. next counts the pickups already awarded, and collect moves
 * it forward up to z, drawing each kind from a Random seeded in the constructor, so the same seed
 * always yields the same sequence of kinds. Counts go to PlayerInfo's static tally.
 */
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
    /**
     * Gold appears twice in the table, so each draw is gold with probability 2/5 and each other
     * kind 1/5.
     */
    private static final PICKABLE_ITEM_TYPE[] KINDS = {
            PICKABLE_ITEM_TYPE.Gold, PICKABLE_ITEM_TYPE.Gold,
            PICKABLE_ITEM_TYPE.Thunder, PICKABLE_ITEM_TYPE.Micro_Air_Vehicle,
            PICKABLE_ITEM_TYPE.Defense };
    private final Random random;
    private int next = 1;

    public RandomCreateObjects(long seed) {
        random = new Random(seed);
    }

    /**
     * Adds every pickup up to z to the player's picked counts.
     */
    public void collect(float z) {
        // Example: collect(320) awards pickups 1 and 2, at z 150 and 300, and leaves next at 3.
        // Calling collect(320) again, or with a smaller z, adds nothing.
        for (; next * SPACING <= z; next++) {
            PICKABLE_ITEM_TYPE kind = KINDS[random.nextInt(KINDS.length)];
            PlayerInfo.addPickedCount(kind, kind == PICKABLE_ITEM_TYPE.Gold ? GOLD_AMOUNT : 1);
        }
    }

    /**
     * Kinds of pickups on the track. The ordinal indexes the picked counts, so the order is fixed, and
     * RentCard_A to RentCard_D must stay consecutive in that order.
     */
    public enum PICKABLE_ITEM_TYPE {
        Gold, Thunder, Accelerator, Micro_Air_Vehicle, Defense, Magnet, Gear, ClawFragment, BowFragment,
        WebLauncherFragment, Armor, DoubleReward, Nitrogen_Intensity, OverTime, TicketToGoldenRace,
        ItemKeepCard, CarUpgrade_A, CarUpgrade_B, CarUpgrade_C, CarUpgrade_D, RentCard_A, RentCard_B,
        RentCard_C, RentCard_D, Cousin_Upgrade, Rose_Upgrade, Tony_Upgrade
    }
}
