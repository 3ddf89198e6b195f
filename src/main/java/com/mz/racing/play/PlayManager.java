/*
 * Single holder of the current race's stage, replaced for each race.
 */
package com.mz.racing.play;

import com.mz.racing.play.stage.clStage;

/**
 * Holds the stage of the current race.
 */
public class PlayManager {
    private static final PlayManager instance = new PlayManager();
    private clStage stage;

    public static PlayManager getInstance() {
        return instance;
    }

    /**
     * Null before the first race.
     */
    public clStage getStage() {
        return stage;
    }

    /**
     * Race.create calls this once per race, so the getStage call in Race.setState on FINISHED
     * finds a stage.
     */
    void startStage() {
        stage = new clStage();
    }
}
