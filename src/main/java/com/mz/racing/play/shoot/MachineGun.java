/*
 * Fires on a timer once startShoot has been called. update adds frame time, and when the
 * level-scaled interval has passed it scans the big car and the civilians. It picks the closest
 * visible one ahead of the player within range, flashes that car's hit shader from the gold race's
 * table and adds a score. setRaceData must be called before shooting, and the race data must be a
 * GoldRaceData.
 */
package com.mz.racing.play.shoot;

import com.mz.jpctl.entity.Component;
import com.mz.jpctl.entity.Entity;
import com.mz.jpctl.entity.Model3DComponent;
import com.mz.jpctl.resource.ShaderInfo;
import com.mz.racing.play.RaceData;
import com.mz.racing.play.components.ComScore;
import com.mz.racing.play.goldrace.GoldRaceData;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The player's gun in the gold race. Once shooting, it fires every BASE_INTERVAL / level ms at the
 * nearest visible car (the big car or a civilian) ahead within RANGE: the hit car flashes its own
 * hit shader and the player scores.
 */
public class MachineGun extends Component {
    private static final long BASE_INTERVAL = 600;
    private static final float RANGE = 100f;
    private RaceData raceData;
    private int level = 1;
    private boolean shooting;
    private long sinceShot;

    public MachineGun() {
        super(ComponentType.GUN);
    }

    public void setRaceData(RaceData raceData) {
        this.raceData = raceData;
    }

    public void setBulletInfo(int level) {
        this.level = level;
    }

    public void startShoot() {
        shooting = true;
    }

    @Override
    public void update(long elapsedMs) {
        // Time is added only while shooting, so none builds up before startShoot. Level 2 gives
        // 600 / 2 = 300 ms, using integer division.
        if (!shooting || (sinceShot += elapsedMs) < BASE_INTERVAL / level) {
            return;
        }
        // Reset even when no car is found, so the next scan waits a full interval.
        sinceShot = 0;
        float from = RaceData.trackZ(raceData.playerCar);
        Entity target = null;
        // Starts at RANGE, so a car must be closer than 100 ahead to be picked.
        float best = RANGE;
        ArrayList<Entity> cars = new ArrayList<Entity>();
        cars.add(raceData.bigCar);
        if (raceData.getCivilians() != null) {
            cars.addAll(Arrays.asList(raceData.getCivilians()));
        }
        for (Entity car : cars) {
            if (car != null && ((Model3DComponent) car.getComponent(ComponentType.MODEL3D)).getObject3d().isVisible()
                    && RaceData.trackZ(car) > from && RaceData.trackZ(car) - from < best) {
                best = RaceData.trackZ(car) - from;
                target = car;
            }
        }
        if (target != null) {
            ((ShaderInfo) ((GoldRaceData) raceData).hitShaders.get(target)).hit();
            ((ComScore) getComponent(ComponentType.SCORE)).addScore();
        }
    }

    @Override
    public void reset() {
        shooting = false;
        sinceShot = 0;
    }
}
