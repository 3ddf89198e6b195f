/*
 * Process-wide singleton that ties the screens to shared game state. Each activity registers
 * itself through setCurrentActivity, and the typed getters return it only when it is of the asked
 * kind. MainActivity's init wires reporting, billing, ads, VIP and screen data on every menu
 * start, while first-start work is guarded by a static flag. The static item, gold, discount and
 * VIP methods are thin wrappers over PlayerInfo, so every change lands in the saved player data.
 */
package com.mz.racing.main;

import android.app.Activity;
import android.content.Context;

import com.mz.advertisement.Advertisement;
import com.mz.jpctl.memory.MemoryInfo;
import com.mz.jpctl.screen.ScreenInfo;
import com.mz.pay.Fee;
import com.mz.racing.activity.MainActivity;
import com.mz.racing.activity.RaceActivity;
import com.mz.racing.pay.RacingPaySdkFactory;
import com.mz.racing.play.Race;
import com.mz.racing.play.RaceEnvironment;
import com.mz.racing.play.item.EItemType;
import com.mz.racing.play.item.data.ItemDefine;
import com.mz.racing.play.vip.VipManager;
import com.mz.racing.report.GameStats;
import com.mz.racing.report.RacingReportSdkFactory;
import com.mz.racing.scene.level.LevelEntry;
import com.mz.racing.scene.level.LevelManager;
import com.mz.racing.view2d.init2d.CharacterData;
import com.mz.racing.view2d.init2d.Init;
import com.mz.racing.view2d.init2d.PlayerInfo;
import com.mz.report.ReportManager;
import com.mz.report.manager.ItemReporter;

/**
 * The game facade: the current activity and race, and the player's items, gold and VIP values
 * (kept in PlayerInfo$Info).
 */
public class GameInterface {

    /**
     * The offer shown in the menu after a race: SOUL = car 2, FLY = car 5, WALF = car 6,
     * KNIGHT = car 7, TALENT = talent points.
     */
    public enum EdialogGift {
        NONE, EDIALOG_SOUL, EDIALOG_FLY, EDIALOG_WALF, EDIALOG_KNIGHT, EDIALOG_TALENT
    }

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final GameInterface instance = new GameInterface();

    /**
     * Static, so it stays set for the life of the process, and a recreated MainActivity does not
     * chain a second crash handler.
     */
    private static boolean errorReporterInstalled;

    /**
     * Read and reset to NONE by MainActivity.showGiftOffer.
     */
    public EdialogGift giftDialog = EdialogGift.NONE;

    /**
     * Both activities set this in onCreate and onResume, so it follows the foreground screen.
     */
    private Activity activity;

    private Race race;

    private boolean menuActive = true;

    public static GameInterface getInstance() {
        return instance;
    }

