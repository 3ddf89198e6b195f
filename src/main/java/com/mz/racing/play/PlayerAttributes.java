/*
 * Builds a per-race table of named float stats from PlayerInfo. load replaces the static current
 * table, and readers then look stats up by key with getFloat.
 */
package com.mz.racing.play;

import com.mz.racing.view2d.init2d.PlayerInfo$Info;
import com.mz.racing.view2d.init2d.PlayerInfo$Info$CharacterInfo;

import java.util.HashMap;

/**
 * The current player's stats for the race, by name. "cooldown_time_reduce" is the fraction taken
 * off item cooldowns: COOLDOWN_STEP per level of the character, at most MAX_COOLDOWN_REDUCE.
 */
public class PlayerAttributes {
    private static final float COOLDOWN_STEP = 0.03f;
    private static final float MAX_COOLDOWN_REDUCE = 0.3f;
    private static PlayerAttributes current;
    private final HashMap<String, Float> values = new HashMap<String, Float>();

    /**
     * Null until a race has loaded the player's stats.
     */
    public static PlayerAttributes getCurrent() {
        return current;
    }

    static void load(PlayerInfo$Info info) {
        PlayerAttributes a = new PlayerAttributes();
        PlayerInfo$Info$CharacterInfo character = info.getCurrentCharacterInfo();
        // When there is no current character, the level counts as 0, which gives no reduction.
        int level = character == null ? 0 : character.getLevel();
        // Worked: level 4 gives 0.03 * 4 = 0.12, and level 12 gives 0.36, which is capped to 0.3.
        a.values.put("cooldown_time_reduce", Math.min(MAX_COOLDOWN_REDUCE, COOLDOWN_STEP * level));
        current = a;
    }

    /**
     * 0 for a stat the table does not hold.
     */
    public float getFloat(String key) {
        Float v = values.get(key);
        return v == null ? 0f : v;
    }
}
