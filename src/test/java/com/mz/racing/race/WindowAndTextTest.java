/*
 * Checks three race-screen helpers: dragging a floating window through WindowController, the
 * TextDrawer singleton that lives only as long as a race activity, and combo tips drawn on the
 * race view. The touch helper feeds one MotionEvent to the controller, idles so the window manager
 * applies the layout change, and returns the window's position as "x,y".
 */
package com.mz.racing.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.mz.jpctl.util.TextDrawer;
import com.mz.jpctl.util.TouchData;
import com.mz.jpctl.util.WindowController;
import com.mz.racing.view2d.dialog.SerieActionType;
import com.mz.racing.view2d.dialog.SeriesActionTipsManager;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

public class WindowAndTextTest extends RaceTestBase {
    private static String touch(WindowController window, View view, int action, float x, float y) {
        // Down time, event time and meta state are all 0; only the action and the coordinates
        // matter here.
        window.onTouch(new TouchData(MotionEvent.obtain(0, 0, action, x, y, 0)));
        idle();
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) view.getLayoutParams();
        return lp.x + "," + lp.y;
    }

    /** A drag moves the floating window by the finger's move, kept within x 0..W-w and y 0..H-h. */
    @Test
    public void dragMovesFloatingWindowWithinScreen() {
        View view = new View(main);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(200, 100,
                WindowManager.LayoutParams.TYPE_APPLICATION, 0, PixelFormat.TRANSLUCENT);
        lp.gravity = Gravity.TOP | Gravity.LEFT;
        main.getWindowManager().addView(view, lp);
        idle();
        WindowController window = new WindowController(view, main, () -> true);
        touch(window, view, MotionEvent.ACTION_DOWN, 100, 100);
        // Touch handling is off until setTouchEnabled(true), so this first drag leaves the window
        // at 0,0.
        assertEquals("0,0", touch(window, view, MotionEvent.ACTION_MOVE, 150, 130));
        window.setTouchEnabled(true);
        touch(window, view, MotionEvent.ACTION_DOWN, 100, 100);
        // The position follows the finger's move from the down point: (150 - 100, 130 - 100) gives
        // 50,30.
        assertEquals("50,30", touch(window, view, MotionEvent.ACTION_MOVE, 150, 130));
        assertEquals("0,0", touch(window, view, MotionEvent.ACTION_MOVE, -5000, -5000));
        // The 200 x 100 window stops at 600,380, so the screen is 800 x 480. The far negative move
        // above is clamped to 0,0 in the same way.
        assertEquals("600,380", touch(window, view, MotionEvent.ACTION_MOVE, 5000, 5000));
        // Lifting the finger leaves the window where the last move put it.
        assertEquals("600,380", touch(window, view, MotionEvent.ACTION_UP, 0, 0));
    }

    /** The race screen makes the text drawer, sized density x 16 / 1.5; it is gone after the race. */
    @Test
    @Config(qualifiers = "xhdpi")
    public void raceScreenMakesTextDrawerScaledByDensityUntilItCloses() {
        race(1);
        // xhdpi has density 2, and 2 x 16 / 1.5 gives the logged 21.333334.
        assertTrue(ShadowLog.getLogsForTag("gold").stream().anyMatch(l -> l.msg.equals("text size: 21.333334")));
        TextDrawer.getInstance().drawText("1st", 10, 10, 1, null);
        controller.pause().stop().destroy();
        // Cleared so that endRace skips the race this test has already shut down.
        race = null;
        // Once the activity is gone, the getter throws instead of returning the old drawer.
        assertThrows(RuntimeException.class, TextDrawer::getInstance);
    }

    /** Combo tips reach the race view: "Leap X{n}Gold{n*n*10000}" and "Hit X{n}". */
    @Test
    public void comboTipsShowOnRaceView() {
        race(1);
        SeriesActionTipsManager.getInstance().showTip(SerieActionType.MSG_SERIETS_FLY, 3);
        idle();
        // For n = 3 the gold is 3 x 3 x 10000 = 90000, joined to the tip text with no spaces.
        assertNotNull(shown("Leap X3Gold90000"));
        SeriesActionTipsManager.getInstance().showTip(SerieActionType.MSG_SERIES_HIT_DESTOR, 5);
        idle();
        assertNotNull(shown("Hit X5"));
    }
}
