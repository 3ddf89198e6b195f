/*
 * Wraps the list of items taken into a race; the list passed in is kept, not copied.
 */
package com.mz.racing.play.data;

import com.mz.racing.play.item.EItemType;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The items carried into a race.
 */
public class EquipItemInfo {
    public final ArrayList<EquipItem> items;

    public EquipItemInfo(ArrayList<EquipItem> items) {
        this.items = items;
    }

    /**
     * One item carried into a race. Kept in the save (PlayerInfo$Info.mEquipItems).
     */
    public static class EquipItem implements Serializable {
        /**
         * A fixed serialVersionUID lets saved items load as long as the fields stay compatible.
         */
        private static final long serialVersionUID = 1L;

        public EItemType mType;
        /**
         * Keep this field name as it is; renaming it changes the serialized form that saves use.
         */
        public boolean mbHiden;

        public EquipItem(EItemType type, boolean hidden) {
            mType = type;
            mbHiden = hidden;
        }
    }
}
