/*
 * Hosts a race. onCreate builds the Race and the GameView, and the view's loop runs only while the
 * activity is resumed and the race is unfinished. The race calls onRaceStarted once and
 * onRaceUpdated after every frame. onRaceUpdated first offers a boss revive and then, on the next
 * finished pass, records the result and shows FinishPanel. The pause dialog and the guide share
 * the race's paused flag. Every way out clears the pending pickup counts and starts MainActivity
 * on a chosen page.
 */
package com.mz.racing.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import com.mz.jpctl.control.MoveEnabler;
import com.mz.jpctl.screen.ScreenInfo;
import com.mz.jpctl.sound.VoiceManager;
import com.mz.jpctl.util.TextDrawer;
import com.mz.jpctl.util.WindowController;
import com.mz.racing.main.GameInterface;
import com.mz.racing.play.CollisionSystem;
import com.mz.racing.play.ESystemType;
import com.mz.racing.play.PlayState;
import com.mz.racing.play.Race;
import com.mz.racing.play.SystemManager;
import com.mz.racing.play.data.PlaySession;
import com.mz.racing.report.GameStats;
import com.mz.racing.report.PoliceCarInfo;
import com.mz.racing.scene.level.LevelManager;
import com.mz.racing.view2d.dialog.GameGuideDialog;
import com.mz.racing.view2d.dialog.GamePauseDialog;
import com.mz.racing.view2d.dialog.GamePauseDialogBuilder;
import com.mz.racing.view2d.dialog.ResetBossPlayerDialog;
import com.mz.racing.view2d.game.FinishPanel;
import com.mz.racing.view2d.game.GameView;
import com.mz.racing.view2d.init2d.Init;
import com.mz.racing.view2d.init2d.PlayerInfo;
import com.mz.racing.view2d.init2d.PlayerInfo$Info;
import com.mz.racing.view2d.util.Util;
import com.mz.res.R;
import com.threed.jpct.FrameBuffer;

/**
 * The race screen: builds the race of the selected level and runs it in the GameView. It shows the
 * control guide on the first race, pauses on Back or the pause button, offers the boss revive once
 * when a boss fight ends lost, and at the end records the stars, grants the pickups of a won race,
 * reports the police hits and shows the finish panel. Leaving goes back to the menu.
 */
