/*
 * Each CategoryEntry holds one of these as its kind.
 */
package com.mz.racing.view2d.skill;

/**
 * The item categories of the equipment page; SelectItem_2 sizes its category array by this enum.
 */
public enum SelectItem_2$EItemCategory {
    EWeapon,
    EInitiative,
    EPassive
}
