/*
 * Countdown for the goods refresh: each tick stores the remaining time in
 * duobaoView.refreshTimeLeft and shows it in refreshTimeText, and on finish it shows zero and
 * calls refreshGoods.
 */
package com.mz.racing.view2d.duobao;

import android.os.CountDownTimer;

class RefreshCountDownTimer extends CountDownTimer {

	final DuobaoView duobaoView;

	public RefreshCountDownTimer(DuobaoView duobaoView, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.duobaoView = duobaoView;
	}

	@Override
	public void onFinish() {
		// refreshTimeText may be null; the text update is then skipped while refreshGoods still
		// runs.
		if (duobaoView.refreshTimeText != null) {
			duobaoView.refreshTimeText.setText("Refresh Duration:" + duobaoView.formatTime(0L));
		}
		duobaoView.refreshGoods();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		duobaoView.refreshTimeLeft = millisUntilFinished;
		if (duobaoView.refreshTimeText != null) {
			duobaoView.refreshTimeText.setText("Refresh Duration:" + duobaoView.formatTime(millisUntilFinished));
		}
	}
}
