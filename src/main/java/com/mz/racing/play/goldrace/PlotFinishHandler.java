/*
 * A callback that starts the controller's race only while its started flag is false, so running it
 * after the start does nothing.
 */
package com.mz.racing.play.goldrace;

/**
 * Starts the gold race once its plot text is closed, unless it has started meanwhile.
 */
public class PlotFinishHandler implements Runnable {
    private final GoldRaceController controller;

    public PlotFinishHandler(GoldRaceController owner, GoldRaceController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (!controller.started) {
            controller.startRace();
        }
    }
}
