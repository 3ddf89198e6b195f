/*
 * Static guards that throw unchecked exceptions, plus load-step timing kept in one static map
 * keyed by step name. begin must come before end for the same name.
 */
package com.mz.jpctl.debug;

import java.util.HashMap;

/**
 * Checks that fail fast, and named load steps whose time is logged.
 */
public final class Preconditions {
    private static final HashMap<String, Long> steps = new HashMap<String, Long>();

    public static void check(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }

    public static void checkState(boolean condition) {
        // Same check as check, throwing IllegalStateException.
        check(condition);
    }

    public static void checkNotNull(Object o) {
        if (o == null) {
            throw new NullPointerException();
        }
    }

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    public static void begin(String step) {
        // Calling begin twice with one name restarts its clock, because the earlier start time is
        // overwritten.
        steps.put(step, System.currentTimeMillis());
    }

    /**
     * Logs the milliseconds since begin(step).
     */
    public static void end(String step) {
        // remove makes each begin good for a single end: a second end, or an end with no begin,
        // throws NullPointerException.
        Long start = steps.remove(step);
        checkNotNull(start);
        DebugLog.log("load", step + ": " + (System.currentTimeMillis() - start) + " ms");
    }
}
