/*
 * VIP reward that passes a gold bonus percent to GameInterface and describes it as text; 30 reads
 * "Gold reward + 30%".
 */
package com.mz.racing.play.vip;

import android.content.Context;

import com.mz.racing.main.GameInterface;

/**
 * 金币奖励百分比
 */
public class GoldPercentReward extends VipReward {

	protected int goldPercent;
	
	public GoldPercentReward(int percent) {
		goldPercent = percent;
	}
	
	@Override
	public String getDescription() {
		// %% prints one literal percent sign after the number.
		return String.format("Stage <font color='#00ff00'><b>Gold reward + %s%%</b></font>", goldPercent);
	}

	@Override
	void apply(Context context) {
		GameInterface.setGoldBonusPercent(goldPercent);
	}

}
