/*
 * Vector helpers for jPCT SimpleVector that allocate nothing. distanceSquare skips the square
 * root, which is enough when distances are only compared.
 */
package com.mz.jpctl.math;

import com.threed.jpct.SimpleVector;

public final class VectorMath {
    public static float distanceSquare(SimpleVector a, SimpleVector b) {
        float dx = a.x - b.x, dy = a.y - b.y, dz = a.z - b.z;
        return dx * dx + dy * dy + dz * dz;
    }

    /**
     * out = from + (to - from) * t, component by component, so out may be from or to.
     */
    public static SimpleVector lerp(SimpleVector from, SimpleVector to, float t, SimpleVector out) {
        // t is not clamped: t of 2 from 0 to 10 gives 20.
        out.x = from.x + (to.x - from.x) * t;
        out.y = from.y + (to.y - from.y) * t;
        out.z = from.z + (to.z - from.z) * t;
        return out;
    }
}
