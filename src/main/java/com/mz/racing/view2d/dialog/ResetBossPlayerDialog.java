/*
 * Cancelable dialog on the player_reset_of_boss layout with three buttons. Buy and sure each run
 * an ad through their listeners, whose callbacks set the player car AI's reset-player-of-boss
 * flag. The cancel button, a closed ad and the back key each set the flag to false before the
 * dialog goes away.
 */
package com.mz.racing.view2d.dialog;

import android.app.Activity;
import android.view.LayoutInflater;

import com.mz.gui.customview.RelativeButton;
import com.mz.jpctl.sound.VoiceManager;
import com.mz.jpctl.entity.Component.ComponentType;
import com.mz.racing.main.GameInterface;
import com.mz.racing.play.bossfight.BossFightPlayerComponent;
import com.mz.res.R;

public class ResetBossPlayerDialog extends BaseDialog {
	public ResetBossPlayerDialog(Activity owner) {
		super(owner);
		setCancelable(true);
		// Buttons are bound after the base constructor, so the layout from initContent must be set
		// by then.
		bindButtons();
	}

	private void bindButtons() {
		((RelativeButton) findViewById(R.id.playvideo_buy))
				.setOnClickListener(new ResetBossBuyClickListener(this));
		((RelativeButton) findViewById(R.id.reset_player_sure_btn))
				.setOnClickListener(new ResetBossSureClickListener(this));
		((RelativeButton) findViewById(R.id.reset_player_canle_btn))
				.setOnClickListener(new ResetBossCancelClickListener(this));
	}

	@Override
	protected void initContent(LayoutInflater factory) {
		setContentView(R.layout.player_reset_of_boss);
	}

	@Override
	public void onBackPressed() {
		VoiceManager.getInstance().play(R.raw.voice_btn_click);
		((BossFightPlayerComponent) GameInterface.getInstance()
				.getRaceController().getRaceData().playerCar
				.getComponent(ComponentType.AI))
				.setResetPlayerofBoss(false);
		// The flag is cleared before the back key reaches BaseDialog's own handling.
		super.onBackPressed();
	}
}
