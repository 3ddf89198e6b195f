/*
 * Adds an optional AICollisionListener to a car. The constructor is package-private, so only this
 * package can create instances directly.
 */
package com.mz.jpctl.entity;

import com.mz.racing.play.AICollisionListener;

/**
 * A car that may be told when it touches the player.
 */
public class GameEntity extends GameObject {
    private AICollisionListener collisionListener;

    GameEntity(boolean player) {
        super(player);
    }

    public void setCollisionListener(AICollisionListener listener) {
        // Passing null clears the listener.
        collisionListener = listener;
    }

    /**
     * Null when no collision with the player is handled for this car.
     */
    public AICollisionListener getCollisionListener() {
        return collisionListener;
    }
}
