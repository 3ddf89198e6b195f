package com.mz.racing.view2d.duobao;

class RefreshRunnable implements Runnable {

	final DuobaoView outer;
	
	RefreshRunnable(DuobaoView duobaoview) {
		outer = duobaoview;
	}

	@Override
	public void run() {
		// With skipCountdown set, goods refresh at once. Otherwise the old timer is cancelled so
		// only one runs, and a REFRESH_MS (5 minute) countdown starts, ticking every 1000 ms.
		if (!outer.skipCountdown) {
			outer.cancelCountDown();
			outer.countDownTimer = new RefreshCountDownTimer(outer, DuobaoView.REFRESH_MS,
					1000L);
			outer.countDownTimer.start();
			outer.updateViews();
		} else {
			outer.refreshGoods();
		}
	}
}
