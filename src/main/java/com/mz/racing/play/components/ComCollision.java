/*
 * Only a public flag with no per-frame logic; the code that sets it and the code that reads it
 * share it directly.
 */
package com.mz.racing.play.components;

import com.mz.jpctl.entity.Component;

/**
 * Set when the player's car was bumped; the movement system slows the car and clears it.
 */
public class ComCollision extends Component {
    public boolean collided;

    public ComCollision() {
        super(ComponentType.COLLISION);
    }
}
