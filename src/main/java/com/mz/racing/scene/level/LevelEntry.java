/*
 * Holds one level's fixed description: its id, the character it belongs to, its race type and an
 * ordered list of stages built once in the constructor. LevelManager creates the entries. Callers
 * read them and address stages by a 1-based number, which getStage turns into a list index.
 */
package com.mz.racing.scene.level;

import com.mz.racing.play.Race;
import com.mz.res.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A level: its id, the character it belongs to, its race type and its stages.
 */
public class LevelEntry {
    private final int levelId;
    private final int characterId;
    private final Race.RaceType raceType;
    /**
     * Filled only in the constructor, with one LevelStage per stage, and every stage gets the
     * map_nametable drawable as its title.
     */
    private final List<LevelStage> stages = new ArrayList<LevelStage>();

    LevelEntry(int levelId, int characterId, Race.RaceType raceType, int stageCount) {
        this.levelId = levelId;
        this.characterId = characterId;
        this.raceType = raceType;
        for (int i = 0; i < stageCount; i++) {
            stages.add(new LevelStage(R.drawable.map_nametable));
        }
    }

    public int getLevelId() {
        return levelId;
    }

    public int getCharacterId() {
        return characterId;
    }

    /**
     * The avatar number 1 to 3 (afei, wang, welo), that is the character id plus 1.
     */
    public int getRoleId() {
        return characterId + 1;
    }

    public Race.RaceType getRaceType() {
        return raceType;
    }

    public List getStages() {
        return stages;
    }

    /**
     * Stages are numbered from 1.
     */
    public LevelStage getStage(int idx) {
        // Stage 1 is list index 0, so stage 0 or a number above the stage count throws
        // IndexOutOfBoundsException.
        return stages.get(idx - 1);
    }
}
