/*
 * Plain data for one race; GameData.create fills its fields directly.
 */
package com.mz.racing.play.data;

/**
 * What race to run: the mode, the level and stage, and the carried items.
 */
public class RaceDescriptor {
    public RaceMode mode;
    public int mapId;
    public int mapIndex;
    /**
     * Null until setEquipItemInfo is called; create does not set it.
     */
    public EquipItemInfo equipItemInfo;

    public void setEquipItemInfo(EquipItemInfo info) {
        equipItemInfo = info;
    }

    /**
     * The race name used in reports, e.g. "SINGLE 1-2" for level 1, stage 2.
     */
    @Override
    public String toString() {
        return mode + " " + mapId + "-" + mapIndex;
    }

    public enum RaceMode {
        SINGLE
    }
}
