/*
 * A tap on the guide overlay skips the control-guide animation. It plays the click sound, hides
 * and stops the control guide, and shows the continue step. Then it makes the tapped view
 * unfocusable and unclickable so it fires only once.
 */
package com.mz.racing.view2d.dialog;

import android.view.View;

import com.mz.app.R;
import com.mz.jpctl.sound.VoiceManager;

class GameGuideClickListener implements View.OnClickListener {
	final GameGuideDialog dialog;

	GameGuideClickListener(GameGuideDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		VoiceManager.getInstance().playSound(R.raw.voice_btn_click);
		dialog.findViewById(R.id.game_guide_control_guide).setVisibility(View.INVISIBLE);
		dialog.findViewById(R.id.game_guide_control_guide).clearAnimation();
		dialog.showContinueGuide();
		v.setFocusable(false);
		v.setClickable(false);
	}
}
