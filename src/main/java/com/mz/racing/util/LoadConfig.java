/*
 * A singleton created eagerly that holds one flag. The flag starts false and changes only through
 * setEnabled. Nothing in this class reads it.
 */
package com.mz.racing.util;

/**
 * Whether race loading may create the AI cars; switched on once their attributes are prepared.
 */
public class LoadConfig {
    private static final LoadConfig instance = new LoadConfig();
    private boolean enabled;

    public static LoadConfig getInstance() {
        return instance;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
