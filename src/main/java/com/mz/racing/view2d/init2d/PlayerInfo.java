/*
 * Keeps the single loaded PlayerInfo$Info in a static field and offers static helpers around it.
 * ensureLoaded must run before getInstance, which throws while the field is null. Loading reads
 * the saved file or builds a new save, then merges item definitions from ItemRegistry. During
 * play, addPickedCount accumulates per-type totals in a static array, flushPickedItems turns each
 * nonzero total into gold, items or upgrade cards, and clearPickedCounts resets them, while
 * grantReward applies one reward by id and saves at once.
 */
package com.mz.racing.view2d.init2d;

import android.content.Context;
import android.util.Log;

import com.mz.jpctl.resource.RandomCreateObjects;
import com.mz.racing.main.GameInterface;
import com.mz.racing.play.data.CarAttribute;
import com.mz.racing.play.item.EItemType;
import com.mz.racing.play.item.ItemRegistry;
import com.mz.racing.play.item.data.ItemDefine;
import com.mz.racing.view2d.util.Util;
import com.mz.report.manager.ItemReporter;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 保存玩家基本状态
 */
public class PlayerInfo {


    //mask value
    public static int xorMask (int value) {
        // XORs with a fixed constant, the same one that PlayerInfo$Info's accessors use. Applying
        // it twice returns the input; for example, xorMask(xorMask(7)) is 7, so a field set to
        // xorMask(v) reads back as v.
        return 0x93e0cd1f ^ value;
    }

    /**
     * One counter per PICKABLE_ITEM_TYPE, indexed by ordinal. Because it is static, it sits
     * outside the saved PlayerInfo$Info object.
     */
    private static transient int[] pickedCounts = new int[RandomCreateObjects.PICKABLE_ITEM_TYPE.values().length];
    private static PlayerInfo$Info instance;
    /**
     * After this, getInstance throws until ensureLoaded loads a save again.
     */
    public static void clearInstance() {
        instance = null;
    }

    // ensure loaded
    public static void ensureLoaded(Context cx){ if (instance == null) loadOrCreateSave(cx); }

    /**
     * Applies one reward by id. The gold ids add number to gold, 401 adds to cups and 331 to 333
     * grant nothing. Any other id must map through GameInterface.getItemType to an item type, or
     * an exception is thrown, and ids 102 to 108 always throw. The save is written only when no
     * exception occurs; for example, id 303 with number 50 on 100 gold leaves 150 and then saves.
     */
    public static void grantReward(Context context, int itemId, int number) {
        PlayerInfo$Info info = getInstance();
        switch (itemId) {
            case 0:
            case 303:
            case 304:
            case 305:
            case 306:
            case 307:
            case 308:
                info.setGold(info.getGold() + number);
                break;
            case 102:
            case 103:
            case 104:
            case 105:
            case 106:
            case 107:
            case 108:
                throw new RuntimeException("解锁车辆，此行为未定义!!!");
            case 328:
            case 329:
            case 330:
                info.setGold(info.getGold()+ number);
                break;
            case 331:
            case 332:
            case 333:
                // nothing is granted for these ids
                break;
            case 401:
                info.setCup(info.getCup() + number);
                break;
            default:
                EItemType eItemType = GameInterface.getItemType(itemId);
                if (EItemType.ENONE == eItemType) {
                    throw new RuntimeException("道具错误: " + itemId);
                }
                GameInterface.addItem(eItemType, number, 0);
                break;
        }
        // Every case that does not throw reaches this save, including the ids that grant nothing.
        Init.save(context.getApplicationContext());
    }

    /**
     * Only accumulates; nothing reaches the save until flushPickedItems runs. A negative count
     * lowers the total.
     */
    public static void addPickedCount(RandomCreateObjects.PICKABLE_ITEM_TYPE type, int count) {
        pickedCounts[type.ordinal()] += count;
    }

    /**
     * Treats anything unknown as locked: no loaded save, no item list or no define of this type
     * all return true. Otherwise the define's mLock flag decides.
     */
    public static boolean isItemLocked(EItemType eItemType) {
        if (instance == null || instance.itemDefines == null) {
            return true;
        }
        ItemDefine found = null;
        for (ItemDefine item : (ArrayList<ItemDefine>) instance.itemDefines) {
            if (item.getType() == eItemType) {
                found = item;
                break;
            }
        }
        return found != null ? found.mLock : true;
    }

