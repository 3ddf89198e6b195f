/*
 * Handles the reset dialog's cancel button: it plays the click sound, sets the
 * reset-player-of-boss flag on the player car's AI component to false without any ad, and
 * dismisses. The cast requires that component to be a BossFightPlayerComponent.
 */
package com.mz.racing.view2d.dialog;

import android.view.View;

import com.mz.jpctl.sound.VoiceManager;
import com.mz.jpctl.entity.Component.ComponentType;
import com.mz.racing.main.GameInterface;
import com.mz.racing.play.bossfight.BossFightPlayerComponent;
import com.mz.res.R;

class ResetBossCancelClickListener implements View.OnClickListener {
	final ResetBossPlayerDialog dialog;

	ResetBossCancelClickListener(ResetBossPlayerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		VoiceManager.getInstance().play(R.raw.voice_btn_click);
		((BossFightPlayerComponent) GameInterface.getInstance()
				.getRaceController().getRaceData().playerCar
				.getComponent(ComponentType.AI))
				.setResetPlayerofBoss(false);
		dialog.dismiss();
	}
}
