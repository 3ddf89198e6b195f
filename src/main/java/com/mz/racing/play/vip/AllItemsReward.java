/*
 * VIP reward that grants count of each of the six item types in rewardItems. The ENONE type passed
 * to the ItemReward constructor is not used by apply, which walks the array instead; count 5 adds
 * 5 of each, 30 items in all.
 */
package com.mz.racing.play.vip;

import android.content.Context;

import com.mz.racing.main.GameInterface;
import com.mz.racing.play.item.EItemType;

/**
 * 获得所有道具
 */
public class AllItemsReward extends ItemReward {
	
	public AllItemsReward(int count) {
		super(EItemType.ENONE, count);
	}
	
	@Override
	public String getDescription() {
		// Replaces the ItemReward text, which would look up a definition for ENONE.
		return String.format("Every item received<font color='#00ff00'><b>%s</b></font>", count);
	}

	protected EItemType[] rewardItems = {EItemType.ETHUNDER,
												EItemType.EDEFENSE,
												EItemType.EMICRO_AIR_VEHICLE,
												EItemType.EARMOR,
												EItemType.EGEAR,
												EItemType.ENITROGEN_INTENSIFY,};
	@Override
	public void apply(Context context) {		
		if (rewardItems != null) {
			for (EItemType it : rewardItems) {
				GameInterface.addItem(it, count, 0);	
			}
		}
	}

}
