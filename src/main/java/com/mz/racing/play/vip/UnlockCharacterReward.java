/*
 * VIP reward that unlocks a character by id. getDescription has text for ids 0, 1 and 2 and
 * returns an error string for any other id.
 */
package com.mz.racing.play.vip;

import android.content.Context;

import com.mz.racing.view2d.init2d.PlayerInfo;

/**
 * 解锁人物,按ID
 */
public class UnlockCharacterReward extends VipReward {

	protected int characterId;
	
	public UnlockCharacterReward(int cid) {
		characterId = cid;
	}
	
	@Override
	public String getDescription() {
		String ret;
		
		switch(characterId) {
		case 0:
			ret = "<font color='#00ff00'><b>New character unlocked: Fahy</b></font>";
			break;
		case 1: 
			ret = "<font color='#00ff00'><b>New character unlocked: Wong</b></font>";
			break;
		case 2:
			ret = "<font color='#00ff00'><b>New character unlocked: Viro</b></font>";
			break;
		default:
			ret = "UnlockCharacterCommand:错误的人物ID";	
		}
		 
		return ret;
	}
	
	@Override
	void apply(Context context) {		
		// The id is passed on unchecked, so apply still runs for ids the description reports as
		// wrong.
		PlayerInfo.getInstance().unlockCharacter(characterId);
	}

}
