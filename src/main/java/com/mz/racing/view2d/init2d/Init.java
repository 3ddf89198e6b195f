/*
 * Builds static game tables when the class loads: one CarData per CAR_TABLE row named from
 * CAR_NAMES, three characters with gold prices, and six store entries tagged store_item_1 to
 * store_item_6. createNewInfo puts together a fresh PlayerInfo$Info from these tables and the item
 * registry. loadInfo and writeInfo read and write one serialized object in the private file. save,
 * saveData and applyNewPlayerGift all end in writeInfo with the current PlayerInfo instance, and
 * refreshMainView and updateViews both hand off to Util.refresh.
 */
package com.mz.racing.view2d.init2d;

import android.app.Activity;
import android.content.Context;

import com.mz.racing.activity.MainActivity;
import com.mz.racing.play.data.CarAttribute;
import com.mz.racing.play.item.ItemRegistry;
import com.mz.racing.play.item.data.ItemDefine;
import com.mz.racing.report.GameStats;
import com.mz.racing.scene.level.ModelSave;
import com.mz.racing.view2d.util.Util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The game tables (cars, characters, store entries), the new player's start values and the save
 * file "playerData" (the Java-serialized PlayerInfo$Info in the app's private files).
 */
public class Init {

    /**
     * The same name is given to openFileInput and openFileOutput, so renaming it makes loadInfo
     * miss existing saves.
     */
    private static final String SAVE_FILE = "playerData";

    /**
     * The gold of a new player; it is read only in createNewInfo.
     */
    private static final int START_GOLD = 2000;

    /**
     * Cars by id. Rows are {grade, speed, handling, accel, nitro, unlocked (1/0), unlockProgress,
     * rewardLevelId, rewardStageIdx}. A car locked here becomes available once the cleared-stage
     * count reaches its unlockProgress; an unlocked car not yet owned is given for clearing stage
     * rewardStageIdx of level rewardLevelId (checkCarUnlocks).
     */
    private static final int[][] CAR_TABLE = {
        {3, 60, 60, 50, 40, 1, 0, 0, 0},
        {3, 65, 62, 55, 45, 1, 0, 1, 3},
        {2, 70, 66, 60, 50, 0, 3, 0, 0},
        {2, 74, 70, 64, 55, 0, 6, 0, 0},
        {1, 78, 72, 70, 60, 0, 9, 0, 0},
        {1, 82, 76, 74, 65, 0, 12, 0, 0},
        {0, 88, 80, 80, 70, 0, 15, 0, 0},
        {0, 95, 85, 88, 80, 0, 18, 0, 0},
    };

    /**
     * Indexed by CAR_TABLE row, so both arrays need the same length and order; a shorter array
     * throws during class initialization.
     */
    private static final String[] CAR_NAMES = {
        "Rookie", "Ranger", "Soul Chariot", "Road Cruiser", "Lightning Aurora", "Flywheel",
        "Fenrir Wolf", "Night Knight"
    };

    /**
     * Filled in CAR_TABLE order, so a car's index equals its id, which getCarData relies on.
     */
    public static ArrayList<CarData> cars = new ArrayList<CarData>();

    /**
     * The same list object as cars, so a change made through either name shows in both.
     */
    public static List carList = cars;

    /**
     * Characters by id: 0 Fahy, 1 Wong, 2 Viro. Stamina is the gold price.
     */
    public static List characters = new ArrayList();

    /**
     * Store entries; a store view whose tag equals an entry's player name can be bought.
     */
    public static List statsList = new ArrayList();

    public static boolean resumeFromUnlock;

    static {
        for (int i = 0; i < CAR_TABLE.length; i++) {
            int[] row = CAR_TABLE[i];
            CarData car = new CarData();
            car.id = i;
            car.name = CAR_NAMES[i];
            // row[0] is used as an EGrade ordinal, so it must stay below the number of EGrade
            // constants.
            car.grade = CarAttribute.EGrade.values()[row[0]];
            car.setSpeed(row[1]);
            car.setHandling(row[2]);
            car.setAccel(row[3]);
            car.setNitro(row[4]);
            car.setUnlocked(row[5] == 1);
            car.setUnlockProgress(row[6]);
            car.setRewardLevelId(row[7]);
            car.setRewardStageIdx(row[8]);
            // Each car starts with its own empty attribute map.
            car.attributes = new HashMap();
            cars.add(car);
        }
        String[] names = {"Fahy", "Wong", "Viro"};
        // Parallel to names: Fahy is free, Wong costs 20000 and Viro 30000.
        int[] prices = {0, 20000, 30000};
        for (int i = 0; i < names.length; i++) {
            CharacterData character = new CharacterData();
            character.setCharacterId(i);
            character.setName(names[i]);
            character.setStamina(prices[i]);
            characters.add(character);
        }
        // Gives the names store_item_1 to store_item_6, which a store view's tag must equal for it
        // to be buyable.
        for (int i = 1; i <= 6; i++) {
            StatsData stats = new StatsData();
            stats.setPlayerName("store_item_" + i);
            statsList.add(stats);
        }
    }

    public static CarData getCarData(int id) {
        // Throws IndexOutOfBoundsException for any id outside 0 to 7.
        return cars.get(id);
    }

    /**
     * The new player: START_GOLD gold, car 0 and character 0 owned, level 1 open, the item counts
     * of the registry, every masked counter masked, the story dialogs on and the first boss fight
     * still ahead.
     */
    public static PlayerInfo$Info createNewInfo(Context context) {
        // Set as a side effect on every call.
        GameStats.isNewPlayer = true;
        PlayerInfo$Info info = new PlayerInfo$Info();
        info.setGold(START_GOLD);
        info.setCup(0);
        info.setBuyNewPlayerGift(0);
        info.isVoiceEnable = true;
        info.isVibEnable = true;
        info.mShowConvDialog = true;
        info.IS_FIRST_CHALLGE_BOSS = true;
        // Level 1, stage 1, matching the single ModelSave added below.
        info.MAP_ID = 1;
        info.MAP_ID_INDEX = 1;
        info.resetRewardMap();
        info.mCarInfos = new ArrayList();
        for (CarData car : cars) {
            PlayerInfo$Info$CarInfo carInfo = new PlayerInfo$Info$CarInfo(car.id);
            // Car 1 is only given for clearing its stage.
            carInfo.mBuyable = car.id != 1;
            // Only car 0 starts unlocked and owned in the player data, whatever CAR_TABLE's
            // unlocked column holds.
            carInfo.setUnlocked(car.id == 0);
            carInfo.setOwned(car.id == 0);
            info.mCarInfos.add(carInfo);
        }
        info.mCharacters = new ArrayList();
        for (int i = 0; i < characters.size(); i++) {
            PlayerInfo$Info$CharacterInfo characterInfo = new PlayerInfo$Info$CharacterInfo(i);
            // Characters are indexed as in the characters list, and only character 0 starts
            // unlocked and owned.
            characterInfo.setUnlocked(i == 0);
            characterInfo.setOwned(i == 0);
            info.mCharacters.add(characterInfo);
        }
        info.map = new ArrayList();
        info.map.add(new ModelSave(1, 1));
        info.itemDefines = new ArrayList();
        // Each registry define goes in through its copy(), in the iteration order of the registry
        // map.
        for (ItemDefine define : ItemRegistry.getInstance().getItemDefineMap().values()) {
            info.itemDefines.add(define.copy());
        }
        return info;
    }

    /**
     * Returns null when the file is missing or cannot be read back.
     */
    public static PlayerInfo$Info loadInfo(Context context) {
        // try-with-resources closes the stream on every path; a missing file raises
        // FileNotFoundException, which is an IOException, so the method returns null.
        try (ObjectInputStream in = new ObjectInputStream(context.openFileInput(SAVE_FILE))) {
            return (PlayerInfo$Info) in.readObject();
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            return null;
        }
    }

    public static void writeInfo(Context context, PlayerInfo$Info info) {
        try (ObjectOutputStream out = new ObjectOutputStream(
                context.openFileOutput(SAVE_FILE, Context.MODE_PRIVATE))) {
            out.writeObject(info);
        } catch (IOException e) {
            // A write failure is rethrown unchecked, so callers of save and saveData receive it as
            // an exception rather than a return value.
            throw new RuntimeException("save failed", e);
        }
    }

    public static void save(Context context) {
        // Writes whatever PlayerInfo.getInstance() holds at the moment of the call.
        writeInfo(context, PlayerInfo.getInstance());
    }

    public static void saveData(Context context) {
        save(context);
    }

    public static void refreshMainView(MainActivity activity) {
        Util.refresh(activity);
    }

    public static void updateViews(MainActivity activity) {
        Util.refresh(activity);
    }

    /**
     * Runs after the new-player pack is granted and gift_newPlayer is set: keeps it in the save.
     */
    public static void applyNewPlayerGift(Activity activity) {
        // Only writes the save; no items or flags are changed here.
        save(activity);
    }
}
