/*
 * Base of the car attribute types; their prepare methods set prepared once the attribute is ready.
 */
package com.mz.racing.play.data;

/**
 * The attributes a race car is built from.
 */
public class CarAttribute {
    public boolean prepared;

    /**
     * Car grade. A to D must stay first and in this order: PlayerInfo maps rent cards to grades by
     * ordinal.
     */
    public enum EGrade {
        A, B, C, D
    }
}
