/*
 * A serializable record for one stage, matched by level id and stage number. LevelManager, in the
 * same package, reads and raises score directly through package access. Other code reads it only
 * through getScore.
 */
package com.mz.racing.scene.level;

import java.io.Serializable;

/**
 * The saved result of one stage (kept in PlayerInfo$Info.map). The score is the best star count;
 * a score above 0 means the stage is cleared.
 */
public class ModelSave implements Serializable {
    private static final long serialVersionUID = 1L;

    final int levelId;
    final int stageIdx;
    int score;

    public ModelSave(int levelId, int stageIdx) {
        this.levelId = levelId;
        this.stageIdx = stageIdx;
    }

    public int getScore() {
        return score;
    }
}
