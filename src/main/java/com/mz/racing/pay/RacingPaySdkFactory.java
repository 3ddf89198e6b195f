/*
 * Builds the game's payment object, picking the Fee implementation from GameConfig.paySdkType and
 * handing it the device's SIM card. Each public createFee call also reports the IMSI as a side
 * effect of looking up the SIM card. onExit calls the callback directly for every SDK type.
 */
package com.mz.racing.pay;

import android.app.Activity;

import com.mz.baseutils.DeviceInfo;
import com.mz.baseutils.DeviceInfo.Simcard;
import com.mz.pay.Fee;
import com.mz.pay.Fee.ExitCallBack;
import com.mz.pay.Fee_Free;
import com.mz.pay.Fee_None;
import com.mz.pay.PaySdkFactory;
import com.mz.pay.PaySdkFactory$PaySdkType;
import com.mz.racing.config.GameConfig;
import com.mz.racing.report.GameStats;

public class RacingPaySdkFactory extends PaySdkFactory{

	/**
	 * NONE and FREE get their own Fee classes and GOOGLE_PLAY yields null, so callers must handle
	 * a missing Fee. Any other enum value throws.
	 */
	private static Fee createFee(Activity activity, PaySdkFactory$PaySdkType type, Simcard simcard) {
		switch (type) {
		case NONE:
			return new Fee_None(activity, simcard);
			
		case FREE:
			return new Fee_Free(activity, simcard);
			
		case GOOGLE_PLAY:
			// no fee implementation for this sdk type
			return null;

		default:
			throw new RuntimeException("错误的计费sdk类型: " + type);
		}
	}

	/**
	 * Reading the SIM card also sends a NewIMSI event, so every fee creation reports the IMSI
	 * once.
	 */
	private static Simcard getSimcard(Activity activity) {
		Simcard simcard = Simcard.NONE;
		
		simcard = DeviceInfo.getSimcard(activity);

		GameStats.reportNewImsi(activity);

		return simcard;
	}

	@Override
	public Fee createFee(Activity activity) {
		return createFee(activity, GameConfig.paySdkType, getSimcard(activity));
	}

	@Override
	public void onExit(final Activity activity, final ExitCallBack callback) {
		switch (GameConfig.paySdkType) {
		case GOOGLE_PLAY:
			break;
		}
		callback.onExit();
	}

}
