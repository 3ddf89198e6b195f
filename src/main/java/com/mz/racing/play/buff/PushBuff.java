/*
 * Gives a car a one-time shove when the buff first comes in force; later frames within the
 * duration do nothing.
 */
package com.mz.racing.play.buff;

import com.mz.jpctl.entity.ComMove;
import com.mz.jpctl.entity.Component;
import com.mz.jpctl.entity.Component.ComponentType;
import com.mz.jpctl.entity.Model3DComponent;

/**
 * Shoves the car once, when it comes in force: push is added to its speed (it then slows back to
 * its cruise speed) and it is moved sideways by side.
 */
public class PushBuff extends Buff {
    private final float push, side;
    /**
     * Set on the first apply; the buff still runs to the end of its duration but does not shove
     * again.
     */
    private boolean pushed;

    public PushBuff(long delay, long duration, float push, float side) {
        super(delay, duration, null);
        this.push = push;
        this.side = side;
    }

    @Override
    protected void apply(Component owner) {
        if (pushed) {
            return;
        }
        pushed = true;
        ComMove move = (ComMove) owner.getComponent(ComponentType.MOVE);
        // Adds to the current speed rather than setting it, so a car at 30 with push 20 goes to
        // 50.
        move.setSpeed(move.getSpeed() + push);
        ((Model3DComponent) owner.getComponent(ComponentType.MODEL3D)).getObject3d().translate(side, 0, 0);
    }
}
