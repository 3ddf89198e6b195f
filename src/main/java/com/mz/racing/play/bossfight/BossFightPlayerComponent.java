/*
 * Adds a one-shot move to the player's car AI: setResetPlayerofBoss arms a flag, and the next
 * update runs the base AI step and then moves the car along z relative to the boss car of the
 * running race.
 */
package com.mz.racing.play.bossfight;

import com.mz.jpctl.entity.Component.ComponentType;
import com.mz.jpctl.entity.Model3DComponent;
import com.mz.racing.main.GameInterface;
import com.mz.racing.play.RaceData;
import com.mz.racing.play.components.AIComponent;
import com.threed.jpct.SimpleVector;

/**
 * The player's AI slot in a boss fight. A revive (granted after a rewarded ad) puts the player's
 * car REVIVE_LEAD ahead of the boss on the next frame.
 */
public class BossFightPlayerComponent extends AIComponent {
    private static final float REVIVE_LEAD = 10f;
    private boolean resetPlayerofBoss;

    public void setResetPlayerofBoss(boolean reset) {
        resetPlayerofBoss = reset;
    }

    @Override
    public void update(long elapsedMs) {
        super.update(elapsedMs);
        if (resetPlayerofBoss) {
            // Cleared before moving, so one request moves the car once.
            resetPlayerofBoss = false;
            float bossZ = RaceData.trackZ(GameInterface.getInstance().getRace().getRaceData().bossCar);
            Model3DComponent model = (Model3DComponent) getComponent(ComponentType.MODEL3D);
            // Translates by the difference instead of setting a position: with the boss at z 500
            // and the car at 420, it moves by 500 + 10 - 420 = 90 and lands at 510.
            model.getObject3d().translate(0, 0, bossZ + REVIVE_LEAD - model.position(SimpleVector.create()).z);
        }
    }
}
