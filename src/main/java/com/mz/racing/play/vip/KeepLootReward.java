/*
 * VIP reward with no parameters that sets the permanent item-keep card flag in PlayerInfo when
 * applied; its description is a fixed string.
 */
package com.mz.racing.play.vip;

import android.content.Context;

import com.mz.racing.view2d.init2d.PlayerInfo;

/**
 * 比赛失败后是否保留奖励，即不管比赛结果如何都能够获得掉落
 */
public class KeepLootReward extends VipReward {

	public KeepLootReward() {
	}
	
	@Override
	public String getDescription() {
		return "<font color='#00ff00'><b>Can still keep the loot upon losing a game</b></font>";
	}

	@Override
	void apply(Context context) {
		PlayerInfo.getInstance().setEnablePermanentItemKeepCard(true);
	}

}
