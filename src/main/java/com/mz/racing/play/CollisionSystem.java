/*
 * Handles contacts between the player car and the race's npc, civilian and police cars. The
 * constructor caches the player's components and gives each car an AICollisionListener holding
 * this system, the car's array index and its kind; the handle methods and showCivilianEffect take
 * that index. Each npc or police hit that is acted on starts a 500 ms collisionCooldown, which
 * update counts down, and no other npc or police hit is handled until it reaches zero. Invincible
 * hits put the struck car into an AICrashState, and update advances the one crash state in
 * progress. onPreStart must run before any npc hit, because it finds the PlayerMovementSystem that
 * handleNpcCollision reads.
 */
package com.mz.racing.play;

import com.mz.jpctl.entity.ComModel3D;
import com.mz.jpctl.entity.ComMove;
import com.mz.jpctl.entity.Component;
import com.mz.jpctl.entity.GameEntity;
import com.mz.jpctl.math.VectorMath;
import com.mz.jpctl.util.Preconditions;
import com.mz.racing.play.ai.AICrashState;
import com.mz.racing.play.buff.CrashBuff;
import com.mz.racing.play.buff.IComBuff$EBuffType;
import com.mz.racing.play.buff.PushBuff;
import com.mz.racing.play.components.ComBuff;
import com.mz.racing.play.components.ComCollision;
import com.mz.racing.play.components.ComEffect;
import com.mz.racing.play.components.ComScore;
import com.mz.racing.play.components.Weapons;
import com.mz.racing.play.item.EItemType;
import com.mz.racing.play.item.MicroAirVehicleItem;
import com.mz.racing.view2d.util.Util;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

/**
 * Collision between the player car and AI npc cars, civilian cars and the
 * police car.
 */
public class CollisionSystem extends GameSystem {
    /**
     * Milliseconds left before another hit is handled, where 0 means ready. Npc and police hits
     * share it, so hitting one blocks the other too.
     */
    private long collisionCooldown;
    /**
     * Scratch vectors reused on every hit: A holds the npc's centre, B its heading and C the
     * player's centre.
     */
    private SimpleVector tmpPosA = SimpleVector.create();
    private SimpleVector tmpPosB = SimpleVector.create();
    private SimpleVector tmpPosC = SimpleVector.create();
    /**
     * May be null, in which case no npc listeners are registered.
     */
    private GameEntity[] npcCars;
    /**
     * May be null, and then civilianModels and civilianEffects stay null as well.
     */
    private GameEntity[] civilians;
    private GameEntity policeCar;
    /**
     * Set by findPlayerMovement in onPreStart, and handleNpcCollision needs it to be set.
     */
    private PlayerMovementSystem playerMovement;
    private ComModel3D playerModel;
    private ComMove playerMove;
    private ComCollision playerCollision;
    private Race race;

    // for ai state
    private AICrashState aiState;

    // duration of the player's micro air vehicle item
    private long weaponDuration;

    /**
     * The player's hits on the police car this race, reported at its end.
     */
    public int policeHits;

    /**
     * Each register call reads the field assigned just before it, so the assignments must come
     * first.
     */
    public CollisionSystem(Race race) {
        super(race.getGameContext());
        npcCars = race.getRaceData().npcCars;
        this.race = race;
        registerNpcCollisions();
        civilians = race.getRaceData().getCivilians();
        registerCivilianCollisions();
        GameEntity playerCar = race.getRaceData().playerCar;
        playerModel = (ComModel3D) playerCar.getComponent(Component.ComponentType.MODEL3D);
        playerMove = (ComMove) playerCar.getComponent(Component.ComponentType.MOVE);
        playerCollision = (ComCollision) playerCar.getComponent(Component.ComponentType.COLLISION);
        policeCar = race.getRaceData().policeCar;
        registerPoliceCollision();

        

        // The cached models and effects share the listeners' indices, so showCivilianEffect(i)
        // reaches civilian i.
        if (civilians != null) {
            civilianModels = new ComModel3D[civilians.length];
            civilianEffects = new ComEffect[civilians.length];
            for (int i = 0; i < civilians.length; ++i) {
                civilianModels[i] = (ComModel3D) civilians[i].getComponent(Component.ComponentType.MODEL3D);
                civilianEffects[i] = (ComEffect) civilians[i].getComponent(Component.ComponentType.EFFECT);
            }
        }

        // Without a micro air vehicle item the duration is 0. Without a Weapons component it keeps
        // the field's default of 0.
        Weapons allWeapons = (Weapons) playerCar.getComponent(Component.ComponentType.WEAPON);
        if (allWeapons != null){
            MicroAirVehicleItem microAir = (MicroAirVehicleItem) allWeapons.getItem(EItemType.EMICRO_AIR_VEHICLE);
            if (microAir != null){
                weaponDuration = microAir.getDuration();
            }
            else {
                weaponDuration = 0;
            }
        }
    }

