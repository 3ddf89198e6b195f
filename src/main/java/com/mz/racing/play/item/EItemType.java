/*
 * Lists every item type, from race items to fragments and rent, mod and upgrade cards.
 */
package com.mz.racing.play.item;

/**
 * Item types. ItemDefine's icon tables are indexed by ordinal(), so the order is fixed: a new type
 * needs an icon entry at the same position. EUNUSED only fills the fourth thunder icon slot.
 */
public enum EItemType {
    ENONE,
    ETHUNDER,
    EACCELERATOR,
    EUNUSED,
    EMICRO_AIR_VEHICLE,
    EDEFENSE,
    ECROSSBOW,
    ECLAW,
    ECOBWEB,
    EGEAR,
    EARMOR,
    ENITROGEN_INTENSIFY,
    EMAGNET,
    EDOUBLE_REWARD,
    EOVERTIME,
    EGOLDEN_RACE_TICKET,
    EITEM_KEEP_CARD,
    ECLAW_FRAGMENT,
    EBOW_FRAGMENT,
    EWEB_FRAGMENT,
    /**
     * The four rent cards must stay together and in A to D order, because ItemRegistry.getItemType
     * adds a grade's ordinal to E_A_RENT_CARD's.
     */
    E_A_RENT_CARD,
    E_B_RENT_CARD,
    E_C_RENT_CARD,
    E_D_RENT_CARD,
    E_A_MOD_CARD,
    E_B_MOD_CARD,
    E_C_MOD_CARD,
    E_D_MOD_CARD,
    E_F_UPGRADE_CARD,
    E_W_UPGRADE_CARD,
    E_V_UPGRADE_CARD
}
