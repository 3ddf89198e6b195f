/*
 * Draws uniform random integers from one shared Random, so nextInt(5) can return any of 0 through
 * 5.
 */
package com.base.util.random;

import java.util.Random;

public class RandomUtil {

    private static final Random RANDOM = new Random();

    /**
     * Uniform in 0..n, both ends included.
     */
    public static int nextInt(int n) {
        return RANDOM.nextInt(n + 1);
    }
}
