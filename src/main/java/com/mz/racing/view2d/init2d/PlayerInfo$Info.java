/*
 * Holds one player's saved game state and the operations that change it. Gold, diamonds, cups,
 * ad-purchase counters, VIP data and similar ints are stored XORed with the constant that
 * PlayerInfo.xorMask uses, and their getters, setters and adders XOR on the way in and out, so the
 * raw field never equals the value callers see. Car and character entries are found by id with
 * linear scans. Unlock and buy methods set flags on those entries, report through GameStats and,
 * for characters, unlock a matching level. copyInfo builds a copy through the private copy
 * constructor and then flipMaskedFields, and checkCarUnlocks checks every car against level
 * progress and model saves.
 */
package com.mz.racing.view2d.init2d;

import android.app.Activity;
import android.content.Context;

import com.mz.racing.main.GameInterface;
import com.mz.racing.play.ConversationState;
import com.mz.racing.play.data.CarAttribute;
import com.mz.racing.play.data.EquipItemInfo;
import com.mz.racing.play.item.EItemType;
import com.mz.racing.play.item.ItemRegistry;
import com.mz.racing.play.item.data.ItemDefine;
import com.mz.racing.play.normalrace.SkillTree;
import com.mz.racing.report.GameStats;
import com.mz.racing.report.MotorInfo;
import com.mz.racing.report.RoleInfo;
import com.mz.racing.scene.level.LevelEntry;
import com.mz.racing.scene.level.LevelManager;
import com.mz.racing.scene.level.ModelSave;
import com.mz.racing.view2d.dialog.DialogManager;
import com.mz.racing.view2d.dialog.RewardItem;
import com.mz.racing.view2d.duobao.DuobaoStatus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 保存玩家基本状态
 */
