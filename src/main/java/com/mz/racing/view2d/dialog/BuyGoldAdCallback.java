/*
 * Ad result handler for the play-video button: on success it adds 800 gold, shows a one-item
 * reward popup, refreshes the gold label and main view, then dismisses the buy-gold dialog held by
 * the parent listener; on close it re-enables the button.
 */
package com.mz.racing.view2d.dialog;

import android.view.View;

import com.mz.advertisement.AdCallback;
import com.mz.racing.activity.MainActivity;
import com.mz.racing.main.GameInterface;
import com.mz.racing.view2d.init2d.Init;
import com.mz.racing.view2d.util.Util;

class BuyGoldAdCallback implements AdCallback {

	private final MainActivity activity;
	final BuyGoldAdClickListener parentListener;
	private final View view;

	BuyGoldAdCallback(BuyGoldAdClickListener parent, MainActivity activity, View v) {
		parentListener = parent;
		this.activity = activity;
		view = v;
	}

	@Override
	public void onAdSuccess() {
		GameInterface.addGold(800, null);
		DialogManager.getInstance()
		.showRewards(
				new RewardItem[] { new RewardItem(
						358, 800) });
		Util.updateGold(activity);
		Init.refreshMainView(activity);
		parentListener.dialog.dismiss();
	}

	@Override
	public void onAdClosed() {
		// Undoes the setClickable(false) done in BuyGoldAdClickListener.onClick, so the button can
		// be tapped again.
		view.setClickable(true);
	}
}
