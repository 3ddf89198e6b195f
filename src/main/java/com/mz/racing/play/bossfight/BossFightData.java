/*
 * Sets up a boss fight: after the base race setup it builds the player car with the boss-fight AI
 * component and the boss car, then judges the stage on each call from the two cars' track
 * positions. init must have run before getCurrentStage, since both cars are created there.
 */
package com.mz.racing.play.bossfight;

import com.mz.jpctl.context.GLContext;
import com.mz.jpctl.load.LoadContext;
import com.mz.racing.play.CarFactory;
import com.mz.racing.play.RaceData;
import com.mz.racing.play.RaceEnvironment;
import com.mz.racing.play.data.CarAttribute;
import com.mz.racing.play.data.PersonAttribute;

/**
 * A boss fight: the player chases the boss car. The fight stage lasts while the player is within
 * FIGHT_DISTANCE of the boss.
 */
public class BossFightData extends RaceData {
    public enum FIGHT_STAGES { CHASE, BOSS_FIGHT }

    /**
     * Compared with the absolute gap in track z, so it holds whether the boss is ahead or behind.
     */
    private static final float FIGHT_DISTANCE = 100f;

    public BossFightData(RaceEnvironment env, CarAttribute playerAttribute, PersonAttribute personAttribute) {
        super(env, playerAttribute, personAttribute);
    }

    @Override
    protected void init(LoadContext context) {
        super.init(context);
        GLContext gl = context.getGLContext();
        playerCar = CarFactory.createPlayerCar(CarFactory.CarType.PLAYER, getPlayerAttribute(), getPersonAttribute(), gl);
        playerCar.addComponent(new BossFightPlayerComponent());
        bossCar = CarFactory.createBossCar(gl);
    }

    public FIGHT_STAGES getCurrentStage() {
        // Example: boss at z 350 and player at 260 give a gap of 90, so BOSS_FIGHT. A player at
        // 240 gives 110, so CHASE. A gap of exactly 100 still counts as the fight.
        return Math.abs(trackZ(bossCar) - trackZ(playerCar)) <= FIGHT_DISTANCE ? FIGHT_STAGES.BOSS_FIGHT : FIGHT_STAGES.CHASE;
    }
}