    /**
     * typeId is a PICKABLE_ITEM_TYPE ordinal. An id that matches no ordinal falls back to Gold,
     * and Gold has no case here, so both end in the exception below; typeId -1, for example,
     * throws. The method reads the static instance directly, so a save must be loaded first.
     */
    public static ItemDefine getPickableItemDefine(int typeId) {
        ItemDefine targetItem = null;
        RandomCreateObjects.PICKABLE_ITEM_TYPE target = RandomCreateObjects.PICKABLE_ITEM_TYPE.Gold;
        for (RandomCreateObjects.PICKABLE_ITEM_TYPE t : RandomCreateObjects.PICKABLE_ITEM_TYPE.values()) {
            if (t.ordinal() == typeId) {
                target = t;
                break;
            }
        }
        switch (target) {
            case Thunder:
                targetItem = instance.findItemDefine(EItemType.ETHUNDER);
                break;
            case Accelerator:
                targetItem = instance.findItemDefine(EItemType.EACCELERATOR);
                break;
            case Micro_Air_Vehicle:
                targetItem = instance.findItemDefine(EItemType.EMICRO_AIR_VEHICLE);
                break;
            case Defense:
                targetItem = instance.findItemDefine(EItemType.EDEFENSE);
                break;
            case Magnet:
                targetItem = instance.findItemDefine(EItemType.EMAGNET);
                break;
            case Gear:
                targetItem = instance.findItemDefine(EItemType.EGEAR);
                break;
            case ClawFragment:
                targetItem = instance.findItemDefine(EItemType.ECLAW_FRAGMENT);
                break;
            case BowFragment:
                targetItem = instance.findItemDefine(EItemType.EBOW_FRAGMENT);
                break;
            case WebLauncherFragment:
                targetItem = instance.findItemDefine(EItemType.EWEB_FRAGMENT);
                break;
            case Armor:
                targetItem = instance.findItemDefine(EItemType.EARMOR);
                break;
            case DoubleReward:
                targetItem = instance.findItemDefine(EItemType.EDOUBLE_REWARD);
                break;
            case Nitrogen_Intensity:
                targetItem = instance.findItemDefine(EItemType.ENITROGEN_INTENSIFY);
                break;
            case OverTime:
                targetItem = instance.findItemDefine(EItemType.EOVERTIME);
                break;
            case TicketToGoldenRace:
                targetItem = instance.findItemDefine(EItemType.EGOLDEN_RACE_TICKET);
                break;
            case ItemKeepCard:
                targetItem = instance.findItemDefine(EItemType.EITEM_KEEP_CARD);
                break;
            case CarUpgrade_A:
                targetItem = instance.findItemDefine(EItemType.E_A_MOD_CARD);
                break;
            case CarUpgrade_B:
                targetItem = instance.findItemDefine(EItemType.E_B_MOD_CARD);
                break;
            case CarUpgrade_C:
                targetItem = instance.findItemDefine(EItemType.E_C_MOD_CARD);
                break;
            case CarUpgrade_D:
                targetItem = instance.findItemDefine(EItemType.E_D_MOD_CARD);
                break;
            case RentCard_A:
                targetItem = instance.findItemDefine(EItemType.E_A_RENT_CARD);
                break;
            case RentCard_B:
                targetItem = instance.findItemDefine(EItemType.E_B_RENT_CARD);
                break;
            case RentCard_C:
                targetItem = instance.findItemDefine(EItemType.E_C_RENT_CARD);
                break;
            case RentCard_D:
                targetItem = instance.findItemDefine(EItemType.E_D_RENT_CARD);
                break;
            case Cousin_Upgrade:
                targetItem = instance.findItemDefine(EItemType.E_F_UPGRADE_CARD);
                break;
            case Rose_Upgrade:
                targetItem = instance.findItemDefine(EItemType.E_W_UPGRADE_CARD);
                break;
            case Tony_Upgrade:
                targetItem = instance.findItemDefine(EItemType.E_V_UPGRADE_CARD);
                break;
            default:
                throw new RuntimeException("Unhandle pickable item find: " + target);
        }
        return targetItem;
    }

    /**
     * Throws until ensureLoaded has loaded or created a save.
     */
    public static PlayerInfo$Info getInstance() {
        if (instance == null) {
            throw new RuntimeException("you should create the instance first!");
        }
        return instance;
    }

