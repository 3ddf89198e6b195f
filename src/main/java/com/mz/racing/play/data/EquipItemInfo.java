package com.mz.racing.play.data;

import java.util.ArrayList;

/**
 * The items carried into a race.
 */
public class EquipItemInfo {
    public final ArrayList<EquipItemInfo$EquipItem> items;

    public EquipItemInfo(ArrayList<EquipItemInfo$EquipItem> items) {
        this.items = items;
    }
}
