/*
 * Drives the menu from the level page to a running RaceActivity for race tests. openMenu opens
 * MainActivity. race or pressStart clicks through three "next" pages and the start conversation,
 * then open builds the race activity from the captured intent and keeps its controller, activity
 * and Race in fields. endRace destroys whatever Race is stored, so a test that shuts the race down
 * itself must clear the field. shown searches the view tree for visible text, and move and speed
 * reach into a car entity's components.
 */
package com.mz.racing.race;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mz.jpctl.entity.Component.ComponentType;
import com.mz.jpctl.entity.ComMove;
import com.mz.jpctl.entity.Entity;
import com.mz.jpctl.entity.Model3DComponent;
import com.mz.racing.AppTest;
import com.mz.racing.activity.MainActivity;
import com.mz.racing.activity.RaceActivity;
import com.mz.racing.main.GameInterface;
import com.mz.racing.play.Race;
import com.mz.racing.view2d.init2d.PlayerInfo;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** A returning player (tutorial done) on the level page; race() walks to the equipment page and starts. */
public abstract class RaceTestBase extends AppTest {
    protected MainActivity main;
    protected ActivityController<RaceActivity> controller;
    protected RaceActivity activity;
    protected Race race;

    @Before
    public void openMenu() {
        // Guide progress is set once the menu is up and before any page is left, so the page
        // clicks run as for a returning player.
        main = start();
        PlayerInfo.getInstance().mGuideProgress = 240;
    }

    @After
    public void endRace() {
        // race stays null when a test never opened a race, or when it already shut the race down
        // and cleared the field.
        if (race != null) {
            race.destroy();
        }
    }

    /** Level page "next", car page "next", equipment page "next", the start conversation tapped away: the intent the menu starts. */
    protected Intent pressStart(int mapId) {
        PlayerInfo.getInstance().MAP_ID = mapId;
        for (int page = 0; page < 3; page++) {
            click(tagged(main, "next"));
        }
        return started();
    }

    /** The race intent the menu starts once the start conversation is tapped away. */
    protected Intent started() {
        // Cancelling one dialog can bring up the next one of the conversation, so the loop idles
        // after each cancel and checks the newest dialog again. At least one alert dialog must
        // have been shown before this is called.
        while (ShadowAlertDialog.getLatestAlertDialog().isShowing()) {
            ShadowAlertDialog.getLatestAlertDialog().cancel();
            idle();
        }
        // getNextStartedActivity hands back and removes the oldest intent the menu started.
        return shadowOf(main).getNextStartedActivity();
    }

    protected RaceActivity race(int mapId) {
        return open(pressStart(mapId));
    }

    protected RaceActivity open(Intent intent) {
        // setup runs the activity through create, start and resume. Idling afterwards lets its
        // posted work run before the Race is read from GameInterface.
        controller = Robolectric.buildActivity(RaceActivity.class, intent).setup();
        activity = controller.get();
        idle();
        race = GameInterface.getInstance().getRace();
        return activity;
    }

    /** The visible view under view showing text that starts with prefix, or null. */
    protected static TextView shown(View view, String prefix) {
        // A TextView matches only if it and all its ancestors are visible. The view itself is
        // tested before its children, and the first match in child order wins.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().startsWith(prefix)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = shown(((ViewGroup) view).getChildAt(i), prefix);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected TextView shown(String prefix) {
        return shown(activity.getWindow().getDecorView(), prefix);
    }

    /**
     * Shifts the car's 3D object along z by dz, leaving x and y as they are.
     */
    protected static void move(Entity car, float dz) {
        ((Model3DComponent) car.getComponent(ComponentType.MODEL3D)).getObject3d().translate(0, 0, dz);
    }

    protected static float speed(Entity car) {
        return ((ComMove) car.getComponent(ComponentType.MOVE)).getSpeed();
    }
}