    /**
     * Fails in checkNotNull if no system of that type is registered. A system of another class
     * leaves the field unchanged.
     */
    private void findPlayerMovement() {
        GameSystem system = SystemManager.getInstance().getSystem(
                ESystemType.EPlayerMovement);
        Preconditions.checkNotNull(system);
        if (system instanceof PlayerMovementSystem) {
            this.playerMovement = (PlayerMovementSystem) system;
        }
    }

    /**
     * The guards run in order: cooldown, boss-fight races, and the player being AI-driven or using
     * the claw skill. Any of them ends the call without setting the cooldown.
     */
    final void handleNpcCollision(int index) {
        if (collisionCooldown > 0) return;

        if (race.getRaceData().env.raceType == Race.RaceType.BOSS_FIGHT) return;

        if (playerMovement.isAIMoving()
            || playerMovement.isAfeiClawUniqueSkill()) return;

        GameEntity npcCar = npcCars[index];
        ComModel3D model = (ComModel3D) npcCar.getComponent(Component.ComponentType.MODEL3D);
        ComMove move = (ComMove) npcCar.getComponent(Component.ComponentType.MOVE);
        Object3D npcObj = model.getObject3d();

        // The car the claw is currently holding is skipped, and the cooldown stays as it is.
        if (playerMovement.getAttackByClaw() != npcObj) {
            npcObj.getTransformedCenter(tmpPosA);
            playerModel.getObject3d().getTransformedCenter(tmpPosC);
            SimpleVector collisionDir = tmpPosC.directionFrom(tmpPosA);
            SimpleVector playerForward = playerModel.getObject3d().getZAxis(Util.tmpVec1);
            SimpleVector playerUp = playerModel.getObject3d().getYAxis(Util.tmpVec2);
            // respVel is the player's up axis negated. Util.tmpVec1 to tmpVec4 are shared scratch
            // vectors, so their values only last for this call.
            SimpleVector respVel = Util.tmpVec3;
            respVel.set(playerUp);
            respVel.scalarMul(-1f);

            npcObj.getHeading(tmpPosB);
            // vu compares the npc's heading with the direction between the two centres; the
            // thresholds below use it.
            float vu = tmpPosB.calcDot(collisionDir);
            SimpleVector vuPerpendicular = Util.tmpVec4;
            // The sign of the heading part that lies across collisionDir, measured against the
            // player's forward axis, chooses the branch below.
            tmpPosB.perpendicularTo(collisionDir, vuPerpendicular);
            float vpf = vuPerpendicular.calcDot(playerForward);

            // turn the npc car away from the player, flipping the up vector on one side
            final float turnWeight = 0.3F;
            // The npc's orientation is rebuilt from a 0.3 blend of its heading with the player's
            // down vector when vpf > 0, or with the player's up vector otherwise, together with
            // the player's forward axis.
            if (vpf > 0) {
                VectorMath.lerp(tmpPosB, respVel, turnWeight, respVel);
                npcObj.setOrientation(respVel, playerForward);
            }
            else {
                VectorMath.lerp(tmpPosB, playerUp, turnWeight, playerUp);
                npcObj.setOrientation(playerUp, playerForward);
            }

            ComBuff playerBuff
                    = (ComBuff) playerMove.getComponent(Component.ComponentType.BUFF);
            // A defensive buff cancels everything below, including the cooldown. Invincibility is
            // checked only after that.
            boolean invincible = playerBuff.hasBuff(IComBuff$EBuffType.EINVINCIBILITY);
            boolean defense = playerBuff.hasBuff(IComBuff$EBuffType.EDEFENSIVE_ALL);

            if (!defense) {
                // Invincible: the npc gets a CrashBuff for weaponDuration, explodes, the player
                // scores and the crash state starts on it (ending one still running on another car).
                if (invincible){
                    ComBuff buff
                            = (ComBuff) npcCar.getComponent(Component.ComponentType.BUFF);
                    // The crash lasts weaponDuration, so it is 0 when the player has no micro air
                    // vehicle item.
                    buff.addBuff(new CrashBuff(0, weaponDuration));
                    EffectManager.getInstance().playEffect(npcObj, "explode");
                    ComScore score = (ComScore) playerModel.getComponent(Component.ComponentType.SCORE);
                    if (score != null) {
                        score.addScore();
                    }
                    // Only one crash state is tracked, so a running one is reset before it is
                    // replaced.
                    if (aiState != null) {
                        aiState.onReset();
                    }
                    aiState = new AICrashState(race, npcCar);
                    aiState.onReset();
                    aiState.beginState();
                } else{
                    // A vu above 0.8 cuts the npc's speed to a quarter, for example from 40 to 10.
                    // A vu below -0.8 pushes it, and anything in between changes neither.
                    if (vu > 0.8F) {
                        move.setSpeed(move.getSpeed() * 0.25F);
                    } else if (vu < -0.8F) {
                        ComBuff buff = (ComBuff) move.getComponent(Component.ComponentType.BUFF);
                        // Push is the player's velocity minus the npc's, for example 30 - 20 = 10.
                        float push = playerMove.getVelocity() - move.getVelocity();
                        buff.addBuff(new PushBuff(0, 500, push, 0));
                    }
                    // The player's collided flag is set only on hits made without invincibility.
                    playerCollision.collided = true;
                }

                System.out.println("Log.AICollision with Player : ");

                collisionCooldown = 500;
            }
        }
    }

