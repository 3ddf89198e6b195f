/*
 * Holds one stage's property object, created with the stage and never replaced.
 */
package com.mz.racing.play.stage;

/**
 * The stage being raced.
 */
public class clStage {
    private final clStageProperty property = new clStageProperty();

    public clStageProperty getProperty() {
        return property;
    }
}
