/*
 * VIP reward that adds count of one item type; its description is built from the item's name in
 * the GameInterface definition.
 */
package com.mz.racing.play.vip;

import android.content.Context;

import com.mz.racing.main.GameInterface;
import com.mz.racing.play.item.EItemType;
import com.mz.racing.play.item.data.ItemDefine;
import com.mz.racing.view2d.util.Util;

public class ItemReward extends VipReward {

	protected EItemType itemType;
	protected int count;
	
	public ItemReward(EItemType itemType, int count) {
		this.itemType = itemType;
		this.count = count;
	}
	
	@Override
	public String getDescription() {
		String desc = null;
		
		// With no definition the method returns null, and VipLevel.getDescriptions leaves a null
		// description out of its list.
		ItemDefine def = GameInterface.getItemDefine(itemType);
		if (def != null) {
			String template;
			// The two templates differ only in a space between the item name and the count, chosen
			// per item type by Util.needsSpace.
			if (Util.needsSpace(itemType)) {
				template = new String("Get %s <font color='#00ff00'><b>%s</b></font>");
			}
			else {
				template = new String("Get %s<font color='#00ff00'><b>%s</b></font>");
			}
					
			desc = String.format(template, def.getName(), count);
		}
		
		return desc;
	}

	@Override
	void apply(Context context) {		
		GameInterface.addItem(itemType, count, 0);		
	}

}
