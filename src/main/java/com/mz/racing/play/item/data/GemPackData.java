/*
 * Holds parallel gem-pack arrays that are read by index; the static block derives gemNames and
 * gemLabels from the counts and prices.
 */
package com.mz.racing.play.item.data;

final class GemPackData {
	public final static String[] gemNames = new String[4];
	public final static int[] gemPrices = { 200, 1000, 1500, 3000 };
	public final static int[] gemCounts = { 20, 105, 160, 330 };
	public final static String[] gemProductIds = { "30000722007115", "30000722007116", "30000722007117",
			"30000722007118", "30000722007119", "30000722007120" };
	public final static String[] gemLabels = new String[4];
	static {
		// gemNames and gemLabels are fixed at 4 entries, so a longer gemCounts would overrun them
		// here.
		for (int i = 0; i < gemCounts.length; ++i) {
			// Integer division turns 200 into 2, so gemLabels[0] becomes "2元/20个钻石".
			int price = gemPrices[i] / 100;
			gemNames[i] = "钻石: " + gemCounts[i] + "个";
			gemLabels[i] = String.format("%1$d元/%2$d个钻石", price, gemCounts[i]);
		}
	}

}
