/*
 * Overlay that walks the player through the pause screen in two steps. The constructor sets the
 * guide layout, runs the onGuideReady hook and highlights the current control mode from the player
 * info. show() starts the first step, a control-guide animation. When that animation ends, or when
 * the player taps the overlay, showContinueGuide swaps in the continue step and its animation.
 */
package com.mz.racing.view2d.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.mz.app.R;
import com.mz.gui.customview.ImageButton2;
import com.mz.racing.view2d.init2d.PlayerInfo;

/**
 * 游戏引导浮层
 *
 */
public class GameGuideDialog extends BaseDialog {
	private Activity activity;
	
	public GameGuideDialog(Activity activity) {
		super(activity);
		this.activity = activity;
		setLayout();
		// Empty hook for subclasses; it is called once the layout is set and before the control
		// mode is highlighted.
		onGuideReady();
		// 1 为重力操控
		if(PlayerInfo.getInstance().OperationMode == 1){
			setControlMode(true);
		} else
			setControlMode(false);
	}
	
	private void setLayout() {
		setContentView(R.layout.dialog_game_pause_guide);
	}
	
	private void showGuides() {
		if(findViewById(R.id.dialog_game_pause_guide)!=null){
			findViewById(R.id.dialog_game_pause_guide).setOnClickListener(new GameGuideClickListener(this));
			findViewById(R.id.game_guide_game_pause_gravity).setVisibility(View.VISIBLE);
			findViewById(R.id.game_guide_game_pause_touch).setVisibility(View.VISIBLE);
			findViewById(R.id.game_guide_dialog_center_text).setVisibility(View.VISIBLE);
			findViewById(R.id.game_guide_control_guide).setVisibility(View.VISIBLE);
			Animation anim = AnimationUtils.loadAnimation(activity, R.anim.guide_tran_anim_times_verticle);
			anim.setAnimationListener(new GameGuideAnimationListener(this));
			findViewById(R.id.game_guide_control_guide).startAnimation(anim);
		}
	}

	final void showContinueGuide() {
		// This guard makes the continue step run once, even when both the animation end and the
		// overlay tap call it.
		if(findViewById(R.id.game_guide_continue_guide).getVisibility()!=View.VISIBLE){
			findViewById(R.id.game_guide_game_pause_gravity).setVisibility(View.INVISIBLE);
			findViewById(R.id.game_guide_game_pause_touch).setVisibility(View.INVISIBLE);
			findViewById(R.id.game_guide_dialog_center_text).setVisibility(View.INVISIBLE);
			findViewById(R.id.game_guide_dialog_game_continue).setVisibility(View.VISIBLE);
			findViewById(R.id.game_guide_continue_guide).setVisibility(View.VISIBLE);
			findViewById(R.id.game_guide_continue_guide).startAnimation(AnimationUtils.loadAnimation(activity, R.anim.guide_tran_anim_anger));
			// The continue button gets its listener only now, once the continue step is visible.
			findViewById(R.id.game_guide_dialog_game_continue).setOnClickListener(new GuideContinueClickListener(this));
		}
	}

	protected void onGuideReady() {
		
	}

	@Override
	protected void initContent(LayoutInflater inflater) {
		
	}
	
	protected void setControlMode(boolean mode){
		// Highlights the chosen mode's button and clears the other with resource 0; true means
		// gravity.
		if(mode){
			((ImageButton2)findViewById(R.id.game_pause_gravity)).setImageResource(R.drawable.game_pause_touch_gravity_bg);
			((ImageButton2)findViewById(R.id.game_pause_touch)).setImageResource(0);
		} else {
			((ImageButton2)findViewById(R.id.game_pause_touch)).setImageResource(R.drawable.game_pause_touch_gravity_bg);
			((ImageButton2)findViewById(R.id.game_pause_gravity)).setImageResource(0);
		}
	}

    @Override
    public void dismiss() {
        super.dismiss();
        // Releases the activity reference that was held for loading the guide animations.
        activity = null;
    }

    @Override
	public void show() {
		super.show();
		// The guides start only after the dialog is showing, so the animation runs on views that
		// are on screen.
		showGuides();
	}
}
