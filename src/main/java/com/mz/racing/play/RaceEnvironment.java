/*
 * Per-race settings; duration and plotText can be changed after construction.
 */
package com.mz.racing.play;

/**
 * What a race is run on: its type, the track of the selected map and stage, its length and the
 * optional plot text shown before the start.
 */
public class RaceEnvironment {
    public final Race.RaceType raceType;
    public final String trackName;
    /**
     * In milliseconds; Race.update ends START once stateTime reaches it.
     */
    public long duration = 60000;
    public String plotText;

    public RaceEnvironment(Race.RaceType raceType, int mapId, int mapIndex) {
        this.raceType = raceType;
        // Worked: map 2 with index 1 gives "track_2_1".
        trackName = "track_" + mapId + "_" + mapIndex;
    }
}
