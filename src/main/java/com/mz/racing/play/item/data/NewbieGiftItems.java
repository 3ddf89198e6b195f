/*
 * Registers a newbie gift under id 405, then one gem pack per GemPackData entry. Each gem pack
 * copies the parallel arrays field by field into a new PayItem stored with putItem.
 */
package com.mz.racing.play.item.data;

import com.mz.pay.ItemPayInfo;
import com.mz.pay.ItemPayInfo.PayItem;

class NewbieGiftItems extends ItemPayInfo {

	@Override
	protected void initItems() {
		PayItem item = new PayItem();
		item.pointId = "新手礼包";
		// This is the same payId as gemProductIds[0], which the loop gives to id 321.
		item.payId = "30000722007115";
		item.quantity = 1;
		item.price = 200;
		item.extra = "2元一个新手礼包";
		item.code = 5001;
		putItem(405, item);

		// gem packs are registered under ids 321 and up
		for (int i = 0; i < GemPackData.gemCounts.length; ++i) {
			item = new PayItem();
			item.pointId = GemPackData.gemNames[i];
			item.price = GemPackData.gemPrices[i];
			item.quantity = GemPackData.gemCounts[i];
			item.payId = GemPackData.gemProductIds[i];
			item.extra = GemPackData.gemLabels[i];
			item.code = 5001;

			// With four gem counts, i runs from 0 to 3 and fills ids 321–324.
			putItem(321 + i, item);
		}
	}
}
