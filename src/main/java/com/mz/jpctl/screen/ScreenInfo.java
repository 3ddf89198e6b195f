/*
 * Eager singleton for display metrics. Until init runs, getDensity is 1 and width and height are
 * 0, so anything sized from them must run after init.
 */
package com.mz.jpctl.screen;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen's size and density, filled by init at start-up.
 */
public class ScreenInfo {
    private static final ScreenInfo instance = new ScreenInfo();
    private float density = 1f;
    private int width, height;

    public static ScreenInfo getInstance() {
        return instance;
    }

    public void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // density is the scale from dp to pixels, for example 2 on a 320 dpi screen.
        density = metrics.density;
        width = metrics.widthPixels;
        height = metrics.heightPixels;
    }

    public float getDensity() {
        return density;
    }

    public int getScreenWidth() {
        return width;
    }

    public int getScreenHeight() {
        return height;
    }
}
