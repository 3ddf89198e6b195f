/*
 * One shared instance holds the last percent set; nothing here checks the 0 to 100 range.
 */
package com.mz.racing.scene;

/**
 * How far race loading has got, in percent.
 */
public class LoadingProgress {
    private static final LoadingProgress instance = new LoadingProgress();
    private int progress;

    public static LoadingProgress getInstance() {
        return instance;
    }

    public void setProgress(int percent) {
        progress = percent;
    }

    public int getProgress() {
        return progress;
    }
}
