/*
 * Robolectric tests of the treasure-draw dialog opened by the menu's "duobao" button. Each test
 * opens the dialog and checks the DuobaoStatus kept first in the player's save: refresh count,
 * prize count, current goods and chosen slots. Time moves either through idleFor for the
 * countdown, or by rewriting the round's stored start time so the next open finds it expired.
 * Goods are overwritten in place to force a known prize.
 */
package com.mz.racing.duobao;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mz.racing.AppTest;
import com.mz.racing.activity.MainActivity;
import com.mz.racing.play.item.EItemType;
import com.mz.racing.view2d.duobao.DuobaoStatus;
import com.mz.racing.view2d.init2d.PlayerInfo;
import com.mz.racing.view2d.init2d.PlayerInfo$Info;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class DuobaoTest extends AppTest {
    private static Dialog open(MainActivity a) {
        click(tagged(a, "duobao"));
        return ShadowDialog.getLatestDialog();
    }

    private static DuobaoStatus status() {
        // Only the first entry is read; statusKeptInSave checks that the list holds exactly one.
        return (DuobaoStatus) PlayerInfo.getInstance().getDuobaoStatus().get(0);
    }

    private static String time(Dialog d) {
        // The countdown label is the first child of the content view's first child, so a layout
        // change here breaks every timing check.
        ViewGroup content = (ViewGroup) d.findViewById(android.R.id.content);
        return ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString();
    }

    private static Button drawButton(Dialog d) {
        return (Button) d.getWindow().getDecorView().findViewWithTag("draw");
    }

    @Test // DB1: the treasure page counts down and refreshes its goods after 5 minutes
    public void countdownRefreshesGoods() {
        Dialog d = open(start());
        assertEquals(1, status().getRefreshTimes());
        String shown = time(d);
        // A round lasts 300000 ms, so right after opening the label reads 04:5x.
        assertTrue(shown, shown.startsWith("Refresh Duration:04:5"));
        idleFor(1000);
        assertNotEquals(shown, time(d));
        // 1000 + 298000 = 299000 ms is still inside the round; the next 1000 ms reaches 300000,
        // starts round two and resets the prize count.
        idleFor(298000);
        assertEquals(1, status().getRefreshTimes());
        idleFor(1000);
        assertEquals(2, status().getRefreshTimes());
        assertEquals(0, status().getPrizeTimes());
    }

    @Test // DB1: reopening keeps the round and its time; a round whose time ran out while closed is replaced at once
    public void reopenKeepsRoundUntilItsTimeRunsOut() {
        MainActivity a = start();
        Dialog d = open(a);
        // One draw is made so the kept round can be recognised by its prize count of 1.
        click(drawButton(d));
        List goods = status().getCurrentGoods();
        idleFor(60000);
        d.dismiss();
        idleFor(30000);
        d = open(a);
        // 60000 + 30000 ms of the 300000 have passed, leaving 3:30, so the minutes read 03
        // although the dialog was closed for part of that time.
        assertTrue(time(d), time(d).startsWith("Refresh Duration:03:"));
        assertEquals(goods, status().getCurrentGoods());
        assertEquals(1, status().getPrizeTimes());
        d.dismiss();
        // Moving the stored start time back five minutes leaves the round expired when the dialog
        // next opens, which must replace it at once.
        status().setCurSysTime(status().getCurSysTime() - 300000);
        open(a);
        assertEquals(2, status().getRefreshTimes());
        assertEquals(0, status().getPrizeTimes());
    }

    @Test // DB2: the n-th draw costs prizeRanges[n-1] gold and grants the good drawn
    public void drawCostsAndPrizes() {
        Dialog d = open(start());
        PlayerInfo$Info info = PlayerInfo.getInstance();
        Button draw = drawButton(d);
        assertEquals("Draw: 0 gold", draw.getText().toString());
        // Filling every slot with one id makes the good won the same whichever slot is drawn.
        Collections.fill(status().getCurrentGoods(), 5);
        click(draw);
        assertEquals(2000, info.getGold());
        assertEquals(6, info.findItemDefine(EItemType.EDEFENSE).getNumber());
        assertEquals("Draw: 500 gold", draw.getText().toString());
        Collections.fill(status().getCurrentGoods(), 20);
        click(draw);
        // The totals give the draw prices: 0, then 500, then 1000 (31500 to 30500); good 20 pays
        // 30000 gold (2000 - 500 + 30000 = 31500). The fourth draw costs more than 1999 and leaves
        // gold and prize count unchanged.
        assertEquals(31500, info.getGold());
        Collections.fill(status().getCurrentGoods(), 9);
        click(draw);
        assertEquals(30500, info.getGold());
        assertEquals(1, info.findItemDefine(EItemType.EBOW_FRAGMENT).getNumber());
        info.setGold(1999);
        click(draw);
        assertEquals("Not enough gold!", ShadowToast.getTextOfLatestToast());
        assertEquals(1999, info.getGold());
        assertEquals(3, status().getPrizeTimes());
    }

    @Test // DB2: goods come from the weighted ids 1-20, only special goods repeat; ten draws win each slot once
    public void goodsAndDrawRules() {
        MainActivity a = start();
        for (int round = 0; round < 20; round++) {
            // Opening and closing once is enough to generate the round's goods.
            open(a).dismiss();
            List goods = status().getCurrentGoods();
            assertEquals(10, goods.size());
            HashSet seen = new HashSet();
            for (Object id : goods) {
                int n = (Integer) id;
                assertTrue(n >= 1 && n <= 20);
                assertTrue(goods.toString(), seen.add(n) || n == 2 || n == 3 || n == 6 || n == 7 || n == 8);
            }
            // A zero start time makes the round count as expired, so each of the twenty passes
            // samples a fresh weighted pick.
            status().setCurSysTime(0);
        }
        Dialog d = open(a);
        // Enough gold for ten draws at rising prices.
        PlayerInfo.getInstance().setGold(100000);
        for (int i = 0; i < 10; i++) {
            click(drawButton(d));
        }
        // Ten distinct chosen indexes mean no slot is won twice; with all ten taken the draw
        // button is off.
        assertEquals(10, new HashSet(status().getChooseIndex()).size());
        assertFalse(drawButton(d).isEnabled());
    }

    @Test // DB3: the round is kept in the save as a single DuobaoStatus
    public void statusKeptInSave() {
        MainActivity a = start();
        Dialog d = open(a);
        click(drawButton(d));
        d.dismiss();
        // Reopening within the round must keep it, so the goods read next belong to the round that
        // was drawn.
        open(a).dismiss();
        List goods = status().getCurrentGoods();
        // Clearing the cached save and loading again reads the round back from storage.
        PlayerInfo.clearInstance();
        PlayerInfo.ensureLoaded(a);
        assertEquals(1, PlayerInfo.getInstance().getDuobaoStatus().size());
        assertEquals(goods, status().getCurrentGoods());
        assertEquals(1, status().getPrizeTimes());
        assertEquals(1, status().getChooseIndex().size());
        // The chosen-flag array must agree with the index list at the slot that was won.
        assertTrue(status().getChoosed()[(Integer) status().getChooseIndex().get(0)]);
    }
}
