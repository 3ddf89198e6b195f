/*
 * Ends the control-guide step of the game guide: when the animation finishes and the control-guide
 * view still exists, it hides that view, clears its animation and moves the dialog on to the
 * continue step.
 */
package com.mz.racing.view2d.dialog;

import android.view.View;
import android.view.animation.Animation;

import com.mz.app.R;

class GameGuideAnimationListener implements Animation.AnimationListener {
	final GameGuideDialog dialog;

	GameGuideAnimationListener(GameGuideDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onAnimationEnd(Animation ani) {
		if (dialog.findViewById(R.id.game_guide_control_guide) != null) {
			dialog.findViewById(R.id.game_guide_control_guide).setVisibility(View.INVISIBLE);
			dialog.findViewById(R.id.game_guide_control_guide).clearAnimation();
			dialog.showContinueGuide();
		}
	}

	@Override
	public void onAnimationRepeat(Animation ani) {

	}

	@Override
	public void onAnimationStart(Animation ani) {
	}
}
