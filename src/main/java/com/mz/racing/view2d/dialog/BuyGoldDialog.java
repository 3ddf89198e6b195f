/*
 * Dialog that grants gold after an ad is watched. Its constructor fills the description text by
 * type and wires three buttons. Play-video and sure each show the same ad, with a callback that
 * adds 800 gold and closes the dialog. Cancel runs the optional callback and closes it. videoMode
 * picks which of two parallel sets of text and buttons initView shows and bindButtons wires, so
 * both methods must agree on it.
 */
package com.mz.racing.view2d.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mz.gui.customview.RelativeButton;
import com.mz.jpctl.sound.VoiceManager;
import com.mz.racing.main.GameInterface;
import com.mz.res.R;

/**
 * 购买金币的对话框
 */
public class BuyGoldDialog extends BaseDialog{
	private boolean videoMode = false;
	ActionCallback callback;// 点击取消按钮时触发的回调
	private int type; // 决定显示哪段说明文字

	/**
	 * 带回调
	 * 
	 * @param context
	 * @param type
	 * @param callback
	 */
	public BuyGoldDialog(Activity context, int type, ActionCallback callback) {
		super(context);
		this.callback = callback;
		this.type = type;
		// Field initializers run after super() returns, so any value set during it is reset to
		// false; this sets it again before setBuyText and bindButtons read it.
		videoMode = true;
		setCancelable(true);
		setBuyText(type);
		bindButtons();
	}

	/**
	 * 绑定按钮点击事件
	 */
	private void bindButtons() { 
		((RelativeButton) findViewById(R.id.playvideo_buy))
				.setOnClickListener(new BuyGoldAdClickListener(this));
		RelativeButton sureButton = (RelativeButton) findViewById(R.id.reset_player_sure_btn);
		// Only the button matching videoMode gets a listener; initView hides the other set.
		if(videoMode) sureButton = (RelativeButton) findViewById(R.id.reset_player_sure_btn_video);
		sureButton.setOnClickListener(new BuyGoldSureClickListener(this));
		RelativeButton cancelButton = (RelativeButton) findViewById(R.id.reset_player_canle_btn);
		if(videoMode) cancelButton = (RelativeButton) findViewById(R.id.reset_player_canle_btn_video);
		cancelButton.setOnClickListener(new CancelClickListener(this));
	}

	/**
	 * 设置操作说明文字
	 */
	private void setBuyText(int type) {
		TextView buyGoldTextView = (TextView) findViewById(R.id.buy_gold_text);
		if(videoMode)	buyGoldTextView = (TextView) findViewById(R.id.buy_gold_text_video);
		Activity activity = GameInterface.getInstance().getActivity();
		if (buyGoldTextView != null) {
			// Only types 328, 329 and 330 pick a text; any other type, or a missing view, leaves
			// the layout's text unchanged.
			if (type == 328) {
				buyGoldTextView
						.setText(activity.getText(R.string.string_des_2077));
			} else if (type == 329) {
				buyGoldTextView
						.setText(activity.getText(R.string.string_des_2088));
			} else if (type == 330) {
				buyGoldTextView
						.setText(activity.getText(R.string.string_des_2099));
			}
		}
	}

	@Override
	protected void initView(LayoutInflater inflater) {
		setContentView(R.layout.dialog_buy_gold);
		videoMode = true;
		if(videoMode) {
			// Hides the plain text and buttons and shows the video set plus zu_play, matching the
			// views bindButtons and setBuyText use when videoMode is true.
			findViewById(R.id.buy_gold_text).setVisibility(View.INVISIBLE);
			findViewById(R.id.reset_player_sure_btn).setVisibility(View.INVISIBLE);
			findViewById(R.id.reset_player_canle_btn).setVisibility(View.INVISIBLE);
			findViewById(R.id.buy_gold_text_video).setVisibility(View.VISIBLE);
			findViewById(R.id.reset_player_sure_btn_video).setVisibility(View.VISIBLE);
			findViewById(R.id.reset_player_canle_btn_video).setVisibility(View.VISIBLE);
			findViewById(R.id.zu_play).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.buy_gold_text_video).setVisibility(View.INVISIBLE);
			findViewById(R.id.reset_player_sure_btn_video).setVisibility(View.INVISIBLE);
			findViewById(R.id.reset_player_canle_btn_video).setVisibility(View.INVISIBLE);
			findViewById(R.id.zu_play).setVisibility(View.INVISIBLE);
			findViewById(R.id.buy_gold_text).setVisibility(View.VISIBLE);
			findViewById(R.id.reset_player_sure_btn).setVisibility(View.VISIBLE);
			findViewById(R.id.reset_player_canle_btn).setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onBackPressed() {
		VoiceManager
				.getInstance()
				.playSound(R.raw.voice_btn_click);
		// Back plays the click sound and closes the dialog but, unlike the cancel button, does not
		// run callback.
		super.onBackPressed();
	}
}
