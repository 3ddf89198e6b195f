/*
 * A RolePage whose only addition, resetPlayer, passes PlayerInfo's current PERSON_ID to the
 * inherited showRole.
 */
package com.mz.racing.view2d.selectperson;

import com.mz.racing.view2d.init2d.PlayerInfo;
import com.mz.racing.view2d.role.RolePage;

/**
 * The character page as MainActivity opens it for PAGE_SELECT_CHARACTER.
 */
public class BossResetPage extends RolePage {

    /**
     * Shows PlayerInfo's PERSON_ID again with fresh data (e.g. after a character was unlocked).
     */
    public void resetPlayer() {
        showRole(PlayerInfo.getInstance().PERSON_ID);
    }
}
