/*
 * Null-tolerant string helpers: an emptiness test, and a parse that maps any non-integer, null
 * included, to 0.
 */
package com.mz.baseutils;

public class StringUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * Returns 0 for text that is not a whole number.
     */
    public static int toInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
