/*
 * Shared holder of the race world's Object3D list, which callers fill directly.
 */
package com.mz.jpctl.context;

import com.threed.jpct.Object3D;

import java.util.ArrayList;

/**
 * The race's 3D world: every object loaded into it, in load order.
 */
public class GLContext {
    public final ArrayList<Object3D> objects = new ArrayList<Object3D>();
}
