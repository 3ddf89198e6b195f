/*
 * Reports an effect by writing its name and the model's world-space centre to DebugLog; nothing is
 * drawn.
 */
package com.mz.racing.play;

import com.mz.jpctl.debug.DebugLog;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

/**
 * Plays the race's visual effects: an effect is logged with its place.
 */
public class EffectManager {
    private static final EffectManager instance = new EffectManager();

    public static EffectManager getInstance() {
        return instance;
    }

    public void playEffect(Object3D at, String name) {
        // getTransformedCenter fills the new vector with the model's centre after its transforms.
        SimpleVector p = at.getTransformedCenter(SimpleVector.create());
        DebugLog.log("effect", name + " at " + p.x + ", " + p.y + ", " + p.z);
    }
}