    /**
     * Has three outcomes. With no file named playerData, it creates a new save; if Init.loadInfo
     * returns null, it also creates a new save; and a readable file is kept. In both new-save
     * paths, mergeItemDefines runs before writeInfo so the written file already holds item
     * definitions. A loaded save is merged in memory but not written back here.
     */
    private static void loadOrCreateSave(Context cx) {
        if (!Util.fileExists("playerData",cx)) {
            Log.i("msg", "新玩家，从assetsFile创建存盘文件！");
            instance = Init.createNewInfo(cx);
            mergeItemDefines();
            Init.writeInfo(cx, instance);
        } else {
            // 反序列化
            Log.i("msg", "读取存盘");
            instance = Init.loadInfo(cx);
            if (instance == null) {
                Log.i("msg", "存盘文件损坏，反序列化失败，创建新存盘文件");
                instance = Init.createNewInfo(cx);
                mergeItemDefines();
                Init.writeInfo(cx, instance);
            } else {
                Log.i("msg", "反序列化成功");
                Log.i("msg","车的个数="+instance.mCarInfos.size());
                mergeItemDefines();
            }
        }
    }

    /**
     * Adds count to the saved item numbers or card tallies for one type. Each item define must
     * exist, since the lookup result is dereferenced, and each item grant is reported with a price
     * of 0.0. Gold goes through GameInterface.addGold instead.
     */
    private static void grantPickedItem(RandomCreateObjects.PICKABLE_ITEM_TYPE type, int count) {
        ItemDefine define;
        switch (type) {
            case Gold:
                GameInterface.addGold(count, null);
                break;
            case Thunder:
                define = instance.findItemDefine(EItemType.ETHUNDER);
                define.setNumber(define.getNumber() + count);
                ItemReporter.reportItem(define.getName(), count, 0.0);
                break;
            case Accelerator:
                define = instance.findItemDefine(EItemType.EACCELERATOR);
                define.setNumber(define.getNumber() + count);
                ItemReporter.reportItem(define.getName(), count, 0.0);
                break;
            case Micro_Air_Vehicle:
                define = instance.findItemDefine(EItemType.EMICRO_AIR_VEHICLE);
                define.setNumber(define.getNumber() + count);
                ItemReporter.reportItem(define.getName(), count, 0.0);
                break;
            case Defense:
                define = instance.findItemDefine(EItemType.EDEFENSE);
                define.setNumber(define.getNumber() + count);
                ItemReporter.reportItem(define.getName(), count, 0.0);
                break;
            case Magnet:
                define = instance.findItemDefine(EItemType.EMAGNET);
                define.setNumber(define.getNumber() + count);
                ItemReporter.reportItem(define.getName(), count, 0.0);
                break;
            case Gear:
                define = instance.findItemDefine(EItemType.EGEAR);
                define.setNumber(define.getNumber() + count);
                ItemReporter.reportItem(define.getName(), count, 0.0);
                break;
            case ClawFragment:
                define = instance.findItemDefine(EItemType.ECLAW_FRAGMENT);
                define.setNumber(define.getNumber() + count);
                ItemReporter.reportItem(define.getName(), count, 0.0);
                break;
            case BowFragment:
                define = instance.findItemDefine(EItemType.EBOW_FRAGMENT);
                define.setNumber(define.getNumber() + count);
                ItemReporter.reportItem(define.getName(), count, 0.0);
                break;
            case WebLauncherFragment:
                define = instance.findItemDefine(EItemType.EWEB_FRAGMENT);
                define.setNumber(define.getNumber() + count);
                ItemReporter.reportItem(define.getName(), count, 0.0);
                break;
            case Armor:
                define = instance.findItemDefine(EItemType.EARMOR);
                define.setNumber(define.getNumber() + count);
                ItemReporter.reportItem(define.getName(), count, 0.0);
                break;
            case DoubleReward:
                define = instance.findItemDefine(EItemType.EDOUBLE_REWARD);
                define.setNumber(define.getNumber() + count);
                ItemReporter.reportItem(define.getName(), count, 0.0);
                break;
            case Nitrogen_Intensity:
                define = instance.findItemDefine(EItemType.ENITROGEN_INTENSIFY);
                define.setNumber(define.getNumber() + count);
                ItemReporter.reportItem(define.getName(), count, 0.0);
                break;
            case OverTime:
                define = instance.findItemDefine(EItemType.EOVERTIME);
                define.setNumber(define.getNumber() + count);
                ItemReporter.reportItem(define.getName(), count, 0.0);
                break;
            case TicketToGoldenRace:
                define = instance.findItemDefine(EItemType.EGOLDEN_RACE_TICKET);
                define.setNumber(define.getNumber() + count);
                ItemReporter.reportItem(define.getName(), count, 0.0);
                break;
            case ItemKeepCard:
                define = instance.findItemDefine(EItemType.EITEM_KEEP_CARD);
                define.setNumber(define.getNumber() + count);
                ItemReporter.reportItem(define.getName(), count, 0.0);
                break;
            case CarUpgrade_A:
                instance.addCarUpgradeCards(CarAttribute.EGrade.A, count);
                break;
            case CarUpgrade_B:
                instance.addCarUpgradeCards(CarAttribute.EGrade.B, count);
                break;
            case CarUpgrade_C:
                instance.addCarUpgradeCards(CarAttribute.EGrade.C, count);
                break;
            case CarUpgrade_D:
                instance.addCarUpgradeCards(CarAttribute.EGrade.D, count);
                break;
            // Character upgrade cards use the ids 0, 1 and 2, in this order.
            case Cousin_Upgrade:
                instance.addCharacterUpgradeCard(0, count);
                break;
            case Rose_Upgrade:
                instance.addCharacterUpgradeCard(1, count);
                break;
            case Tony_Upgrade:
                instance.addCharacterUpgradeCard(2, count);
                break;
            case RentCard_A:
            case RentCard_B:
            case RentCard_C:
            case RentCard_D:
                // Relies on RentCard_A to RentCard_D being consecutive in the enum: RentCard_C
                // gives idx 2 and therefore the third EGrade constant. The grade's item is then
                // added through grantCarUpgradeItem.
                int idx = type.ordinal() - RandomCreateObjects.PICKABLE_ITEM_TYPE.RentCard_A.ordinal();
                instance.grantCarUpgradeItem(CarAttribute.EGrade.values()[idx], count);
                break;
            default:
                throw new RuntimeException("Unhandle pickable item find.");
        }
    }

