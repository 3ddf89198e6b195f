/*
 * Robolectric tests of the level page: stage cells with stars, selection and lock state, the level
 * name plates, where the menu buttons sit, and Back. Cells are found by their int[] {level, stage}
 * tag and read through their star and marker images. Plates are found by their "Level N" text and
 * read by the drawable resource their background came from. After saved progress changes, a test
 * calls start() again so the page is redrawn from it.
 */
package com.mz.racing.level;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mz.racing.AppTest;
import com.mz.racing.activity.MainActivity;
import com.mz.racing.activity.MainActivity.EPAGE;
import com.mz.racing.play.Race;
import com.mz.racing.scene.level.LevelManager;
import com.mz.racing.view2d.init2d.PlayerInfo;
import com.mz.racing.view2d.init2d.PlayerInfo$Info;
import com.mz.res.R;

import org.junit.Test;

import java.util.function.Predicate;

public class LevelPageTest extends AppTest {
    private static View find(View v, Predicate<View> p) {
        // Depth first, parent before children, root included; returns the first match, or null
        // when there is none.
        if (p.test(v)) {
            return v;
        }
        // The instanceof test in the loop condition lets leaves skip the loop.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), p);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View cell(MainActivity a, int level, int stage) {
        return find(a.getWindow().getDecorView(), v -> v.getTag() instanceof int[]
                && ((int[]) v.getTag())[0] == level && ((int[]) v.getTag())[1] == stage);
    }

    private static int stars(View cell) {
        int n = 0;
        for (int id : new int[] { R.id.level_star_0, R.id.level_star_1, R.id.level_star_2 }) {
            // A star counts when its image has a drawable; an unearned star has none.
            n += ((ImageView) cell.findViewById(id)).getDrawable() == null ? 0 : 1;
        }
        return n;
    }

    private static boolean shown(View cell, int id) {
        return cell.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static int plate(MainActivity a, int level) {
        View right = find(a.getWindow().getDecorView(),
                v -> v instanceof TextView && ("Level " + level).equals(((TextView) v).getText().toString()));
        // The shadow gives the resource the background was created from: map_nametable_hl for the
        // selected level, map_nametable for the others.
        return shadowOf(right.getBackground()).getCreatedFromResId();
    }

    @Test // LV1, LV2: a tap on an open cell selects its stage; cells show stars, plates the selected level
    public void tapSelectsStage() {
        // The first start sets up the LevelManager; the second redraws the page with the stars
        // just set.
        start();
        LevelManager.getInstance().setStars(1, 1, 2);
        MainActivity a = start();
        View first = cell(a, 1, 1);
        View second = cell(a, 1, 2);
        assertEquals(2, stars(first));
        assertEquals(0, stars(second));
        assertTrue(shown(first, R.id.level_selected));
        assertTrue(shown(second, R.id.level_new));
        assertFalse(shown(first, R.id.level_new));
        click(second);
        PlayerInfo$Info info = PlayerInfo.getInstance();
        assertEquals(1, info.MAP_ID);
        assertEquals(2, info.MAP_ID_INDEX);
        assertTrue(shown(second, R.id.level_selected));
        assertFalse(shown(first, R.id.level_selected));
        assertEquals(R.drawable.map_nametable_hl, plate(a, 1));
        assertEquals(R.drawable.map_nametable, plate(a, 2));
    }

    @Test // LV1, LV2: locked stages and levels ignore taps; an unlocked level's plate lights up when chosen
    public void lockedCellsAndLevelPlates() {
        MainActivity a = start();
        // performClick returns false when no click listener ran, so locked cells have none.
        assertFalse(cell(a, 1, 2).performClick());
        assertFalse(cell(a, 2, 1).performClick());
        assertEquals(1, PlayerInfo.getInstance().MAP_ID_INDEX);
        // Unlocking character 1 opens level 2, which is a gold race.
        PlayerInfo.getInstance().unlockCharacterById(1, a);
        a = start();
        click(cell(a, 2, 1));
        assertEquals(2, PlayerInfo.getInstance().MAP_ID);
        assertEquals(Race.RaceType.GOLD, LevelManager.getInstance().getRaceType());
        assertEquals(R.drawable.map_nametable_hl, plate(a, 2));
        assertEquals(R.drawable.map_nametable, plate(a, 1));
        // Only the first stage of level 2 opens, and level 3 stays locked.
        assertFalse(cell(a, 2, 2).performClick());
        assertFalse(cell(a, 3, 1).performClick());
    }

    @Test // the menu buttons and "next" fit on the 800x480 screen; "next" opens the car page
    public void menuOnScreen() {
        MainActivity a = start();
        for (String tag : new String[] { "vip", "newPlayer", "exchange", "doubleReward", "adTips", "luck", "store",
                "duobao", "next" }) {
            Rect r = new Rect();
            // getGlobalVisibleRect is false for a fully hidden view; otherwise the rect is checked
            // against the 800x480 bounds.
            assertTrue(tag, tagged(a, tag).getGlobalVisibleRect(r) && r.bottom <= 480 && r.right <= 800);
        }
        click(tagged(a, "next"));
        assertEquals(EPAGE.PAGE_SELECT_CAR, a.mCurPageId);
    }

    @Test // Back on the level page leaves the game through the pay SDK's exit
    public void backLeavesTheGame() {
        MainActivity a = start();
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
