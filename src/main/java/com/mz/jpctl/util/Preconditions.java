/*
 * Forwards checkNotNull and checkArgument to the debug package, which throws NullPointerException
 * and IllegalArgumentException respectively.
 */
package com.mz.jpctl.util;

/**
 * The checks of com.mz.jpctl.debug.Preconditions under this package.
 */
public final class Preconditions {
    public static void checkNotNull(Object o) {
        com.mz.jpctl.debug.Preconditions.checkNotNull(o);
    }

    public static void checkArgument(boolean condition) {
        com.mz.jpctl.debug.Preconditions.checkArgument(condition);
    }
}
