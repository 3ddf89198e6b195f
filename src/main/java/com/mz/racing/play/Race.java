/*
 * Race.create assembles a race from PlayerInfo and LevelManager. It picks the RaceData subclass
 * for the race type, builds the cars, sets the race in GameInterface, starts a fresh stage, loads
 * the player's stats, registers the systems in run order and builds the player's items. Each
 * frame, update drives the state timer, the systems and the items. setState on FINISHED tells the
 * rule systems and records whether the stage was cleared. useItem is the HUD's entry point, and
 * destroy tears the systems down.
 */
package com.mz.racing.play;

import android.content.Context;

import com.mz.jpctl.context.GLContext;
import com.mz.jpctl.entity.Component.ComponentType;
import com.mz.jpctl.entity.GameObject;
import com.mz.jpctl.load.LoadContext;
import com.mz.racing.main.GameInterface;
import com.mz.racing.play.bossfight.BossFightData;
import com.mz.racing.play.buff.IComBuff$EBuffType;
import com.mz.racing.play.components.ScoreComponent;
import com.mz.racing.play.components.Weapons;
import com.mz.racing.play.data.CarAttribute;
import com.mz.racing.play.data.EquipItemInfo;
import com.mz.racing.play.data.PersonAttribute;
import com.mz.racing.play.goldrace.GoldRaceController;
import com.mz.racing.play.goldrace.GoldRaceData;
import com.mz.racing.play.item.BaseItem;
import com.mz.racing.play.item.BuffItem;
import com.mz.racing.play.item.EItemType;
import com.mz.racing.play.item.ItemRegistry;
import com.mz.racing.play.item.ItemUsage;
import com.mz.racing.play.item.MicroAirVehicleItem;
import com.mz.racing.scene.LoadingProgress;
import com.mz.racing.scene.level.LevelManager;
import com.mz.racing.view2d.init2d.PlayerInfo;
import com.mz.racing.view2d.init2d.PlayerInfo$Info;

/**
 * One race: its cars, its state and its systems. READY counts down READY_MS (unless a rules
 * controller starts it earlier), START lasts env.duration, then the race is FINISHED. Each frame
 * runs the systems and ticks the player's items; nothing moves while paused.
 */
public class Race {
    public enum State { READY, START, FINISHED }

    /**
     * Time spent in READY before update moves the race to START.
     */
    private static final long READY_MS = 3000;
    private static final String GOLD_PLOT = "Shoot the big car and the civilians: every hit pays gold!";
    private final RaceData data;
    private final GLContext glContext;
    private State state = State.READY;
    private long stateTime;

    private Race(RaceData data, GLContext glContext) {
        this.data = data;
        this.glContext = glContext;
    }

    /**
     * Builds the race for the selected level with the player's car, character and equipped items,
     * and makes it GameInterface's current race.
     */
    public static Race create(Context ctx) {
        PlayerInfo$Info info = PlayerInfo.getInstance();
        RaceType type = LevelManager.getInstance().getRaceType();
        RaceEnvironment env = new RaceEnvironment(type, info.MAP_ID, info.MAP_ID_INDEX);
        // Only the first gold race gets the plot text; every other race keeps plotText null.
        if (type == RaceType.GOLD && info.mIsFirstGoldRace) {
            env.plotText = GOLD_PLOT;
        }
        CarAttribute car = new CarAttribute();
        PersonAttribute person = new PersonAttribute();
        RaceData data = type == RaceType.GOLD ? new GoldRaceData(env, car, person)
                : type == RaceType.BOSS_FIGHT ? new BossFightData(env, car, person)
                : new RaceData(env, car, person);
        GLContext gl = new GLContext();
        data.init(new LoadContext(gl));
        Race race = new Race(data, gl);
        GameInterface.getInstance().setRace(race);
        // This must come before any setState(FINISHED), which reads the stage.
        PlayManager.getInstance().startStage();
        PlayerAttributes.load(info);

        // SystemManager is shared, so the previous race must have been destroyed. A normal race
        // registers no ERaceRules, and one left over from a gold race would otherwise keep
        // running. The registration order below is also the per-frame update order.
        SystemManager systems = SystemManager.getInstance();
        systems.register(ESystemType.EPlayerMovement, new PlayerMovementSystem(race));
        // Items are built before CollisionSystem, which reads the micro air vehicle's duration.
        Weapons weapons = (Weapons) data.playerCar.getComponent(ComponentType.WEAPON);
        for (EquipItemInfo.EquipItem equipped : info.mEquipItems) {
            // createItem may return null, and the null is still added, so the index in
            // weapons.items matches the equipped-item index that useItem's slot refers to.
            weapons.items.add(createItem(data.playerCar, equipped.mType));
        }
        systems.register(ESystemType.ECollision, new CollisionSystem(race));
        if (type == RaceType.GOLD) {
            systems.register(ESystemType.ERaceRules, new GoldRaceController(race));
        }
        // preStart runs for every system before start runs for any of them.
        systems.preStart();
        systems.start();
        LoadingProgress.getInstance().setProgress(100);
        return race;
    }

