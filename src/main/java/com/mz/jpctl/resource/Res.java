/*
 * Holds resource enums. SHADER_TYPE lists the single shader kind.
 */
package com.mz.jpctl.resource;

/**
 * Names of the loadable resources.
 */
public class Res {
    public enum SHADER_TYPE { GOLD_AI_HITTED }
}