    public static void clearPickedCounts() {
        for(int i = 0;i < pickedCounts.length;++i) {
            pickedCounts[i] = 0;
        }
    }

    /**
     * Returns the live array, so a caller that writes to it changes the counters.
     */
    public static int[] getPickedCounts() {
        return pickedCounts;
    }

    /**
     * Grants every nonzero total, negative ones included, but neither clears the counters nor
     * saves. Without a call to clearPickedCounts, a second call grants the same totals again.
     */
    public static void flushPickedItems() {
        for (RandomCreateObjects.PICKABLE_ITEM_TYPE type : RandomCreateObjects.PICKABLE_ITEM_TYPE.values()) {
            if (pickedCounts[type.ordinal()] != 0) {
                grantPickedItem(type, pickedCounts[type.ordinal()]);
            }
        }
    }

    /**
     * Brings the save's item list in line with ItemRegistry. With no saved list, the registry's
     * non-null defines are added as the same objects. Otherwise each registry define is matched by
     * type: a match takes the registry name and price but keeps its other fields, and an unmatched
     * define is appended. For example, a saved define with number 5 and price 100, against a
     * registry price of 80, keeps number 5 and gets price 80. instance must be set before this is
     * called.
     */
    private static void mergeItemDefines() {
        Collection<ItemDefine> registryDefines = ItemRegistry.getInstance().getItemDefineMap().values();
        if (registryDefines == null) {
            return;
        }
        if (instance.itemDefines == null) {
            instance.itemDefines = new ArrayList<ItemDefine>();
            for (ItemDefine registryDefine : registryDefines) {
                if (registryDefine != null) {
                    instance.itemDefines.add(registryDefine);
                }
            }
        } else {
            for (ItemDefine registryDefine : registryDefines) {

                ItemDefine savedDefine = null;
                for (ItemDefine saved : (ArrayList<ItemDefine>) instance.itemDefines) {
                    if (saved.getType() == registryDefine.getType()) {
                        savedDefine = saved;
                        break;
                    }
                }
                if (savedDefine != null) {
                    savedDefine.name = registryDefine.name;
                    savedDefine.setPrice(registryDefine.getPrice());
                } else {
                    instance.itemDefines.add(registryDefine);
                }
            }
        }
    }

    /**
     * Discount kinds. PlayerInfo$Info saves one percent per ordinal, so the order is fixed.
     */
    public enum EDISCOUNT {
        EDISCOUNT_BUY_MOTOR,
        EDISCOUNT_BUY_ITEM,
        EDISCOUNT_UPGRADE_MOTOR,
        EDISCOUNT_UPGRADE_HERO
    }
}
