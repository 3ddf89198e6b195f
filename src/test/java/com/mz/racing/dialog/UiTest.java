/*
 * Static helpers shared by the UI tests. They drive the menu to the car page, answer and read the
 * latest alert, and install a pay backend that always pays. They also flatten or search a dialog's
 * view tree for text and reload the save. The dialog helpers act on the dialog Robolectric
 * recorded last, so a test must call them right after the dialog it means is shown.
 */
package com.mz.racing.dialog;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mz.baseutils.DeviceInfo;
import com.mz.pay.Fee;
import com.mz.pay.Fee_Free;
import com.mz.pay.PaySdkFactory;
import com.mz.racing.AppTest;
import com.mz.racing.activity.MainActivity;
import com.mz.racing.view2d.init2d.PlayerInfo;
import com.mz.racing.view2d.init2d.PlayerInfo$Info;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;

/** Helpers of the car, character and dialog tests. */
public abstract class UiTest extends AppTest {

    /** Opens the car page from the level page and skips its tutorial (Back, then Cancel). */
    public static MainActivity carPage() {
        MainActivity a = start();
        click(tagged(a, "next"));
        click(tagged(a, "back"));
        answer(false);
        return a;
    }

    /**
     * Presses Positive for true and Negative for false on whichever alert was shown last; carPage
     * passes false to cancel the tutorial prompt.
     */
    public static void answer(boolean ok) {
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(ok ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE));
    }

    public static String prompt() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Installs a Fee that reports every purchase as paid (tests only) and waits out the tap guard. */
    public static void payingFee(Activity a) {
        // The singleton is given a factory, so the no-SIM Fee_Free is built for whatever activity
        // the factory is handed.
        Fee.createSingleton(a, new PaySdkFactory() {
            @Override
            public Fee createFee(Activity activity) {
                return new Fee_Free(activity, DeviceInfo.Simcard.NONE);
            }
        });
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
    }

    /**
     * Any kind of dialog, not only alerts, unlike answer and prompt.
     */
    public static Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    /** All texts shown in the view tree, joined by "|". */
    public static String texts(View v) {
        // A TextView, Buttons included, ends the descent and adds its text plus a separator; other
        // leaves add nothing. A layout holding "Gold" and an "OK" button yields "Gold|OK|", depth
        // first in child order.
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                s.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return s.toString();
    }

    /** Whether a view showing this text is visible in the tree. */
    public static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<View>();
        // The match is a case-insensitive substring and skips hidden children, so "ok" would also
        // find "Look".
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    public static String texts(Dialog d) {
        return texts(d.getWindow().getDecorView());
    }

    /** The OK button of a reward message. */
    public static View okButton(Dialog d) {
        ArrayList<View> found = new ArrayList<View>();
        d.getWindow().getDecorView().findViewsWithText(found, "OK", View.FIND_VIEWS_WITH_TEXT);
        // Takes the first match in tree order; with none, get(0) throws and the test fails.
        return found.get(0);
    }

    /** The save as read back from the file. */
    public static PlayerInfo$Info saved(Activity a) {
        // Dropping the cached instance first makes ensureLoaded build a new one instead of
        // returning the object the test changed in memory.
        PlayerInfo.clearInstance();
        PlayerInfo.ensureLoaded(a);
        return PlayerInfo.getInstance();
    }
}
