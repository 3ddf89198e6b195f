/*
 * Records camera requests and guards 3D scene changes with a reentrant lock. Callers pair lock
 * with unlock on the same thread, because a ReentrantLock throws when released by a thread that
 * does not hold it. setCamera only stores the target.
 */
package com.mz.jpctl.components;

import com.threed.jpct.SimpleVector;

import java.util.concurrent.locks.ReentrantLock;

/**
 * The menu's 3D view of the bike and the character. It keeps the camera the pages set and a render
 * lock that is held while animations or attached models change; no GL drawing is done here.
 */
public class UI3DRenderer {

    public enum CAMERA_MODE {
        NORMAL
    }

    public CAMERA_MODE cameraMode = CAMERA_MODE.NORMAL;

    private final ReentrantLock renderLock = new ReentrantLock();

    /**
     * These fields are package-visible and hold the caller's vectors themselves rather than
     * copies.
     */
    SimpleVector cameraDir, cameraUp, cameraPos;
    long cameraMoveMs;

    public void lock() {
        renderLock.lock();
    }

    public void unlock() {
        renderLock.unlock();
    }

    /**
     * Moves the camera to pos, looking along dir with the given up vector, in the given seconds.
     */
    public void setCamera(SimpleVector dir, SimpleVector up, SimpleVector pos, float seconds) {
        cameraDir = dir;
        cameraUp = up;
        cameraPos = pos;
        // Fractions of a millisecond are truncated: 0.25 s gives 250 ms and 0.0005 s gives 0.
        cameraMoveMs = (long) (seconds * 1000);
    }
}
