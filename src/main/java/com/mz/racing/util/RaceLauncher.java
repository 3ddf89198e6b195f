/*
 * Static entry points around a race. launch opens RaceActivity from the main activity with a plain
 * intent that carries no extras. The other methods forward to whatever Race GameInterface holds at
 * the moment of the call, so they act on the race that was set up for the last launch.
 */
package com.mz.racing.util;

import android.content.Intent;

import com.mz.racing.activity.MainActivity;
import com.mz.racing.activity.RaceActivity;
import com.mz.racing.main.GameInterface;
import com.mz.racing.play.data.GameData;

/**
 * Starts a race and drives the current race's start-up steps.
 */
public class RaceLauncher {

    /**
     * Opens the race screen. GameData.create already made the request the play session's race,
     * where the race screen reads it.
     */
    public static void launch(MainActivity activity, GameData data) {
        activity.startActivity(new Intent(activity, RaceActivity.class));
    }

    /**
     * The ready step before the start, called every frame until the race starts.
     */
    public static void prepare() {
        GameInterface.getInstance().getRace().prepare();
    }

    /**
     * The race enters state START.
     */
    public static void start() {
        GameInterface.getInstance().getRace().start();
    }

    /**
     * Unpauses the race after the in-race guide.
     */
    public static void resumeRace() {
        GameInterface.getInstance().getRace().setPaused(false);
    }
}
