/*
 * Builds each race car as an Entity around a new Object3D. The model is placed on the track and
 * added to the GLContext's object list, then the components the car's role needs are added. Every
 * car gets model, move and buff components from create. The player also gets score, effect,
 * collision and weapon components, rivals and civilians an AIComponent, and the big car
 * GoldRaceAiBase. Civilian placement depends on how many objects the GLContext already holds, so
 * the order in which cars are built decides where civilians go.
 */
package com.mz.racing.play;

import com.mz.jpctl.context.GLContext;
import com.mz.jpctl.entity.ComModel3D;
import com.mz.jpctl.entity.ComMove;
import com.mz.jpctl.entity.Entity;
import com.mz.racing.play.components.AIComponent;
import com.mz.racing.play.components.ComBuff;
import com.mz.racing.play.components.ComCollision;
import com.mz.racing.play.components.ComEffect;
import com.mz.racing.play.components.ComScore;
import com.mz.racing.play.components.EffectComponent;
import com.mz.racing.play.components.Weapons;
import com.mz.racing.play.data.BigCarAttribute;
import com.mz.racing.play.data.CarAttribute;
import com.mz.racing.play.data.CivilianAttribute;
import com.mz.racing.play.data.PersonAttribute;
import com.mz.racing.play.goldrace.GoldRaceAiBase;
import com.mz.racing.view2d.init2d.PlayerInfo;
import com.threed.jpct.Object3D;

/**
 * Builds the cars and loads their models into the world. The track runs along +z with three lanes
 * LANE apart; the player starts at the origin in the middle lane. Speeds are in units per second.
 */
public class CarFactory {
    public enum CarType { PLAYER, PLAYER_OF_GOLD_RACE, CIVILIAN_OF_GOLD_RACE }

    private static final float LANE = 3f;
    private static final float PLAYER_SPEED = 60f;
    private static final float CIVILIAN_GAP = 40f;

    /**
     * The model is added to gl.objects here, so every car built raises the k that
     * createCivilianCar reads.
     */
    private static Entity create(boolean player, float x, float z, float speed, GLContext gl) {
        Object3D model = new Object3D();
        model.translate(x, 0, z);
        gl.objects.add(model);
        Entity car = new Entity(player);
        car.addComponent(new ComModel3D(model));
        car.addComponent(new ComMove(speed));
        car.addComponent(new ComBuff());
        return car;
    }

    /**
     * Each car id adds 1 to the speed.
     */
    public static Entity createPlayerCar(CarType type, CarAttribute car, PersonAttribute person, GLContext gl) {
        // Worked: CAR_ID 0 gives 60 and CAR_ID 3 gives 63.
        Entity player = create(true, 0, 0, PLAYER_SPEED + PlayerInfo.getInstance().CAR_ID, gl);
        player.setName("player");
        player.addComponent(new ComScore());
        player.addComponent(new EffectComponent());
        // Race reads this car's WEAPON component and PlayerMovementSystem reads its COLLISION and
        // MOVE components, so these components must stay.
        player.addComponent(new ComCollision());
        player.addComponent(new Weapons());
        return player;
    }

    /**
     * Rival i of a normal race: 0 starts behind in the player's lane, 1 starts ahead in that lane
     * and is slower, so the player is held up behind it, 2 races in the right lane. 0 and 2 are a
     * little slower than 1 on the first stage: a player held up behind 1 ends second, one who gets
     * past it first. Each later stage makes 0 and 2 faster by 3, so from the third stage on they
     * pass a player held up behind 1, who then loses.
     */
    static Entity createNpcCar(int i, GLContext gl) {
        // These are parallel arrays indexed by i, so i must be 0, 1 or 2; any other value throws
        // ArrayIndexOutOfBoundsException.
        final float[] x = { 0, 0, LANE }, z = { -20, 40, 10 }, speed = { 44, 45, 42 };
        // MAP_ID_INDEX 0 and 1 both count as stage 1, so the bonus first applies at index 2.
        int stage = Math.max(1, PlayerInfo.getInstance().MAP_ID_INDEX);
        // Worked: at MAP_ID_INDEX 3, npc 0 gets 44 + 3 * 2 = 50 and npc 2 gets 42 + 6 = 48, while
        // npc 1 stays at 45 on every stage.
        Entity npc = create(false, x[i], z[i], speed[i] + (i == 1 ? 0 : 3 * (stage - 1)), gl);
        npc.setName("npc" + i);
        npc.addComponent(new ComScore());
        npc.addComponent(new AIComponent());
        return npc;
    }

    static Entity createPoliceCar(GLContext gl) {
        Entity police = create(false, 0, -40, 62, gl);
        police.setName("police");
        police.addComponent(new AIComponent());
        return police;
    }

    /**
     * The boss starts 80 ahead and outruns the starting car, so a fight with no item used on it is
     * lost; the items that stop it, or a car from id 3 on, can win it.
     */
    public static Entity createBossCar(GLContext gl) {
        // Worked: a CAR_ID 3 car closes the gap of 80 at 63 - 61 = 2 a second, so it catches the
        // boss in 40 s, inside the default 60000 ms race; at CAR_ID 2 the same gap would take 80
        // s.
        Entity boss = create(false, 0, 80, PLAYER_SPEED + 1, gl);
        boss.setName("boss");
        boss.addComponent(new AIComponent());
        return boss;
    }

    /**
     * The k-th object in the world is put k * CIVILIAN_GAP down the track, the lanes taking turns.
     */
    public static Entity createCivilianCar(CarType type, CivilianAttribute attribute, GLContext gl) {
        // k counts every object already in gl.objects, including the player and other cars, not
        // just civilians.
        int k = gl.objects.size();
        // Worked: k = 5 gives x = 3 * (5 % 3 - 1) = 3 and z = 200, and k = 6 gives x = -3 and z =
        // 240.
        Entity civilian = create(false, LANE * (k % 3 - 1), CIVILIAN_GAP * k, 20, gl);
        civilian.addComponent(new ComEffect());
        civilian.addComponent(new AIComponent());
        return civilian;
    }

    public static Entity createBigCar(BigCarAttribute attribute, GLContext gl) {
        Entity big = create(false, 0, 60, 50, gl);
        big.addComponent(new GoldRaceAiBase());
        return big;
    }
}
