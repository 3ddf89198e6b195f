/*
 * Puts the gold race big car's AI behind an enabled flag. While it is disabled, isDeactivate
 * reports true, so the base update keeps the car stopped. Enabling it moves the car ahead of the
 * player.
 */
package com.mz.racing.play.goldrace;

import com.mz.jpctl.entity.Component.ComponentType;
import com.mz.jpctl.entity.Model3DComponent;
import com.mz.racing.main.GameInterface;
import com.mz.racing.play.RaceData;
import com.mz.racing.play.components.AIComponent;
import com.threed.jpct.SimpleVector;

/**
 * The big car's AI in the gold race. Switched off, the car stays hidden and still; switching it
 * on puts it LEAD ahead of the player, where it shows up and drives.
 */
public class GoldRaceAiBase extends AIComponent {
    private static final float LEAD = 60f;
    private boolean enabled;

    public void setEnabled(boolean enabled) {
        // Moves only on a change from false to true, so enabling twice does not move the car
        // again.
        if (enabled && !this.enabled) {
            float playerZ = RaceData.trackZ(GameInterface.getInstance().getRace().getRaceData().playerCar);
            Model3DComponent model = (Model3DComponent) getComponent(ComponentType.MODEL3D);
            // Example: player at z 200 and car at 50 give a move of 200 + 60 - 50 = 210, so the
            // car ends at 260.
            model.getObject3d().translate(0, 0, playerZ + LEAD - model.position(SimpleVector.create()).z);
        }
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean isDeactivate() {
        return !enabled || super.isDeactivate();
    }
}
