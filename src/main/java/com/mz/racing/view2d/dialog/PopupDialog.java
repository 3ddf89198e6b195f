/*
 * Gift popup dialog whose lifetime sets shared page flags: creating it sets StorePage.dialogOpen,
 * and every dismiss clears that flag, clears LuckPage.libaoShown and sets LuckPage.refreshPending.
 */
package com.mz.racing.view2d.dialog;

import android.app.Activity;
import android.view.LayoutInflater;

import com.mz.app.res.R;
import com.mz.jpctl.audio.VoiceManager;
import com.mz.racing.view2d.luck.LuckPage;
import com.mz.racing.view2d.mission.StorePage;

public class PopupDialog extends BaseDialog {

	

	public PopupDialog(Activity context) {
		super(context, R.style.mydialog);
		StorePage.dialogOpen = true;
	}

	@Override
	protected void initView(LayoutInflater inflater) {
		
	}

	/**
	 * Back goes through dismiss, so it does the same flag cleanup as the close and buy buttons.
	 */
	@Override
	public void onBackPressed() {
		VoiceManager.getInstance().playSound(R.raw.voice_btn_click);
		dismiss();
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
		LuckPage.libaoShown = false;
		LuckPage.refreshPending = true;
		StorePage.dialogOpen = false;
	}
}
