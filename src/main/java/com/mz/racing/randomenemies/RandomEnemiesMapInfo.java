/*
 * An immutable record tying a level id and stage index to their random enemy rewards. The list
 * passed in is kept and returned as it is, so a change made through getEnemyInfos alters the
 * stored record.
 */
package com.mz.racing.randomenemies;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The random enemies of a map (level id and stage index). Kept in the save
 * (PlayerInfo$Info.mMapInfos).
 */
public class RandomEnemiesMapInfo implements Serializable {
    /**
     * A fixed version lets saved map infos load as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private final int mapId;
    private final int mapIndex;
    private final ArrayList<RandomEnemiesInfo> enemyInfos;

    public RandomEnemiesMapInfo(int mapId, int mapIndex, ArrayList<RandomEnemiesInfo> enemyInfos) {
        this.mapId = mapId;
        this.mapIndex = mapIndex;
        this.enemyInfos = enemyInfos;
    }

    public int getMapId() {
        return mapId;
    }

    public int getMapIndex() {
        return mapIndex;
    }

    public ArrayList<RandomEnemiesInfo> getEnemyInfos() {
        return enemyInfos;
    }
}
