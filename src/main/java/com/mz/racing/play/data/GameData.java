/*
 * Builds a race request: create fills a new descriptor from the save's current level and stage,
 * wraps it in a new RaceSession for the shared PlaySession, and returns the data that holds the
 * same descriptor.
 */
package com.mz.racing.play.data;

import com.mz.racing.view2d.init2d.PlayerInfo;
import com.mz.racing.view2d.init2d.PlayerInfo$Info;

/**
 * A race request for RaceLauncher: the descriptor of the selected level and stage.
 */
public class GameData {
    private final RaceDescriptor descriptor = new RaceDescriptor();

    /**
     * Reads the selected level and stage from the save and makes this race the play session's
     * race.
     */
    public static GameData create(RaceDescriptor.RaceMode mode, int[] params) {
        GameData data = new GameData();
        PlayerInfo$Info info = PlayerInfo.getInstance();
        data.descriptor.mode = mode;
        data.descriptor.mapId = info.MAP_ID;
        data.descriptor.mapIndex = info.MAP_ID_INDEX;
        // The session and this GameData share one descriptor object, so later changes such as
        // setting the carried items show in both.
        PlaySession.getInstance().setRaceInfo(new RaceSession(data.descriptor));
        return data;
    }

    public RaceDescriptor getDescriptor() {
        return descriptor;
    }
}
