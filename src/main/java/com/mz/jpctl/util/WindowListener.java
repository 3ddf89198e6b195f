/*
 * Called by LayoutUpdateCallback with the LayoutParams it has just applied.
 */
package com.mz.jpctl.util;

import android.view.WindowManager;

/**
 * Told after the game window's layout has been applied.
 */
public interface WindowListener {
    void onLayoutUpdated(WindowManager.LayoutParams params);
}
