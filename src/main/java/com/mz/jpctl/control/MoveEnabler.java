/*
 * One-method query polled each time a drag is considered.
 */
package com.mz.jpctl.control;

/**
 * Says whether the game window may be dragged now.
 */
public interface MoveEnabler {
    boolean isMoveEnabled();
}