public class PlayerInfo$Info implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 金币
     */
    private int mGold;

    /**
     * These counters, like diamond below, hold the value XORed with the mask constant. Starting
     * them at xorMask(0) makes each getter return 0 until a setter or adder changes it.
     */
    private int mAdUnityBuyGold1 = PlayerInfo.xorMask(0);
    private int mAdUnityBuyGold2 = PlayerInfo.xorMask(0);
    private int mAdUnityBuyItem1 = PlayerInfo.xorMask(0);
    private int mAdUnityBuyItem2 = PlayerInfo.xorMask(0);
    private int mAdUnityBuyItem3 = PlayerInfo.xorMask(0);
    private int mAdUnityBuyRole1 = PlayerInfo.xorMask(0);
    private int mAdUnityBuyRole2 = PlayerInfo.xorMask(0);
    private int mAdUnityBuyCar1 = PlayerInfo.xorMask(0);
    private int mAdUnityBuyCar2 = PlayerInfo.xorMask(0);
    private int mAdUnityBuyCar3 = PlayerInfo.xorMask(0);
    private int mAdUnityBuyCar4 = PlayerInfo.xorMask(0);
    private int mAdUnityBuySuper = PlayerInfo.xorMask(0);
    private int diamond = PlayerInfo.xorMask(0);

    /**
     * List of PlayerInfo$Info$CarInfo entries; findOrAddCarInfo appends an entry only when its id
     * is absent. The copy constructor shares this list object with the source instead of cloning
     * it.
     */
    protected ArrayList mCarInfos;

    /**
     * List of PlayerInfo$Info$CharacterInfo entries. Like mCarInfos, it is shared by reference
     * with copies.
     */
    protected ArrayList mCharacters;

    /**
     * setDuobaoStatus keeps this list to a single entry.
     */
    public ArrayList mDuobaoStatus = new ArrayList();

    /**
     * Linear scan that returns the first entry whose id matches, or null when none does. mCarInfos
     * must be non-null.
     */
    public PlayerInfo$Info$CarInfo findCarInfo(int id) {
        PlayerInfo$Info$CarInfo info = null;
        for (int i = 0; i < mCarInfos.size(); i++) {
            if (((PlayerInfo$Info$CarInfo) mCarInfos.get(i)).getId() == id) {
                info = (PlayerInfo$Info$CarInfo) mCarInfos.get(i);
                break;
            }
        }
        return info;
    }

    public boolean gift_payItem1 = false;
    public boolean gift_payItem2 = false;
    public boolean gift_payItem3 = false;
    public boolean gift_payItem4 = false;
    public boolean gift_payItem5 = false;
    public boolean gift_payItem9 = false;
    public boolean gift_payItem10 = false;
    public int gift_feilun_counts = 1;
    public int gift_lang_counts = 1;
    public int pkGiftLostCount;

    public boolean IS_FIRST_CHALLGE_BOSS;

    //新手礼包
    public boolean gift_newPlayer = false;

    //boss对话框
    public boolean mBossFightGuide;
    public boolean dialog_guide_duobao = false;//第一次夺宝教程弹窗

    public List getMap() {
        return map;
    }

    public boolean isLevelUnlocked(int levelId) {
        return LevelManager.getInstance().isLevelUnlocked(levelId);
    }

    /**
     * Shared by reference with copies made by the copy constructor.
     */
    protected List map;

    /**
     * Counts entries whose isOwned is true; for example, three cars with two owned returns 2. A
     * null list gives 0 instead of failing.
     */
    public int countOwnedCars() {
        if (mCarInfos != null) {
            int ownedCarCount = 0;
            for (int i = 0; i < mCarInfos.size(); ++i) if
                ((((PlayerInfo$Info$CarInfo) mCarInfos.get(i))).isOwned()) ++ownedCarCount;
            return ownedCarCount;
        }
        return 0;
    }

    /**
     * Resolves through PlayerInfo.getInstance() rather than this object, so it throws when no save
     * is loaded. An unknown id gives false.
     */
    public boolean isCarOwned(int id) {
        PlayerInfo$Info$CarInfo info = PlayerInfo.getInstance().findCarInfo(id);
        return info != null ? info.isOwned() : false;
    }

    /**
     * CAR_ID selects the entry; the result is null if no car has that id.
     */
    public PlayerInfo$Info$CarInfo getCurrentCarInfo() {
        return findCarInfo(CAR_ID);
    }

    public PlayerInfo$Info$CharacterInfo findCharacterInfo(int id) {
        PlayerInfo$Info$CharacterInfo info = null;
        for (int i = 0; i < mCharacters.size(); i++) {
            if (((PlayerInfo$Info$CharacterInfo) mCharacters.get(i)).getId() == id) {
                info = (PlayerInfo$Info$CharacterInfo) mCharacters.get(i);
                break;
            }
        }
        return info;
    }

    public PlayerInfo$Info$CharacterInfo getCurrentCharacterInfo() {
        return findCharacterInfo(PERSON_ID);
    }

    /**
     * Only sets the unlocked flag, with no stats report, ownership or level unlock, unlike
     * unlockCharacterById. A missing id throws.
     */
    public void unlockCharacter(int id) {
        PlayerInfo$Info$CharacterInfo info = findCharacterInfo(id);
        if (info == null) {
            throw new RuntimeException("Cannot find CharacterInfo: id=" + id);
        }
        info.setUnlocked(true);
    }

    private int cup;

    /**
     * whether the Voice is enabled for short music and sound effects.
     */
    public boolean isVoiceEnable;
    /**
     * whether the vibration is enabled.
     */
    public boolean isVibEnable;


    /**
     * the touch operation mode.
     */
    public int OperationMode;
    public final int OPERATION_MODE_TOUCH = 0;
    public final int OPERATION_MODE_SENSOR = 1;

    /**
     * 当前车的类型
     */
    public int CAR_ID;

    public int PERSON_ID;

    /**
     * current map ID.
     */
    public int MAP_ID;
    // 当前地图索引
    public int MAP_ID_INDEX;
    // 开启车辆前, 当前地图ID
    public int MAP_BEFORE_UNLOCK;
    // 开启车辆前, 当前地图Index
    public int INDEX_BEFORE_UNLOCK;

    public int MAP_ID_TYPE;

    private long mLastSnatchDate;

    /**
     * Guide Progress
     */
    public int mGuideProgress = 0;
    public boolean mGuideProgress_PickupItem;
    public boolean mGuideProgress_Weapon1;
    public boolean mGuideProgress_Weapon2;

    public boolean mGuidBossSkill;
    public boolean mGuidBossBullet;
    public boolean mGoldGuide;
    public boolean mNewPlayerGift;
    public long mLastLoginDate;

    /**
     * Copied through its own copy constructor and flipped by flipMaskedFields, because it holds
     * masked values of its own.
     */
    public SkillTree skillTree;
    public boolean thirdInstruction;
    private int buyNewPlayerGift;
    private int exitBuyNewPlayerGift;
    public boolean mShowConvDialog;

    //运营部分商城免费抽奖
    public int luckDrawCount;
    public long luckDrawLastDate;
    public int luckDrawTodayCount;
    /**
     * Masked like the counters above, and flipped by flipMaskedFields.
     */
    private int luckDrawLucky = PlayerInfo.xorMask(0);

    private boolean useRentMoteCard;

    public boolean mHasWaitRewardDialog;
    public long mLastRewardDate;
    public int mRewardMapId;
    public int mRewardMapModelIndex;
    public boolean mRewardMapSuccess;
    public boolean mMotoBaseRotate;
    public float mMotoBaseRotateAngle;

    public boolean mNeedLoadingClaw = true;

    public EItemType mLastEItemType;

    public long mShareWxDate;

    public int mIsRefrshCounts;

    public long mLastRefreshDate;

    public long mLastRandomEnemiesTime;

    public boolean mHasRandomEnemy;
    public boolean mIsRandomEnimes;

    public ArrayList mMapInfos = new ArrayList();

    public ArrayList<EquipItemInfo.EquipItem> mEquipItems = new ArrayList();

    /**
     * List of ItemDefine entries that PlayerInfo.mergeItemDefines fills or updates on load. Its
     * lookups cast every element to ItemDefine.
     */
    public ArrayList itemDefines;

    /**
     * This field and the masked ints through mAddtionalLevelGoldReward are copied by the copy
     * constructor but not flipped by flipMaskedFields, so a copyInfo result keeps them in masked
     * form.
     */
    private int mTotalPaid = PlayerInfo.xorMask(0);

    private int mVIPLevel = PlayerInfo.xorMask(0);

    private int mMaxFreeSnatchTimes = PlayerInfo.xorMask(0);

    private int mUsedFreeSnatchTimes = PlayerInfo.xorMask(0);

    private int mAddtionalLevelGoldReward = PlayerInfo.xorMask(0);

    private boolean mCanObtainAllRewardCard;

    private boolean mEnablePermanentItemKeepCard;

    public boolean mIsFirstGoldRace = true;
    public boolean mPermitHintDialog = false;

    public boolean mIsGuideRentRace = false;

    /**
     * UpgradeCard tallies: addCharacterUpgradeCard merges by id and addCarUpgradeCards merges by
     * grade.
     */
    public ArrayList characterUpgradeCards = new ArrayList();
    public ArrayList carUpgradeCards = new ArrayList();

    public int conversationProgress = 0;
    public ArrayList conversationConditions = new ArrayList();
    public ConversationState mCurrentConState = ConversationState.NONE;

    /**
     * Returns the existing entry with the car's id. If there is none, it converts the CarData with
     * toCarInfo, appends the result and returns it, so repeated calls for one car return the same
     * object.
     */
    public PlayerInfo$Info$CarInfo findOrAddCarInfo(CarData car) {
        PlayerInfo$Info$CarInfo out = null;
        for (int i = 0; i < mCarInfos.size(); i++) {
            if (((PlayerInfo$Info$CarInfo) mCarInfos.get(i)).getId() == car.getId()) {
                out = (PlayerInfo$Info$CarInfo) mCarInfos.get(i);
                break;
            }
        }
        if (out == null) {
            out = car.toCarInfo();
            mCarInfos.add(out);
        }
        return out;
    }

    /**
     * Works like findOrAddCarInfo for characters, except that null slots in mCharacters are
     * skipped instead of dereferenced.
     */
    public PlayerInfo$Info$CharacterInfo findOrAddCharacterInfo(CharacterData character) {
        PlayerInfo$Info$CharacterInfo out = null;
        for (int i = 0; i < mCharacters.size(); i++) {
            if (mCharacters.get(i) != null && ((PlayerInfo$Info$CharacterInfo) mCharacters.get(i)).getId() == character.getCharacterId()) {
                out = (PlayerInfo$Info$CharacterInfo) mCharacters.get(i);
                break;
            }
        }
        if (null == out) {
            out = character.toCharacterInfo();
            mCharacters.add(out);
        }
        return out;
    }

    /**
     * Each discount slot starts as xorMask(100), so getDiscountPercent returns 100 for every
     * EDISCOUNT until setDiscountPercent changes it.
     */
    public PlayerInfo$Info() {
        skillTree = new SkillTree();
        mDiscountPercent = new int[PlayerInfo.EDISCOUNT.values().length];
        for (int i = 0; i < mDiscountPercent.length; ++i) {
            mDiscountPercent[i] = PlayerInfo.xorMask(100);
        }
    }

    /**
     * Copies raw field values, so masked ints arrive still masked and copyInfo flips them
     * afterwards. mCarInfos, mCharacters and map are shared with src. The other lists are shallow
     * clones, and each ItemDefine is duplicated with copy(). Fields not assigned here, such as
     * mLastSnatchDate or pkGiftLostCount, keep their initial values in the copy.
     */
    private PlayerInfo$Info(PlayerInfo$Info src) {
        mGold = src.mGold;
        mAdUnityBuyGold1 = src.mAdUnityBuyGold1;
        mAdUnityBuyGold2 = src.mAdUnityBuyGold2;
        mAdUnityBuyItem1 = src.mAdUnityBuyItem1;
        mAdUnityBuyItem2 = src.mAdUnityBuyItem2;
        mAdUnityBuyItem3 = src.mAdUnityBuyItem3;
        mAdUnityBuyRole1 = src.mAdUnityBuyRole1;
        mAdUnityBuyRole2 = src.mAdUnityBuyRole2;
        mAdUnityBuyCar1 = src.mAdUnityBuyCar1;
        mAdUnityBuyCar2 = src.mAdUnityBuyCar2;
        mAdUnityBuyCar3 = src.mAdUnityBuyCar3;
        mAdUnityBuyCar4 = src.mAdUnityBuyCar4;
        mAdUnityBuySuper = src.mAdUnityBuySuper;
        diamond = src.diamond;
        mCarInfos = src.mCarInfos;
        mCharacters = src.mCharacters;
        map = src.map;
        cup = src.cup;
        isVoiceEnable = src.isVoiceEnable;
        isVibEnable = src.isVibEnable;
        OperationMode = src.OperationMode;
        CAR_ID = src.CAR_ID;
        PERSON_ID = src.PERSON_ID;
        MAP_ID = src.MAP_ID;
        MAP_ID_INDEX = src.MAP_ID_INDEX;
        MAP_BEFORE_UNLOCK = src.MAP_BEFORE_UNLOCK;
        INDEX_BEFORE_UNLOCK = src.INDEX_BEFORE_UNLOCK;
        MAP_ID_TYPE = src.MAP_ID_TYPE;
        mGuideProgress = src.mGuideProgress;
        mGuideProgress_PickupItem = src.mGuideProgress_PickupItem;
        mGuideProgress_Weapon1 = src.mGuideProgress_Weapon1;
        mGuideProgress_Weapon2 = src.mGuideProgress_Weapon2;
        mGuidBossSkill = src.mGuidBossSkill;
        mGuidBossBullet = src.mGuidBossBullet;
        mGoldGuide = src.mGoldGuide;
        mNewPlayerGift = src.mNewPlayerGift;
        mLastLoginDate = src.mLastLoginDate;
        IS_FIRST_CHALLGE_BOSS = src.IS_FIRST_CHALLGE_BOSS;
        skillTree = new SkillTree(src.skillTree);
        thirdInstruction = src.thirdInstruction;
        buyNewPlayerGift = src.buyNewPlayerGift;
        exitBuyNewPlayerGift = src.exitBuyNewPlayerGift;
        luckDrawCount = src.luckDrawCount;
        luckDrawLastDate = src.luckDrawLastDate;
        luckDrawTodayCount = src.luckDrawTodayCount;
        luckDrawLucky = src.luckDrawLucky;
        characterUpgradeCards = (ArrayList) src.characterUpgradeCards.clone();
        carUpgradeCards = (ArrayList) src.carUpgradeCards.clone();
        conversationProgress = src.conversationProgress;
        conversationConditions = (ArrayList) src.conversationConditions.clone();
        mCurrentConState = src.mCurrentConState;
        mShowConvDialog = src.mShowConvDialog;
        mHasWaitRewardDialog = src.mHasWaitRewardDialog;
        mLastRewardDate = src.mLastRewardDate;
        mRewardMapId = src.mRewardMapId;
        mRewardMapModelIndex = src.mRewardMapModelIndex;
        mRewardMapSuccess = src.mRewardMapSuccess;
        mMotoBaseRotate = src.mMotoBaseRotate;
        mMotoBaseRotateAngle = src.mMotoBaseRotateAngle;
        mNeedLoadingClaw = src.mNeedLoadingClaw;
        mLastEItemType = src.mLastEItemType;
        mShareWxDate = src.mShareWxDate;
        mIsRefrshCounts = src.mIsRefrshCounts;
        mLastRefreshDate = src.mLastRefreshDate;
        mLastRandomEnemiesTime = src.mLastRandomEnemiesTime;
        mMapInfos = (ArrayList) src.mMapInfos.clone();
        mEquipItems = (ArrayList) src.mEquipItems.clone();
        // The copy always gets a list, which stays empty when src.itemDefines is null or empty.
        itemDefines = new ArrayList();
        if (src.itemDefines != null && src.itemDefines.size() > 0) {
            for (Object item : src.itemDefines) {
                final ItemDefine itemDefine = (ItemDefine) item;
                itemDefines.add(itemDefine.copy());
            }
        }
        mDuobaoStatus = (ArrayList) src.mDuobaoStatus.clone();
        mVIPLevel = src.mVIPLevel;
        mTotalPaid = src.mTotalPaid;
        mMaxFreeSnatchTimes = src.mMaxFreeSnatchTimes;
        mUsedFreeSnatchTimes = src.mUsedFreeSnatchTimes;
        mAddtionalLevelGoldReward = src.mAddtionalLevelGoldReward;
        mCanObtainAllRewardCard = src.mCanObtainAllRewardCard;
        mEnablePermanentItemKeepCard = src.mEnablePermanentItemKeepCard;
        gift_payItem1 = src.gift_payItem1;
        gift_payItem2 = src.gift_payItem2;
        gift_payItem3 = src.gift_payItem3;
        gift_payItem4 = src.gift_payItem4;
        gift_payItem5 = src.gift_payItem5;
        gift_payItem9 = src.gift_payItem9;
        gift_payItem10 = src.gift_payItem10;
        gift_feilun_counts = src.gift_feilun_counts;
        gift_lang_counts = src.gift_lang_counts;
        mIsFirstGoldRace = src.mIsFirstGoldRace;
        mPermitHintDialog = src.mPermitHintDialog;
        mIsGuideRentRace = src.mIsGuideRentRace;
        gift_newPlayer = src.gift_newPlayer;
        dialog_guide_duobao = src.dialog_guide_duobao;
        mDiscountPercent = (int[]) src.mDiscountPercent.clone();
    }


    /**
     * Sets both reward-map indices to -1 and leaves mRewardMapSuccess and mHasWaitRewardDialog
     * unchanged.
     */
    public void resetRewardMap() {
        mRewardMapId = -1;
        mRewardMapModelIndex = -1;
    }

    /**
     * mGold holds the gold XORed with the constant, and XORing again restores the plain amount.
     */
    public int getGold() {
        return (int) (mGold ^ 0x93e0cd1f);
    }

    public void setGold(int value) {
        mGold = (value ^ 0x93e0cd1f);
    }

    public void addGold(int value) {
        // Java binds + tighter than ^, so this is ((mGold ^ M) + value) ^ M, where M is the
        // constant: unmask, add, then remask. With 100 gold and a value of -30, the field ends as
        // 70 ^ M. A negative value lowers the total with no lower bound.
        mGold = (mGold ^ 0x93e0cd1f) + value ^ 0x93e0cd1f;
    }

    /**
     * The ad-purchase counters follow the gold pattern. Each counter has an adder, but only some
     * have setters.
     */
    public int getAdUnityBuyGold1() {
        return (int) (mAdUnityBuyGold1 ^ 0x93e0cd1f);
    }

    public void setAdUnityBuyGold1(int mAdUnityBuyGold1) {
        this.mAdUnityBuyGold1 = (mAdUnityBuyGold1 ^ 0x93e0cd1f);
    }

    public void addAdUnityBuyGold1(int value) {
        this.mAdUnityBuyGold1 = (mAdUnityBuyGold1 ^ 0x93e0cd1f) + value ^ 0x93e0cd1f;
    }

    public int getAdUnityBuyGold2() {
        return (int) (mAdUnityBuyGold2 ^ 0x93e0cd1f);
    }

    public void setAdUnityBuyGold2(int mAdUnityBuyGold2) {
        this.mAdUnityBuyGold2 = (mAdUnityBuyGold2 ^ 0x93e0cd1f);
    }

    public int getAdUnityBuyItem1() {
        return (int) (mAdUnityBuyItem1 ^ 0x93e0cd1f);
    }

    public void addAdUnityBuyGold2(int value) {
        this.mAdUnityBuyGold2 = (mAdUnityBuyGold2 ^ 0x93e0cd1f) + value ^ 0x93e0cd1f;
    }

    public int getAdUnityBuyItem2() {
        return (int) (mAdUnityBuyItem2 ^ 0x93e0cd1f);
    }

    public void setAdUnityBuyItem1(int mAdUnityBuyItem1) {
        this.mAdUnityBuyItem1 = (mAdUnityBuyItem1 ^ 0x93e0cd1f);
    }

    public int getAdUnityBuyItem3() {
        return (int) (mAdUnityBuyItem3 ^ 0x93e0cd1f);
    }

    public void addAdUnityBuyItem1(int value) {
        this.mAdUnityBuyItem1 = (mAdUnityBuyItem1 ^ 0x93e0cd1f) + value ^ 0x93e0cd1f;
    }

    public int getAdUnityBuyRole1() {
        return (int) (mAdUnityBuyRole1 ^ 0x93e0cd1f);
    }

    public void setAdUnityBuyItem2(int mAdUnityBuyItem2) {
        this.mAdUnityBuyItem2 = (mAdUnityBuyItem2 ^ 0x93e0cd1f);
    }

    public int getAdUnityBuyRole2() {
        return (int) (mAdUnityBuyRole2 ^ 0x93e0cd1f);
    }

    public void addAdUnityBuyItem2(int value) {
        this.mAdUnityBuyItem2 = (mAdUnityBuyItem2 ^ 0x93e0cd1f) + value ^ 0x93e0cd1f;
    }

    public int getAdUnityBuyCar1() {
        return (int) (mAdUnityBuyCar1 ^ 0x93e0cd1f);
    }

    public void setAdUnityBuyItem3(int mAdUnityBuyItem3) {
        this.mAdUnityBuyItem3 = (mAdUnityBuyItem3 ^ 0x93e0cd1f);
    }

    public int getAdUnityBuyCar2() {
        return (int) (mAdUnityBuyCar2 ^ 0x93e0cd1f);
    }

    public void addAdUnityBuyItem3(int value) {
        this.mAdUnityBuyItem3 = (mAdUnityBuyItem3 ^ 0x93e0cd1f) + value ^ 0x93e0cd1f;
    }

    public int getAdUnityBuyCar3() {
        return (int) (mAdUnityBuyCar3 ^ 0x93e0cd1f);
    }

    public void addAdUnityBuyRole1(int value) {
        this.mAdUnityBuyRole1 = (mAdUnityBuyRole1 ^ 0x93e0cd1f) + value ^ 0x93e0cd1f;
    }

    public int getAdUnityBuyCar4() {
        return (int) (mAdUnityBuyCar4 ^ 0x93e0cd1f);
    }

    public void addAdUnityBuyRole2(int value) {
        this.mAdUnityBuyRole2 = (mAdUnityBuyRole2 ^ 0x93e0cd1f) + value ^ 0x93e0cd1f;
    }

    public int getAdUnityBuySuper() {
        return (int) (mAdUnityBuySuper ^ 0x93e0cd1f);
    }

    public void addAdUnityBuyCar1(int value) {
        this.mAdUnityBuyCar1 = (mAdUnityBuyCar1 ^ 0x93e0cd1f) + value ^ 0x93e0cd1f;
    }

    public int getDiamond() {
        return (int) (diamond ^ 0x93e0cd1f);
    }

    public void addAdUnityBuyCar2(int value) {
        this.mAdUnityBuyCar2 = (mAdUnityBuyCar2 ^ 0x93e0cd1f) + value ^ 0x93e0cd1f;
    }

    public int getCup() {
        return (int) (cup ^ 0x93e0cd1f);
    }

    public void addAdUnityBuyCar3(int value) {
        this.mAdUnityBuyCar3 = (mAdUnityBuyCar3 ^ 0x93e0cd1f) + value ^ 0x93e0cd1f;
    }

    public int getTotalPaid() {
        return (int) (mTotalPaid ^ 0x93e0cd1f);
    }

    public void addAdUnityBuyCar4(int value) {
        this.mAdUnityBuyCar4 = (mAdUnityBuyCar4 ^ 0x93e0cd1f) + value ^ 0x93e0cd1f;
    }

    public int getVipLevel() {
        return (int) (mVIPLevel ^ 0x93e0cd1f);
    }

    public void addAdUnityBuySuper(int value) {
        this.mAdUnityBuySuper = (mAdUnityBuySuper ^ 0x93e0cd1f) + value ^ 0x93e0cd1f;
    }

    public int getMaxFreeSnatchTimes() {
        return (int) (mMaxFreeSnatchTimes ^ 0x93e0cd1f);
    }

    public void setCup(int cup) {
        this.cup = (cup ^ 0x93e0cd1f);
    }

    public int getUsedFreeSnatchTimes() {
        return (int) (mUsedFreeSnatchTimes ^ 0x93e0cd1f);
    }

    public void addTotalPaid(int value) {
        this.mTotalPaid = (mTotalPaid ^ 0x93e0cd1f) + value ^ 0x93e0cd1f;
    }


    /**
     * Stored as a plain value, not masked, and not copied by the copy constructor.
     */
    public long getLastSnatchDate() {
        return mLastSnatchDate;
    }

    public void setVipLevel(int mVIPLevel) {
        this.mVIPLevel = (mVIPLevel ^ 0x93e0cd1f);
    }

    public int getAddtionalLevelGoldReward() {
        return (int) (mAddtionalLevelGoldReward ^ 0x93e0cd1f);
    }

    public void setUsedFreeSnatchTimes(int mUsedFreeSnatchTimes) {
        this.mUsedFreeSnatchTimes = (mUsedFreeSnatchTimes ^ 0x93e0cd1f);
    }

    public void setAddtionalLevelGoldReward(int addtionalLevelGoldReward) {
        this.mAddtionalLevelGoldReward = (addtionalLevelGoldReward ^ 0x93e0cd1f);
    }

    public void setLastSnatchDate(long mLastSnatchDate) {
        this.mLastSnatchDate = mLastSnatchDate;
    }

    public boolean isPermanentItemKeepCardEnabled() {
        return mEnablePermanentItemKeepCard;
    }

    /**
     * The copy constructor leaves masked fields in their stored form, and flipMaskedFields then
     * XORs them once more. The copy therefore holds plain values in those fields; for example, a
     * stored 50 ^ M becomes 50. The copy's getters apply the mask again when they read them.
     */
    public PlayerInfo$Info copyInfo() {
        PlayerInfo$Info copy = new PlayerInfo$Info(this);
        copy.flipMaskedFields();
        return copy;
    }

    /*商城功能相关函数*/
    public int getCarGradeCount(CarAttribute.EGrade grade) {
        // ItemRegistry maps the grade to an item type. The matching ItemDefine must exist, because
        // a null from findItemDefine is dereferenced here.
        final ItemDefine itemDefine = findItemDefine(ItemRegistry.getItemType(grade));
        return itemDefine.getNumber();
    }

    /**
     * One masked percent per EDISCOUNT ordinal. The constructor fixes its length and the copy
     * constructor clones it.
     */
    private int[] mDiscountPercent;

    public int getDiscountPercent(PlayerInfo.EDISCOUNT eDiscount) {

        // Indexed by the enum ordinal, so the array must have one slot per PlayerInfo.EDISCOUNT
        // value, as the constructor builds it.
        return mDiscountPercent[eDiscount.ordinal()] ^ 0x93e0cd1f;
    }

    /**
     * Masked like the other counters; flipMaskedFields flips it too.
     */
    public void setBuyNewPlayerGift(int i) {
        buyNewPlayerGift = i ^ 0x93e0cd1f;
    }

    /**
     * Stores value masked at the enum's ordinal. For example,
     * setDiscountPercent(EDISCOUNT_BUY_ITEM, 80) writes 80 ^ M to slot 1, and getDiscountPercent
     * then returns 80.
     */
    public void setDiscountPercent(PlayerInfo.EDISCOUNT eDiscount, int value) {
        mDiscountPercent[eDiscount.ordinal()] = value ^ 0x93e0cd1f;
    }

    /**
     * XOR is its own inverse, so one call turns the listed masked fields into plain values and a
     * second call restores them. Only the fields listed here and the skill tree are flipped. Each
     * non-null ItemDefine also has reset called on it.
     */
    public void flipMaskedFields() {
        mGold ^= 0x93e0cd1f;
        mAdUnityBuyGold1 ^= 0x93e0cd1f;
        mAdUnityBuyGold2 ^= 0x93e0cd1f;
        mAdUnityBuyItem1 ^= 0x93e0cd1f;
        mAdUnityBuyItem2 ^= 0x93e0cd1f;
        mAdUnityBuyItem3 ^= 0x93e0cd1f;
        mAdUnityBuyRole1 ^= 0x93e0cd1f;
        mAdUnityBuyRole2 ^= 0x93e0cd1f;
        mAdUnityBuyCar1 ^= 0x93e0cd1f;
        mAdUnityBuyCar2 ^= 0x93e0cd1f;
        mAdUnityBuyCar3 ^= 0x93e0cd1f;
        mAdUnityBuyCar4 ^= 0x93e0cd1f;
        mAdUnityBuySuper ^= 0x93e0cd1f;
        diamond ^= 0x93e0cd1f;
        cup ^= 0x93e0cd1f;
        buyNewPlayerGift ^= 0x93e0cd1f;
        exitBuyNewPlayerGift ^= 0x93e0cd1f;
        luckDrawLucky ^= 0x93e0cd1f;
        skillTree.flipMaskedFields();
        if (this.itemDefines != null)
            for (final Object item : this.itemDefines) {
                if (item != null) {
                    ((ItemDefine) item).reset();
                }
            }
    }

    /**
     * Unlike unlockCharacter, this goes through unlockCharacterInfo, which also reports, grants
     * ownership and unlocks the character's level. A missing id throws.
     */
    public void unlockCharacterById(int id, Context context) {
        PlayerInfo$Info$CharacterInfo info = findCharacterInfo(id);
        if (info == null) {
            throw new RuntimeException("Cannot find CharacterInfo: id=" + id);
        }
        unlockCharacterInfo(info, context);
    }

    /**
     * Handles two cases per car. A car locked in both its data and the save is unlocked once level
     * progress reaches the car's unlockProgress value. A car unlocked in its data but not yet owned
     * becomes owned once the model save for its rewardLevelId and rewardStageIdx has a positive
     * score; if mBuyable is false, it is also marked unlocked. Each case reports stats and shows one
     * reward dialog for that car.
     */
    public void checkCarUnlocks(Activity activity) {
        for (int i = 0; i < mCarInfos.size(); i++) {
            PlayerInfo$Info$CarInfo info = (PlayerInfo$Info$CarInfo) mCarInfos.get(i);
            // The returned CarData is dereferenced, so every saved car id needs car data from
            // Init.
            CarData data = Init.getCarData(info.getId());
            // A car locked in data but already unlocked in the save matches neither branch, and so
            // does a car unlocked in data that is already owned; such cars are left as they are.
            if (!data.isUnlocked() && !info.isUnlocked()) {
                if (LevelManager.getInstance().getProgress()
                        >= data.getUnlockProgress()) {

                    GameStats.reportInfo(activity, MotorInfo.createUnlockInfo(info.getId()));

                    // markCarUnlocked sends no report, so the unlock report above is issued here.
                    markCarUnlocked(info);
                    DialogManager.getInstance().showRewards(
                            new RewardItem[]{new RewardItem(351, info.getId())});
                }
            } else if (data.isUnlocked() && !info.isOwned()) {
                final int rewardLevelId = data.getRewardLevelId();
                final int rewardStageIdx = data.getRewardStageIdx();
                // A missing model save, or one with a score of 0, leaves the car unowned until a
                // later call finds a positive score.
                final ModelSave save = LevelManager.getInstance().getModelSave(rewardLevelId, rewardStageIdx);
                if (save != null && save.getScore() > 0) {
                    // A car with mBuyable set becomes owned without this method changing its
                    // unlocked flag.
                    if (!info.mBuyable) {
                        GameStats.reportInfo(activity, MotorInfo.createUnlockInfo(info.getId()));
                        markCarUnlocked(info);
                    }
                    GameStats.reportInfo(activity, MotorInfo.createPropertyInfo(info.getId()));

                    markCarOwned(info);
                    DialogManager.getInstance().showRewards(
                            new RewardItem[]{new RewardItem(353, info.getId())});
                }
            }
        }
    }

    /**
     * Keeps at most one status by clearing the list before adding. A null list makes this a no-op.
     */
    public void setDuobaoStatus(DuobaoStatus status) {
        if (mDuobaoStatus == null) {
            return;
        }
        mDuobaoStatus.clear();
        mDuobaoStatus.add(status);
    }

    public List getDuobaoStatus() {
        return mDuobaoStatus;
    }

    /**
     * Sets the flag without the GameStats report that unlockCar sends, so callers report for
     * themselves.
     */
    void markCarUnlocked(PlayerInfo$Info$CarInfo info) {
        info.setUnlocked(true);
    }

    /**
     * The id must exist: findCarInfo returns null for an unknown id, and unlockCar dereferences
     * the result.
     */
    public void unlockCarById(Context context, int id) {
        PlayerInfo$Info$CarInfo info = findCarInfo(id);
        unlockCar(context, info);
    }

    /**
     * Reports and sets the flag only on the first unlock, so repeated calls send no second report.
     */
    public void unlockCar(Context context, PlayerInfo$Info$CarInfo info) {
        if (!info.isUnlocked()) {
            GameStats.reportInfo(context, MotorInfo.createUnlockInfo(info.getId()));
            info.setUnlocked(true);
        }
    }

    /**
     * Has the same precondition as unlockCarById: an unknown id leaves info null.
     */
    public void buyCarById(Context context, int id) {
        PlayerInfo$Info$CarInfo info = findCarInfo(id);
        buyCar(context, info);
    }

    /**
     * Does nothing for an owned car. Otherwise it unlocks first, reporting that only if the car
     * was still locked, then reports ownership and sets it, so a bought car is also unlocked.
     */
    public void buyCar(Context context, PlayerInfo$Info$CarInfo info) {
        if (!info.isOwned()) {
            unlockCar(context, info);
            GameStats.reportInfo(context, MotorInfo.createPropertyInfo(info.getId()));
            info.setOwned(true);
        }
    }

    /**
     * Sets ownership only; unlike buyCar, it neither unlocks nor reports.
     */
    void markCarOwned(PlayerInfo$Info$CarInfo info) {
        info.setOwned(true);
    }

    /**
     * Does nothing for an owned character. Otherwise it sends the unlock report only if the
     * character was still locked and always sends the ownership report. It then scans the level
     * list for the first entry with this character id and unlocks that level; later entries with
     * the same id stay as they are.
     */
    public void unlockCharacterInfo(PlayerInfo$Info$CharacterInfo info, Context context) {

        if (!info.isOwned()) {
            if (!info.isUnlocked()) {
                info.setUnlocked(true);
                GameStats.reportInfo(context, RoleInfo.createUnlockInfo(info.getId()));
            }
            GameStats.reportInfo(context, RoleInfo.createPropertyInfo(info.getId()));
            info.setOwned(true);
            final List levelEntries = LevelManager.getInstance().getLevelEntries();
            for (int i = 0; i < levelEntries.size(); i++) {
                if (((LevelEntry) levelEntries.get(i)).getCharacterId() == info.getId()) {
                    LevelManager.getInstance().unlockLevel(((LevelEntry) levelEntries.get(i)).getLevelId());
                    break;
                }
            }
        }
    }

    /**
     * Adds the grade's item type through GameInterface.addItem instead of touching
     * carUpgradeCards, passing 0 as the last argument.
     */
    public void grantCarUpgradeItem(CarAttribute.EGrade grade, int value) {
        GameInterface.addItem(ItemRegistry.getItemType(grade), value, 0);
    }

    /**
     * The scan has no break, so if the list held two cards with this id, only the last one would
     * be updated. A new id appends a card with count value. An existing card adds to its count;
     * for example, a count of 3 plus a value of 2 gives 5.
     */
    public void addCharacterUpgradeCard(int id, int value) {
        PlayerInfo$Info$UpgradeCard find = null;
        for (PlayerInfo$Info$UpgradeCard card : (ArrayList<PlayerInfo$Info$UpgradeCard>) characterUpgradeCards) {
            if (id == card.getId()) {
                find = card;
            }
        }
        if (find == null) {
            characterUpgradeCards.add(new PlayerInfo$Info$UpgradeCard(id, value));
        } else {
            find.setCount(find.getCount() + value);
        }
    }

    public void addCharacterUpgradeCardOne(int id) {
        addCharacterUpgradeCard(id, 1);
    }

    public void addCarUpgradeCard(CarAttribute.EGrade grade) {
        addCarUpgradeCards(grade, 1);
    }

    /**
     * Merges cards the same way as addCharacterUpgradeCard, keyed by grade instead of id.
     */
    public void addCarUpgradeCards(CarAttribute.EGrade grade, int value) {
        PlayerInfo$Info$UpgradeCard find = null;
        for (PlayerInfo$Info$UpgradeCard card : (ArrayList<PlayerInfo$Info$UpgradeCard>) carUpgradeCards) {
            if (grade == card.getGrade()) {
                find = card;
            }
        }
        if (find == null) {
            carUpgradeCards.add(new PlayerInfo$Info$UpgradeCard(grade, value));
        } else {
            find.setCount(find.getCount() + value);
        }
    }

    public void setEnablePermanentItemKeepCard(boolean on) {
        mEnablePermanentItemKeepCard = on;
    }

    /**
     * Linear scan that skips null entries and returns the first define of the given type, or null.
     * itemDefines must be non-null.
     */
    public ItemDefine findItemDefine(EItemType itemType) {
        ItemDefine data = null;
        for (final Object item : itemDefines) {
            final ItemDefine define = (ItemDefine) item;
            if (define == null) {
                continue;
            }
            if (define.getType() == itemType) {
                data = define;
                break;
            }
        }
        return data;
    }


    /**
     * Maps a weapon to its fragment type and returns the saved fragment count: ECLAW reads
     * ECLAW_FRAGMENT, ECROSSBOW reads EBOW_FRAGMENT and ECOBWEB reads EWEB_FRAGMENT. Any other
     * type, or a weapon whose fragment is not in itemDefines, gives 0.
     */
    public int getItemDefineCount(EItemType itemType) {
        EItemType fragType = null;
        if (itemType == EItemType.ECLAW) {
            fragType = EItemType.ECLAW_FRAGMENT;
        } else if (itemType == EItemType.ECROSSBOW) {
            fragType = EItemType.EBOW_FRAGMENT;
        } else if (itemType == EItemType.ECOBWEB) {
            fragType = EItemType.EWEB_FRAGMENT;
        }
        if (fragType != null) {
            for (int i = 0; i < itemDefines.size(); i++) {
                final ItemDefine data = (ItemDefine) itemDefines.get(i);
                if (fragType == data.getType()) {
                    return data.getNumber();
                }
            }
            return 0;
        }
        return 0;
    }

}
