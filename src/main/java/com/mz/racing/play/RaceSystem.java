/*
 * Base for the rule systems of a race type, which SystemManager runs or skips by race state.
 */
package com.mz.racing.play;

import com.mz.jpctl.context.GLContext;

/**
 * The rules of one race type. It is updated only in the states canUpdate accepts, and told when
 * the race finishes.
 */
public abstract class RaceSystem extends GameSystem {
    public RaceSystem(GLContext gameContext) {
        super(gameContext);
    }

    protected abstract void onFinished();

    protected boolean canUpdate(Race.State state) {
        // Only START by default; a subclass can override this to run in READY or FINISHED too.
        return state == Race.State.START;
    }
}
