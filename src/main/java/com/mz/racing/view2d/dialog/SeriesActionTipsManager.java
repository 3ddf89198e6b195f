/*
 * Lazily created singleton that turns combo events into messages for the HUD handler. A
 * hit-destroy combo sends what 16 with the count in arg1, a fly combo sends what 17 with
 * ready-made text, and any other type throws.
 */
package com.mz.racing.view2d.dialog;

import android.os.Message;

import com.mz.racing.view2d.game.GameHudManager;

public class SeriesActionTipsManager {
	private static SeriesActionTipsManager instance;

	public static SeriesActionTipsManager getInstance() {
		if (instance == null) {
			instance = new SeriesActionTipsManager();
		}
		return instance;
	}

	public void showTip(SerieActionType type, int count) {
		// Pooled message, handed to the HUD handler in each branch that sends one.
		Message message = Message.obtain();
		switch (type) {
			case MSG_SERIES_HIT_DESTOR:
				message.what = 16;
				message.arg1 = count;
				GameHudManager.getInstance().handler.sendMessage(message);
				break;
			case MSG_SERIETS_FLY:
				message.what = 17;
				// The gold amount grows with the square of count. For count = 3 the text is "Leap
				// X3Gold90000".
				message.obj = "Leap X" + count + "Gold" + count * count * 10000;
				GameHudManager.getInstance().handler.sendMessage(message);
				break;
			default:
				throw new RuntimeException("错误的Type:" + type);
		}
	}
}
