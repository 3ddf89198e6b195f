/*
 * Handles taps on the reset dialog's sure button by showing an ad at the UNITY_BUY_GOLD position
 * with ResetBossSureAdCallback handling the result.
 */
package com.mz.racing.view2d.dialog;

import android.view.View;

import com.mz.advertisement.Advertisement;
import com.mz.advertisement.Advertisement.AdPositionType;
import com.mz.jpctl.sound.VoiceManager;
import com.mz.racing.activity.RaceActivity;
import com.mz.racing.main.GameInterface;
import com.mz.res.R;

class ResetBossSureClickListener implements View.OnClickListener {
	final ResetBossPlayerDialog dialog;

	ResetBossSureClickListener(ResetBossPlayerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Disabled before the ad is requested, so repeated taps are ignored until onAdClosed
		// re-enables it.
		v.setClickable(false);
		VoiceManager.getInstance().play(R.raw.voice_btn_click);
		RaceActivity activity = GameInterface.getInstance().getRaceActivity();
		Advertisement.getInstance().showAtWithCallback(activity,
				AdPositionType.UNITY_BUY_GOLD,
				new ResetBossSureAdCallback(this, v));
	}
}
