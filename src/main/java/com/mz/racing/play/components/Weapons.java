/*
 * Keeps the player's race items in slot order and finds one by type.
 */
package com.mz.racing.play.components;

import com.mz.jpctl.entity.Component;
import com.mz.racing.play.item.BaseItem;
import com.mz.racing.play.item.EItemType;

import java.util.ArrayList;

/**
 * The player's race items, one per equipped slot (null where the slot's item has no use in a race).
 */
public class Weapons extends Component {
    /**
     * Items keep their slot index, so nulls stay in the list and readers must allow for them.
     */
    public final ArrayList<BaseItem> items = new ArrayList<BaseItem>();

    public Weapons() {
        super(ComponentType.WEAPON);
    }

    /**
     * Null when no slot holds that type.
     */
    public BaseItem getItem(EItemType type) {
        // Returns the first match, so if two slots hold the same type the later one is not found.
        for (BaseItem item : items) {
            if (item != null && item.getItemType() == type) {
                return item;
            }
        }
        return null;
    }
}
