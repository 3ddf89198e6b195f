/*
 * An immutable pair read by DialogManager.createDialog, which switches on type and uses value as
 * an index, an amount or a level.
 */
package com.mz.racing.view2d.dialog;

/**
 * One reward to announce: a type code (351 car unlocked, 352 role unlocked, 353 car obtained,
 * 358 gold, 360 everything, 363 VIP level, 365 cobweb, 366 crossbow) and its value (an id, an
 * amount or a level).
 */
public class RewardItem {
    public final int type;
    public final int value;

    public RewardItem(int type, int value) {
        this.type = type;
        this.value = value;
    }
}
