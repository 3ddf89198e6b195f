/*
 * Treats a buff as a clock that its owner advances each frame. The time since it was added decides
 * whether it is waiting, in force or finished, and the subclass hook runs only while it is in
 * force.
 */
package com.mz.racing.play.buff;

import com.mz.jpctl.entity.Component;

/**
 * A timed effect on a car: in force from delay ms after it is added, for duration ms. A buff with
 * a type is a state the car's ComBuff reports (hasBuff); subclasses act on the car in apply.
 */
public class Buff {
    private final long delay, duration;
    private final IComBuff$EBuffType type;
    /**
     * Sum of the update calls; it keeps counting after the buff ends.
     */
    private long elapsed;

    public Buff(long delay, long duration, IComBuff$EBuffType type) {
        this.delay = delay;
        this.duration = duration;
        this.type = type;
    }

    public IComBuff$EBuffType getType() {
        return type;
    }

    public boolean isActive() {
        // Example: delay 500 and duration 2000 put it in force while 500 <= elapsed < 2500.
        return elapsed >= delay && elapsed < delay + duration;
    }

    public boolean isFinished() {
        return elapsed >= delay + duration;
    }

    /**
     * Advances the clock; apply runs in each frame the buff is in force.
     */
    public void update(Component owner, long elapsedMs) {
        elapsed += elapsedMs;
        if (isActive()) {
            apply(owner);
        }
    }

    /**
     * Empty here, so a buff with only a type acts through hasBuff queries alone.
     */
    protected void apply(Component owner) {
    }
}
