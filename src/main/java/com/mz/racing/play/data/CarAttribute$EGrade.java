package com.mz.racing.play.data;

/**
 * Car grade. A to D must stay first and in this order: PlayerInfo maps rent cards to grades by
 * ordinal.
 */
public enum CarAttribute$EGrade {
    A, B, C, D
}
