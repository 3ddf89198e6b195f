package com.mz.racing.view2d.duobao;

import android.os.CountDownTimer;

class RefreshCountDownTimer extends CountDownTimer {

	final DuobaoView outer;

	public RefreshCountDownTimer(DuobaoView duobaoview, long l,
			long l1) {
		super(l, l1);
		outer = duobaoview;
	}

	@Override
	public void onFinish() {
		// Shows 0 explicitly, because CountDownTimer need not deliver a final tick at 0; goods are
		// refreshed after that.
		if (outer.refreshTimeText != null) {
			outer.refreshTimeText.setText((new StringBuilder()).append("Refresh Duration:")
					.append(outer.formatTime(0L)).toString());
		}
		outer.refreshGoods();
	}

	@Override
	public void onTick(long l) {
		// Stored even when the text view is null.
		outer.refreshTimeLeft = l;
		if (outer.refreshTimeText != null) {
			outer.refreshTimeText.setText((new StringBuilder()).append("Refresh Duration:")
					.append(outer.formatTime(l)).toString());
		}
	}
}
