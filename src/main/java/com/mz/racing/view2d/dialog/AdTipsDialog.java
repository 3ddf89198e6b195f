/*
 * Shows a tip dialog on the dialog_ad_tips layout with the update text and an avatar picked from
 * the player's PERSON_ID, and hands the message button to an AdTipsClickListener built from this
 * dialog and the activity. The back key plays the click sound and dismisses.
 */
package com.mz.racing.view2d.dialog;

import android.app.Activity;
import android.view.LayoutInflater;

import com.mz.gui.customview.ImageView2;
import com.mz.gui.customview.TextView2;
import com.mz.jpctl.sound.VoiceManager;
import com.mz.racing.view2d.init2d.PlayerInfo;
import com.mz.racing.view2d.init2d.PlayerInfo$Info;
import com.mz.res.R;

public class AdTipsDialog extends BaseDialog {
	public AdTipsDialog(Activity activity) {
		super(activity);
		setupView(activity);
	}

	/**
	 * Views are looked up right after the base constructor returns, so the layout set in
	 * initContent must already be in place by then, or findViewById returns null and setText
	 * fails.
	 */
	private void setupView(Activity activity) {
		PlayerInfo$Info playerInfo = PlayerInfo.getInstance();
		ImageView2 iconView = (ImageView2) findViewById(R.id.image_person);
		TextView2 tipTextView = (TextView2) findViewById(R.id.dailog_map_id_text);
		tipTextView.setText(activity.getText(R.string.dialog_update));

		// Only PERSON_ID values 0, 1 and 2 set an avatar; any other value leaves the image's
		// background as the layout defines it.
		switch (playerInfo.PERSON_ID) {
		case 0:
			iconView.setBackgroundResource(R.drawable.conv_avatar_afei);
			break;
		case 1:
			iconView.setBackgroundResource(R.drawable.conv_avatar_wang);
			break;
		case 2:
			iconView.setBackgroundResource(R.drawable.conv_avatar_welo);
			break;
		default:
			break;
		}
		findViewById(R.id.dialog_message_button).setOnClickListener(
				new AdTipsClickListener(this, activity));
	}

	@Override
	protected void initContent(LayoutInflater factory) {
		setContentView(R.layout.dialog_ad_tips);
	}

	@Override
	public void onBackPressed() {
		VoiceManager.getInstance().play(R.raw.voice_btn_click);
		dismiss();
	}
}
