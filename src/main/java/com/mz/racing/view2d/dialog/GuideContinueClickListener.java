/*
 * Handles the continue tap in the game guide dialog. It hides the continue prompt, records guide
 * progress 206, saves and resumes the race, then closes the dialog. One second later
 * GuideResumeRunnable sends the next guide step.
 */
package com.mz.racing.view2d.dialog;

import android.view.View;

import com.mz.app.res.R;
import com.mz.jpctl.audio.VoiceManager;
import com.mz.racing.main.GameInterface;
import com.mz.racing.util.RaceLauncher;
import com.mz.racing.view2d.game.GameView;
import com.mz.racing.view2d.init2d.Init;
import com.mz.racing.view2d.init2d.PlayerInfo;

class GuideContinueClickListener implements View.OnClickListener {

	final GameGuideDialog dialog;

	GuideContinueClickListener(GameGuideDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		GameInterface.getInstance().getCurrentActivity().setBackPress(true);
		// If the continue view is absent, only back press is re-enabled and the dialog stays open.
		if (dialog.findViewById(R.id.game_guide_continue_guide) != null) {
			VoiceManager.getInstance().playSound(R.raw.voice_btn_click);
			dialog.findViewById(R.id.game_guide_continue_guide).setVisibility(
					View.INVISIBLE);
			dialog.findViewById(R.id.game_guide_continue_guide).clearAnimation();
			PlayerInfo.getInstance().mGuideProgress = 206;
			// Saved before the race resumes, so the stored progress already reads 206.
			Init.saveData(GameInterface.getInstance().getCurrentActivity());
			RaceLauncher.resumeRace();
			dialog.dismiss();
			GameView.getInstance().handler.postDelayed(new GuideResumeRunnable(this), 1000);
		}
	}
}
