/*
 * VIP reward that sets one discount type to a value. Descriptions come from a static map, from
 * discount type to a format string, that is built on first use and shared by every instance.
 */
package com.mz.racing.play.vip;

import android.content.Context;

import com.mz.racing.main.GameInterface;
import com.mz.racing.view2d.init2d.PlayerInfo;

import java.util.HashMap;
import java.util.Map;

public class DiscountReward extends VipReward {

	static protected Map descriptions;
	
	static protected void initDescriptions() {
		// Built on the first getDescription call; later calls reuse the same map.
		if (descriptions == null) {
			descriptions = new HashMap();
			descriptions.put(PlayerInfo.EDISCOUNT.EDISCOUNT_BUY_MOTOR, 
					"You can enjoy <font color='#00ff00'><b>%s</b></font> discount in purchasing a car");
			descriptions.put(PlayerInfo.EDISCOUNT.EDISCOUNT_BUY_ITEM, 
					"You can enjoy <font color='#00ff00'><b>%s</b></font> discount in purchasing an item");
			descriptions.put(PlayerInfo.EDISCOUNT.EDISCOUNT_UPGRADE_MOTOR, 
					"You can enjoy <font color='#00ff00'><b>%s</b></font> discount in enhancing");
			descriptions.put(PlayerInfo.EDISCOUNT.EDISCOUNT_UPGRADE_HERO, 
					"You can enjoy <font color='#00ff00'><b>%s</b></font> discount in levelling up roles");
		}
	}
	
	protected PlayerInfo.EDISCOUNT discountType;
	protected int discountValue;
	
	public DiscountReward(PlayerInfo.EDISCOUNT discountType, int discountValue) {
		this.discountType = discountType;
		this.discountValue = discountValue;
	}
	
	@Override
	public String getDescription() {
		initDescriptions();
		
		String desc = (String)descriptions.get(this.discountType);
		// Integer division by 10: 80 is shown as 8, and 85 would also be shown as 8.
		return String.format(desc, discountValue/10);
	}

	@Override
	void apply(Context context) {
			// The undivided value is passed on, so 80 is stored as 80 while the text shows 8.
			GameInterface.setDiscount(discountType, discountValue);
	}

}
