/*
 * Times a sequence without animating anything: the name and model are ignored, and only runs *
 * RUN_MS is kept.
 */
package com.mz.jpctl.anim;

import com.threed.jpct.Object3D;

/**
 * A named animation of a model, played a given number of times. The menu scene holds no keyframes,
 * so a sequence only keeps its play time: each run lasts RUN_MS.
 */
public class AnimeSequence {
    static final long RUN_MS = 1000L;

    private final long length;
    private long elapsed;

    public AnimeSequence(String animName, Object3D model, int runs) {
        // For example, runs 3 gives a length of 3000 ms, and runs 0 finishes on the first update.
        this.length = runs * RUN_MS;
    }

    void rewind() {
        elapsed = 0;
    }

    /**
     * Advances the sequence and returns true once all its runs are over.
     */
    boolean update(long deltaMs) {
        elapsed += deltaMs;
        return elapsed >= length;
    }
}
