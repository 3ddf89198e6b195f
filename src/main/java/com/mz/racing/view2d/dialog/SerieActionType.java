/*
 * A plain enum with two constants and no data of its own.
 */
package com.mz.racing.view2d.dialog;

/**
 * The combo tips SeriesActionTipsManager can show.
 */
public enum SerieActionType {
    MSG_SERIES_HIT_DESTOR,
    MSG_SERIETS_FLY
}
