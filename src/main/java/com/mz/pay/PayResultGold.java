package com.mz.pay;

import android.content.Context;
import android.widget.Toast;

/**
 * Payment callback that only reacts to GOLD_FAILED with a toast; process does not call the base
 * version, so no status check runs.
 */
public abstract class PayResultGold extends PayResult {

	public abstract boolean isGoldEnabled();

	@Override
	public void process(Context context, PayResult$PayResultInfo result) {
		switch (result.result) {
		case GOLD_FAILED:
			Toast.makeText(context, "原石不足, 购买失败！", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
