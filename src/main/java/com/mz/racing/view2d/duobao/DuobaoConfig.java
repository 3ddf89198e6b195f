/*
 * Static lookup tables for the prize feature, each row keyed by an id in its first column.
 * goodsTable and goodsNames both hold ids 1 to 37 in order, so row i of each describes the same
 * good, with id i + 1. specialGoodIds picks ids from that same range. Nothing here is computed at
 * run time.
 */
package com.mz.racing.view2d.duobao;

import com.mz.res.R;

public class DuobaoConfig {

	/**
	 * Ten rows of {n, amount} for n = 1 to 10; the amount never decreases and stays at 10000 from
	 * n = 6 on.
	 */
	public static final int[][] prizeRanges = {
			{1, 0},
			{2, 500},
			{3, 1000},
			{4, 2000},
			{5, 5000},
			{6, 10000},
			{7, 10000},
			{8, 10000},
			{9, 10000},
			{10, 10000},
	};

	/**
	 * Twenty rows of {id, weight} for ids 1 to 20; the weights sum to 1525, so for example id 12's
	 * 150 is about 9.8% of the total.
	 */
	public static final int[][] itemWeights = {
			{1, 10},
			{2, 15},
			{3, 20},
			{4, 20},
			{5, 40},
			{6, 100},
			{7, 50},
			{8, 60},
			{9, 70},
			{10, 80},
			{11, 100}, 
			{12, 150}, 
			{13, 70}, 
			{14, 110},
			{15, 150},
			{16, 50},
			{17, 30},
			{18, 120},
			{19, 130},
			{20, 150} 
	};
	

	/* 
	 * 奖品信息
	 * 0. 序号
	 * 1. 数量
	 * 4. 图片资源
	 */
	public static final int[][] goodsTable = {
		{1, 2, 20, 40, R.drawable.game_item_thunder},
		{2, 100, 10, 50, R.drawable.duobao_gold_less},
		{3, 200, 10, 30, R.drawable.duobao_gold_less},
		{4, 5, 10, 50, R.drawable.game_item_mav},
		{5, 3, 10, 25, R.drawable.game_item_defense},
		{6, 500, 10, 25, R.drawable.duobao_gold_less},
		{7, 2, 15, 25, R.drawable.game_item_gear},
		{8, 3, 10, 25, R.drawable.game_item_armor_nor},
		{9, 1, 40, 15, R.drawable.game_weapon_crossbow_fg},
		{10, 1, 40, 15, R.drawable.item_baohu_texture},
		{11, 1, 40, 10, R.drawable.game_item_gold_tickct},
		{12, 1000, 10, 70, R.drawable.item_gold_texture},
		{13, 1500, 10, 65, R.drawable.item_gold_texture},
		{14, 2000, 10, 60, R.drawable.item_gold_texture},
		{15, 3000, 15, 55, R.drawable.item_gold_texture},
		{16, 5000, 10, 55, R.drawable.item_gold_texture},
		{17, 10000, 20, 50, R.drawable.duobao_gold_large},
		{18, 15000, 20, 20, R.drawable.duobao_gold_large},
		{19, 20000, 40, 25, R.drawable.duobao_gold_large},
		{20, 30000, 100, 10, R.drawable.duobao_gold_large},
		{21, 1, 50, 25, R.drawable.game_card_moto_upgrade_d},
		{22, 1, 110, 15, R.drawable.game_card_moto_upgrade_c},
		{23, 1, 125, 10, R.drawable.game_card_moto_upgrade_b},
		{24, 1, 145,  5, R.drawable.game_card_moto_upgrade_a},
		{25, 1,  50, 30, R.drawable.game_card_hero_upgrade_afei},
		{26, 1,  60, 25, R.drawable.game_card_hero_upgrade_welo},
		{27, 1,  70, 10,  R.drawable.game_card_hero_upgrade_wang},
		{28, 1,  80, 30, R.drawable.game_weapon_cobweb_fg},
		{29, 1, 120, 15,  R.drawable.game_card_rent_c},
		{30, 1, 130, 10,  R.drawable.game_card_rent_b},
		{31, 1, 150,  5,  R.drawable.game_card_rent_a},
		{32, 1, 120, 15,  R.drawable.item_linghun_c_texture},
		{33, 1, 120, 15,  R.drawable.item_xunhang_c_texture},
		{34, 1, 130, 10,  R.drawable.item_shandian_c_texture},
		{35, 1, 130,  5,  R.drawable.item_xiaguangfeilui_b_texture},
		{36, 1, 140,  5,  R.drawable.item_feierlang_b_texture},
		{37, 1, 150,  5,  R.drawable.item_heiyeqishi_a_texture},
	};
	
	/**
	 * Names by id, aligned row for row with goodsTable, so reordering or resizing one table means
	 * changing the other; ids 2, 3, 6 and 12 to 20 share the same gold name and differ only by the
	 * count in goodsTable's second column.
	 */
	public static final Object[][] goodsNames = {
		{1, "无敌飞驰"},
		{2, "金币"},
		{3, "金币"},
		{4, "机械拦截"},
		{5, "隐身装置"},
		{6, "金币"},
		{7, "变速齿轮"},
		{8, "装甲护身"},
		{9, "雷霆弩碎片"},
		{10, "保留卡"},
		{11, "黄金赛门票"},
		{12, "金币"},
		{13, "金币"},
		{14, "金币"},
		{15, "金币"},
		{16, "金币"},
		{17, "金币"},
		{18, "金币"},
		{19, "金币"},
		{20, "金币"},
		{21, "D车改装卡"},
		{22, "C车改装卡"},
		{23, "B车改装卡"},
		{24, "A车改装卡"},
		{25, "阿飞升级卡"},
		{26, "维罗升级卡"},
		{27, "王升级卡"},
		{28, "蛛网发射器碎片"},
		{29, "C级租车卡"},
		{30, "B级租车卡"},
		{31, "A级租车卡"},
		{32, "灵魂战车"},
		{33, "巡航路霸"},
		{34, "闪电极光"},
		{35, "炫光飞轮"},
		{36, "芬里尔狼"},
		{37, "黑夜骑士"},
	};
	
	/**
	 * Ids 2, 3, 6, 7 and 8 from goodsTable; the first three are gold rows with counts 100, 200 and
	 * 500.
	 */
	public static final int[] specialGoodIds = {
		2, 3, 6, 7, 8
	};
}
