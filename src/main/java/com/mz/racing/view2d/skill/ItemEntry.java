/*
 * Holds one item's fixed display data and its equiped flag, which is the only field that changes
 * after construction.
 */
package com.mz.racing.view2d.skill;

import com.mz.racing.play.item.EItemType;
import com.mz.racing.play.item.data.ItemDefine;
import com.mz.racing.view2d.init2d.PlayerInfo;
import com.mz.res.R;

/**
 * One item of a category on the equipment page, with its saved define.
 */
class ItemEntry {
    final EItemType type;
    final SelectItem_2$EEquipedIndex equipedIndex;
    boolean equiped;
    final int smallIcon;
    /**
     * String resource of the description.
     */
    final int description;
    final int equipedIcon;
    /**
     * Every entry uses the same two background drawables.
     */
    final int selectedBg = R.drawable.map_nametable_hl;
    final int normalBg = R.drawable.map_nametable;
    /**
     * Looked up from PlayerInfo once, in the constructor, so each entry keeps the define found at
     * that moment.
     */
    final ItemDefine define;

    ItemEntry(EItemType type, SelectItem_2$EEquipedIndex equipedIndex, boolean equiped, int smallIcon, int description,
            int equipedIcon) {
        this.type = type;
        this.equipedIndex = equipedIndex;
        this.equiped = equiped;
        this.smallIcon = smallIcon;
        this.description = description;
        this.equipedIcon = equipedIcon;
        this.define = PlayerInfo.getInstance().findItemDefine(type);
    }
}
