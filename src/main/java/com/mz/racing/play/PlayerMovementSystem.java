/*
 * Gathers the race's cars once, at construction. In each START frame it updates them, applies a
 * pending bump to the player, tests the other cars against the player's position and lets the
 * pickups collect up to the player's z. Collision tests run only after
 * SetPlayerCollisionState(true). A claw timer is also kept: grab sets a target and a duration that
 * counts down with race time, and the claw getters report the target only while time is left.
 */
package com.mz.racing.play;

import com.mz.jpctl.entity.Component.ComponentType;
import com.mz.jpctl.entity.ComMove;
import com.mz.jpctl.entity.Entity;
import com.mz.jpctl.entity.Model3DComponent;
import com.mz.jpctl.resource.RandomCreateObjects;
import com.mz.racing.play.components.ComCollision;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

import java.util.ArrayList;

/**
 * Moves every car while the race is in START, finds the cars touching the player and tells their
 * collision listeners, and collects the pickups the player passes. A bump (ComCollision.collided)
 * halves the player's speed.
 */
public class PlayerMovementSystem extends MovementSystem {
    /** Two cars touch when their centres are closer than these across and along the track. */
    private static final float TOUCH_X = 2f, TOUCH_Z = 4f;
    private final Race race;
    private final ArrayList<Entity> cars = new ArrayList<Entity>();
    private final RandomCreateObjects pickups;
    private final SimpleVector playerPos = SimpleVector.create();
    private final SimpleVector carPos = SimpleVector.create();
    private boolean collisionEnabled;
    private Object3D clawTarget;
    private long clawTimeLeft;

    public PlayerMovementSystem(Race race) {
        super(race.getGameContext());
        this.race = race;
        RaceData data = race.getRaceData();
        addCars(data.playerCar, data.policeCar, data.bigCar, data.bossCar);
        if (data.npcCars != null) {
            addCars(data.npcCars);
        }
        if (data.getCivilians() != null) {
            addCars(data.getCivilians());
        }
        // The same track name always gives the same hashCode, so every race on a track builds its
        // pickups from the same value.
        pickups = new RandomCreateObjects(data.env.trackName.hashCode());
    }

    private void addCars(Entity... list) {
        for (Entity car : list) {
            if (car != null) {
                cars.add(car);
            }
        }
    }

    @Override
    public void update(long elapsedMs) {
        if (race.getCurrentState() != Race.State.START) {
            return;
        }
        // The timer counts down only in START, so a pause or the ready countdown does not use up
        // claw time. It can go below 0, which the getters read as no claw.
        clawTimeLeft -= elapsedMs;
        for (Entity car : cars) {
            car.update(elapsedMs);
        }
        Entity player = race.getRaceData().playerCar;
        ComCollision bump = (ComCollision) player.getComponent(ComponentType.COLLISION);
        // The flag is cleared after halving, so one bump halves the speed once: 60 becomes 30.
        if (bump.collided) {
            ComMove move = (ComMove) player.getComponent(ComponentType.MOVE);
            move.setSpeed(move.getSpeed() * 0.5f);
            bump.collided = false;
        }
        ((Model3DComponent) player.getComponent(ComponentType.MODEL3D)).position(playerPos);
        // Worked: a player at x 0, z 100 and a car at x 1.5, z 103 touch. A car in the next lane
        // is 3 across, not under TOUCH_X, so cars in different lanes never touch. The listener is
        // called on every frame the two overlap.
        if (collisionEnabled) {
            for (Entity car : cars) {
                Model3DComponent model = (Model3DComponent) car.getComponent(ComponentType.MODEL3D);
                model.position(carPos);
                if (car.getCollisionListener() != null && model.getObject3d().isVisible()
                        && Math.abs(carPos.x - playerPos.x) < TOUCH_X && Math.abs(carPos.z - playerPos.z) < TOUCH_Z) {
                    car.getCollisionListener().onCollision();
                }
            }
        }
        pickups.collect(playerPos.z);
    }

    /**
     * The player's car drives itself while the in-race guide is showing.
     */
    public boolean isAIMoving() {
        return PlayState.mShowGuideProgressing;
    }

    /**
     * Character 0's claw holds target for duration ms.
     */
    public void grab(Object3D target, long duration) {
        clawTarget = target;
        clawTimeLeft = duration;
    }

    public boolean isAfeiClawUniqueSkill() {
        return clawTimeLeft > 0;
    }

    /**
     * The car the claw holds, or null.
     */
    public Object3D getAttackByClaw() {
        return clawTimeLeft > 0 ? clawTarget : null;
    }

    public void SetPlayerCollisionState(boolean enabled) {
        collisionEnabled = enabled;
    }
}
