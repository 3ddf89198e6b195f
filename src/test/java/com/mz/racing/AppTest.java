/*
 * Base for the Robolectric app tests. Before each test, resetStatics clears the singletons, the
 * static page flags and the cached save, and it gives the app a signing certificate. Tests then
 * call start(), and the helpers read views or drive the paused main looper. Helpers that click
 * also idle the looper, so posted work has finished before the next assertion. The qualifiers fix
 * an 800x480 landscape screen for every test.
 */
package com.mz.racing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.Signature;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mz.racing.activity.MainActivity;
import com.mz.racing.main.GameInterface;
import com.mz.racing.report.GameStats;
import com.mz.racing.view2d.init2d.PlayerInfo;
import com.mz.racing.view2d.init2d.PlayerInfo$Info;
import com.mz.racing.view2d.luck.LuckPage;
import com.mz.racing.view2d.mission.StorePage;
import com.mz.racing.view2d.skill.SelectItem_2;
import com.mz.res.R;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/**
 * Base of the app tests: each test starts from a fresh save and fresh singletons, since the
 * Robolectric sandbox keeps static fields from one test to the next.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public abstract class AppTest {
    /**
     * Static, so it keeps the previous test's controller until start() replaces it.
     */
    protected static ActivityController<MainActivity> app;
    /**
     * Each class listed here must declare a static field named instance. Otherwise
     * getDeclaredField throws, and every test fails before its body runs.
     */
    private static final String[] SINGLETONS = {
            "com.mz.racing.scene.level.LevelManager",
            "com.mz.racing.view2d.dialog.DialogManager",
            "com.mz.racing.play.vip.VipManager",
            "com.mz.racing.view2d.dialog.SeriesActionTipsManager",
            "com.mz.racing.view2d.game.GameHudManager",
            "com.mz.racing.view2d.game.GameView",
            "com.mz.jpctl.util.TextDrawer",
            "com.mz.racing.play.item.data.ItemPayManager",
            "com.mz.notify.Notify",
    };

    @Before
    public void resetStatics() throws Exception {
        PlayerInfo.clearInstance();
        PlayerInfo.clearPickedCounts();
        for (String name : SINGLETONS) {
            Field field = Class.forName(name).getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        // Static caches of SelectItem_2, cleared so that one test cannot see lists built by
        // another.
        for (String name : new String[] {"categories", "details", "equipItems"}) {
            Field field = SelectItem_2.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        GameStats.isNewPlayer = false;
        // The host's part: an installed app has a signing certificate.
        Application application = RuntimeEnvironment.getApplication();
        // Writes into the package info held by the shadow package manager, so later package
        // lookups in the same test return this signature array.
        shadowOf(application.getPackageManager()).getInternalMutablePackageInfo(application.getPackageName())
                .signatures = new Signature[] {new Signature("3082010a0282010100c0ffee")};
        LuckPage.libaoShown = false;
        LuckPage.refreshPending = false;
        StorePage.dialogOpen = false;
        // giftDialog lives on the GameInterface singleton, which is not in SINGLETONS, so this
        // field is reset while the instance stays.
        GameInterface.getInstance().giftDialog = GameInterface.EdialogGift.NONE;
    }

    /** The loaded save. */
    protected static PlayerInfo$Info info() {
        // Loads through the application context, so info() works without a running activity.
        PlayerInfo.ensureLoaded(RuntimeEnvironment.getApplication());
        return PlayerInfo.getInstance();
    }

    /** Starts the program as the launcher does and runs its first frame; app then drives its lifecycle. */
    protected static MainActivity start() {
        // setup() takes the activity through create, start and resume and makes it visible; idle()
        // then runs what those steps posted.
        app = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return app.get();
    }

    /** Shown gold of the page's top bar. */
    protected static String goldShown(Activity activity) {
        // Expects money_layout to hold the gold TextView as its second child, so a change to that
        // layout breaks every caller.
        return ((TextView) ((ViewGroup) activity.findViewById(R.id.money_layout)).getChildAt(1)).getText().toString();
    }

    protected static void idle() {
        ShadowLooper.idleMainLooper();
    }

    protected static void idleFor(long millis) {
        // Moves the main looper's clock forward by millis and runs the delayed tasks that fall due
        // within that time.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** The view with this tag on the activity's screen. */
    protected static View tagged(Activity activity, Object tag) {
        // Dialogs have their own windows, so views inside a dialog are not found through the
        // activity's decor view.
        return activity.getWindow().getDecorView().findViewWithTag(tag);
    }

    protected static void click(View view) {
        // performClick runs the listener at once; idling afterwards lets the work it posted
        // finish.
        view.performClick();
        idle();
    }
}
