/*
 * Click handler for the dialog's play-video button: it locks the button, plays a click sound and
 * shows the UNITY_BUY_GOLD ad with a callback that holds this listener, so the callback can reach
 * the dialog.
 */
package com.mz.racing.view2d.dialog;

import android.view.View;

import com.mz.advertisement.Advertisement;
import com.mz.advertisement.Advertisement.AdPositionType;
import com.mz.jpctl.sound.VoiceManager;
import com.mz.racing.activity.MainActivity;
import com.mz.racing.main.GameInterface;
import com.mz.res.R;

class BuyGoldAdClickListener implements View.OnClickListener {

	final BuyGoldDialog dialog;

	BuyGoldAdClickListener(BuyGoldDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Blocks repeat taps while the ad is pending; the callback's onAdClosed re-enables it.
		v.setClickable(false);
		VoiceManager
				.getInstance()
				.playSound(R.raw.voice_btn_click);
		MainActivity activity = GameInterface.getInstance().getMainActivity();
		Advertisement.getInstance().showAtWithCallback(activity, AdPositionType.UNITY_BUY_GOLD,
				new BuyGoldAdCallback(this, activity, v));
	}
}
