/*
 * Wraps one descriptor fixed at construction, so a session stays tied to the race it was made for.
 */
package com.mz.racing.play.data;

/**
 * The running (or last requested) race.
 */
public class RaceSession {
    private final RaceDescriptor descriptor;

    public RaceSession(RaceDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    public RaceDescriptor getDescriptor() {
        return descriptor;
    }
}
