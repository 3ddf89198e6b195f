/*
 * Tests of VIP progress, where each store video watched through slot 5's buy button and each
 * recharge amount add to one total that raises the level. Every level crossed grants its items,
 * gold bonus and discounts once, in ascending order, and sends one "VIP" report. Only one message
 * dialog is shown, naming the final level. The numbers in these tests put the thresholds at 15 for
 * VIP1, 90 or less for VIP3, exactly 150 for VIP4 and 600 or less for VIP7. VipDialog previews the
 * next level's privileges and can be paged with its arrows or with a fling. Progress lives in
 * PlayerInfo and is read back through GameInterface, and PayTest.reports reads the logged reports.
 */
package com.mz.racing.vip;

import static com.mz.racing.pay.PayTest.reports;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mz.racing.AppTest;
import com.mz.racing.activity.MainActivity;
import com.mz.racing.main.GameInterface;
import com.mz.racing.play.item.EItemType;
import com.mz.racing.view2d.init2d.CarData;
import com.mz.racing.view2d.init2d.Init;
import com.mz.racing.view2d.init2d.PlayerInfo;
import com.mz.racing.view2d.dialog.VipDialog;
import com.mz.racing.view2d.mission.StorePage;
import com.mz.res.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

public class VipTest extends AppTest {
    /**
     * True only when the dialog is showing and some view in its decor contains the text;
     * findViewsWithText matches a case-insensitive substring, so "VIP1 reached" also matches a
     * longer message.
     */
    private static boolean shows(Dialog dialog, String text) {
        ArrayList<View> views = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        return dialog.isShowing() && !views.isEmpty();
    }

    private static void watchVideos(MainActivity a, int n) {
        // One click is one video: the ad stub reports each request as watched to the end, so every
        // click counts.
        for (int i = 0; i < n; i++) click(a.findViewById(R.id.store_item_buy_5));
    }

    private static String text(Dialog d, int id) {
        // The cast throws if the id is not a TextView.
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static MotionEvent touch(float x) {
        // The down and event times and the meta state are all 0 and y is fixed at 50, so only x
        // tells the direction of a fling.
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, 50, 0);
    }

    private static int count(EItemType type) {
        return GameInterface.getItemCount(type);
    }

    @Test // Each watched store video counts; the 15th reaches VIP1 with its grants and message
    public void fifteenVideosReachVipOne() {
        MainActivity a = start();
        click(tagged(a, "store"));
        // Thunder and tickets are noted first because the grants are checked as differences; the
        // rent and upgrade cards are checked as absolute counts, so those must start at 0.
        int thunder = count(EItemType.ETHUNDER), ticket = count(EItemType.EGOLDEN_RACE_TICKET);
        // Fourteen videos are one short of 15, so the level stays at 0.
        watchVideos(a, 14);
        assertEquals(0, GameInterface.getVipLevel());
        assertEquals(14, GameInterface.getPlayedVideoCount());
        watchVideos(a, 1);
        assertTrue(shows(ShadowDialog.getLatestDialog(), "VIP1 reached"));
        // One request report for each of the 15 videos; index 14 is the completion report of the
        // last video.
        assertEquals(15, reports("Unity请求").size());
        assertEquals("Unity完成 {Unity完成=视屏广告完成}", reports("Unity完成").get(14));
        assertEquals("[VIP {Level=1}]", reports("VIP").toString());
        // Dropping the singleton and loading again shows that the level, bonus and grants were
        // saved, not only held in memory.
        PlayerInfo.clearInstance();
        PlayerInfo.ensureLoaded(a);
        assertEquals(1, GameInterface.getVipLevel());
        // VIP1's gold bonus is 30%, matching the "+30%" text in the dialog test.
        assertEquals(30, GameInterface.getGoldBonusPercent());
        assertEquals(thunder + 5, count(EItemType.ETHUNDER));
        assertEquals(ticket + 2, count(EItemType.EGOLDEN_RACE_TICKET));
        assertEquals(1, count(EItemType.E_A_RENT_CARD));
        assertEquals(2, count(EItemType.E_W_UPGRADE_CARD));
    }

