package com.mz.racing.play.data;

/**
 * The attributes a race car is built from.
 */
public class CarAttribute {
    public boolean prepared;
}
