package com.dalretec.gbd.math;

import java.util.Random;

public class c {
    private static final Random random = new Random();

    /** A random float from lo up to hi. */
    public static float a(float lo, float hi) {
        return lo + random.nextFloat() * (hi - lo);
    }
}
