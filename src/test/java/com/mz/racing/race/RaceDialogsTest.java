/*
 * Robolectric tests of the in-race dialogs: the pause menu, the first-race control guide and the
 * boss revive offer. Each test starts a race through RaceTestBase.race and runs virtual time with
 * idleFor. playerZ gives the player's track position, which stays fixed while a dialog holds the
 * race and grows once it resumes, so the tests use it to tell whether the race is running.
 */
package com.mz.racing.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.mz.jpctl.entity.Entity;
import com.mz.racing.play.PlayState;
import com.mz.racing.play.RaceData;
import com.mz.racing.scene.level.LevelManager;
import com.mz.racing.view2d.init2d.PlayerInfo;
import com.mz.res.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class RaceDialogsTest extends RaceTestBase {
    private float playerZ() {
        return RaceData.trackZ(race.getRaceData().playerCar);
    }

    /** The pause menu holds the race, stores gravity/touch mode and continue resumes it. */
    @Test
    public void pauseMenuStopsRaceAndSwitchesControlMode() {
        // 3100 ms of race time pass before the pause button "II" is tapped; a further second with
        // the menu up must leave the position unchanged.
        race(1);
        idleFor(3100);
        shown("II").performClick();
        Dialog pause = ShadowDialog.getLatestDialog();
        assertTrue(pause.isShowing());
        float z = playerZ();
        idleFor(1000);
        assertEquals(z, playerZ(), 0f);
        // OperationMode is 1 after choosing gravity and 0 after choosing touch.
        click(pause.findViewById(R.id.game_pause_gravity));
        assertEquals(1, PlayerInfo.getInstance().OperationMode);
        click(pause.findViewById(R.id.game_pause_touch));
        assertEquals(0, PlayerInfo.getInstance().OperationMode);
        click(pause.findViewById(R.id.dialog_game_continue));
        assertFalse(pause.isShowing());
        idleFor(100);
        assertTrue(playerZ() > z);
    }

    /** The first-race guide blocks Back; continue saves 206, resumes, npc hits count again after 1 s. */
    @Test
    public void controlGuideContinueSavesProgressAndResumesRace() {
        // Guide progress 201 makes the race show the control guide once it starts.
        PlayerInfo.getInstance().mGuideProgress = 201;
        race(1);
        idleFor(3100);
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        assertTrue(PlayState.mShowGuideProgressing);
        // Back leaves the guide as the latest dialog, so the guide cannot be dismissed that way.
        activity.onBackPressed();
        assertEquals(guide, ShadowDialog.getLatestDialog());
        float z = playerZ();
        click(guide.findViewById(R.id.dialog_game_pause_guide));
        click(guide.findViewById(R.id.game_guide_dialog_game_continue));
        assertFalse(guide.isShowing());
        // A side hit right after continuing leaves the player at 60, so hits are ignored for a
        // while. After 1 s, progress moves from 206 to 207 and the guide flag clears, and the same
        // hit then drops the speed to 30.
        Entity side = race.getRaceData().npcCars[2];
        side.getCollisionListener().onCollision();
        idleFor(16);
        assertEquals(60f, speed(race.getRaceData().playerCar), 0.01f);
        PlayerInfo.clearInstance();
        PlayerInfo.ensureLoaded(activity);
        assertEquals(206, PlayerInfo.getInstance().mGuideProgress);
        idleFor(1000);
        assertEquals(207, PlayerInfo.getInstance().mGuideProgress);
        assertFalse(PlayState.mShowGuideProgressing);
        assertTrue(playerZ() > z);
        side.getCollisionListener().onCollision();
        idleFor(16);
        assertEquals(30f, speed(race.getRaceData().playerCar), 0.5f);
    }

    /** A boss fight with car 0 and no item is lost and offers the revive at its end; the video puts the player ahead and the race is won. */
    @Test
    public void bossReviveAtLostEndAfterVideoWinsTheRace() {
        race(3);
        // At 62 s the race has not ended; by 63.2 s it has, with the player behind the boss and
        // the revive dialog shown instead of the finish button.
        idleFor(62000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        idleFor(1200);
        Dialog revive = ShadowDialog.getLatestDialog();
        assertTrue(revive.isShowing() && race.isFinished());
        assertTrue(playerZ() < RaceData.trackZ(race.getRaceData().bossCar));
        assertNull(activity.findViewById(R.id.finish_sure_button));
        // Watching the video closes the dialog, puts the player past the boss and turns the result
        // into three stars, after which the finish button exists.
        click(revive.findViewById(R.id.playvideo_buy));
        assertFalse(revive.isShowing());
        assertTrue(playerZ() > RaceData.trackZ(race.getRaceData().bossCar));
        assertEquals(LevelManager.EStar.EThree, race.getResult());
        assertNotNull(activity.findViewById(R.id.finish_sure_button));
    }
}
