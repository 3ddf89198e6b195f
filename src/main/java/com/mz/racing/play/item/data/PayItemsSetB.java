/*
 * Fills the ItemPayInfo item table under the same ids as CoinPackItems, using eight-character hex
 * strings as the second argument and much smaller fifth-argument values. As in the other tables,
 * every entry passes 5001 and -1 as its third and fourth arguments and -1 last. The gold amounts
 * and pack labels differ from CoinPackItems even where the ids match.
 */
package com.mz.racing.play.item.data;

import com.mz.pay.ItemPayInfo;
import com.mz.pay.ItemPayInfo.PayItem;

class PayItemsSetB extends ItemPayInfo {

	@Override
	protected void initItems() {
		// Gold amounts here are 5000, 12000 and 25000, each passed twice, with 99, 150 and 190 as
		// the fifth argument.
		items.put(328,
				new PayItem("Buy 5000 gold", "586663D4", 5001, -1, 99, 5000, 5000, "Buy 5000 gold", -1));
		items.put(329,
				new PayItem("Buy 12000 gold", "0F9D20D8", 5001, -1, 150, 12000, 12000, "Buy 12000 gold", -1));
		items.put(330,
				new PayItem("Buy 25000 gold", "C1FA8B8C", 5001, -1, 190, 25000, 25000, "Buy 25000 gold", -1));
		// Ids 331–333 share their labels with ids 339–341 but each has its own second string. Only
		// 331 and 339 differ in the fifth argument, 490 against 500.
		items.put(331,
				new PayItem("3000 Rupee Rookie Pack", "90DA81AF", 5001, -1, 490, 1, 0,
						"3000 Rupee Rookie Pack", -1));
		items.put(332,
				new PayItem("4900 Rupee Rookie Pack", "54E7D426", 5001, -1, 800, 1, 0,
						"4900 Rupee Rookie Pack", -1));
		items.put(333,
				new PayItem("9900 Rupee Rookie Pack", "9D2904AE", 5001, -1, 1600, 1, 0,
						"9900 Rupee Rookie Pack", -1));
		items.put(61,
				new PayItem("Save Card", "B599C200", 5001, -1, 99, 10, 0,
						"Save Card x10", -1));
		items.put(334,
				new PayItem("500 Rupee Rookie Pack", "604E9B0D", 5001, -1,
						99, 1, 0,
						"500 Rupee Rookie Pack", -1));
		items.put(335,
				new PayItem("1000 Rupee Rookie Pack", "7C490CFF", 5001, -1,
						200, 1, 0,
						"1000 Rupee Rookie Pack", -1));
		// Ids 335 and 336 repeat both the label and the fifth argument 200 with distinct second
		// strings. Ids 337 and 338 share a label but pass 300 and 400.
		items.put(336,
				new PayItem("1000 Rupee Rookie Pack", "44B85390",
						5001, -1, 200, 1, 0, "1000 Rupee Rookie Pack", -1));
		items.put(337,
				new PayItem("2000 Rupee Rookie Pack", "DC2BE6BE",
						5001, -1, 300, 1, 0, "2000 Rupee Rookie Pack", -1));
		items.put(338,
				new PayItem("2000 Rupee Rookie Pack", "BFCC04B1",
						5001, -1, 400, 1, 0, "2000 Rupee Rookie Pack", -1));

		items.put(339,
				new PayItem("3000 Rupee Rookie Pack", "10DD5267",
						5001, -1, 500, 1, 0, "3000 Rupee Rookie Pack", -1));
		items.put(340,
				new PayItem("4900 Rupee Rookie Pack", "08554A6E",
						5001, -1, 800, 1, 0, "4900 Rupee Rookie Pack", -1));
		items.put(341,
				new PayItem("9900 Rupee Rookie Pack", "F62FC7DE", 5001,
						-1, 1600, 1, 0, "9900 Rupee Rookie Pack", -1));
		items.put(
				342,
				new PayItem("4900 Rupee Rookie Pack", "1859398E",
						5001, -1, 800, 1, 0, "4900 Rupee Rookie Pack", -1));
		items.put(343,
				new PayItem("15000 Rupee Rookie Pack", "49373332",
						5001, -1, 2400, 1, 0, "15000 Rupee Rookie Pack", -1));

		// All four one-off entries pass 99, the same value as the save card at id 61.
		items.put(65, new PayItem("Revive", "C2D2C07A", 5001, -1, 99, 1, 0, "Revive", -1));
		items.put(66, new PayItem("Extra Time", "2DBF40B2", 5001, -1, 99, 1, 0, "Extra Time", -1));
		items.put(68, new PayItem("Join Gold Race", "745A7706", 5001, -1, 99, 1, 0, "Join Gold Race", -1));
		items.put(67,
				new PayItem("Flip all cards", "B8ED68C7", 5001, -1, 99, 1, 0, "Flip all cards", -1));

		// Id 405 passes 0 as the fifth argument here, where CoinPackItems passes 1000 and
		// PayItemsSetC passes 300.
		items.put(405, new PayItem("Rookie Pack for Newbie", "6A6D3FDA", 5001, -1, 0, 1, 0,
				"Rookie Pack for Newbie", -1));
	}
}
