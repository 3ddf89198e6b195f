/*
 * Robolectric tests of the store page: opening it, the per-slot ad counters, the gold and
 * item-pack rewards each slot pays, and the pack preview dialog. The helpers flatten views and
 * dialogs into strings so that each assertion can compare plain text. Every test opens the store
 * through openStore, clicks real views and then checks both the counter labels and the player
 * state read through info(). That state survives across clicks within a test, and one test drops
 * the PlayerInfo singleton to show that the values were saved. Gold starts at 2000 here, since the
 * first 800-gold ad leaves 2800.
 */
package com.mz.racing.store;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mz.racing.AppTest;
import com.mz.racing.activity.MainActivity;
import com.mz.racing.play.item.EItemType;
import com.mz.racing.view2d.init2d.PlayerInfo;
import com.mz.racing.view2d.mission.StorePage;
import com.mz.res.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

public class StorePageTest extends AppTest {
    /**
     * Fails at once unless clicking the view tagged "store" makes a StorePage the activity's
     * current page, so a broken navigation shows up here rather than as a missing view later.
     */
    static MainActivity openStore() {
        MainActivity activity = start();
        click(tagged(activity, "store"));
        assertTrue(activity.mCurrentPage instanceof StorePage);
        return activity;
    }

    /**
     * The cast throws if the id is not a TextView, and the call fails on null if the id is not in
     * the current layout.
     */
    static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Walks the tree depth-first in child order, appending each TextView's text followed by "|". A
     * group holding TextViews "All Items" and "\tX15" gives "All Items|\tX15|"; groups add nothing
     * of their own.
     */
    static String texts(View view) {
        String text = view instanceof TextView ? ((TextView) view).getText() + "|" : "";
        // The instanceof check sits in the loop condition, so a plain view skips the loop without
        // ever being cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text += texts(((ViewGroup) view).getChildAt(i));
        }
        return text;
    }

    static String latestDialog() {
        // Fails on null if no dialog has been created yet.
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    // Six items, counters x/5 x/10 x/10 x/20 x/30, shop report
    @Test
    public void storePage() {
        // Three earlier ads are recorded before the page opens, and slot 5 must show them as 3/20,
        // so the counters are read from saved player info when the page is built.
        info().addAdUnityBuyItem2(3);
        // Clears earlier output so the report check below can only match a log written while this
        // store was opening.
        ShadowLog.clear();
        MainActivity activity = openStore();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.store_item_6_icon).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.store_item_buy_4).getVisibility());
        // Slot 1 pays on every ad, so it has no counter.
        assertEquals(View.GONE, activity.findViewById(R.id.store_item_1_plays).getVisibility());
        assertEquals("0/5", text(activity, R.id.store_item_2_plays));
        assertEquals("0/10", text(activity, R.id.store_item_3_plays));
        assertEquals("0/10", text(activity, R.id.store_item_4_plays));
        assertEquals("3/20", text(activity, R.id.store_item_5_plays));
        assertEquals("0/30", text(activity, R.id.store_item_6_plays));
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("User taps the Shop icon")));
    }

    // Ads for gold and packs: slot 1 +800, slot 2 every 5 ads +5000, slot 3 every 10 +12000, slot 6 after 30 grantGift(8)
    @Test
    public void adsForGoldAndPacks() {
        MainActivity activity = openStore();
        View buy1 = activity.findViewById(R.id.store_item_buy_1);
        click(buy1);
        // 2000 + 800 = 2800.
        assertEquals(2800, info().getGold());
        assertTrue(latestDialog().contains("Gold +800"));
        // Both the button and the icon stay clickable after an ad, so slot 1 can be used again
        // straight away.
        assertTrue(buy1.isClickable() && activity.findViewById(R.id.store_item_1_icon).isClickable());
        // Four ads leave slot 2 one short of 5, and gold does not change until the fifth.
        for (int i = 0; i < 4; i++) {
            click(activity.findViewById(R.id.store_item_buy_2));
        }
        assertEquals("4/5", text(activity, R.id.store_item_2_plays));
        assertEquals(2800, info().getGold());
        // The icon counts as an ad as well: the fifth ad pays 5000 (2800 becomes 7800) and the
        // counter wraps to 0/5.
        click(activity.findViewById(R.id.store_item_2_icon));
        assertEquals("0/5", text(activity, R.id.store_item_2_plays));
        assertEquals(7800, info().getGold());
        // Nine ads are recorded directly, so one click makes ten: 7800 + 12000 = 19800, and the
        // label wraps to 0/10.
        info().addAdUnityBuyGold2(9);
        click(activity.findViewById(R.id.store_item_buy_3));
        assertEquals(19800, info().getGold());
        assertEquals("0/10", text(activity, R.id.store_item_3_plays));
        // 28 recorded plus one click gives 29/30 with no reward, so thunder stays at 3; the
        // thirtieth ad adds 88 thunder and unlocks the cobweb item.
        info().addAdUnityBuyItem3(28);
        click(activity.findViewById(R.id.store_item_buy_6));
        assertEquals("29/30", text(activity, R.id.store_item_6_plays));
        assertEquals(3, info().findItemDefine(EItemType.ETHUNDER).getNumber());
        click(activity.findViewById(R.id.store_item_buy_6));
        assertEquals("0/30", text(activity, R.id.store_item_6_plays));
        assertEquals(3 + 88, info().findItemDefine(EItemType.ETHUNDER).getNumber());
        assertFalse(info().findItemDefine(EItemType.ECOBWEB).mLock);
        // A fresh load still reads 19800 gold, so the reward was saved; the slot 1 counter stays 0
        // because slot 1 keeps no count.
        PlayerInfo.clearInstance();
        assertEquals(19800, info().getGold());
        assertEquals(0, info().getAdUnityBuyGold1());
    }

    // Icons 4-6 open the pack dialog; one at a time; its buy counts an ad for the pack
    @Test
    public void packPreview() {
        MainActivity activity = openStore();
        // Icon 4 opens a dialog whose item1 row lists the pack's contents as text pairs, here two
        // entries of 15 each.
        click(activity.findViewById(R.id.store_item_4_icon));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.findViewById(R.id.item1)).contains("All Items|\tX15|Save Card|\tX15|"));
        // While that dialog is still showing, icon 6 opens no second dialog.
        click(activity.findViewById(R.id.store_item_6_icon));
        assertSame(dialog, ShadowDialog.getLatestDialog());
        // The price button in the dialog closes it and counts one ad toward the pack it showed.
        click(dialog.findViewById(R.id.gift_dialog_center_item_price));
        assertFalse(dialog.isShowing());
        assertEquals(1, info().getAdUnityBuyItem1());
        // With the first dialog closed, icon 6 now opens a new one that lists its own pack of 88.
        click(activity.findViewById(R.id.store_item_6_icon));
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(texts(ShadowDialog.getLatestDialog().findViewById(R.id.item1)).contains("All Items|\tX88|"));
    }
}
