/*
 * Base for race systems: holds the race's GLContext and gives no-op lifecycle hooks for subclasses
 * to override.
 */
package com.mz.racing.play;

import com.mz.jpctl.context.GLContext;

/**
 * A part of the race run by SystemManager: onPreStart and onStart once after all systems are
 * registered, then update every frame.
 */
public abstract class GameSystem implements ISystem {
    protected final GLContext gameContext;

    public GameSystem(GLContext gameContext) {
        this.gameContext = gameContext;
    }

    protected void onPreStart() {
    }

    protected void onStart() {
    }

    public void reset() {
    }

    /**
     * SystemManager.destroy calls this before dropping the system.
     */
    public void onDestroy() {
    }
}
