/*
 * Turns a bump flag into a fresh start of the inherited effect timer.
 */
package com.mz.racing.play.components;

/**
 * A civilian's effect: a bump (showEffect) starts it.
 */
public class ComEffect extends EffectComponent {
    public boolean showEffect;

    @Override
    public void update(long elapsedMs) {
        if (showEffect) {
            showEffect = false;
            activated = true;
            // Zeroing counter means a bump during a running effect restarts its full time.
            counter = 0;
        }
        super.update(elapsedMs);
    }
}
