/*
 * Closes a gift dialog from its close icon with a click sound, and clears the shared dialog-open
 * flags.
 */
package com.mz.racing.view2d.dialog;

import android.app.Dialog;
import android.view.View;

import com.mz.app.res.R;
import com.mz.jpctl.audio.VoiceManager;
import com.mz.racing.view2d.mission.StorePage;
import com.mz.racing.view2d.util.Util;

class CloseButtonClickListener implements View.OnClickListener {
	final GiftDialogController outer;

	private final Dialog dialog;

	CloseButtonClickListener(GiftDialogController outer, Dialog dialog) {
		this.outer = outer;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// With a null dialog the click does nothing: no sound plays and both flags stay as they
		// were.
		if (dialog != null) {
			VoiceManager.getInstance().playSound(R.raw.voice_btn_click);
			dialog.dismiss();
			Util.dialogShowing = false;
			StorePage.dialogOpen = false;
		}
	}
}
