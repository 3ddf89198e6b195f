/*
 * Handles taps on the new-player cancel button by playing the click sound and dismissing the
 * dialog it was built with, without starting any purchase.
 */
package com.mz.racing.view2d.dialog;

import android.app.Dialog;
import android.view.View;

import com.mz.jpctl.sound.VoiceManager;
import com.mz.res.R;

class DismissClickListener implements View.OnClickListener {
	final NewPlayerDialogBuilder owner;
	private final Dialog dialog;

	DismissClickListener(NewPlayerDialogBuilder owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;

	}

	@Override
	public void onClick(View v) {
		VoiceManager.getInstance().play(R.raw.voice_btn_click);
		dialog.dismiss();
	}
}
