/*
 * Turns MotionEvents into per-event drag deltas in raw screen pixels. The previous position lives
 * in static fields shared by every instance, so events must be wrapped in arrival order, one
 * gesture at a time.
 */
package com.mz.jpctl.util;

import android.view.MotionEvent;

/**
 * A touch event as a move: the screen distance since the previous event (zero on a down).
 */
public class TouchData {
    private static float lastX, lastY;
    private final int action;
    private final float deltaX, deltaY;

    public TouchData(MotionEvent event) {
        action = event.getActionMasked();
        float x = event.getRawX();
        float y = event.getRawY();
        // A down resets the anchor, so its delta is 0 and a new drag never jumps by the gap left
        // from the previous gesture.
        if (action == MotionEvent.ACTION_DOWN) {
            lastX = x;
            lastY = y;
        }
        // Example: a down at (100,200) followed by a move at (130,190) gives deltaX 30 and deltaY
        // -10.
        deltaX = x - lastX;
        deltaY = y - lastY;
        lastX = x;
        lastY = y;
    }

    public float getDeltaX() {
        return deltaX;
    }

    public float getDeltaY() {
        return deltaY;
    }

    public boolean isDown() {
        return action == MotionEvent.ACTION_DOWN;
    }

    public boolean isUp() {
        return action == MotionEvent.ACTION_UP;
    }

    public boolean isCancel() {
        return action == MotionEvent.ACTION_CANCEL;
    }
}
