/*
 * Runs AnimeSequence objects in order. add fills the list, rewind resets the position and every
 * sequence, play starts the channel, and update feeds frame time to the current sequence, moving
 * on when that sequence reports it is done.
 */
package com.mz.jpctl.anim;

import java.util.ArrayList;

/**
 * Plays its sequences one after the other. The activity advances it every frame.
 */
public class AnimeChannel {
    private final ArrayList<AnimeSequence> sequences = new ArrayList<AnimeSequence>();
    private int current;
    private boolean playing;

    public void clear() {
        sequences.clear();
        current = 0;
        playing = false;
    }

    public void add(AnimeSequence sequence) {
        sequences.add(sequence);
    }

    public void rewind() {
        current = 0;
        for (AnimeSequence sequence : sequences) {
            sequence.rewind();
        }
    }

    public void play() {
        playing = true;
    }

    public void update(long deltaMs) {
        // At most one sequence finishes per call, and time past its end is not carried over to the
        // next sequence.
        if (playing && current < sequences.size() && sequences.get(current).update(deltaMs)) {
            current++;
        }
        // playing switches itself off after the last sequence, so a later play does nothing until
        // rewind or clear.
        playing = playing && current < sequences.size();
    }
}
