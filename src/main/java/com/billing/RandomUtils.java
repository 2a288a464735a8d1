/*
 * Draws integers from one shared Random; randomInt(3, 5) calls nextInt(3) and adds 3, giving 3, 4
 * or 5.
 */
package com.billing;

import java.util.Random;

public class RandomUtils {
    public static Random random = new Random();

    public static final int randomInt(int Low, int High) {
        return random.nextInt(High-Low+1)+Low;
    }

    public static final void setSeed(long seed) {
        random.setSeed(seed);
    }
}
