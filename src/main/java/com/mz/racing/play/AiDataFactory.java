/*
 * Builds fresh default AI attributes: an array of n civilian attributes, each its own instance,
 * and a single big-car attribute. With n of zero, the array is empty.
 */
package com.mz.racing.play;

import com.mz.racing.play.data.BigCarAttribute;
import com.mz.racing.play.data.CivilianAttribute;

public class AiDataFactory {
    public static CivilianAttribute[] createCivilianAttributes(int n) {
        CivilianAttribute[] attributes = new CivilianAttribute[n];
        for (int i = 0; i < n; i++) {
            attributes[i] = new CivilianAttribute();
        }
        return attributes;
    }

    public static BigCarAttribute createBigCarAttribute() {
        return new BigCarAttribute();
    }
}
