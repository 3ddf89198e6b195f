/*
 * Free payment mode that treats every purchase as paid: it shows the item details in a toast and
 * reports SUCCESS through handlePayResult.
 */
package com.mz.pay;

import android.app.Activity;
import android.widget.Toast;

import com.mz.baseutils.DeviceInfo;

/**
 * 免费版的计费方式，直接返回成功
 */
public class Fee_Free extends Fee {

	public Fee_Free(Activity activity, DeviceInfo.Simcard simcard) {
		super(activity);
		this.simcard = simcard;
	}

	@Override
	public PaySdkFactory$PaySdkType getPaySdkType() {
		return PaySdkFactory$PaySdkType.FREE;
	}

	@Override
	protected void pay(Activity activity, String payId, ItemPayInfo.PayItem payItem,
			PayConfig config, PayResult goldPayResult,
			Fee.PositionType positionType) {
		Toast.makeText(
				activity,
				"触发计费点：" + payItem.pointId + "; price:" + payItem.price / 100
						+ "; payId:" + payItem.payId, Toast.LENGTH_LONG).show();
		PayResult$PayResultInfo r = new PayResult$PayResultInfo();
		r.itemId = payItem.pointId;
		r.result = PayResult$Result.SUCCESS;
		handlePayResult(activity, payId, payItem, config, r, goldPayResult, positionType);
	}

}
