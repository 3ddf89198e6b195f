/*
 * Pairs an Object used as the shader handle with a hit time in wall-clock milliseconds.
 * lastHitTime stays 0 until hit is first called.
 */
package com.mz.jpctl.resource;

/**
 * One shader program, with the time of the last hit that its flash effect reads.
 */
public class ShaderInfo {
    private final Object shader = new Object();
    public long lastHitTime;

    /**
     * The program handle to set on an Object3D.
     */
    public Object getShader() {
        return shader;
    }

    /**
     * Starts the flash now.
     */
    public void hit() {
        lastHitTime = System.currentTimeMillis();
    }
}
