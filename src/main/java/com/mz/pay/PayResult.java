/*
 * Base payment-result callback: subclasses implement onPayFinished, and process checks the result
 * status.
 */
package com.mz.pay;

import android.content.Context;

/**
 * 计费结果回调
 */
public abstract class PayResult {


	private static void validateResult(Context context,
			PayResult$PayResultInfo result) {
		switch (result.result) {
		case RMB_FAILED:
			return;
		case CANCEL:
			return;
		case CLICK_TOO_OFTEN:
			return;
		default:
			// Any other status, SUCCESS included, lands here; a null status throws
			// NullPointerException at the switch instead.
			throw new RuntimeException("错误的计费结果状态码：" + result.result);
		}
	}

	public abstract void onPayFinished();

	public void process(Context context, PayResult$PayResultInfo result) {

		try {
			validateResult(context, result);
		} catch (Exception e) {
			// Failures are only printed, so process never throws to its caller.
			e.printStackTrace();
		}
	}

}
