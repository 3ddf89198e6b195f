/*
 * A BaseDialog whose initContent sets no layout, so the caller must supply content through
 * setContentView, as the new-player builder does. The back key plays the click sound and dismisses
 * it.
 */
package com.mz.racing.view2d.dialog;

import android.app.Activity;
import android.view.LayoutInflater;

import com.mz.jpctl.sound.VoiceManager;
import com.mz.res.R;

public class EmptyDialog extends BaseDialog {

	public EmptyDialog(Activity owner) {
		super(owner);
	}

	@Override
	protected void initContent(LayoutInflater factory) {

	}

	@Override
	public void onBackPressed() {
		VoiceManager.getInstance().play(R.raw.voice_btn_click);
		dismiss();
	}

}