    /**
     * Counts every hit that gets past the cooldown, whatever the buffs. Only invincibility makes
     * the police car explode, score and enter a crash state, and the cooldown is always set.
     */
    final void handlePoliceCollision() {
        if (collisionCooldown > 0) return;

        policeHits++;
        ComBuff playerBuff
                = (ComBuff) playerMove.getComponent(Component.ComponentType.BUFF);
        boolean invincible = playerBuff.hasBuff(IComBuff$EBuffType.EINVINCIBILITY);
        if (invincible){
            ComModel3D model = (ComModel3D) policeCar.getComponent(Component.ComponentType.MODEL3D);
            EffectManager.getInstance().playEffect(model.getObject3d(), "explode");
            ComScore score = (ComScore) playerModel.getComponent(Component.ComponentType.SCORE);
            if (score != null) {
                score.addScore();
            }
            if (aiState != null) {
                aiState.onReset();
            }
            aiState = new AICrashState(race, policeCar);
            aiState.onReset();
            aiState.beginState();
        }

        collisionCooldown = 500;
    }

    /**
     * Each listener's index is the car's position in npcCars, which handleNpcCollision uses to
     * look the car up.
     */
    private void registerNpcCollisions() {
        if (npcCars == null) return;

        for (int i = 0; i < npcCars.length; i++) {
            npcCars[i].setCollisionListener(new AICollisionListener(this, i, AICollisionOwnerType.AI_NPC));
        }
    }

    private void registerCivilianCollisions() {
        if (civilians == null) return;

        for (int i = 0; i < civilians.length; i++) {
            civilians[i].setCollisionListener(new AICollisionListener(this, i, AICollisionOwnerType.AI_CIVILIAN));
        }
    }

    private void registerPoliceCollision() {
        if (policeCar == null) return;

        // The single police car always uses index 0.
        policeCar.setCollisionListener(new AICollisionListener(this, 0, AICollisionOwnerType.AI_POLICE));
    }

    @Override
    protected void onPreStart() {
        findPlayerMovement();
    }

    @Override
    protected void onStart() {
        // Enables the player's collision state only if onPreStart found the movement system.
        if (playerMovement != null) {
            playerMovement.SetPlayerCollisionState(true);
        }
    }

    @Override
    public void reset() {
        // Drops the crash state without calling onReset on it. The cooldown and policeHits are
        // left as they are.
        if (aiState != null) {
            aiState = null;
        }
    }

    private ComModel3D[] civilianModels;
    private ComEffect[] civilianEffects;

    /**
     * The index must be a valid civilian index, and the arrays exist only when the race has
     * civilians.
     */
    final void showCivilianEffect(int index) {
        civilianEffects[index].showEffect = true;
    }

    @Override
    public void update(long elapsedMs) {
        if (collisionCooldown > 0) {
            // Clamped at zero, so 120 left after a 200 ms frame becomes 0.
            collisionCooldown = Math.max(0, collisionCooldown - elapsedMs);
        }
        // The crash state is advanced every frame until reset or a new hit replaces it.
        if (aiState != null) {
            aiState.update(elapsedMs);
        }
    }

    /**
     * What kind of car an AICollisionListener watches.
     */
    public enum AICollisionOwnerType {
        AI_NPC, AI_CIVILIAN, AI_POLICE
    }
}
