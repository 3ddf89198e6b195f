/*
 * Builds one table of purchasable items by overriding initItems from ItemPayInfo and putting a
 * PayItem under each integer id. Every entry passes 5001 and -1 as its third and fourth arguments
 * and -1 as its last. Entries therefore differ only in their labels, the second string and the
 * three middle numbers. The ids filled here (61, 65–68, 328–343 and 405) are the same ids
 * PayItemsSetB and PayItemsSetC fill, so each id has an entry in all three tables.
 */
package com.mz.racing.play.item.data;

import com.mz.pay.ItemPayInfo;
import com.mz.pay.ItemPayInfo.PayItem;

class CoinPackItems extends ItemPayInfo {

	@Override
	protected void initItems() {
		// Gold purchases pass the gold amount twice, in the sixth and seventh arguments (6000 and
		// 6000 here), while the packs pass 1 and 0 there instead.
		items.put(328,
				new PayItem("Buy 6000 gold", "coin_60", 5001, -1, 4900, 6000, 6000, "Buy 6000 gold", -1));
		items.put(329,
				new PayItem("Buy 10000 gold", "coin_100", 5001, -1, 9900, 10000, 10000, "Buy 10000 gold", -1));
		items.put(
				330,
				new PayItem("Buy 15000 gold", "coin_150", 5001, -1, 15000, 15000, 15000,
						"Buy 15000 gold", -1));
		// Ids 331–333 carry exactly the same arguments as ids 339–341 further down, so each pair
		// builds equal entries.
		items.put(
				331,
				new PayItem("30000 Rupee Rookie Pack", "item_box_30", 5001, -1, 30000, 1,
						0,
						"30000 Rupee Rookie Pack", -1));
		items.put(
				332,
				new PayItem("50000 Rupee Rookie Pack", "item_box_50", 5001, -1, 50000, 1,
						0,
						"50000 Rupee Rookie Pack", -1));
		items.put(333,
				new PayItem("100000 Rupee Rookie Pack", "item_box_100", 5001, -1, 100000, 1, 0,
						"100000 Rupee Rookie Pack", -1));
		items.put(61,
				new PayItem("Save Card", "save_card", 5001, -1, 1000, 10, 0,
						"Save Card x10", -1));
		items.put(334,
				new PayItem("4900 Rupee Rookie Pack", "soul_package_6", 5001, -1,
						4900, 1, 0,
						"4900 Rupee Rookie Pack", -1));
		items.put(335,
				new PayItem("9900 Rupee Rookie Pack", "wheel_package_10", 5001, -1,
						9900, 1, 0,
						"9900 Rupee Rookie Pack", -1));
		items.put(336,
				new PayItem("9900 Rupee Rookie Pack", "wolf_package_10",
						5001, -1, 9900, 1, 0, "9900 Rupee Rookie Pack", -1));
		items.put(337,
				new PayItem("15000 Rupee Rookie Pack", "wong_package_15",
						5001, -1, 15000, 1, 0, "15000 Rupee Rookie Pack", -1));
		items.put(338,
				new PayItem("19900 Rupee Rookie Pack", "viro_package_20",
						5001, -1, 19900, 1, 0, "19900 Rupee Rookie Pack", -1));

		items.put(339,
				new PayItem("30000 Rupee Rookie Pack", "item_box_30",
						5001, -1, 30000, 1, 0, "30000 Rupee Rookie Pack", -1));
		items.put(340,
				new PayItem("50000 Rupee Rookie Pack", "item_box_50",
						5001, -1, 50000, 1, 0, "50000 Rupee Rookie Pack", -1));
		items.put(341,
				new PayItem("100000 Rupee Rookie Pack", "item_box_100", 5001,
						-1, 100000, 1, 0, "100000 Rupee Rookie Pack", -1));
		items.put(
				342,
				new PayItem("50000 Rupee Rookie Pack", "knight_package",
						5001, -1, 50000, 1, 0, "50000 Rupee Rookie Pack", -1));
		items.put(343,
				new PayItem("150000 Rupee Rookie Pack", "super_package",
						5001, -1, 150000, 1, 0, "150000 Rupee Rookie Pack", -1));

		// These four one-off entries each pass 2000 as the fifth argument, and 1 and 0 as the
		// sixth and seventh.
		items.put(65, new PayItem("Revive", "revive", 5001, -1, 2000, 1, 0, "Revive", -1));
		items.put(66, new PayItem("Extra Time", "add_time", 5001, -1, 2000, 1, 0, "Extra Time", -1));
		items.put(68, new PayItem("Join Gold Race", "gold_match", 5001, -1, 2000, 1, 0, "Join Gold Race", -1));
		items.put(67,
				new PayItem("Flip all cards", "open_all_cards", 5001, -1, 2000, 1, 0, "Flip all cards", -1));

		// NewbieGiftItems also fills id 405, through putItem and with its own field values.
		items.put(405, new PayItem("Rookie Pack for Newbie", "newbie_gift_package", 5001, -1, 1000,
				1, 0, "Rookie Pack for Newbie", -1));
	}
}
