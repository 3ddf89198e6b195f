/*
 * Shared click handler for the VIP dialog's hide, left, right and pay views. It compares the
 * clicked view's id with each in turn and calls dismiss, previousLevel, nextLevel or openBuyGold,
 * then logs under the VipLog tag.
 */
package com.mz.racing.view2d.dialog;

import android.view.View;

import com.mz.jpctl.sound.VoiceManager;
import com.mz.jpctl.util.DebugLog;
import com.mz.res.R;

class VipClickListener implements View.OnClickListener {
	private VipDialog dialog;

	public VipClickListener(VipDialog vipDialog) {
		dialog = vipDialog;
	}

	@Override
	public void onClick(View v) {
		VoiceManager.getInstance().play(R.raw.voice_btn_click);
		int id = v.getId();
		String log = "Log.onClick." + id;
		// Matching is by id, so the four views need distinct ids; an id that matches none only
		// produces the log line.
		if (dialog.hideView.getId() == id) {
			dialog.dismiss();
		} else if (dialog.leftView.getId() == id) {
			log += " , left!";
			dialog.previousLevel(v);
		} else if (dialog.rightView.getId() == id) {
			log += " , right!";
			dialog.nextLevel(v);
		} else if (dialog.payButton.getId() == id) {
			dialog.openBuyGold(v);
		}
		DebugLog.log("VipLog", log);
	}
}