    @Test // A jump over several thresholds grants each level in order, shows one message
    public void jumpGrantsEveryLevelInOrder() {
        MainActivity a = start();
        click(tagged(a, "store"));
        int thunder = count(EItemType.ETHUNDER);
        // A recharge of 89 plus one video makes 90, which crosses three thresholds at once.
        GameInterface.addRecharge(89);
        watchVideos(a, 1);
        assertEquals(3, GameInterface.getVipLevel());
        // One report per level in ascending order, while the message names VIP3 only.
        assertEquals("[VIP {Level=1}, VIP {Level=2}, VIP {Level=3}]", reports("VIP").toString());
        assertTrue(shows(ShadowDialog.getLatestDialog(), "VIP3 reached"));
        // At VIP3 the gold bonus is 50 and motor purchases are at 80, while motor upgrades stay at
        // 100 (no discount).
        assertEquals(50, GameInterface.getGoldBonusPercent());
        assertEquals(80, GameInterface.getDiscount(PlayerInfo.EDISCOUNT.EDISCOUNT_BUY_MOTOR));
        assertEquals(100, GameInterface.getDiscount(PlayerInfo.EDISCOUNT.EDISCOUNT_UPGRADE_MOTOR));
        // The gain of 10 is the sum of the thunder granted by levels 1 to 3, of which VIP1 gives
        // 5.
        assertEquals(thunder + 10, count(EItemType.ETHUNDER));
        assertEquals(10, count(EItemType.EITEM_KEEP_CARD));
        assertEquals(3, count(EItemType.E_B_RENT_CARD));
        // One motor is unlocked on the way, and it is reported once.
        assertEquals("[Motor Info {Unlock Info=Lightning Aurora}]", reports("Motor Info").toString());
        // 90 + 58 + 1 = 149 is still VIP3; one more video makes 150, which is exactly the VIP4
        // threshold.
        GameInterface.addRecharge(58);
        watchVideos(a, 1);
        assertEquals(3, GameInterface.getVipLevel());
        watchVideos(a, 1);
        assertEquals(4, GameInterface.getVipLevel());
        int armor = count(EItemType.EARMOR);
        // 150 + 449 + 1 = 600 reaches VIP7, skipping over 5 and 6, and the 30 armor is the sum of
        // what the levels crossed grant.
        GameInterface.addRecharge(449);
        watchVideos(a, 1);
        assertEquals(7, GameInterface.getVipLevel());
        assertEquals(armor + 30, count(EItemType.EARMOR));
        assertEquals(80, GameInterface.getDiscount(PlayerInfo.EDISCOUNT.EDISCOUNT_UPGRADE_HERO));
        assertTrue(PlayerInfo.getInstance().isPermanentItemKeepCardEnabled());
        // Init.carList holds its elements as plain objects, so each one is cast to CarData to get
        // its id.
        for (Object car : Init.carList) {
            assertTrue(PlayerInfo.getInstance().findCarInfo(((CarData) car).getId()).isUnlocked());
        }
    }

    @Test // The dialog shows the next level, its privileges, bar and texts; arrows, fling and pay
    public void vipDialogShowsNextLevel() {
        MainActivity a = start();
        // After a recharge of 6 the dialog reads "VIDEO 6/15", so money and videos count toward
        // the same total.
        GameInterface.addRecharge(6);
        click(tagged(a, "vip"));
        Dialog d = ShadowDialog.getLatestDialog();
        // The front bar's width in pixels follows progress: 112 at 6/15 here, and 282 once the
        // total is past the top level.
        assertEquals(112, d.findViewById(R.id.vip_level_progress_front_center).getLayoutParams().width);
        assertEquals("VIDEO 6/15", text(d, R.id.vip_pay_detail));
        // 15 − 6 = 9 videos still needed.
        assertEquals("Play 9 more Videos to upgrade to VIP1", text(d, R.id.vip_dialog_center_remind));
        assertEquals("Stage Gold reward + 30%", text(d, R.id.des_0));
        assertEquals("Get Thunder 5", text(d, R.id.des_1));
        assertEquals(View.VISIBLE, d.findViewById(R.id.des_4).getVisibility());
        // The first page shown is VIP1, so there is no left arrow.
        assertEquals(View.INVISIBLE, d.findViewById(R.id.left).getVisibility());
        VipDialog vip = (VipDialog) d;
        // A move of 31 to the left turns to the next page (VIP2, which includes VIP1); the
        // following move of 30 to the right leaves the page unchanged.
        vip.onFling(touch(100), touch(69), 0, 0);
        assertEquals("Include all priviledges of VIP1", text(d, R.id.des_0));
        vip.onFling(touch(100), touch(130), 0, 0);
        assertEquals("Include all priviledges of VIP1", text(d, R.id.des_0));
        click(d.findViewById(R.id.right));
        assertEquals("Include all priviledges of VIP2", text(d, R.id.des_0));
        assertEquals("You can enjoy 8 discount in purchasing a car", text(d, R.id.des_4));
        click(d.findViewById(R.id.right));
        // The VIP4 page has no fifth privilege line, so des_4 is hidden.
        assertEquals(View.INVISIBLE, d.findViewById(R.id.des_4).getVisibility());
        // Four more presses end on the last page, where the right arrow is hidden.
        for (int i = 0; i < 4; i++) click(d.findViewById(R.id.right));
        assertEquals("Can still keep the loot upon losing a game", text(d, R.id.des_1));
        assertEquals(View.INVISIBLE, d.findViewById(R.id.right).getVisibility());
        // The pay button closes the dialog and opens the store.
        click(d.findViewById(R.id.vip_pay_btn));
        assertFalse(d.isShowing());
        assertTrue(a.mCurrentPage instanceof StorePage);
        // 6 + 694 = 700, more than the top threshold of 600, so the bar is drawn at its full width
        // and the remind text reports that VIP is reached.
        GameInterface.setVipLevel(7);
        GameInterface.addRecharge(694);
        click(tagged(a, "back"));
        click(tagged(a, "vip"));
        d = ShadowDialog.getLatestDialog();
        assertEquals(282, d.findViewById(R.id.vip_level_progress_front_center).getLayoutParams().width);
        assertEquals("VIDEO 700/600", text(d, R.id.vip_pay_detail));
        assertEquals("You have reached VIP", text(d, R.id.vip_dialog_center_remind));
    }
}