    /**
     * Null for an item with no use in the race (the passive ones).
     */
    private static BaseItem createItem(GameObject owner, EItemType type) {
        switch (type) {
            case EMICRO_AIR_VEHICLE:
            case ECLAW:
            case ECROSSBOW:
            case ECOBWEB:
                // The claw, crossbow and cobweb share MicroAirVehicleItem and are told apart by
                // the type passed in.
                return new MicroAirVehicleItem(owner, type);
            case ETHUNDER:
                return new BuffItem(owner, type, IComBuff$EBuffType.EINVINCIBILITY);
            case EDEFENSE:
                return new BuffItem(owner, type, IComBuff$EBuffType.EDEFENSIVE_ALL);
            default:
                return null;
        }
    }

    public GLContext getGameContext() {
        return glContext;
    }

    public RaceData getRaceData() {
        return data;
    }

    public RaceType getType() {
        return data.env.raceType;
    }

    public State getCurrentState() {
        return state;
    }

    /**
     * On FINISHED the rules controllers are told and the stage counts as cleared on three stars.
     */
    public void setState(State state) {
        this.state = state;
        // Each state's time counts from the moment that state began.
        stateTime = 0;
        if (state == State.FINISHED) {
            SystemManager.getInstance().finish();
            PlayManager.getInstance().getStage().getProperty().setCleared(getResult() == LevelManager.EStar.EThree);
        }
    }

    /**
     * The ready step; called every frame until the start, so the countdown is not restarted.
     */
    public void prepare() {
        state = State.READY;
    }

    public void start() {
        setState(State.START);
    }

    public void update(long elapsedMs) {
        if (data.isPaused()) {
            return;
        }
        // Worked: at a stateTime of 2950, a 100 ms frame gives 3050, so READY becomes START and
        // stateTime restarts at 0; the extra 50 ms is dropped.
        stateTime += elapsedMs;
        if (state == State.READY && stateTime >= READY_MS) {
            setState(State.START);
        } else if (state == State.START && stateTime >= data.env.duration) {
            setState(State.FINISHED);
        }
        // The systems run after the state change, so the frame that switches to START already
        // moves the cars. They also run in FINISHED, where RaceSystems are skipped and
        // PlayerMovementSystem returns early.
        SystemManager.getInstance().update(state, elapsedMs);
        Weapons weapons = (Weapons) data.playerCar.getComponent(ComponentType.WEAPON);
        // Items tick in every unpaused state, READY and FINISHED included, and report progress
        // under their slot index.
        for (int slot = 0; slot < weapons.items.size(); slot++) {
            BaseItem item = weapons.items.get(slot);
            if (item != null) {
                item.tick(elapsedMs);
                item.sendProgress(slot);
            }
        }
    }

    public boolean isFinished() {
        return state == State.FINISHED;
    }

    /**
     * Stars by rank: first three, second two, third one, worse a loss. The rank counts the rivals
     * (npc cars and the boss) ahead of the player; losing to the boss is a loss. In a gold race the
     * rank comes from the player's hits: 20 or more first, 10 second, any third.
     */
    public LevelManager.EStar getResult() {
        // Worked: a player at z 400 with npcs at 500, 300 and 450 is rank 3, which gives EOne. A
        // boss ahead forces rank 4 whatever the npcs. In a gold race the score then replaces the
        // rank: 15 gives rank 2 and 0 gives rank 4.
        int rank = 1;
        float playerZ = RaceData.trackZ(data.playerCar);
        // The loop uses npcNum, not npcCars.length.
        for (int i = 0; i < data.npcNum; i++) {
            if (RaceData.trackZ(data.npcCars[i]) > playerZ) {
                rank++;
            }
        }
        if (data.bossCar != null && RaceData.trackZ(data.bossCar) > playerZ) {
            rank = 4;
        }
        if (getType() == RaceType.GOLD) {
            int score = ((ScoreComponent) data.playerCar.getComponent(ComponentType.SCORE)).score;
            rank = score >= 20 ? 1 : score >= 10 ? 2 : score > 0 ? 3 : 4;
        }
        return rank == 1 ? LevelManager.EStar.EThree : rank == 2 ? LevelManager.EStar.ETwo
                : rank == 3 ? LevelManager.EStar.EOne : LevelManager.EStar.EInvalid;
    }

    public void setPaused(boolean paused) {
        data.setPaused(paused);
    }

    /**
     * The HUD's press on item slot (the index in PlayerInfo's equipped items). Does nothing for a
     * slot without a race item, when the stock is empty (weapons cost nothing) or when the item
     * finds no target.
     */
    public void useItem(int slot) {
        Weapons weapons = (Weapons) data.playerCar.getComponent(ComponentType.WEAPON);
        BaseItem item = slot < weapons.items.size() ? weapons.items.get(slot) : null;
        if (item == null) {
            return;
        }
        ItemUsage usage = new ItemUsage(item.getItemType());
        usage.user = data.playerCar;
        usage.slot = slot;
        // Weapons cost 0, so the stock check below always passes for them; other items need at
        // least one in stock.
        usage.cost = ItemRegistry.isWeapon(usage.getItemType()) ? 0 : 1;
        if (GameInterface.getItemCount(usage.getItemType()) < usage.cost) {
            return;
        }
        item.init(usage, this);
        // apply runs only when init left a target on the usage.
        if (usage.target != null) {
            item.apply(usage);
        }
    }

    /**
     * Ends the race's systems and clears it from GameInterface.
     */
    public void destroy() {
        // Each system gets onDestroy and the registry is emptied, ready for the next create.
        SystemManager.getInstance().destroy();
        GameInterface.getInstance().setRace(null);
    }

    public enum RaceType {
        NORMAL, GOLD, BOSS_FIGHT
    }
}
