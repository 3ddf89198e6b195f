/*
 * Holds a fixed array of tips and returns one chosen at random on each getTip call.
 */
package com.mz.racing.view2d.game;

import android.content.Context;

import java.util.Random;

/**
 * Tips for the lose screen, each written as "text——author".
 */
class LoseTipProvider {
    /**
     * The bound in getTip is TIPS.length, so entries can be added or removed with no other change.
     */
    private static final String[] TIPS = {
            "升级摩托，速度和耐久都会提高——教练",
            "比赛中记得使用道具，它们能扭转局势——教练",
            "强化角色可以让道具冷却得更快——教练",
            "赛道上的道具箱别错过，赢了就能带回家——教练",
            "更好的摩托能让你轻松甩开对手——教练",
    };

    /**
     * The tips are fixed texts, so the context is not needed.
     */
    LoseTipProvider(Context context) {
    }

    String getTip() {
        // A fresh Random is made per call, so nextInt(5) gives 0 to 4 and the same tip can come
        // twice in a row.
        return TIPS[new Random().nextInt(TIPS.length)];
    }
}
