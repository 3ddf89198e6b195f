/*
 * Times a one-shot effect: while activated, counter adds frame time until EFFECT_MS, then the
 * effect switches off.
 */
package com.mz.racing.play.components;

import com.mz.jpctl.entity.Component;

/**
 * The car's glow effect: once activated it shows for EFFECT_MS; counter is the time it has shown.
 */
public class EffectComponent extends Component {
    private static final long EFFECT_MS = 1000;
    public boolean activated;
    public int counter;

    public EffectComponent() {
        super(ComponentType.EFFECT);
    }

    @Override
    public void update(long elapsedMs) {
        if (activated) {
            counter += elapsedMs;
            // Example: frames of 400 ms bring counter to 400, 800 and then 1200, where the effect
            // ends; so it can run slightly past 1000 ms.
            if (counter >= EFFECT_MS) {
                activated = false;
                counter = 0;
            }
        }
    }

    @Override
    public void reset() {
        activated = false;
        counter = 0;
    }
}
