/*
 * Adds HUD feedback to the score count.
 */
package com.mz.racing.play.components;

import com.mz.racing.view2d.dialog.SerieActionType;
import com.mz.racing.view2d.dialog.SeriesActionTipsManager;

public class ComScore extends ScoreComponent {
    /**
     * Counts a destroyed car; the HUD shows the series so far.
     */
    public void addScore() {
        // Counted before the tip, so the first destroyed car shows 1.
        score++;
        SeriesActionTipsManager.getInstance().showTip(SerieActionType.MSG_SERIES_HIT_DESTOR, score);
    }
}
