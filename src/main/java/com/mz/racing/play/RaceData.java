/*
 * Holds a race's cars and its pause flag. Race.create builds it and calls init, and then the
 * systems and getResult read its public car fields. A car the race type does not have stays null:
 * a normal race has no big car, boss car or civilians. For any other type init builds nothing,
 * leaving the subclass to fill the fields.
 */
package com.mz.racing.play;

import com.mz.jpctl.context.GLContext;
import com.mz.jpctl.entity.Component.ComponentType;
import com.mz.jpctl.entity.Entity;
import com.mz.jpctl.entity.Model3DComponent;
import com.mz.jpctl.load.LoadContext;
import com.mz.racing.play.data.CarAttribute;
import com.mz.racing.play.data.PersonAttribute;
import com.mz.racing.view2d.init2d.PlayerInfo;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

/**
 * The cars of a race. init builds a normal race's cars; the gold race and the boss fight build
 * their own in their init after calling it.
 */
public class RaceData {
    public RaceEnvironment env;
    public Entity playerCar, policeCar, bigCar, bossCar;
    public Entity[] npcCars;
    /**
     * The number of npcCars entries getResult counts; it stays 0 until init sets it.
     */
    public int npcNum;
    protected Entity[] civilians;
    private final CarAttribute playerAttribute;
    private final PersonAttribute personAttribute;
    /**
     * Read by Race.update, which skips the whole frame while it is true.
     */
    private boolean paused;

    public RaceData(RaceEnvironment env, CarAttribute playerAttribute, PersonAttribute personAttribute) {
        this.env = env;
        this.playerAttribute = playerAttribute;
        this.personAttribute = personAttribute;
    }

    public Entity[] getCivilians() {
        return civilians;
    }

    public CarAttribute getPlayerAttribute() {
        return playerAttribute;
    }

    public PersonAttribute getPersonAttribute() {
        return personAttribute;
    }

    /**
     * A normal race has the player, three rivals and the police car.
     */
    protected void init(LoadContext context) {
        if (env.raceType != Race.RaceType.NORMAL) {
            return;
        }
        GLContext gl = context.getGLContext();
        playerCar = CarFactory.createPlayerCar(CarFactory.CarType.PLAYER, playerAttribute, personAttribute, gl);
        npcNum = 3;
        npcCars = new Entity[npcNum];
        for (int i = 0; i < npcNum; i++) {
            npcCars[i] = CarFactory.createNpcCar(i, gl);
        }
        policeCar = CarFactory.createPoliceCar(gl);
    }

    /**
     * The track's barrier models; this track has none.
     */
    public Object3D[] getBar() {
        // Callers get null, not an empty array.
        return null;
    }

    /**
     * First play while the guide has not begun.
     */
    public boolean isFirstPlay() {
        return PlayerInfo.getInstance().mGuideProgress == 0;
    }

    /**
     * How far down the track (z) the car is.
     */
    public static float trackZ(Entity car) {
        // Allocates a new vector on every call, and only its z is used.
        return ((Model3DComponent) car.getComponent(ComponentType.MODEL3D)).position(SimpleVector.create()).z;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }
}
