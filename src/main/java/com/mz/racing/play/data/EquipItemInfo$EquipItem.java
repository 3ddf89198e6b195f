package com.mz.racing.play.data;

import com.mz.racing.play.item.EItemType;

import java.io.Serializable;

/**
 * One item carried into a race. Kept in the save (PlayerInfo$Info.mEquipItems).
 */
public class EquipItemInfo$EquipItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public EItemType mType;
    public boolean mbHiden;

    public EquipItemInfo$EquipItem(EItemType type, boolean hidden) {
        mType = type;
        mbHiden = hidden;
    }
}
