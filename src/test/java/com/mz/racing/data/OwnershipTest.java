/*
 * Checks how the save changes when items are picked up, races are won and cars, characters and
 * cards are granted. Each test starts on a fresh save: 2000 gold, car 0 and character 0 owned, and
 * 3 Thunder. It then calls PlayerInfo and PlayerInfo$Info directly. The live instance is compared
 * with Init.loadInfo, which reads what was last written to the file. Every asserted count depends
 * on that starting save.
 */
package com.mz.racing.data;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mz.jpctl.resource.RandomCreateObjects;
import com.mz.racing.AppTest;
import com.mz.racing.activity.MainActivity;
import com.mz.racing.main.GameInterface;
import com.mz.racing.play.data.CarAttribute;
import com.mz.racing.play.item.EItemType;
import com.mz.racing.scene.level.LevelManager;
import com.mz.racing.view2d.init2d.CharacterData;
import com.mz.racing.view2d.init2d.Init;
import com.mz.racing.view2d.init2d.PlayerInfo;
import com.mz.racing.view2d.init2d.PlayerInfo$Info;
import com.mz.racing.view2d.init2d.PlayerInfo$Info$UpgradeCard;
import com.mz.racing.view2d.util.Util;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class OwnershipTest extends AppTest {
    /**
     * Every pickable type in ordinal order, so PICK.length is one past the last ordinal.
     */
    private static final RandomCreateObjects.PICKABLE_ITEM_TYPE[] PICK = RandomCreateObjects.PICKABLE_ITEM_TYPE.values();

    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The message is taken as the second child of the dialog's first content view, which ties
        // this helper to that dialog layout.
        ViewGroup layout = (ViewGroup) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
        return ((TextView) layout.getChildAt(1)).getText().toString();
    }

    /**
     * cards is a raw List, so each element is cast to the upgrade card type before reading its
     * count.
     */
    private static int count(java.util.List cards, int index) {
        return ((PlayerInfo$Info$UpgradeCard) cards.get(index)).getCount();
    }

    @Test // DS4: pickups are granted on flush, upgrade cards by their count; flush neither clears nor saves them
    public void pickupsFlushAndClear() {
        MainActivity a = start();
        PlayerInfo$Info info = PlayerInfo.getInstance();
        PlayerInfo.addPickedCount(RandomCreateObjects.PICKABLE_ITEM_TYPE.Gold, 100);
        PlayerInfo.addPickedCount(RandomCreateObjects.PICKABLE_ITEM_TYPE.Thunder, 1);
        PlayerInfo.addPickedCount(RandomCreateObjects.PICKABLE_ITEM_TYPE.Thunder, 1);
        PlayerInfo.addPickedCount(RandomCreateObjects.PICKABLE_ITEM_TYPE.RentCard_C, 1);
        PlayerInfo.addPickedCount(RandomCreateObjects.PICKABLE_ITEM_TYPE.CarUpgrade_B, 1);
        PlayerInfo.addPickedCount(RandomCreateObjects.PICKABLE_ITEM_TYPE.CarUpgrade_B, 1);
        PlayerInfo.addPickedCount(RandomCreateObjects.PICKABLE_ITEM_TYPE.Tony_Upgrade, 1);
        PlayerInfo.addPickedCount(RandomCreateObjects.PICKABLE_ITEM_TYPE.Tony_Upgrade, 1);
        int[] flags = GameInterface.getPickedItemFlags();
        assertEquals(2, flags[RandomCreateObjects.PICKABLE_ITEM_TYPE.Thunder.ordinal()]);
        // Zeroing this entry does not stop the Thunder grant: the flush below still raises Thunder
        // from 3 to 5. So flushPickedItems works from the picked counts, not from this array.
        flags[RandomCreateObjects.PICKABLE_ITEM_TYPE.Thunder.ordinal()] = 0;
        PlayerInfo.flushPickedItems();
        // Gold is 2000 + 100 = 2100, because the gold pickup adds its count directly as gold.
        assertEquals(2100, info.getGold());
        assertEquals(5, info.findItemDefine(EItemType.ETHUNDER).getNumber());
        assertEquals(1, info.getCarGradeCount(CarAttribute.EGrade.C));
        // The two CarUpgrade_B pickups merge into one B-grade card with count 2. The two
        // Tony_Upgrade pickups merge into one card for character id 2, also with count 2.
        assertEquals(CarAttribute.EGrade.B, ((PlayerInfo$Info$UpgradeCard) info.carUpgradeCards.get(0)).getGrade());
        assertEquals(2, ((PlayerInfo$Info$UpgradeCard) info.characterUpgradeCards.get(0)).getId());
        assertEquals(2, count(info.carUpgradeCards, 0));
        assertEquals(2, count(info.characterUpgradeCards, 0));
        // Flushing does not save: the file still holds the starting 3 Thunder while the live save
        // has 5.
        assertEquals(3, Init.loadInfo(a).findItemDefine(EItemType.ETHUNDER).getNumber());
        // The counts survive a flush, so a second flush adds another 100 gold (2200). Only
        // clearPickedCounts stops the repeat, as the third flush shows.
        PlayerInfo.flushPickedItems();
        assertEquals(2200, info.getGold());
        PlayerInfo.clearPickedCounts();
        PlayerInfo.flushPickedItems();
        assertEquals(2200, info.getGold());
    }

    @Test // DS4: pickable ids map to the save's item defines; locks come from the save
    public void pickableDefinesAndLocks() {
        start();
        PlayerInfo$Info info = PlayerInfo.getInstance();
        // assertSame shows that the pickable lookup returns the very ItemDefine held in the save,
        // so a change through either one is the same change.
        assertSame(info.findItemDefine(EItemType.ETHUNDER),
                PlayerInfo.getPickableItemDefine(RandomCreateObjects.PICKABLE_ITEM_TYPE.Thunder.ordinal()));
        // Gold is skipped because it is paid out as gold rather than as an item define; every
        // other pickable must resolve.
        for (RandomCreateObjects.PICKABLE_ITEM_TYPE t : PICK) {
            if (t != RandomCreateObjects.PICKABLE_ITEM_TYPE.Gold) {
                assertNotNull(t.name(), PlayerInfo.getPickableItemDefine(t.ordinal()));
            }
        }
        assertEquals(EItemType.E_D_RENT_CARD,
                PlayerInfo.getPickableItemDefine(RandomCreateObjects.PICKABLE_ITEM_TYPE.RentCard_D.ordinal()).getType());
        assertEquals(EItemType.E_V_UPGRADE_CARD,
                PlayerInfo.getPickableItemDefine(RandomCreateObjects.PICKABLE_ITEM_TYPE.Tony_Upgrade.ordinal()).getType());
        // Ordinal 0 throws. Every non-Gold type resolved above, so ordinal 0 is Gold and the valid
        // ids run from 1 to PICK.length - 1.
        assertThrows(RuntimeException.class, () -> PlayerInfo.getPickableItemDefine(0));
        assertThrows(RuntimeException.class, () -> PlayerInfo.getPickableItemDefine(PICK.length));
        // Locks come from the loaded save. On a fresh save, Crossbow and Cobweb are locked, Claw
        // is not, and ENONE reads as locked.
        assertTrue(PlayerInfo.isItemLocked(EItemType.ECROSSBOW));
        assertTrue(PlayerInfo.isItemLocked(EItemType.ECOBWEB));
        assertFalse(PlayerInfo.isItemLocked(EItemType.ECLAW));
        assertTrue(PlayerInfo.isItemLocked(EItemType.ENONE));
        // With no save loaded, isItemLocked reports true, even for Claw, which read as unlocked a
        // line earlier.
        PlayerInfo.clearInstance();
        assertTrue(PlayerInfo.isItemLocked(EItemType.ECLAW));
    }

    @Test // DS5: after a won race, progress unlocks cars and clearing stage 3 gives car 1
    public void carUnlocksAfterRace() {
        MainActivity a = start();
        PlayerInfo$Info info = PlayerInfo.getInstance();
        // Stars on stages 1 and 2 alone grant nothing at race end, and no dialog is shown.
        LevelManager.getInstance().setStars(1, 1, 3);
        LevelManager.getInstance().setStars(1, 2, 1);
        GameInterface.onGameFinished();
        assertFalse(info.findCarInfo(1).isOwned());
        assertFalse(info.findCarInfo(2).isUnlocked());
        assertNull(ShadowDialog.getLatestDialog());
        // Once stage 3 has a star, the next race finish grants car 1, unlocks car 2 without owning
        // it, and saves; the reload from the file confirms all three.
        LevelManager.getInstance().setStars(1, 3, 1);
        GameInterface.onGameFinished();
        assertEquals("Vehicle obtained: Ranger", dialogText());
        info = Init.loadInfo(a);
        assertTrue(info.findCarInfo(1).isOwned() && info.findCarInfo(1).isUnlocked());
        assertTrue(info.findCarInfo(2).isUnlocked());
        assertFalse(info.findCarInfo(2).isOwned());
        assertFalse(info.findCarInfo(3).isUnlocked());
        // Car 0 from the fresh save plus car 1 gives 2.
        assertEquals(2, PlayerInfo.getInstance().countOwnedCars());
        Dialog shown = ShadowDialog.getLatestDialog();
        shown.dismiss();
        // A third finish opens no new dialog, since the latest is still the dismissed one, so the
        // car is granted only once.
        GameInterface.onGameFinished();
        assertSame(shown, ShadowDialog.getLatestDialog());
    }

    @Test // DS5: unlock gives a car without owning it, buy owns it; a character unlock owns it and opens its level
    public void ownershipRules() {
        MainActivity a = start();
        PlayerInfo$Info info = PlayerInfo.getInstance();
        // unlockCarById leaves car 4 unlocked but not owned, whereas buyCarById sets car 5 both
        // owned and unlocked.
        info.unlockCarById(a, 4);
        assertTrue(info.findCarInfo(4).isUnlocked());
        assertFalse(info.isCarOwned(4));
        info.buyCarById(a, 5);
        assertTrue(info.isCarOwned(5) && info.findCarInfo(5).isUnlocked());
        // Counts car 0 and car 5; the merely unlocked car 4 does not count.
        assertEquals(2, info.countOwnedCars());
        assertFalse(LevelManager.getInstance().isLevelUnlocked(3));
        // Unlocking character 2 owns and unlocks it and opens level 3 only; level 2 stays locked.
        info.unlockCharacterById(2, a);
        assertTrue(info.findCharacterInfo(2).isOwned() && info.findCharacterInfo(2).isUnlocked());
        assertTrue(LevelManager.getInstance().isLevelUnlocked(3));
        assertFalse(LevelManager.getInstance().isLevelUnlocked(2));
        // Id 9 throws rather than being ignored.
        assertThrows(RuntimeException.class, () -> info.unlockCharacterById(9, a));
    }

    @Test // DS6: upgrade cards merge by character id or car grade; rent cards and fragments count as items
    public void cardsAndFragments() {
        start();
        PlayerInfo$Info info = PlayerInfo.getInstance();
        // Cards for the same character merge: 2 + 1 for character 1 gives 3. Character 0 adds a
        // second entry, so the list has 2.
        info.addCharacterUpgradeCard(1, 2);
        info.addCharacterUpgradeCardOne(1);
        info.addCharacterUpgradeCardOne(0);
        assertEquals(2, info.characterUpgradeCards.size());
        assertEquals(3, count(info.characterUpgradeCards, 0));
        // Car cards merge by grade the same way: grade A reaches 2 + 1 = 3, and grade D becomes a
        // separate entry.
        info.addCarUpgradeCards(CarAttribute.EGrade.A, 2);
        info.addCarUpgradeCard(CarAttribute.EGrade.A);
        info.addCarUpgradeCard(CarAttribute.EGrade.D);
        assertEquals(2, info.carUpgradeCards.size());
        assertEquals(3, count(info.carUpgradeCards, 0));
        // grantCarUpgradeItem adds B rent cards as items, not upgrade cards. Both the grade count
        // and getItemCount for E_B_RENT_CARD read 2, while grade A reads 0 despite its upgrade
        // cards.
        info.grantCarUpgradeItem(CarAttribute.EGrade.B, 2);
        assertEquals(2, info.getCarGradeCount(CarAttribute.EGrade.B));
        assertEquals(2, GameInterface.getItemCount(EItemType.E_B_RENT_CARD));
        assertEquals(0, info.getCarGradeCount(CarAttribute.EGrade.A));
        // Fragments count toward their weapon: 4 bow fragments give Crossbow 4 and 1 claw fragment
        // gives Claw 1. Thunder reads 0 although the save holds 3 Thunder, so getItemDefineCount
        // counts fragments rather than the item itself.
        GameInterface.addItem(EItemType.EBOW_FRAGMENT, 4, 0);
        GameInterface.addItem(EItemType.ECLAW_FRAGMENT, 1, 0);
        assertEquals(4, info.getItemDefineCount(EItemType.ECROSSBOW));
        assertEquals(1, info.getItemDefineCount(EItemType.ECLAW));
        assertEquals(0, info.getItemDefineCount(EItemType.ECOBWEB));
        assertEquals(0, info.getItemDefineCount(EItemType.ETHUNDER));
    }

    @Test // DS8: the car and character tables fill the save; unknown ones are added once
    public void tablesFillTheSave() {
        MainActivity a = start();
        PlayerInfo$Info info = PlayerInfo.getInstance();
        // Ids 0 to 7 already exist in the fresh save, so findOrAddCarInfo returns the existing
        // entry instead of adding one.
        for (int id = 0; id < 8; id++) {
            assertSame(info.findCarInfo(id), info.findOrAddCarInfo(Init.getCarData(id)));
        }
        // Character 5 has no entry yet: the first call adds one, and the second returns that same
        // entry.
        CharacterData extra = new CharacterData();
        extra.setCharacterId(5);
        assertEquals(5, info.findOrAddCharacterInfo(extra).getId());
        assertSame(info.findCharacterInfo(5), info.findOrAddCharacterInfo(extra));
        // unlockAllCars owns all 8 cars; unlockAllRoles owns the characters and opens levels 2 and
        // 3.
        Util.unlockAllCars(a);
        Util.unlockAllRoles(a);
        assertEquals(8, info.countOwnedCars());
        assertTrue(info.findCharacterInfo(1).isOwned());
        assertTrue(LevelManager.getInstance().isLevelUnlocked(2) && LevelManager.getInstance().isLevelUnlocked(3));
    }
}
