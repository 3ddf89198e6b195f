/*
 * Marks a big car attribute as ready by setting its prepared flag.
 */
package com.mz.racing.play.data;

/**
 * Attributes of the gold race's big car.
 */
public class BigCarAttribute extends CarAttribute {

    public static void prepare(BigCarAttribute attribute) {
        attribute.prepared = true;
    }
}
