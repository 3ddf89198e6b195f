/*
 * A global flag, read by PlayerMovementSystem.isAIMoving.
 */
package com.mz.racing.play;

public class PlayState {
    /**
     * True while the in-race guide is showing; the player's car drives itself meanwhile.
     */
    public static boolean mShowGuideProgressing;
}
