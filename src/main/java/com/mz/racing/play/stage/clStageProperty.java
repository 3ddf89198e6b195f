/*
 * A single cleared flag; reset returns it to not cleared for a new race.
 */
package com.mz.racing.play.stage;

/**
 * State of a stage's goals during a race. Cleared once the goals are done.
 */
public class clStageProperty {
    private boolean cleared;

    public boolean isCleared() {
        return cleared;
    }

    public void setCleared(boolean cleared) {
        this.cleared = cleared;
    }

    public void reset() {
        cleared = false;
    }
}
