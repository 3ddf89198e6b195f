/*
 * Keeps the fixed list of levels and reads and writes the player's per-stage results in
 * PlayerInfo's map list. Every lookup scans that list for the ModelSave whose level id and stage
 * number both match. Unlocking and scoring add an entry when none exists. A level therefore counts
 * as unlocked from the moment any call creates its stage-1 entry, and setStars on stage 1 does
 * that too. The single instance is built on the first getInstance call, and the level list is
 * fixed from then on.
 */
package com.mz.racing.scene.level;

import com.mz.racing.play.Race;
import com.mz.racing.view2d.init2d.PlayerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The levels and the player's progress in them. Stage results live in the save's map list as
 * ModelSave entries; a level is unlocked once its first stage has an entry.
 */
public class LevelManager {

    /**
     * The result of a race. EOne to EThree must keep ordinals 0 to 2 (stars = ordinal + 1);
     * EInvalid is a loss.
     */
    public enum EStar {
        EOne, ETwo, EThree, EInvalid
    }

    private static LevelManager instance;

    private final List<LevelEntry> levels = new ArrayList<LevelEntry>();

    private LevelManager() {
        // One level per character; level 1 has the 27 stages the finish screen's gift table knows.
        levels.add(new LevelEntry(1, 0, Race.RaceType.NORMAL, 27));
        levels.add(new LevelEntry(2, 1, Race.RaceType.GOLD, 3));
        levels.add(new LevelEntry(3, 2, Race.RaceType.BOSS_FIGHT, 3));
    }

    public static LevelManager getInstance() {
        if (instance == null) {
            instance = new LevelManager();
        }
        return instance;
    }

    public List getLevelEntries() {
        return levels;
    }

    /**
     * Returns null for an unknown id.
     */
    public LevelEntry getLevel(int mapId) {
        for (LevelEntry level : levels) {
            if (level.getLevelId() == mapId) {
                return level;
            }
        }
        return null;
    }

    /**
     * The race type of the selected level (PlayerInfo MAP_ID).
     */
    public Race.RaceType getRaceType() {
        // getLevel returns null when MAP_ID names no level, and this call then throws
        // NullPointerException.
        return getLevel(PlayerInfo.getInstance().MAP_ID).getRaceType();
    }

    /**
     * Returns null when the stage has no saved result.
     */
    public ModelSave getModelSave(int levelId, int stageIdx) {
        for (Object o : PlayerInfo.getInstance().getMap()) {
            // Every element of the map list is cast to ModelSave, so any other type in that list
            // throws ClassCastException.
            ModelSave save = (ModelSave) o;
            if (save.levelId == levelId && save.stageIdx == stageIdx) {
                return save;
            }
        }
        return null;
    }

    private ModelSave findOrAddModelSave(int levelId, int stageIdx) {
        ModelSave save = getModelSave(levelId, stageIdx);
        if (save == null) {
            save = new ModelSave(levelId, stageIdx);
            // Added straight to PlayerInfo's list, so later getModelSave calls find it with no
            // further step.
            PlayerInfo.getInstance().getMap().add(save);
        }
        return save;
    }

    public void unlockLevel(int levelId) {
        // Creates the stage-1 entry with score 0. A second call finds the existing entry and
        // changes nothing.
        findOrAddModelSave(levelId, 1);
    }

    public boolean isLevelUnlocked(int levelId) {
        return getModelSave(levelId, 1) != null;
    }

    public int getStars(int levelId, int stageIdx) {
        ModelSave save = getModelSave(levelId, stageIdx);
        // A stage with no entry and an unlocked stage that was never won both read as 0 stars.
        return save == null ? 0 : save.score;
    }

    /**
     * Keeps the best result of the stage.
     */
    public void setStars(int levelId, int stageIdx, int stars) {
        ModelSave save = findOrAddModelSave(levelId, stageIdx);
        // Example: a saved 2 followed by a run with 1 keeps 2, and a run with 3 raises it to 3.
        // Passing 0 only creates the entry if it is missing.
        save.score = Math.max(save.score, stars);
    }

    /**
     * The number of cleared stages over all levels.
     */
    public int getProgress() {
        int progress = 0;
        for (Object o : PlayerInfo.getInstance().getMap()) {
            // Counts entries with a score above 0, so score-0 entries such as unlock markers are
            // skipped.
            if (((ModelSave) o).score > 0) {
                progress++;
            }
        }
        return progress;
    }
}
