/*
 * Base AI for cars: each frame it either holds the car's speed at zero or makes its model visible,
 * depending on isDeactivate, which subclasses override to add their own conditions.
 */
package com.mz.racing.play.components;

import com.mz.jpctl.entity.ComMove;
import com.mz.jpctl.entity.Component;
import com.mz.jpctl.entity.Model3DComponent;

/**
 * Drives an AI car. While deactivated (crashed, or its AI not switched on yet) the car stands
 * still; once active it is shown, as cars may be hidden while the race loads.
 */
public class AIComponent extends Component {
    private boolean deactivated;

    public AIComponent() {
        super(ComponentType.AI);
    }

    public boolean isDeactivate() {
        return deactivated;
    }

    public void setDeactivate(boolean deactivated) {
        this.deactivated = deactivated;
    }

    @Override
    public void update(long elapsedMs) {
        // Speed is zeroed in every frame while deactivated, not just once when the flag is set.
        if (isDeactivate()) {
            ((ComMove) getComponent(ComponentType.MOVE)).setSpeed(0);
        } else {
            ((Model3DComponent) getComponent(ComponentType.MODEL3D)).getObject3d().setVisibility(true);
        }
    }

    @Override
    public void reset() {
        // After a reset the AI starts active again.
        deactivated = false;
    }
}
