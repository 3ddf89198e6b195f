/*
 * Keeps the talent points in masked form from construction on; the copy constructor copies the
 * masked value as it is.
 */
package com.mz.racing.play.normalrace;

import com.mz.racing.view2d.init2d.PlayerInfo;

import java.io.Serializable;

/**
 * The player's talent points, stored masked like the counters of PlayerInfo$Info.
 */
public class SkillTree implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Starts as the masked zero, so a new tree already holds its value in masked form.
     */
    private int talentPoints = PlayerInfo.xorMask(0);

    public SkillTree() {
    }

    public SkillTree(SkillTree src) {
        talentPoints = src.talentPoints;
    }

    public void flipMaskedFields() {
        talentPoints = PlayerInfo.xorMask(talentPoints);
    }
}
