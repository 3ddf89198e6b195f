/*
 * Singleton shader source. With share true, every caller of a type gets the same lazily created
 * ShaderInfo, so one hit is seen by all its users; with share false, each call gets its own.
 */
package com.mz.jpctl.resource;

import java.util.EnumMap;

/**
 * Hands out shaders: a shared one per type, or a fresh one for a caller that needs its own.
 */
public class ShaderManager {
    private static final ShaderManager instance = new ShaderManager();
    private final EnumMap<Res.SHADER_TYPE, ShaderInfo> shared = new EnumMap<Res.SHADER_TYPE, ShaderInfo>(Res.SHADER_TYPE.class);

    public static ShaderManager getInstance() {
        return instance;
    }

    public ShaderInfo obtainShader(Res.SHADER_TYPE type, boolean share) {
        if (!share) {
            return new ShaderInfo();
        }
        if (!shared.containsKey(type)) {
            // Shared entries live as long as the singleton, because nothing removes them.
            shared.put(type, new ShaderInfo());
        }
        return shared.get(type);
    }
}
