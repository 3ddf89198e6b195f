package com.mz.pay;

import android.content.Context;

/**
 * 计费结果回调
 */
public abstract class PayResult {


	/**
	 * Only RMB_FAILED, CANCEL and CLICK_TOO_OFTEN pass; every other status, including SUCCESS,
	 * throws.
	 */
	private static void validateResult(Context context,
			PayResultInfo result) {
		switch (result.result) {
		case RMB_FAILED:
			return;
		case CANCEL:
			return;
		case CLICK_TOO_OFTEN:
			return;
		default:
			throw new RuntimeException("错误的计费结果状态码：" + result.result);
		}
	}

	public abstract void onPayFinished();

	public void process(Context context, PayResultInfo result) {

		// The exception is printed and swallowed, so process never throws for an unexpected
		// status.
		try {
			validateResult(context, result);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static class PayResultInfo {
		/**
		 * 计费结果状态
		 */
		public Result result;
		/**
		 * 计费完成后的提示信息
		 */
		public String message;
		/**
		 * Holds the item's pointId, or a descriptive text when set by Fee_None.
		 */
		public String itemId;
	}

	/**
	 * PayResult.process accepts only RMB_FAILED, CANCEL and CLICK_TOO_OFTEN, while PayResultGold
	 * reacts only to GOLD_FAILED.
	 */
	public enum Result {
		SUCCESS,
		GOLD_FAILED,
		RMB_FAILED,
		IMSI_FAILED,
		CANCEL,
		CLICK_TOO_OFTEN,
		INIT_FAILED,
		SDK_ERROR,
		ITEM_ERROR
	}
}
