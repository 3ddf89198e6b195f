/*
 * Robolectric tests of the payment flow: the Fee singleton, the PaySdkFactory that picks a Fee
 * from GameConfig.paySdkType, the PayResult callbacks and the ItemPayManager price tables.
 * Outcomes are read from toasts, dialogs, player data after a reload, and "report" log lines
 * gathered by reports. paySdkType is a static setting, so restoreSdk resets it to NONE after every
 * test; otherwise a changed type would carry into the next test.
 */
package com.mz.racing.pay;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;

import com.mz.pay.*;
import com.mz.racing.AppTest;
import com.mz.racing.activity.MainActivity;
import com.mz.racing.config.GameConfig;
import com.mz.racing.main.GameInterface;
import com.mz.racing.play.item.EItemType;
import com.mz.racing.play.item.data.ItemPayManager;
import com.mz.racing.view2d.init2d.PlayerInfo;
import com.mz.res.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

public class PayTest extends AppTest {
    @After
    public void restoreSdk() {
        GameConfig.paySdkType = PaySdkFactory$PaySdkType.NONE;
    }

    /**
     * Keeps messages logged under the "report" tag that start with the event name plus a space, so
     * a longer event name sharing the prefix is not matched. It is public so the race tests can
     * reuse it.
     */
    public static List<String> reports(String event) {
        List<String> found = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("report")) {
            if (item.msg.startsWith(event + " ")) found.add(item.msg);
        }
        return found;
    }

    /**
     * Opens the new-player pack dialog from the main menu and returns the buy view of the latest
     * dialog shown.
     */
    private static View openNewPlayerBuy(MainActivity a) {
        click(tagged(a, "newPlayer"));
        return ShadowDialog.getLatestDialog().findViewById(R.id.buy);
    }

    private static int count(EItemType type) {
        return GameInterface.getItemCount(type);
    }

    @Test // Without a billing SDK the new-player pack ends unpaid and is reported
    public void newPlayerPackEndsUnpaidWithoutBilling() {
        MainActivity a = start();
        int thunder = count(EItemType.ETHUNDER);
        // Under the default NONE type the buy shows the SIM error toast, keeps the dialog open,
        // grants nothing and reports one Paying Intention with SDK_ERROR 0.
        click(openNewPlayerBuy(a));
        assertEquals("sim卡异常", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(PlayerInfo.getInstance().gift_newPlayer);
        assertEquals(thunder, count(EItemType.ETHUNDER));
        assertEquals("[Paying Intention {SDK_ERROR=0}]", reports("Paying Intention").toString());
    }

    @Test // A paying Fee installed by the test grants the pack and saves it
    public void payingFeeGrantsNewPlayerPack() {
        MainActivity a = start();
        // The FREE type is set before the singleton is recreated, so the factory builds a Fee that
        // completes the purchase at once.
        GameConfig.paySdkType = PaySdkFactory$PaySdkType.FREE;
        Fee.createSingleton(a, new RacingPaySdkFactory());
        int thunder = count(EItemType.ETHUNDER), rentC = count(EItemType.E_C_RENT_CARD);
        click(openNewPlayerBuy(a));
        assertEquals("触发计费点：新手1毛钱大礼包; price:0; payId:", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A successful purchase sends no Paying Intention report, only a PaySuccess report naming
        // the FREE sdk and the pack.
        assertTrue(reports("Paying Intention").isEmpty());
        assertEquals("[PaySuccess {total=0.1, price=0.1, num=5001, sdk=FREE, desc=新手1毛钱大礼包}]", reports("PaySuccess").toString());
        // Clearing and reloading the player info shows that the gift flag, the 5 thunders and the
        // 1 rent card were saved.
        PlayerInfo.clearInstance();
        PlayerInfo.ensureLoaded(a);
        assertTrue(PlayerInfo.getInstance().gift_newPlayer);
        assertEquals(thunder + 5, count(EItemType.ETHUNDER));
        assertEquals(rentC + 1, count(EItemType.E_C_RENT_CARD));
    }

    @Test // Fee refuses a purchase less than 1 s after the last one
    public void repeatTapGuard() {
        MainActivity a = start();
        // The same view is tapped at 0, 999 and 1000 ms. The 999 ms tap adds neither toast nor
        // report, and the tap 1 ms later is accepted, so the refused tap does not restart the 1 s
        // window.
        View buy = openNewPlayerBuy(a);
        click(buy);
        idleFor(999);
        click(buy);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(1, reports("Paying Intention").size());
        idleFor(1);
        click(buy);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(2, reports("Paying Intention").size());
    }

    @Test // Unknown code gives ITEM_ERROR without report; process accepts only three results
    public void payResultRouting() {
        MainActivity a = start();
        List<PayResult$Result> seen = new ArrayList<>();
        // Records each result and then defers to the base process; onPayFinished fails the test,
        // so none of the calls below may reach it.
        PayResult cb = new PayResult() {
            @Override
            public void onPayFinished() {
                fail();
            }

            @Override
            public void process(Context context, PayResult$PayResultInfo info) {
                seen.add(info.result);
                super.process(context, info);
            }
        };
        // Code 404 is not in the pay table, so pay ends at once with ITEM_ERROR, showing no toast
        // and sending no report.
        Fee.getInstance().pay(a, 404, cb, Fee.PositionType.ITEM);
        assertEquals("[ITEM_ERROR]", seen.toString());
        assertTrue(reports("Paying Intention").isEmpty());
        assertEquals(0, ShadowToast.shownToastCount());
        // System.err is swapped for a buffer while every result goes through process, and restored
        // in finally even if a call throws. Status lines are printed for SUCCESS and ITEM_ERROR,
        // but none for RMB_FAILED, CANCEL or CLICK_TOO_OFTEN.
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setErr(new PrintStream(printed));
        try {
            for (PayResult$Result result : PayResult$Result.values()) cb.process(a, info(result));
        } finally {
            System.setErr(err);
        }
        String text = printed.toString();
        assertTrue(text.contains("状态码：SUCCESS") && text.contains("状态码：ITEM_ERROR"));
        assertFalse(text.contains("RMB_FAILED") || text.contains("CANCEL") || text.contains("CLICK_TOO_OFTEN"));
        // With gold enabled, PayResultGold shows no toast for SDK_ERROR but shows its failure
        // toast for GOLD_FAILED.
        PayResultGold gold = new PayResultGold() {
            @Override
            public boolean isGoldEnabled() {
                return true;
            }

            @Override
            public void onPayFinished() {
            }
        };
        gold.process(a, info(PayResult$Result.SDK_ERROR));
        assertEquals(0, ShadowToast.shownToastCount());
        gold.process(a, info(PayResult$Result.GOLD_FAILED));
        assertEquals("原石不足, 购买失败！", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds a result info with only the result set; its other fields keep their defaults.
     */
    private static PayResult$PayResultInfo info(PayResult$Result result) {
        PayResult$PayResultInfo info = new PayResult$PayResultInfo();
        info.result = result;
        return info;
    }

    @Test // Fee by GameConfig; NewIMSI on every creation; onExit always calls back
    public void paySdkFactoryChoices() {
        MainActivity a = start();
        // The shadow telephony service gets a subscriber id before the Fees are created here, and
        // the NewIMSI reports counted below come from these creations and the app start.
        shadowOf(a.getSystemService(TelephonyManager.class)).setSubscriberId("460001");
        RacingPaySdkFactory factory = new RacingPaySdkFactory();
        // NONE, the type restored after each test, builds Fee_None.
        assertTrue(factory.createFee(a) instanceof Fee_None);
        Fee kept = Fee.getInstance();
        GameConfig.paySdkType = PaySdkFactory$PaySdkType.GOOGLE_PLAY;
        // createSingleton keeps an existing singleton: after the type switch, getInstance still
        // returns the same Fee.
        Fee.createSingleton(a, factory);
        assertSame(kept, Fee.getInstance());
        GameConfig.paySdkType = PaySdkFactory$PaySdkType.MIFEI;
        // The MIFEI type makes createFee throw a RuntimeException.
        assertThrows(RuntimeException.class, () -> factory.createFee(a));
        assertEquals(3, reports("NewIMSI").size());
        boolean[] exited = { false };
        // onExit runs its callback before returning, since the flag is already set on the next
        // line.
        factory.onExit(a, () -> exited[0] = true);
        assertTrue(exited[0]);
    }

    /**
     * Installs a Fee whose pay does nothing and whose getPaySdkType returns the given type, then
     * reads the entry for code from a new ItemPayManager, which picks its table by that type; null
     * means the code is not in that table.
     */
    private static ItemPayInfo.PayItem payItem(Activity a, PaySdkFactory$PaySdkType type, int code) {
        Fee.createSingleton(a, new PaySdkFactory() {
            @Override
            public Fee createFee(Activity activity) {
                return new Fee(activity) {
                    @Override
                    protected void pay(Activity x, String id, ItemPayInfo.PayItem item, PayConfig c, PayResult r, PositionType p) {
                    }

                    @Override
                    public PaySdkFactory$PaySdkType getPaySdkType() {
                        return type;
                    }
                };
            }
        });
        return new ItemPayManager().getPayItem(code);
    }

    @Test // The pay table follows the Fee's SDK type
    public void payTablesBySdk() {
        MainActivity a = start();
        // Under the default singleton the new-player pack, code 405, costs 10; the same code costs
        // 1000 or 200 in other types' tables.
        assertEquals(10, ItemPayManager.getInstance().getPayItem(405).price);
        assertEquals(10000, payItem(a, PaySdkFactory$PaySdkType.FREE, 329).quantity);
        assertNull(payItem(a, PaySdkFactory$PaySdkType.NONE, 321));
        ItemPayInfo.PayItem pack = payItem(a, PaySdkFactory$PaySdkType.GOOGLE_PLAY, 405);
        assertEquals("newbie_gift_package", pack.payId);
        assertEquals(1000, pack.price);
        assertEquals("6A6D3FDA", payItem(a, PaySdkFactory$PaySdkType.MIFEI, 405).payId);
        assertEquals("d8b1a56a20324ad88ea7d99ff0255f79", payItem(a, PaySdkFactory$PaySdkType.NINE_GAME, 405).payId);
        assertEquals(200, payItem(a, PaySdkFactory$PaySdkType.MM, 405).price);
        ItemPayInfo.PayItem gems = payItem(a, PaySdkFactory$PaySdkType.MM, 323);
        assertEquals("15元/160个钻石", gems.extra);
        assertEquals(160, gems.quantity);
        // Code 325 is not in the MM table, and building the manager for AUTO throws.
        assertNull(payItem(a, PaySdkFactory$PaySdkType.MM, 325));
        assertThrows(RuntimeException.class, () -> payItem(a, PaySdkFactory$PaySdkType.AUTO, 405));
    }
}
