/*
 * Handles the cancel button: plays a click sound, runs the dialog's callback if one was given,
 * then dismisses the dialog.
 */
package com.mz.racing.view2d.dialog;

import android.view.View;

import com.mz.jpctl.sound.VoiceManager;
import com.mz.res.R;

class CancelClickListener implements View.OnClickListener {

	final BuyGoldDialog dialog;
	CancelClickListener(BuyGoldDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		VoiceManager
				.getInstance()
				.playSound(R.raw.voice_btn_click);
		if (dialog.callback != null) {
			dialog.callback.onAction();
		}
		dialog.dismiss();
	}
}
