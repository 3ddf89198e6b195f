package com.mz.racing.view2d.init2d;

/**
 * Discount kinds. PlayerInfo$Info saves one percent per ordinal, so the order is fixed.
 */
public enum PlayerInfo$EDISCOUNT {
    EDISCOUNT_BUY_MOTOR,
    EDISCOUNT_BUY_ITEM,
    EDISCOUNT_UPGRADE_MOTOR,
    EDISCOUNT_UPGRADE_HERO
}
