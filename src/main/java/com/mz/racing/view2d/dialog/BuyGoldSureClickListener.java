/*
 * Handles the sure button by locking it, playing a click sound and showing the UNITY_BUY_GOLD ad,
 * the same position used by the play-video button, with a BuyGoldSureAdCallback bound to this
 * listener.
 */
package com.mz.racing.view2d.dialog;

import android.view.View;

import com.mz.advertisement.Advertisement;
import com.mz.advertisement.Advertisement.AdPositionType;
import com.mz.jpctl.sound.VoiceManager;
import com.mz.racing.activity.MainActivity;
import com.mz.racing.main.GameInterface;
import com.mz.res.R;

class BuyGoldSureClickListener implements View.OnClickListener {

	final BuyGoldDialog dialog;

	BuyGoldSureClickListener(BuyGoldDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Stays unclickable until the ad callback's onAdClosed runs.
		v.setClickable(false);
		VoiceManager
				.getInstance()
				.playSound(R.raw.voice_btn_click);
		MainActivity activity = GameInterface.getInstance().getMainActivity();
		Advertisement.getInstance().showAtWithCallback(activity, AdPositionType.UNITY_BUY_GOLD,
				new BuyGoldSureAdCallback(this, activity, v));
	}
}
