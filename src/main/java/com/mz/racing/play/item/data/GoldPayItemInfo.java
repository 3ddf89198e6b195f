/*
 * Pay table for the gold-based SDK modes: each entry maps a pay code to a PayItem with a display
 * name, description and numeric settings. The pay-code keys are not contiguous, and some distinct
 * codes share the same label, e.g. 331 and 339, or 335 and 336.
 */
package com.mz.racing.play.item.data;

import com.mz.pay.ItemPayInfo;

class GoldPayItemInfo extends ItemPayInfo {
	@Override
	protected void initItems() {
		// The key is the pay code that ItemPayManager.getPayItem looks up through getItem.
		items.put(328, new PayItem("购买6000金币", "", 5001, -1, 600, 6000, 6000, "购买6000游戏金币", -1));
		items.put(329, new PayItem("购买10000金币", "", 5001, -1, 1000, 10000, 10000, "购买10000游戏金币", -1));
		items.put(330, new PayItem("购买15000金币", "", 5001, -1, 1500, 15000, 15000, "购买15000游戏金币", -1));
		items.put(331, new PayItem("30元礼包", "", 5001, -1, 3000, 1, 0, "30元礼包", -1));
		items.put(332, new PayItem("50元礼包", "", 5001, -1, 5000, 1, 0, "50元礼包", -1));
		items.put(333, new PayItem("100元礼包", "", 5001, -1, 10000, 1, 0, "100元礼包", -1));
		items.put(61, new PayItem("保留卡", "", 5001, -1, 6, 10, 0, "保留卡x10", -1));
		items.put(334, new PayItem("6元礼包", "", 5001, -1, 600, 1, 0, "6元礼包", -1));
		items.put(335, new PayItem("10元礼包", "", 5001, -1, 1000, 1, 0, "10元礼包", -1));
		items.put(336, new PayItem("10元礼包", "", 5001, -1, 1000, 1, 0, "10元礼包", -1));
		items.put(337, new PayItem("15元礼包", "", 5001, -1, 1500, 1, 0, "15元礼包", -1));
		items.put(338, new PayItem("20元礼包", "", 5001, -1, 2000, 1, 0, "20元礼包", -1));
		items.put(339, new PayItem("30元礼包", "", 5001, -1, 3000, 1, 0, "30元礼包", -1));
		items.put(340, new PayItem("50元礼包", "", 5001, -1, 5000, 1, 0, "50元礼包", -1));
		items.put(341, new PayItem("100元礼包", "", 5001, -1, 10000, 1, 0, "100元礼包", -1));
		items.put(342, new PayItem("50元礼包", "", 5001, -1, 5000, 1, 0, "50元礼包", -1));
		items.put(343, new PayItem("150元礼包", "", 5001, -1, 15000, 1, 0, "150元礼包", -1));
		items.put(65, new PayItem("复活玩家", "", 5001, -1, 200, 1, 0, "复活玩家", -1));
		items.put(66, new PayItem("加时赛加时", "", 5001, -1, 200, 1, 0, "加时赛加时", -1));
		items.put(68, new PayItem("进入黄金赛", "", 5001, -1, 200, 1, 0, "进入黄金赛", -1));
		items.put(67, new PayItem("翻开所有卡片", "", 5001, -1, 200, 1, 0, "翻开所有卡片", -1));
		items.put(405, new PayItem("新手1毛钱大礼包", "", 5001, -1, 10, 1, 0, "新手1毛钱大礼包", -1));
	}
}
