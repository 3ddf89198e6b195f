/*
 * Adds nothing to GameSystem; PlayerMovementSystem extends it to move the cars.
 */
package com.mz.racing.play;

import com.mz.jpctl.context.GLContext;

/**
 * Moves cars.
 */
public abstract class MovementSystem extends GameSystem {
    public MovementSystem(GLContext gameContext) {
        super(gameContext);
    }
}
