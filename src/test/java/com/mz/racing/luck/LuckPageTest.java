/*
 * Robolectric tests for the luck page, which lists ten packs that each unlock after a set number
 * of watched ads. Each test starts the app through AppTest and opens the page from the main menu
 * with openLuck. It finds a pack's card in the card container by the integer tag on its button and
 * reads its "watched/needed" plays text. Player data comes from info(), and several tests call
 * PlayerInfo.clearInstance() before reading it again, so the values checked afterwards come from a
 * fresh instance and show what was saved. grantGiftTable and rewardLists call LuckPage's static
 * grant and reward helpers directly, without tapping cards.
 */
package com.mz.racing.luck;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mz.racing.AppTest;
import com.mz.racing.activity.MainActivity;
import com.mz.racing.play.item.EItemType;
import com.mz.racing.view2d.init2d.PlayerInfo;
import com.mz.racing.view2d.init2d.PlayerInfo$Info;
import com.mz.racing.view2d.luck.LuckPage;
import com.mz.racing.view2d.mission.StorePage;
import com.mz.res.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Map;

public class LuckPageTest extends AppTest {
    /**
     * Ads needed per pack, indexed by pack id; slot 0 is padding so NEEDED[id] lines up with ids 1
     * to 10, e.g. pack 1 needs 8 and pack 10 needs 50.
     */
    static final int[] NEEDED = {0, 8, 15, 25, 15, 20, 10, 20, 30, 35, 50};

    /**
     * Taps the view tagged "luck" on a freshly started activity; the assertion fails the test
     * early if LuckPage did not become the current page, so later card lookups never run against
     * another page.
     */
    static MainActivity openLuck() {
        MainActivity activity = start();
        click(tagged(activity, "luck"));
        assertTrue(activity.mCurrentPage instanceof LuckPage);
        return activity;
    }

    static ViewGroup cards(MainActivity activity) {
        return activity.findViewById(R.id.luck_item_container);
    }

