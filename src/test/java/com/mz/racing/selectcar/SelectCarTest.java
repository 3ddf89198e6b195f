/*
 * Drives the car page to check how cars are unlocked by videos, bought for gold or money, upgraded
 * and kept across restarts. It also checks how the tutorial and ownership prompts behave when the
 * player leaves. car turns the carousel right until the wanted car is current, and page flattens
 * the page's texts with texts from UiTest so tests can search them. Checks against saved confirm
 * that each change reaches the saved state and not only PlayerInfo.
 */
package com.mz.racing.selectcar;

import static org.junit.Assert.*;

import com.mz.racing.activity.MainActivity;
import com.mz.racing.activity.MainActivity.EPAGE;
import com.mz.racing.dialog.UiTest;
import com.mz.racing.view2d.dialog.BuyGoldDialog;
import com.mz.racing.view2d.dialog.PopupDialog;
import com.mz.racing.view2d.init2d.PlayerInfo;
import com.mz.racing.view2d.init2d.PlayerInfo$Info;
import com.mz.racing.view2d.level.LevelPage;
import com.mz.racing.view2d.skill.SelectItem_2;
import com.mz.res.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class SelectCarTest extends UiTest {

    static void car(MainActivity a, int id) {
        // Only the right arrow is used, so id must be a car the carousel reaches; otherwise the
        // loop never ends.
        while (PlayerInfo.getInstance().CAR_ID != id) {
            click(tagged(a, "clickRight"));
        }
    }

    static String page(MainActivity a) {
        return texts(a.mUILayout);
    }

    @Test
    public void eightVideosUnlockCar2WithMessage() {
        MainActivity a = carPage();
        car(a, 2);
        for (int i = 0; i < 7; i++) {
            click(tagged(a, "watchAd"));
        }
        // Car 2 needs eight videos; after seven it is still locked and the count is shown.
        assertTrue(page(a).contains("Videos 7/8"));
        assertFalse(PlayerInfo.getInstance().isCarOwned(2));
        click(tagged(a, "watchAd"));
        // The eighth video unlocks the car and opens the message.
        assertEquals("Vehicle obtained: Soul Chariot|OK|", texts(latest()));
        assertTrue(page(a).contains("Owned"));
        // Tapping the right arrow while the message is up does not leave car 2, and OK keeps it
        // current.
        click(tagged(a, "clickRight"));
        click(okButton(latest()));
        assertEquals(2, PlayerInfo.getInstance().CAR_ID);
        assertTrue(saved(a).isCarOwned(2));
        // Unlocking car 2 also sets gift_payItem1.
        assertTrue(PlayerInfo.getInstance().gift_payItem1);
    }

    @Test // what the player earns survives closing and reopening the app
    public void videosWatchedSurviveClose() {
        MainActivity a = carPage();
        car(a, 2);
        for (int i = 0; i < 7; i++) {
            click(tagged(a, "watchAd"));
        }
        // Closing the app and dropping the in-memory PlayerInfo makes carPage load the player from
        // the saved state.
        app.pause().stop().destroy();
        PlayerInfo.clearInstance();
        a = carPage();
        car(a, 2);
        assertTrue(page(a).contains("Videos 7/8"));
    }

    @Test
    public void cars5To7NeedTheirOwnVideoCounts() {
        MainActivity a = carPage();
        PlayerInfo$Info p = PlayerInfo.getInstance();
        // These counters are preset so that each of cars 5, 6 and 7 is two videos short: one click
        // leaves it locked, the second unlocks it.
        p.addAdUnityBuyCar2(13);
        p.addAdUnityBuyCar3(23);
        p.addAdUnityBuyCar4(33);
        for (int id = 5; id <= 7; id++) {
            car(a, id);
            click(tagged(a, "watchAd"));
            assertFalse(p.isCarOwned(id));
            click(tagged(a, "watchAd"));
            assertTrue(p.isCarOwned(id));
        }
        assertTrue(p.gift_payItem2 && p.gift_payItem3 && p.gift_payItem9);
        // Car 2's own counter stays at 0 and car 2 stays locked, so the other counters do not feed
        // it.
        assertEquals(0, p.getAdUnityBuyCar1());
        assertFalse(p.isCarOwned(2));
    }

    @Test
    public void buyCarForGold() {
        MainActivity a = carPage();
        car(a, 4);
        click(tagged(a, "buy"));
        // Car 4 is still locked, so buying only shows a warning.
        assertEquals("This car is locked.", prompt());
        answer(true);
        PlayerInfo.getInstance().findCarInfo(3).setUnlocked(true);
        car(a, 3);
        // With the motor discount at 80 percent, the 12000 price is offered as 12000 x 80 / 100 =
        // 9600.
        PlayerInfo.getInstance().setDiscountPercent(PlayerInfo.EDISCOUNT.EDISCOUNT_BUY_MOTOR, 80);
        click(tagged(a, "buy"));
        assertEquals("Buy Road Cruiser for 9600 gold?", prompt());
        answer(false);
        PlayerInfo.getInstance().setDiscountPercent(PlayerInfo.EDISCOUNT.EDISCOUNT_BUY_MOTOR, 100);
        click(tagged(a, "buy"));
        assertEquals("Buy Road Cruiser for 12000 gold?", prompt());
        answer(true);
        // Accepting at full price without enough gold shows the toast and opens the gold shop.
        assertEquals("原石不足, 购买失败！", ShadowToast.getTextOfLatestToast());
        assertTrue(latest() instanceof BuyGoldDialog);
        latest().dismiss();
        PlayerInfo.getInstance().addGold(10000);
        click(tagged(a, "buy"));
        answer(true);
        assertEquals("Vehicle obtained: Road Cruiser|OK|", texts(latest()));
        // The 2000 starting gold plus the 10000 added is exactly the 12000 price, so the purchase
        // leaves 0.
        assertEquals(0, PlayerInfo.getInstance().getGold());
        assertTrue(saved(a).isCarOwned(3));
    }

    @Test
    public void buyVideoCarForMoneyOnlyWhenPaid() {
        MainActivity a = carPage();
        car(a, 2);
        click(tagged(a, "buy"));
        // Car 2 is a video car, so buying offers it for money rather than gold.
        assertEquals("Buy Soul Chariot?", prompt());
        answer(true);
        // With no payment set up, the charge fails and the car stays locked.
        assertEquals("sim卡异常", ShadowToast.getTextOfLatestToast());
        assertFalse(PlayerInfo.getInstance().isCarOwned(2));
        payingFee(a);
        click(tagged(a, "buy"));
        answer(true);
        assertEquals("Charging success!", ShadowToast.getTextOfLatestToast());
        assertTrue(saved(a).isCarOwned(2));
    }

    @Test
    public void upgradeForGoldThenAfterCharge() {
        MainActivity a = carPage();
        click(tagged(a, "upgrade"));
        assertEquals(1, PlayerInfo.getInstance().findCarInfo(0).getLevel());
        // The first upgrade takes 1000 of the 2000 gold and gives level 1. The second cannot pay
        // the 2000 that level 2 costs.
        assertEquals(1000, PlayerInfo.getInstance().getGold());
        click(tagged(a, "upgrade"));
        assertEquals(1, PlayerInfo.getInstance().findCarInfo(0).getLevel());
        payingFee(a);
        click(tagged(a, "upgrade"));
        assertEquals(a.getString(R.string.string_des_211), ShadowToast.getTextOfLatestToast());
        assertTrue(page(a).contains("Lv 2"));
        assertEquals(2, saved(a).findCarInfo(0).getLevel());
        // The charge adds 15000, and the upgrade spends 2000 from the 1000 that was left.
        assertEquals(1000 + 15000 - 2000, PlayerInfo.getInstance().getGold());
    }

    @Test
    public void giftPackDialogEarnsCarByVideos() {
        MainActivity a = carPage();
        car(a, 2);
        // With car 2's counter at 7, the gift item unlocks the car and closes the gift dialog.
        PlayerInfo.getInstance().addAdUnityBuyCar1(7);
        click(tagged(a, "gift"));
        PopupDialog gift = (PopupDialog) latest();
        click(gift.findViewById(R.id.gift_dialog_center_item_price));
        assertFalse(gift.isShowing());
        assertTrue(page(a).contains("Owned"));
        assertEquals("Vehicle obtained: Soul Chariot|OK|", texts(latest()));
        assertTrue(saved(a).isCarOwned(2));
        assertTrue(PlayerInfo.getInstance().gift_payItem1);
    }

    @Test
    public void guideOkContinuesTutorial() {
        MainActivity a = start();
        click(tagged(a, "next"));
        click(tagged(a, "clickRight"));
        // During the tutorial the right arrow does not change the car.
        assertEquals(0, PlayerInfo.getInstance().CAR_ID);
        click(tagged(a, "back"));
        // Leaving the car page in the middle of the tutorial asks whether to continue it.
        assertEquals("Continue the tutorial?", prompt());
        // The equipment tutorial animates without end, so the OK message is run alone, not idled.
        latest().findViewById(android.R.id.button1).performClick();
        ShadowLooper.runMainLooperOneTask();
        assertTrue(a.mCurrentPage instanceof SelectItem_2);
        // Continuing moves to the equipment page and saves progress 301.
        assertEquals(301, saved(a).mGuideProgress);
    }

    @Test
    public void guideCancelSkipsTutorial() {
        MainActivity a = carPage();
        PlayerInfo$Info p = saved(a);
        // carPage leaves the tutorial skipped: progress is 2000, with the weapon and pickup steps
        // marked done.
        assertEquals(2000, p.mGuideProgress);
        assertTrue(p.mGuideProgress_Weapon1 && p.mGuideProgress_Weapon2 && p.mGuideProgress_PickupItem);
        click(tagged(a, "clickRight"));
        // Outside the tutorial, the right arrow moves on to car 1.
        assertEquals(1, PlayerInfo.getInstance().CAR_ID);
    }

    @Test
    public void unownedCarPromptsTakeOwnCarBack() {
        MainActivity a = carPage();
        car(a, 2);
        click(tagged(a, "next"));
        // Going on with an unowned car offers to take back the player's own car.
        assertEquals("You do not own this car. Take your own car?", prompt());
        answer(true);
        assertEquals(0, PlayerInfo.getInstance().CAR_ID);
        car(a, 2);
        click(tagged(a, "back"));
        assertEquals("Leave without this car?", prompt());
        // Declining the leave prompt keeps the car page open.
        answer(false);
        assertEquals(EPAGE.PAGE_SELECT_CAR, a.mCurPageId);
        // System back shows the same prompt; accepting returns to the level page with car 0.
        a.onBackPressed();
        idle();
        answer(true);
        assertTrue(a.mCurrentPage instanceof LevelPage);
        assertEquals(0, PlayerInfo.getInstance().CAR_ID);
    }
}