public class RaceActivity extends Activity implements View.OnClickListener, DialogInterface.OnDismissListener {
    private FrameLayout container;
    private GameView gameView;
    private WindowController windowController;
    private Race race;
    private GamePauseDialog pauseDialog;
    /**
     * Only setBackPress changes this; the in-race guide turns it off.
     */
    private boolean backPress = true;
    /**
     * Set when the finish branch runs; from then on Back leaves the race instead of pausing.
     */
    private boolean finished;
    /**
     * Makes the revive offer happen once per race, so the second pass through onRaceUpdated goes
     * to the finish branch.
     */
    private boolean bossResetOffered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        GameInterface.getInstance().setCurrentActivity(this);
        // Each race activity creates the TextDrawer singleton at screen size, and onDestroy
        // destroys it.
        TextDrawer.createSingleton(new FrameBuffer(ScreenInfo.getInstance().getScreenWidth(),
                ScreenInfo.getInstance().getScreenHeight()));
        race = Race.create(this);
        // Progress 0 means no level has been completed yet.
        GameStats.isFirstRace = LevelManager.getInstance().getProgress() == 0;
        container = new FrameLayout(this);
        container.setBackgroundColor(Color.BLACK);
        gameView = new GameView(this);
        container.addView(gameView);
        setContentView(container);
        // The race view fills the screen, so the window is never dragged.
        windowController = new WindowController(gameView, this, new MoveEnabler() {
            @Override
            public boolean isMoveEnabled() {
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        GameInterface.getInstance().setCurrentActivity(this);
        GameStats.startPlayTimer();
        // A finished race, for example one behind the finish panel, is not restarted when the
        // activity returns.
        if (!race.isFinished()) {
            gameView.startLoop();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        gameView.stopLoop();
        GameStats.stopPlayTimer();
    }

    @Override
    protected void onDestroy() {
        race.destroy();
        GameStats.isFirstRace = false;
        TextDrawer.destroy();
        super.onDestroy();
    }

    /**
     * False while the in-race guide shows: Back does nothing then.
     */
    public void setBackPress(boolean enabled) {
        backPress = enabled;
    }

    @Override
    public void onBackPressed() {
        if (!backPress) {
            return;
        }
        if (finished) {
            leaveRace();
        } else {
            pause();
        }
    }

    /**
     * Pauses the race under the pause menu; closing the menu resumes it.
     */
    public void pause() {
        // The race is paused before the dialog shows. Any dismissal, whatever the button, resumes
        // it through onDismiss.
        race.setPaused(true);
        pauseDialog = new GamePauseDialogBuilder().setContinueListener(this).setAgainListener(this)
                .setExitListener(this).build(PlaySession.getInstance().getRaceInfo(), this);
        pauseDialog.setOnDismissListener(this);
        pauseDialog.show();
    }

    /**
     * The pause menu's continue, again (the race starts anew, its pickups lost) and exit buttons.
     */
    @Override
    public void onClick(View v) {
        VoiceManager.getInstance().playSound(R.raw.voice_btn_click);
        // Dismissing unpauses the race first, so the again and exit actions run on an unpaused
        // race; continue needs nothing more.
        pauseDialog.dismiss();
        if (v.getId() == R.id.dialog_game_again) {
            // Restarting drops this run's pickups, and recreate then builds a fresh race through
            // onCreate.
            PlayerInfo.clearPickedCounts();
            recreate();
        } else if (v.getId() == R.id.dialog_game_exit) {
            leaveRace();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        race.setPaused(false);
    }

    /**
     * The first race after the equipment tutorial (guide progress 201) shows the control guide; its
     * continue button resumes the race.
     */
    public void onRaceStarted() {
        if (PlayerInfo.getInstance().mGuideProgress == 201) {
            race.setPaused(true);
            setBackPress(false);
            PlayState.mShowGuideProgressing = true;
            GameGuideDialog guide = new GameGuideDialog(this);
            guide.setCancelable(false);
            guide.show();
        }
    }

    /**
     * Called after every frame of the race.
     */
    public void onRaceUpdated() {
        // A boss fight that ends with EInvalid gets the revive dialog instead of the finish panel,
        // but only once.
        if (race.isFinished() && !bossResetOffered && race.getType() == Race.RaceType.BOSS_FIGHT
                && race.getResult() == LevelManager.EStar.EInvalid) {
            bossResetOffered = true;
            ResetBossPlayerDialog dialog = new ResetBossPlayerDialog(this);
            // A granted revive moves the player ahead, then the race ends anew.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    race.getRaceData().playerCar.update(0);
                    // Whatever the dialog did, the race is set FINISHED again and re-checked. With
                    // bossResetOffered now true, this pass takes the finish branch.
                    race.setState(Race.State.FINISHED);
                    onRaceUpdated();
                }
            });
            dialog.show();
        } else if (race.isFinished()) {
            finished = true;
            LevelManager.EStar result = race.getResult();
            PlayerInfo$Info info = PlayerInfo.getInstance();
            if (result != LevelManager.EStar.EInvalid) {
                // The stored star count is the EStar ordinal plus one; for example, ordinal 2
                // stores 3.
                LevelManager.getInstance().setStars(info.MAP_ID, info.MAP_ID_INDEX, result.ordinal() + 1);
                info.mRewardMapSuccess = Util.isRewardMapMode();
                // Pickups are granted only for a valid result; otherwise they stay pending until
                // leaveRace clears them.
                PlayerInfo.flushPickedItems();
            }
            if (race.getType() == Race.RaceType.BOSS_FIGHT) {
                info.IS_FIRST_CHALLGE_BOSS = false;
                // Saved at once, so the cleared first-boss flag persists.
                Init.save(this);
            }
            // Relies on the ECollision system being a CollisionSystem; the count covers the whole
            // race.
            int policeHits = ((CollisionSystem) SystemManager.getInstance().getSystem(ESystemType.ECollision)).policeHits;
            if (policeHits > 0) {
                GameStats.reportInfo(this, new PoliceCarInfo("Hit", policeHits));
            }
            windowController.setVisible(false);
            new FinishPanel(result).show(container);
        }
    }

    /**
     * Back to the menu; pickups not granted by now are lost.
     */
    public void leaveRace() {
        leaveRace(MainActivity.EPAGE.PAGE_SELECT_MAP);
    }

    /**
     * Back to the menu, which opens page (MainActivity.EXTRA_PAGE).
     */
    public void leaveRace(MainActivity.EPAGE page) {
        PlayerInfo.clearPickedCounts();
        // The menu is a new MainActivity whose onCreate opens the page named in EXTRA_PAGE; finish
        // then closes the race screen.
        startActivity(new Intent(this, MainActivity.class).putExtra(MainActivity.EXTRA_PAGE, page.name()));
        finish();
    }
}
