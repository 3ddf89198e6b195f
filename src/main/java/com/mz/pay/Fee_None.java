/*
 * Payment mode for a missing payment SDK: every purchase reports SDK_ERROR through
 * handlePayResult.
 */
package com.mz.pay;

import android.app.Activity;

import com.mz.baseutils.DeviceInfo;

/**
 * 没有计费sdk时的计费方式，直接返回SDK_ERROR
 */
public class Fee_None extends Fee {

	public Fee_None(Activity activity,
			DeviceInfo.Simcard simcard) {
		super(activity);
		this.simcard = simcard;
	}

	@Override
	public PaySdkFactory$PaySdkType getPaySdkType() {
		return PaySdkFactory$PaySdkType.NONE;
	}

	@Override
	protected void pay(Activity activity, String paySdkItemId, ItemPayInfo.PayItem payItem,
			PayConfig config, PayResult goldPayResult,
			Fee.PositionType positionType) {

		PayResult$PayResultInfo r = new PayResult$PayResultInfo();
		r.result = PayResult$Result.SDK_ERROR;
		r.message = "sim卡异常";
		// The item id field carries a text message here instead of the item's point id.
		r.itemId = "没有计费sdk";
		handlePayResult(activity, paySdkItemId, payItem, config, r, goldPayResult,
				positionType);
	}
}
