/*
 * A per-frame step; Race passes in the frame's elapsed milliseconds.
 */
package com.mz.racing.play;

public interface ISystem {
    void update(long elapsedMs);
}
