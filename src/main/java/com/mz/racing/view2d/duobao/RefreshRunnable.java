package com.mz.racing.view2d.duobao;

class RefreshRunnable implements Runnable {

	final DuobaoView outer;
	
	RefreshRunnable(DuobaoView duobaoview) {
		outer = duobaoview;
	}

	@Override
	public void run() {
		// With skipCountdown set, goods refresh at once. Otherwise the old timer is cancelled so
		// only one runs, and a 300000 ms (5 minute) countdown starts, ticking every 1000 ms.
		if (!outer.skipCountdown) {
			outer.cancelCountDown();
			outer.countDownTimer = new RefreshCountDownTimer(outer, 300000L,
					1000L);
			outer.countDownTimer.start();
			outer.updateViews();
		} else {
			outer.refreshGoods();
		}
	}
}
