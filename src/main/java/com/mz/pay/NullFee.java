/*
 * Placeholder payment mode: pay only logs a warning and shows a waiting toast, never calling
 * handlePayResult, so the caller's result callback is not notified; its SDK type is null.
 */
package com.mz.pay;

import android.app.Activity;
import android.widget.Toast;

import com.mz.baseutils.Logger;

/**
 * 空的计费方式
 */
public class NullFee extends Fee {

	protected NullFee() {
		super(null);
	}

	@Override
	protected void pay(Activity activity, String paySdkItemId, ItemPayInfo.PayItem payItem,
			PayConfig config, PayResult goldPayResult,
			Fee.PositionType positionType) {
		Logger.d("pay", "**********************");
		Logger.d("pay", "Waring: Using NULL PAY!");
		Logger.d("pay", "**********************");
		Toast.makeText(activity, "初始化中，请稍候。。。", Toast.LENGTH_SHORT).show();
	}

	@Override
	public PaySdkFactory$PaySdkType getPaySdkType() {
		return null;
	}
}
