/*
 * Draws bounded ints from one shared Random, returning 0 for bounds that Random.nextInt would
 * reject with an exception.
 */
package com.thirdparty.util;

import java.util.Random;

public class RandomUtil {

    private static final Random RANDOM = new Random();

    /**
     * Uniform in 0..n-1; 0 when n <= 0.
     */
    public static int nextInt(int n) {
        return n <= 0 ? 0 : RANDOM.nextInt(n);
    }
}
