/*
 * Ad result handler for the reset dialog's buy button. On success it sets the reset-player-of-boss
 * flag on the player car's AI component to true. On close it re-enables the button and sets the
 * flag to false. Both paths dismiss the dialog through the listener's reference.
 */
package com.mz.racing.view2d.dialog;

import android.view.View;

import com.mz.advertisement.AdCallback;
import com.mz.jpctl.entity.Component.ComponentType;
import com.mz.racing.main.GameInterface;
import com.mz.racing.play.bossfight.BossFightPlayerComponent;

class ResetBossBuyAdCallback implements AdCallback {
	final ResetBossBuyClickListener listener;
	private final View button;

	ResetBossBuyAdCallback(ResetBossBuyClickListener listener, View button) {
		this.listener = listener;
		this.button = button;
	}

	@Override
	public void onAdSuccess() {
		((BossFightPlayerComponent) GameInterface.getInstance()
				.getRaceController().getRaceData().playerCar
				.getComponent(ComponentType.AI))
				.setResetPlayerofBoss(true);
		listener.dialog.dismiss();
	}

	@Override
	public void onAdClosed() {
		// Undoes the setClickable(false) done at the tap, so the button responds again.
		button.setClickable(true);
		((BossFightPlayerComponent) GameInterface.getInstance()
				.getRaceController().getRaceData().playerCar
				.getComponent(ComponentType.AI))
				.setResetPlayerofBoss(false);
		listener.dialog.dismiss();
	}

}
