/*
 * Assembles the pause dialog for a race. Callers register continue, again and exit click listeners
 * through the chaining setters before build. build stores the race session, creates a
 * GamePauseDialog, lays it out and wires the listeners and the gravity and touch buttons. The
 * layout step picks the layout by race mode, shows the current map stage's title and highlights
 * the saved steering mode. Later clicks on the steering buttons go through setOperationMode.
 */
package com.mz.racing.view2d.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.mz.app.R;
import com.mz.gui.customview.ImageButton2;
import com.mz.racing.main.GameInterface;
import com.mz.racing.play.data.RaceSession;
import com.mz.racing.scene.level.LevelEntry;
import com.mz.racing.scene.level.LevelStage;
import com.mz.racing.view2d.init2d.PlayerInfo;

/**
 * 游戏暂停对话框
 */
public class GamePauseDialogBuilder {

    /**
     * Set by build before setupDialog, which reads its race mode.
     */
    protected RaceSession raceData;
    private View.OnClickListener continueListener;
    private View.OnClickListener againListener;
    private View.OnClickListener exitListener;
    /**
     * Decor view of the dialog window; every button lookup goes through it, so setupDialog must
     * set it first.
     */
    protected View pauseView;
    private boolean controlSet = false;

    /**
     * @param raceData
     *            比赛的参数和数据
     * @param activity
     *            对话框依附的Activity
     */
    public GamePauseDialog build(RaceSession raceData, Activity activity) {
        this.raceData = raceData;
        GamePauseDialog dialog = new GamePauseDialog(activity);
        setupDialog(dialog);
        // A listener not registered before build leaves its button without a handler.
        if (continueListener != null) {
            pauseView.findViewById(R.id.dialog_game_continue).setOnClickListener(continueListener);
            dialog.dismiss();
        }
        if (againListener != null) {
            pauseView.findViewById(R.id.dialog_game_again).setOnClickListener(againListener);
            dialog.dismiss();
        }
        if (exitListener != null) {
            pauseView.findViewById(R.id.dialog_game_exit).setOnClickListener(exitListener);
        }

        GamePauseClickListener listener = new GamePauseClickListener(this);
        pauseView.findViewById(R.id.game_pause_gravity).setOnClickListener(listener);
        pauseView.findViewById(R.id.game_pause_touch).setOnClickListener(listener);

        return dialog;
    }

    public GamePauseDialogBuilder setAgainListener(View.OnClickListener againListener) {
        this.againListener = againListener;
        return this;
    }

    protected void setupDialog(Dialog dialog) {
        // Only single-player races are handled; any other mode throws.
        switch (raceData.getDescriptor().mode) {
            case SINGLE:
                dialog.setContentView(R.layout.dialog_game_pause);
                pauseView = dialog.getWindow().getDecorView();
                bindMapBackground();
                // 1 为重力操控
                if (PlayerInfo.getInstance().OperationMode == 1)
                    setControlMode(true);
                else
                    setControlMode(false);
                break;
            default:
                throw new RuntimeException("not find the kind of gameType");
        }
    }

    protected void setControlMode(boolean mode) {
        if (mode) {
            ((ImageButton2)pauseView.findViewById(R.id.game_pause_gravity)).setImageResource(R.drawable.game_pause_touch_gravity_bg);
            ((ImageButton2)pauseView.findViewById(R.id.game_pause_touch)).setImageResource(0);
        } else {
            ((ImageButton2)pauseView.findViewById(R.id.game_pause_touch)).setImageResource(R.drawable.game_pause_touch_gravity_bg);
            ((ImageButton2)pauseView.findViewById(R.id.game_pause_gravity)).setImageResource(0);
        }
        // Set by every setControlMode call; isControlSet reports whether a highlight has been
        // applied.
        controlSet = true;
    }

    public boolean isControlSet() {
        return controlSet;
    }

    public GamePauseDialogBuilder setContinueListener(View.OnClickListener continueListener) {
        this.continueListener = continueListener;
        return this;
    }

    protected void bindMapBackground() {
        LevelEntry entry = GameInterface.getInstance().getLevelEntry(PlayerInfo.getInstance().MAP_ID);
        // The stage title is drawn only when MAP_ID_INDEX is at most the stage count, otherwise
        // the layout's default background stays. With 3 stages, index 3 passes and index 4 skips.
        if (PlayerInfo.getInstance().MAP_ID_INDEX <= entry.getStages().size()) {
            LevelStage stage = entry.getStage(PlayerInfo.getInstance().MAP_ID_INDEX);
            pauseView.findViewById(R.id.dialog_center_text).setBackgroundResource(stage.getTitle().getResId());
        }

    }

    /**
     * Updates the highlight and saves the mode in the player info as 1 for gravity or 0 for touch.
     * The guide and the next pause dialog read that saved value.
     */
    protected void setOperationMode(boolean gravity) {
        if (gravity == true) {
            setControlMode(true);
            PlayerInfo.getInstance().OperationMode = 1;
        } else {
            setControlMode(false);
            PlayerInfo.getInstance().OperationMode = 0;
        }
    }

    public GamePauseDialogBuilder setExitListener(View.OnClickListener exitListener) {
        this.exitListener = exitListener;
        return this;
    }
}
