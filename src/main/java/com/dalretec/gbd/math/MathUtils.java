/*
 * Static helpers that share one Random for bounded ints and floats, plus an inclusive span-overlap
 * test.
 */
package com.dalretec.gbd.math;

import java.util.Random;

public class MathUtils {
    private static final Random random = new Random();

    /** A random int from 0 to n, both included. */
    public static int random(int n) {
        // nextInt needs a positive bound, so n must be at least 0; random(0) always returns 0.
        return random.nextInt(n + 1);
    }

    /** A random float from lo up to hi. */
    public static float random(float lo, float hi) {
        // nextFloat lies in [0,1), so hi itself is never returned; random(2, 4) spans 2 up to just
        // below 4.
        return lo + random.nextFloat() * (hi - lo);
    }

    /** Whether the spans a1..a2 and b1..b2 overlap. */
    public static boolean overlaps(int a1, int a2, int b1, int b2) {
        // Both ends are inclusive, so spans that only touch, such as 0..5 and 5..9, count as
        // overlapping.
        return a1 <= b2 && b1 <= a2;
    }
}
