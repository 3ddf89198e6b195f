/*
 * One shared instance, created eagerly, holds the current race session; it is null until the first
 * race request.
 */
package com.mz.racing.play.data;

/**
 * Holds the race session; GameData.create sets it for every race request.
 */
public class PlaySession {
    private static final PlaySession instance = new PlaySession();
    private RaceSession raceInfo;

    public static PlaySession getInstance() {
        return instance;
    }

    public RaceSession getRaceInfo() {
        return raceInfo;
    }

    public void setRaceInfo(RaceSession session) {
        raceInfo = session;
    }
}
