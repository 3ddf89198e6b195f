/*
 * Stops a car by zeroing its move speed on every frame the buff is in force.
 */
package com.mz.racing.play.buff;

import com.mz.jpctl.entity.ComMove;
import com.mz.jpctl.entity.Component;
import com.mz.jpctl.entity.Component.ComponentType;

/**
 * Holds the car at a standstill while in force; afterwards it speeds up again.
 */
public class CrashBuff extends Buff {
    public CrashBuff(long delay, long duration) {
        // No type, so it is none of the states hasBuff is asked about.
        super(delay, duration, null);
    }

    @Override
    protected void apply(Component owner) {
        ((ComMove) owner.getComponent(ComponentType.MOVE)).setSpeed(0);
    }
}
