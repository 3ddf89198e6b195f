package com.mz.jpctl.resource;

/**
 * Kinds of pickups on the track. The ordinal indexes the picked counts, so the order is fixed, and
 * RentCard_A to RentCard_D must stay consecutive in that order.
 */
public enum RandomCreateObjects$PICKABLE_ITEM_TYPE {
    Gold, Thunder, Accelerator, Micro_Air_Vehicle, Defense, Magnet, Gear, ClawFragment, BowFragment,
    WebLauncherFragment, Armor, DoubleReward, Nitrogen_Intensity, OverTime, TicketToGoldenRace,
    ItemKeepCard, CarUpgrade_A, CarUpgrade_B, CarUpgrade_C, CarUpgrade_D, RentCard_A, RentCard_B,
    RentCard_C, RentCard_D, Cousin_Upgrade, Rose_Upgrade, Tony_Upgrade
}
