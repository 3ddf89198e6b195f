package com.mz.racing.randomenemies;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The random enemies of a map. Kept in the save (PlayerInfo$Info.mMapInfos).
 */
public class RandomEnemiesMapInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private final ArrayList<RandomEnemiesInfo> enemyInfos;

    public RandomEnemiesMapInfo(ArrayList<RandomEnemiesInfo> enemyInfos) {
        this.enemyInfos = enemyInfos;
    }

    public ArrayList<RandomEnemiesInfo> getEnemyInfos() {
        return enemyInfos;
    }
}
