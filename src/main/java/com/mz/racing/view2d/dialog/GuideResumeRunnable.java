/*
 * Runs one second after the guide continue tap: it sends GameView's handler message 23 with
 * argument 207, then clears PlayState.mShowGuideProgressing.
 */
package com.mz.racing.view2d.dialog;

import android.os.Message;

import com.mz.racing.play.PlayState;
import com.mz.racing.view2d.game.GameView;

class GuideResumeRunnable implements Runnable {

	final GuideContinueClickListener parent;

	GuideResumeRunnable(GuideContinueClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		Message message = Message.obtain();
		message.what = 23;
		message.arg1 = 207;
		GameView.getInstance().handler.sendMessage(message);
		PlayState.mShowGuideProgressing = false;
	}
}
