/*
 * Holds a weighted reward table and, on construction, draws five rows into a list that nextReward
 * empties from the front. Each draw subtracts weights in table order from a random pick, so a
 * row's chance is its weight over the 1170 total. Stage gold comes from mapId and mapIndex alone:
 * getGold multiplies it by stars and getBonusGold doubles it.
 */
package com.mz.racing.view2d.game;

import com.mz.res.R;
import com.thirdparty.util.RandomUtil;

import java.util.ArrayList;

/**
 * Race gold of a stage and the finish-screen card lottery: five cards, one per reward frame, are
 * drawn by weight when the panel is built and handed out in order.
 */
class clRewardMgr {

    /**
     * Rows are {reward type, count, weight, icon}. Types 30 and 35 (cars 0 and 1) are not drawn:
     * the resources hold no icon for those cars.
     */
    private static final int[][] rewardTable = {
        {1, 2, 60, R.drawable.game_item_thunder},
        {2, 100, 100, R.drawable.duobao_gold_less},
        {3, 1, 20, R.drawable.game_card_rent_c},
        {4, 2, 60, R.drawable.game_item_mav},
        {5, 2, 60, R.drawable.game_item_defense},
        {6, 1, 30, R.drawable.item_baohu_texture},
        {7, 2, 60, R.drawable.game_item_gear},
        {8, 1, 10, R.drawable.game_card_rent_b},
        {9, 2, 60, R.drawable.game_item_armor_nor},
        {10, 1, 20, R.drawable.game_card_moto_upgrade_d},
        {11, 200, 100, R.drawable.duobao_gold_less},
        {12, 300, 90, R.drawable.duobao_gold_less},
        {13, 1, 15, R.drawable.game_card_moto_upgrade_c},
        {14, 1, 20, R.drawable.game_item_gold_tickct},
        {15, 500, 80, R.drawable.duobao_gold_less},
        {16, 800, 60, R.drawable.item_gold_texture},
        {17, 1000, 50, R.drawable.item_gold_texture},
        {18, 1500, 40, R.drawable.item_gold_texture},
        {19, 2000, 30, R.drawable.item_gold_texture},
        {20, 3000, 20, R.drawable.item_gold_texture},
        {21, 5000, 10, R.drawable.item_gold_texture},
        {22, 1, 10, R.drawable.game_card_moto_upgrade_b},
        {23, 1, 5, R.drawable.game_card_moto_upgrade_a},
        {24, 1, 15, R.drawable.game_card_hero_upgrade_afei},
        {25, 1, 15, R.drawable.game_card_hero_upgrade_welo},
        {26, 1, 15, R.drawable.game_card_hero_upgrade_wang},
        {27, 1, 2, R.drawable.item_xunhang_c_texture},
        {28, 1, 1, R.drawable.item_feierlang_b_texture},
        {29, 1, 1, R.drawable.item_heiyeqishi_a_texture},
        {31, 1, 30, R.drawable.game_weapon_cobweb_fg},
        {32, 1, 30, R.drawable.game_weapon_crossbow_fg},
        {33, 1, 1, R.drawable.item_xiaguangfeilui_b_texture},
        {34, 1, 2, R.drawable.item_linghun_c_texture},
        {36, 1, 2, R.drawable.item_linghun_c_texture},
        {37, 1, 2, R.drawable.item_xunhang_c_texture},
        {38, 8000, 5, R.drawable.duobao_gold_large},
        {39, 10000, 3, R.drawable.duobao_gold_large},
        {40, 20000, 1, R.drawable.duobao_gold_large},
        {41, 1, 20, R.drawable.game_card_moto_upgrade_d},
        {42, 1, 15, R.drawable.game_card_moto_upgrade_c},
    };

    /**
     * The drawn cards in draw order; only the constructor fills this list.
     */
    private final ArrayList<clRewardItems> rewards = new ArrayList<clRewardItems>();

    clRewardMgr() {
        // The sum of all weights, 1170 for this table, so changing one weight shifts every row's
        // odds.
        int totalWeight = 0;
        for (int[] row : rewardTable) {
            totalWeight += row[2];
        }
        for (int i = 0; i < 5; i++) {
            // Example: a pick of 0 to 59 lands on type 1, 60 to 159 on type 2 (100 gold), and only
            // a pick of 1134 lands on type 40.
            int pick = RandomUtil.nextInt(totalWeight);
            for (int[] row : rewardTable) {
                pick -= row[2];
                // Draws are independent, so the same row can come up more than once among the
                // five; a pick of totalWeight or more would match no row and add nothing.
                if (pick < 0) {
                    rewards.add(new clRewardItems(row[0], row[1], row[3]));
                    break;
                }
            }
        }
    }

    /**
     * Gold of one star on a stage: 100 per level id plus 20 per stage index.
     */
    private static int getStageGold(int mapId, int mapIndex) {
        // Example: mapId 2 and mapIndex 3 give 200 + 60 = 260.
        return 100 * mapId + 20 * mapIndex;
    }

    /**
     * The stage gold times the stars (0 to 3). A cleared stage is paid through getBonusGold, so
     * cleared does not change this amount.
     */
    int getGold(int mapId, int mapIndex, int stars, boolean cleared) {
        // With that stage, 3 stars pay 780 and 0 stars pay 0.
        return getStageGold(mapId, mapIndex) * stars;
    }

    /**
     * Extra gold for clearing the stage's goals.
     */
    int getBonusGold(int mapId, int mapIndex) {
        // With that same stage, the bonus is 520.
        return getStageGold(mapId, mapIndex) * 2;
    }

    /**
     * The next of the five drawn cards; null once all five are handed out.
     */
    clRewardItems nextReward() {
        // remove(0) hands cards out in draw order, and each call shrinks the list, so no card is
        // handed out twice.
        return rewards.isEmpty() ? null : rewards.remove(0);
    }
}
