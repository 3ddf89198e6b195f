/*
 * Ties one equipment category to its views on the page: bind looks the views up once, refresh
 * redraws the icon and the marks from the items array and equipedCount, and release drops the
 * views. bind must run before setSelected, setIcon or refresh, and again after release, since all
 * three write to the bound views.
 */
package com.mz.racing.view2d.skill;

import android.view.View;

import com.mz.res.R;

/**
 * One category button of the equipment page: its icon shows what is equipped, and one mark per
 * equipped item is lit.
 */
class CategoryEntry {
    final SelectItem_2$EItemCategory kind;
    final int maxEquip;
    final int entryViewId;
    final int iconViewId;
    final int titleRes;
    ItemEntry[] items;
    boolean selected;
    /**
     * Set from outside; refresh reads it and does not count the equiped flags itself.
     */
    int equipedCount;
    View entry;
    View icon;
    View[] equipedMarks = new View[3];

    CategoryEntry(SelectItem_2$EItemCategory kind, int maxEquip, int entryViewId, int titleRes, int iconViewId) {
        this.kind = kind;
        this.maxEquip = maxEquip;
        this.entryViewId = entryViewId;
        this.titleRes = titleRes;
        this.iconViewId = iconViewId;
    }

    /**
     * Finds the views in the page: the entry is the clickable category layout; the icon
     * (item_img) and the marks (equiped_tip_0 up to maxEquip - 1) lie inside it.
     */
    void bind(View pageView) {
        entry = pageView.findViewById(entryViewId);
        icon = pageView.findViewById(iconViewId).findViewById(R.id.item_img);
        for (int i = 0; i < maxEquip; i++) {
            // Marks are searched inside the entry view, so each category finds its own copies of
            // the shared ids.
            equipedMarks[i] = entry.findViewById(SelectItem_2.equipTipIds[i]);
        }
    }

    void setSelected(boolean selected) {
        this.selected = selected;
        entry.setSelected(selected);
    }

    void setIcon(int res) {
        icon.setBackgroundResource(res);
    }

    /**
     * Several equipped items show the shared passive icon, one shows its own icon, none shows the
     * add icon; the first equipedCount marks are lit.
     */
    void refresh() {
        ItemEntry last = null;
        // Keeps the last equipped item in array order; when only one is equipped, it is that one.
        for (ItemEntry item : items) {
            if (item.equiped) {
                last = item;
            }
        }
        // Example: equipedCount 2 gives the passive icon even though last is set; count 1 with an
        // equipped item gives that item's equipedIcon.
        if (equipedCount > 1) {
            setIcon(R.drawable.select_item_passive);
        } else if (last != null) {
            setIcon(last.equipedIcon);
        } else {
            setIcon(R.drawable.game_tianjia_defense_nor);
        }
        for (int i = 0; i < maxEquip; i++) {
            equipedMarks[i].setVisibility(i < equipedCount ? View.VISIBLE : View.INVISIBLE);
        }
    }

    void release() {
        entry = null;
        icon = null;
        equipedMarks = new View[3];
    }
}
