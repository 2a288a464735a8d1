package com.dalretec.gbd.math;

import java.util.Random;

public class MathUtils {
    private static final Random random = new Random();

    /** A random int from 0 to n, both included. */
    public static int random(int n) {
        return random.nextInt(n + 1);
    }
}
