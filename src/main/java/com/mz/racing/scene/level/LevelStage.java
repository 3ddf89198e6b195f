/*
 * Wraps a drawable resource id as the stage's title, which callers read through
 * getTitle().getResId(). The id is fixed at construction.
 */
package com.mz.racing.scene.level;

/**
 * One stage of a level; its title is a drawable.
 */
public class LevelStage {

    public static class Title {
        private final int resId;

        Title(int resId) {
            this.resId = resId;
        }

        public int getResId() {
            return resId;
        }
    }

    private final Title title;

    LevelStage(int titleRes) {
        title = new Title(titleRes);
    }

    public Title getTitle() {
        return title;
    }
}
