/*
 * Maps a pickup type to a drawable id: Gold gets a fixed gold texture, and every other type gets
 * the icon of the PlayerInfo item define found by the type's ordinal.
 */
package com.mz.racing.view2d.game;

import com.mz.jpctl.resource.RandomCreateObjects;
import com.mz.racing.view2d.init2d.PlayerInfo;
import com.mz.res.R;

/**
 * Icon of a pickup on the finish screen.
 */
class ItemIconProvider {

    int getIcon(RandomCreateObjects.PICKABLE_ITEM_TYPE type) {
        // Gold has no item define; every other pickup shows the icon of the item it grants.
        if (type == RandomCreateObjects.PICKABLE_ITEM_TYPE.Gold) {
            return R.drawable.item_gold_texture;
        }
        // The lookup is by ordinal position, so reordering the enum changes which define is read.
        return PlayerInfo.getPickableItemDefine(type.ordinal()).getIconRes();
    }
}