    /**
     * Linear search of the container's children, matching the boxed id against each card button's
     * tag with equals, since the tag is an Object; returns null when no card carries that id, so
     * callers such as plays then fail with a NullPointerException.
     */
    static View card(MainActivity activity, int id) {
        ViewGroup cards = cards(activity);
        for (int i = 0; i < cards.getChildCount(); i++) {
            if (Integer.valueOf(id).equals(cards.getChildAt(i).findViewById(R.id.luck_item_button).getTag())) {
                return cards.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Counter text of one card, e.g. "7/8" after seven ads on pack 1.
     */
    static String plays(MainActivity activity, int id) {
        return ((TextView) card(activity, id).findViewById(R.id.luck_item_plays)).getText().toString();
    }

    // Ten cards "ads/threshold", bought packs last and disabled, store link
    @Test
    public void browsePacks() {
        // Only pack 2's counter is preset (3 ads) and packs 1 and 9 are marked bought, so every
        // card reads 0 over its threshold except pack 2, which reads "3/15".
        info().addAdUnityBuyCar2(3);
        info().gift_payItem1 = true;
        info().gift_payItem9 = true;
        MainActivity activity = openLuck();
        ViewGroup cards = cards(activity);
        assertEquals(10, cards.getChildCount());
        for (int id = 1; id <= 10; id++) {
            assertEquals((id == 2 ? 3 : 0) + "/" + NEEDED[id], plays(activity, id));
        }
        // Unbought packs keep ascending id order and the bought packs 1 and 9 follow at the end in
        // their own id order; only the first eight buttons are enabled and only the last two show
        // the hasBuy marker.
        int[] order = {2, 3, 4, 5, 6, 7, 8, 10, 1, 9};
        for (int i = 0; i < 10; i++) {
            View button = cards.getChildAt(i).findViewById(R.id.luck_item_button);
            assertEquals(order[i], button.getTag());
            assertEquals(i < 8, button.isEnabled());
            assertEquals(i < 8 ? View.GONE : View.VISIBLE, cards.getChildAt(i).findViewById(R.id.luck_item_hasBuy).getVisibility());
        }
        click(tagged(activity, "store"));
        assertTrue(activity.mCurrentPage instanceof StorePage);
    }

    // Each ad counts on the pack's own card; the 8th ad of pack 1 grants it, moves it last and saves; then refused
    @Test
    public void earnPackByAds() {
        MainActivity activity = openLuck();
        // An ad on pack 2 advances only pack 2's counter while pack 1 stays at 0/8, so counters
        // are kept per pack.
        click(card(activity, 2).findViewById(R.id.luck_item_button));
        assertEquals("1/15", plays(activity, 2));
        assertEquals("0/8", plays(activity, 1));
        // Seven ads leave pack 1 one short of its threshold of 8, so car 2 must not be owned yet.
        for (int i = 0; i < 7; i++) {
            click(card(activity, 1).findViewById(R.id.luck_item_button));
        }
        assertEquals("7/8", plays(activity, 1));
        assertFalse(info().isCarOwned(2));
        // The eighth ad reaches the threshold: the pack grants car 2 and two C mod cards, its card
        // moves to the last slot (index 9), its button is disabled and a dialog is shown.
        click(card(activity, 1).findViewById(R.id.luck_item_button));
        assertTrue(info().isCarOwned(2));
        assertEquals(2, info().findItemDefine(EItemType.E_C_MOD_CARD).getNumber());
        ViewGroup cards = cards(activity);
        assertSame(card(activity, 1), cards.getChildAt(9));
        assertEquals("8/8", plays(activity, 1));
        assertFalse(card(activity, 1).findViewById(R.id.luck_item_button).isEnabled());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // After the reload, the bought flag, pack 1's 8 ads and the single ad on pack 2 from the
        // start of the test are all still there.
        PlayerInfo.clearInstance();
        assertTrue(info().gift_payItem1);
        assertEquals(8, info().getAdUnityBuyCar1());
        assertEquals(1, info().getAdUnityBuyCar2());
        // The disabled button is clicked directly through performClick; the owned pack is refused
        // with a toast and its counter stays at 8.
        card(activity, 1).findViewById(R.id.luck_item_button).performClick();
        idle();
        assertEquals("You already have!", ShadowToast.getTextOfLatestToast());
        assertEquals(8, info().getAdUnityBuyCar1());
    }

    // the top bar shows the gold, and a gold pack earned by ads adds to it
    @Test
    public void goldShownAndUpdated() {
        MainActivity activity = openLuck();
        assertEquals("2000", goldShown(activity));
        // Pack 2 needs 15 ads, so presetting 14 makes this tap the granting one; the shown gold
        // goes from 2000 to 5000, meaning the pack adds 3000.
        info().addAdUnityBuyCar2(14);
        click(card(activity, 2).findViewById(R.id.luck_item_button));
        assertEquals("5000", goldShown(activity));
    }

    // Image tap opens the pack dialog; its buy runs an ad that counts, owned packs refused
    @Test
    public void previewPack() {
        MainActivity activity = openLuck();
        // Tapping a card's content rather than its button opens the pack dialog; pack 4's first
        // reward row is a role, with its count shown as a tab followed by "X1".
        click(card(activity, 4).findViewById(R.id.luck_item_content));
        Dialog dialog = ShadowDialog.getLatestDialog();
        View first = dialog.findViewById(R.id.item2).findViewById(R.id.gift_dialog_item_1);
        assertEquals("Role: Wong", ((TextView) first.findViewById(R.id.item_text_1)).getText().toString());
        assertEquals("\tX1", ((TextView) first.findViewById(R.id.item_text_count)).getText().toString());
        // Tapping another card while the dialog is open leaves the same dialog as the latest one,
        // so no second dialog is created.
        click(card(activity, 5).findViewById(R.id.luck_item_content));
        assertSame(dialog, ShadowDialog.getLatestDialog());
        // Buying from the dialog closes it and counts one ad for pack 4 (getAdUnityBuyRole1); the
        // card text shows "1/15" after 100 ms of idle time.
        click(dialog.findViewById(R.id.gift_dialog_center_item_price));
        assertFalse(dialog.isShowing());
        assertEquals(1, info().getAdUnityBuyRole1());
        idleFor(100);
        assertEquals("1/15", plays(activity, 4));
        // With 7 ads preset on pack 1, a single buy from its dialog reaches the threshold of 8 and
        // grants car 2.
        info().addAdUnityBuyCar1(7);
        click(card(activity, 1).findViewById(R.id.luck_item_content));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.gift_dialog_center_item_price));
        assertTrue(info().gift_payItem1);
        assertTrue(info().isCarOwned(2));
        // Buying again from the owned pack's dialog shows the refusal toast, keeps the dialog open
        // and leaves the counter at 8.
        click(card(activity, 1).findViewById(R.id.luck_item_content));
        dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.gift_dialog_center_item_price));
        assertEquals("You already have!", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(8, info().getAdUnityBuyCar1());
    }

