/*
 * Runs a timed crash for one AI car. beginState switches the car's AIComponent off and starts the
 * timer, update spins the model, and either the end of the timer or onReset switches the AI back
 * on.
 */
package com.mz.racing.play.ai;

import com.mz.jpctl.entity.Component.ComponentType;
import com.mz.jpctl.entity.GameEntity;
import com.mz.jpctl.entity.Model3DComponent;
import com.mz.racing.play.Race;
import com.mz.racing.play.components.AIComponent;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

/**
 * A hit car's crash: its AI is off and it spins SPIN_TURNS times over CRASH_MS, then it faces down
 * the track again and drives on.
 */
public class AICrashState {
    private static final long CRASH_MS = 1500;
    private static final float SPIN_TURNS = 2f;
    private final GameEntity car;
    private long timeLeft;

    public AICrashState(Race race, GameEntity car) {
        this.car = car;
    }

    /**
     * Ends a crash that is still running: the car drives on.
     */
    public void onReset() {
        if (timeLeft > 0) {
            ((AIComponent) car.getComponent(ComponentType.AI)).setDeactivate(false);
        }
        timeLeft = 0;
    }

    public void beginState() {
        // Calling this again mid-crash restarts the full 1500 ms.
        timeLeft = CRASH_MS;
        ((AIComponent) car.getComponent(ComponentType.AI)).setDeactivate(true);
    }

    public void update(long elapsedMs) {
        if (timeLeft <= 0) {
            return;
        }
        timeLeft -= elapsedMs;
        Object3D model = ((Model3DComponent) car.getComponent(ComponentType.MODEL3D)).getObject3d();
        // Worked: a timeLeft of 1500 gives an angle of 4π, and a timeLeft of 0 gives 0, facing (0,
        // 0, 1) down the track. Clamping at 0 makes the last frame face straight ahead even when
        // timeLeft overshoots below 0.
        double angle = 2 * Math.PI * SPIN_TURNS * Math.max(0, timeLeft) / CRASH_MS;
        model.setOrientation(SimpleVector.create((float) Math.sin(angle), 0, (float) Math.cos(angle)), SimpleVector.create(0, 1, 0));
        if (timeLeft <= 0) {
            ((AIComponent) car.getComponent(ComponentType.AI)).setDeactivate(false);
        }
    }
}
