/*
 * Each ItemEntry holds one of these values in its equipedIndex field.
 */
package com.mz.racing.view2d.skill;

/**
 * The equipment slots. EMAX_EQUIPED stays last: its ordinal is the slot count.
 */
public enum SelectItem_2$EEquipedIndex {
    EWEAPON,
    EINITIATIVE,
    EPASSIVE_0,
    EPASSIVE_1,
    EPASSIVE_2,
    EMAX_EQUIPED
}
