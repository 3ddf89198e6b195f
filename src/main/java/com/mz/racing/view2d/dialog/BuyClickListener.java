/*
 * Handles taps on the new-player buy button by playing the click sound and passing its dialog to
 * the builder's purchase, which leaves the dialog open; NewPlayerPayResult closes it once payment
 * finishes.
 */
package com.mz.racing.view2d.dialog;

import android.app.Dialog;
import android.view.View;

import com.mz.jpctl.sound.VoiceManager;
import com.mz.res.R;

class BuyClickListener implements View.OnClickListener {
	private final Dialog dialog;
	final NewPlayerDialogBuilder owner;

	BuyClickListener(NewPlayerDialogBuilder owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		VoiceManager.getInstance().play(R.raw.voice_btn_click);
		owner.purchase(dialog);
	}
}
