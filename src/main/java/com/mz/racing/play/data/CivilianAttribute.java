/*
 * Marks a civilian attribute as ready by setting its prepared flag.
 */
package com.mz.racing.play.data;

/**
 * Attributes of a gold race civilian car.
 */
public class CivilianAttribute extends CarAttribute {

    public static void prepare(CivilianAttribute attribute) {
        attribute.prepared = true;
    }
}
