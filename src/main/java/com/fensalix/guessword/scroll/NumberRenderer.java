package com.fensalix.guessword.scroll;

import com.dalretec.gbd.Engine;

/**
 * Draws non-negative integers one image per digit. digitFrames needs an image at each index 0
 * to 9.
 */
public class NumberRenderer {

    /**
     * Anything below 10 counts as 1 digit, negatives included. Anything at 10,000,000 or more is
     * capped at 8 digits.
     */
    public final static int digitCount(int num) {
        int ret = 8;
        if (num < 10) {
            ret = 1;
        } else if (num < 100) {
            ret = 2;
        } else if (num < 1000) {
            ret = 3;
        } else if (num < 10000) {
            ret = 4;
        } else if (num < 100000) {
            ret = 5;
        } else if (num < 1000000) {
            ret = 6;
        } else if (num < 10000000) {
            ret = 7;
        }
        return ret;
    }

    public final static void drawDigitsScaled(int num, int x, int y, int layer
            , int space, int align, float scaleX, float scaleY
            , float red, float green, float blue, float alpha, int[] digitFrames) {

        // Negative numbers draw nothing. An align other than 0, 1 or 2 also draws nothing.
        if (num >= 0) {
            int digit;
            // The spacing is truncated to whole units: space 30 at scaleX 0.5 gives 15 per
            // digit.
            int step = (int) (space * scaleX);
            int digits = digitCount(num);
            // The divisors start at the 8th place, so in every alignment only the low 8 digits of
            // larger numbers are drawn.
            int divisor = 10000000;
            int modulus = divisor * 10;

            switch (align) {
                // Left align drops divisor places until modulus is 10^digits. For 305 (digits = 3),
                // modulus falls to 1,000 and divisor to 100. That yields 3, 0, 5 drawn from x
                // rightwards.
                case 0:
                    int unusedPlaces = 8 - digits;
                    for (int n = 0; n < unusedPlaces; n++) {
                        modulus /= 10;
                        divisor = modulus / 10;
                    }
                    for (int a = 0; a < digits; a++) {
                        // separate a single number from a group
                        digit = (num % modulus) / divisor;
                        modulus /= 10;
                        divisor = modulus / 10;
                        Engine.sprites.drawTransformed(digitFrames[digit],
                                x, y, layer
                                , red
                                , green
                                , blue
                                , alpha
                                , scaleX
                                , scaleY
                                , 0
                                , false
                                , false);
                        x += step;
                    }
                    break;
                // Right align treats x as the rightmost digit and draws from the lowest place
                // leftwards.
                case 1:
                    modulus = 10;
                    divisor = 1;
                    for (int a = 0; a < digits; a++) {
                        // separate a single number from a group
                        digit = (num % modulus) / divisor;
                        modulus = modulus * 10;
                        divisor = modulus / 10;
                        Engine.sprites.drawTransformed(digitFrames[digit],
                                x, y, layer
                                , red
                                , green
                                , blue
                                , alpha
                                , scaleX
                                , scaleY
                                , 0
                                , false
                                , false);
                        x -= step;
                    }
                    break;
                case 2:
                    unusedPlaces = 8 - digits;
                    for (int n = 0; n < unusedPlaces; n++) {
                        modulus /= 10;
                        divisor = modulus / 10;
                    }
                    // With 3 digits and step 20, the first digit sits 20 left of x, so the middle
                    // digit lands on x. Even counts round down: 4 digits at 15 give 45 >> 1 = 22.
                    x = x - (((digits - 1) * step) >> 1);
                    for (int a = 0; a < digits; a++) {
                        // separate a single number from a group
                        digit = (num % modulus) / divisor;
                        modulus /= 10;
                        divisor = modulus / 10;
                        Engine.sprites.drawTransformed(digitFrames[digit],
                                x, y, layer
                                , red
                                , green
                                , blue
                                , alpha
                                , scaleX
                                , scaleY
                                , 0
                                , false
                                , false);
                        x += step;
                    }
                    break;
            }
        }
    }

    /**
     * Passes 1.0 for red, green, blue and alpha.
     */
    public final static void drawDigitsSized(int num, int x, int y, int layer
            , int space, int align, float scaleX, float scaleY, int[] digitFrames) {

        drawDigitsScaled(num, x, y, layer, space, align
                , scaleX, scaleY
                , 1.0f, 1.0f, 1.0f, 1.0f, digitFrames);
    }

    /**
     * Same layout as drawDigitsScaled, but with plain draws and unscaled spacing.
     */
    public final static void drawDigits(int num, int x, int y, int layer
            , int space, int align, int[] digitFrames) {

        int digit;
        int divisor = 10000000;
        int modulus = divisor * 10;
        if (num >= 0) {
            int digits = digitCount(num);
            switch (align) {
                case 0:
                    // skip the unused leading places of the 8-digit divisor
                    for (int n = 0; n < 8 - digits; n++) {
                        modulus /= 10;
                        divisor = modulus / 10;
                    }
                    for (int a = 0; a < digits; a++) {
                        // separate a single number from a group
                        digit = (num % modulus) / divisor;
                        modulus /= 10;
                        divisor = modulus / 10;
                        // draw digit
                        Engine.sprites.draw(digitFrames[digit]
                                , x, y, layer);
                        x += space;
                    }
                    break;
                case 1:
                    modulus = 10;
                    divisor = 1;
                    for (int a = 0; a < digits; a++) {
                        // separate a single number from a group
                        digit = (num % modulus) / divisor;
                        modulus = modulus * 10;
                        divisor = modulus / 10;
                        // draw digit
                        Engine.sprites.draw(digitFrames[digit]
                                , x, y, layer);
                        x -= space;
                    }
                    break;
                case 2:
                    for (int n = 0; n < 8 - digits; n++) {
                        modulus /= 10;
                        divisor = modulus / 10;
                    }
                    // compute left-most pos for centered align
                    x = x - (((digits - 1) * space) >> 1);
                    for (int a = 0; a < digits; a++) {
                        // separate a single number from a group
                        digit = (num % modulus) / divisor;
                        modulus /= 10;
                        divisor = modulus / 10;
                        Engine.sprites.draw(digitFrames[digit]
                                , x, y, layer);
                        x += space;
                    }
                    break;
            }
        }
    }
}