    // The grant table of every pack, flags and save
    @Test
    public void grantGiftTable() {
        openLuck();
        PlayerInfo$Info info = info();
        // Packs 2, 3 and 9 add 3000, 3000 and 15000 to the starting 2000 gold and own cars 5, 6
        // and 7, but not car 2, which only pack 1 gives.
        LuckPage.grantGift(2);
        LuckPage.grantGift(3);
        LuckPage.grantGift(9);
        assertEquals(2000 + 3000 + 3000 + 15000, info.getGold());
        assertTrue(info.isCarOwned(5) && info.isCarOwned(6) && info.isCarOwned(7) && !info.isCarOwned(2));
        LuckPage.grantGift(1);
        assertTrue(info.isCarOwned(2));
        assertEquals(2, info.findItemDefine(EItemType.E_C_MOD_CARD).getNumber());
        // Pack 4 owns character 1 and unlocks only the crossbow; pack 5 then owns character 2 and
        // unlocks the cobweb, so each check must run before the next grant.
        LuckPage.grantGift(4);
        assertTrue(info.findCharacterInfo(1).isOwned() && !info.findCharacterInfo(2).isOwned());
        assertFalse(info.findItemDefine(EItemType.ECROSSBOW).mLock);
        assertTrue(info.findItemDefine(EItemType.ECOBWEB).mLock);
        LuckPage.grantGift(5);
        assertTrue(info.findCharacterInfo(2).isOwned());
        assertFalse(info.findItemDefine(EItemType.ECOBWEB).mLock);
        // Packs 6, 8 and 10 add 15, 88 and 28 to each stocked item, so an item starting at 3 ends
        // at 134, while the keep card starts at 0 and reads 15 after pack 6.
        LuckPage.grantGift(6);
        assertEquals(3 + 15, info.findItemDefine(EItemType.ETHUNDER).getNumber());
        assertEquals(15, info.findItemDefine(EItemType.EITEM_KEEP_CARD).getNumber());
        assertEquals(3 + 15, info.findItemDefine(EItemType.ENITROGEN_INTENSIFY).getNumber());
        assertFalse(info.findItemDefine(EItemType.EMAGNET).mLock);
        LuckPage.grantGift(8);
        assertEquals(3 + 15 + 88, info.findItemDefine(EItemType.EARMOR).getNumber());
        LuckPage.grantGift(10);
        assertEquals(3 + 15 + 88 + 28, info.findItemDefine(EItemType.EGEAR).getNumber());
        // The grants bring the owned cars to eight in total and leave a dialog showing.
        assertEquals(8, info.countOwnedCars());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The reload brings back every checked pack flag, the 23000 gold and defense at 134, so
        // grantGift saves each change.
        PlayerInfo.clearInstance();
        info = info();
        assertTrue(info.gift_payItem1 && info.gift_payItem2 && info.gift_payItem3 && info.gift_payItem4
                && info.gift_payItem5 && info.gift_payItem9 && info.gift_payItem10);
        assertEquals(23000, info.getGold());
        assertEquals(3 + 15 + 88 + 28, info.findItemDefine(EItemType.EDEFENSE).getNumber());
    }

    // Reward rows of the pack previews
    @Test
    public void rewardLists() {
        // getRewards returns null for ids outside 1 to 10; 0 and 11 are the values just past each
        // end.
        assertNull(LuckPage.getRewards(0));
        assertNull(LuckPage.getRewards(11));
        // toRewardList turns a pack's rewards into one map per row with string values: pack 10
        // gives 7 rows, the last being 28 Save Cards with probability "false", and pack 2's first
        // row has count "3000".
        ArrayList list = LuckPage.toRewardList(LuckPage.getRewards(10));
        assertEquals(7, list.size());
        Map last = (Map) list.get(6);
        assertEquals("Save Card", last.get("name"));
        assertEquals("28", last.get("count"));
        assertEquals("false", last.get("probability"));
        assertEquals("3000", ((Map) LuckPage.toRewardList(LuckPage.getRewards(2)).get(0)).get("count"));
    }
}
