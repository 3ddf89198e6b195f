package com.mz.racing.view2d.duobao;

class RefreshRunnable implements Runnable {

	final DuobaoView duobaoView;
	
	RefreshRunnable(DuobaoView duobaoView) {
		this.duobaoView = duobaoView;
	}

	@Override
	public void run() {
		// With skipCountdown set, goods refresh at once. Otherwise the old timer is cancelled so
		// only one runs, and a REFRESH_MS (5 minute) countdown starts, ticking every 1000 ms.
		if (!duobaoView.skipCountdown) {
			duobaoView.cancelCountDown();
			duobaoView.countDownTimer = new RefreshCountDownTimer(duobaoView, DuobaoView.REFRESH_MS,
					1000L);
			duobaoView.countDownTimer.start();
			duobaoView.updateViews();
		} else {
			duobaoView.refreshGoods();
		}
	}
}