    /**
     * Start-up wiring, run by MainActivity.onCreate. It runs again when MainActivity is created
     * anew after a race; the crash handler and the start-up reports happen only the first time.
     */
    public void init(Activity a) {
        PlayerInfo.ensureLoaded(a);
        VipManager.getInstance().setup(a);
        ReportManager.createSingleton(a, new RacingReportSdkFactory(), "default", a.getPackageName());
        Fee.createSingleton(a, new RacingPaySdkFactory());
        // Listeners are replaced on each init and bound to the newest activity.
        Fee.setOnPayFailedListener(new PayFailedReporter(a));
        Advertisement.getInstance().setVideoListeners(new VideoAdRequestListener(a),
                new VideoAdFailListener(a), new VideoAdCompleteListener(a));
        if (!errorReporterInstalled) {
            errorReporterInstalled = true;
            GameStats.reportMaxMemory(a);
            // Reports only when the computed signature differs from REAL_MD5.
            if (!GameStats.REAL_MD5.equals(GameStats.reportSignedMd5(a))) {
                GameStats.reportWrongMd5(a);
            }
            // The application context is captured so the crash handler does not keep this activity
            // alive.
            final Context app = a.getApplicationContext();
            final ErrorReporter reporter = new ErrorReporter();
            // The earlier handler is captured and called after reporting, so the platform's usual
            // crash handling still runs.
            final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread t, Throwable e) {
                    reporter.handleError(app, e);
                    if (previous != null) {
                        previous.uncaughtException(t, e);
                    }
                }
            });
        }
        MemoryInfo.init(a);
        ScreenInfo.getInstance().init(a);
    }

    public void setCurrentActivity(Activity a) {
        activity = a;
        GameStats.updateCurrentPage(a);
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T getActivity() {
        return (T) activity;
    }

    public MainActivity getMainActivity() {
        // Returns null while the race screen is the current activity.
        return activity instanceof MainActivity ? (MainActivity) activity : null;
    }

    public RaceActivity getRaceActivity() {
        return activity instanceof RaceActivity ? (RaceActivity) activity : null;
    }

    /**
     * Same as getRaceActivity: null outside a race.
     */
    public RaceActivity getCurrentActivity() {
        return getRaceActivity();
    }

    public Context getContext() {
        return activity;
    }

    public void setRace(Race race) {
        this.race = race;
    }

    public Race getRace() {
        return race;
    }

    public Race getRaceController() {
        return race;
    }

    public RaceEnvironment getRaceEnv() {
        // Needs setRace to have been called first.
        return race.getRaceData().env;
    }

    public boolean isBossChallenge() {
        return race != null && race.getType() == Race.RaceType.BOSS_FIGHT;
    }

    public void setMenuActive(boolean active) {
        menuActive = active;
    }

    public CharacterData getRole(int rid) {
        return (CharacterData) Init.characters.get(rid);
    }

    public LevelEntry getLevelEntry(int mapId) {
        return LevelManager.getInstance().getLevel(mapId);
    }

    /**
     * Adds count (negative to take) to the saved item; unitPrice is the gold paid per item, for the
     * report.
     */
    public static void addItem(EItemType type, int count, int unitPrice) {
        // findItemDefine can return null (see getItemDefine), so type must be one the save
        // defines.
        ItemDefine define = PlayerInfo.getInstance().findItemDefine(type);
        define.addNumber(count);
        // Takings (negative counts) are reported the same way as gains.
        ItemReporter.reportItem(define.getName(), count, unitPrice);
    }

    public static void grantItem(EItemType type, int count, int unitPrice) {
        addItem(type, count, unitPrice);
    }

    public static void changeItemNumber(EItemType type, int delta, int unitPrice) {
        addItem(type, delta, unitPrice);
    }

    public static int getItemCount(EItemType type) {
        ItemDefine define = getItemDefine(type);
        // A type with no define counts as 0.
        return define == null ? 0 : define.getNumber();
    }

    /**
     * Returns null when the save holds no define of this type.
     */
    public static ItemDefine getItemDefine(EItemType type) {
        return PlayerInfo.getInstance().findItemDefine(type);
    }

    /**
     * The item a pay or prize id grants: 61 keep card, 66 overtime, 68 gold race ticket; ENONE for
     * any other id.
     */
    public static EItemType getItemType(int itemId) {
        // Example: 66 gives EOVERTIME; 62 falls to the default and gives ENONE.
        switch (itemId) {
        case 61:
            return EItemType.EITEM_KEEP_CARD;
        case 66:
            return EItemType.EOVERTIME;
        case 68:
            return EItemType.EGOLDEN_RACE_TICKET;
        default:
            return EItemType.ENONE;
        }
    }

    public static void addGold(int gold, String reason) {
        PlayerInfo.getInstance().addGold(gold);
    }

    public static void addGold(int gold) {
        addGold(gold, null);
    }

    /**
     * This and the aliases below all end in PlayerInfo.addGold.
     */
    public static void addMoney(int gold, String reason) {
        addGold(gold, reason);
    }

    public static void addChargedMoney(int gold) {
        addGold(gold, null);
    }

    public static void addCurrency(int gold) {
        addGold(gold, null);
    }

    /**
     * A percent: 100 is no discount.
     */
    public static int getDiscount(PlayerInfo.EDISCOUNT type) {
        // Example: 80 means a 20% price cut.
        return PlayerInfo.getInstance().getDiscountPercent(type);
    }

    public static void setDiscount(PlayerInfo.EDISCOUNT type, int percent) {
        PlayerInfo.getInstance().setDiscountPercent(type, percent);
    }

    public static int getGoldBonusPercent() {
        return PlayerInfo.getInstance().getAddtionalLevelGoldReward();
    }

    public static void setGoldBonusPercent(int percent) {
        PlayerInfo.getInstance().setAddtionalLevelGoldReward(percent);
    }

    public static int getVipLevel() {
        return PlayerInfo.getInstance().getVipLevel();
    }

    public static void setVipLevel(int level) {
        PlayerInfo.getInstance().setVipLevel(level);
    }

    public static int getCurrentLevel() {
        return getVipLevel();
    }

    public static void addRecharge(int amount) {
        PlayerInfo.getInstance().addTotalPaid(amount);
    }

    public static int getTotalRecharge() {
        return PlayerInfo.getInstance().getTotalPaid();
    }

    /**
     * Each completed video counts as a recharge of 1, so this is the recharge total.
     */
    public static int getPlayedVideoCount() {
        return getTotalRecharge();
    }

    /**
     * A copy of the race's pickup counts by pickable ordinal.
     */
    public static int[] getPickedItemFlags() {
        // The clone keeps callers from changing PlayerInfo's live counts.
        return PlayerInfo.getPickedCounts().clone();
    }

    /**
     * After a won race: unlocks or gives the cars the new progress earns, and saves.
     */
    public static void onGameFinished() {
        // Uses the last registered activity as the context for unlocks and saving, so an activity
        // must already be registered.
        Activity a = instance.activity;
        PlayerInfo.getInstance().checkCarUnlocks(a);
        Init.save(a);
    }
}
