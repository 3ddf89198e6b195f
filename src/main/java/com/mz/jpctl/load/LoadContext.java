/*
 * Carries the GLContext that race loading fills, fixed once in the constructor.
 */
package com.mz.jpctl.load;

import com.mz.jpctl.context.GLContext;

/**
 * What race loading builds into.
 */
public class LoadContext {
    private final GLContext glContext;

    public LoadContext(GLContext glContext) {
        this.glContext = glContext;
    }

    public GLContext getGLContext() {
        return glContext;
    }
}
