package com.fensalix.guessword.scroll;

import com.dalretec.gbd.Engine;

/**
 * Draws non-negative integers one image per digit. numSet needs an image at each index 0 to 9.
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
            , int space, int align, float width_ratio, float height_ratio
            , float brightness, float contrast, float hue, float alpha, int[] numSet) {

        // Negative numbers draw nothing. An align other than 0, 1 or 2 also draws nothing.
        if (num >= 0) {
            int digit;
            // The spacing is truncated to whole units: space 30 at width_ratio 0.5 gives 15 per
            // digit.
            int spans = (int) (space * width_ratio);
            int d = digitCount(num);
            // The divisors start at the 8th place, so in every alignment only the low 8 digits of
            // larger numbers are drawn.
            int ratio = 10000000;
            int modNum = ratio * 10;

            switch (align) {
                // Left align drops divisor places until modNum is 10^d. For 305 (d = 3), modNum
                // falls to 1,000 and ratio to 100. That yields 3, 0, 5 drawn from x rightwards.
                case 0:
                    int dd = 8 - d;
                    for (int n = 0; n < dd; n++) {
                        modNum /= 10;
                        ratio = modNum / 10;
                    }
                    for (int a = 0; a < d; a++) {
                        // separate a single number from a group
                        digit = (num % modNum) / ratio;
                        modNum /= 10;
                        ratio = modNum / 10;
                        Engine.sprites.drawTransformed(numSet[digit],
                                x, y, layer
                                , brightness
                                , contrast
                                , hue
                                , alpha
                                , width_ratio
                                , height_ratio
                                , 0
                                , false
                                , false);
                        x += spans;
                    }
                    break;
                // Right align treats x as the rightmost digit and draws from the lowest place
                // leftwards.
                case 1:
                    modNum = 10;
                    ratio = 1;
                    for (int a = 0; a < d; a++) {
                        // separate a single number from a group
                        digit = (num % modNum) / ratio;
                        modNum = modNum * 10;
                        ratio = modNum / 10;
                        Engine.sprites.drawTransformed(numSet[digit],
                                x, y, layer
                                , brightness
                                , contrast
                                , hue
                                , alpha
                                , width_ratio
                                , height_ratio
                                , 0
                                , false
                                , false);
                        x -= spans;
                    }
                    break;
                case 2:
                    dd = 8 - d;
                    for (int n = 0; n < dd; n++) {
                        modNum /= 10;
                        ratio = modNum / 10;
                    }
                    // With 3 digits and spans 20, the first digit sits 20 left of x, so the middle
                    // digit lands on x. Even counts round down: 4 digits at 15 give 45 >> 1 = 22.
                    x = x - (((d - 1) * spans) >> 1);
                    for (int a = 0; a < d; a++) {
                        // separate a single number from a group
                        digit = (num % modNum) / ratio;
                        modNum /= 10;
                        ratio = modNum / 10;
                        Engine.sprites.drawTransformed(numSet[digit],
                                x, y, layer
                                , brightness
                                , contrast
                                , hue
                                , alpha
                                , width_ratio
                                , height_ratio
                                , 0
                                , false
                                , false);
                        x += spans;
                    }
                    break;
            }
        }
    }

    /**
     * Passes 1.0 for brightness, contrast, hue and alpha.
     */
    public final static void drawDigitsSized(int num, int x, int y, int layer
            , int space, int align, float width_ratio, float height_ratio, int[] numSet) {

        drawDigitsScaled(num, x, y, layer, space, align
                , width_ratio, height_ratio
                , 1.0f, 1.0f, 1.0f, 1.0f, numSet);
    }

    /**
     * Same layout as drawDigitsScaled, but with plain draws and unscaled spacing.
     */
    public final static void drawDigits(int num, int x, int y, int layer
            , int space, int align, int[] numSet) {

        int digit;
        int ratio = 10000000;
        int modNum = ratio * 10;
        if (num >= 0) {
            int dd = digitCount(num);
            switch (align) {
                case 0:
                    // skip the unused leading places of the 8-digit divisor
                    for (int n = 0; n < 8 - dd; n++) {
                        modNum /= 10;
                        ratio = modNum / 10;
                    }
                    for (int a = 0; a < dd; a++) {
                        // separate a single number from a group
                        digit = (num % modNum) / ratio;
                        modNum /= 10;
                        ratio = modNum / 10;
                        // draw digit
                        Engine.sprites.draw(numSet[digit]
                                , x, y, layer);
                        x += space;
                    }
                    break;
                case 1:
                    modNum = 10;
                    ratio = 1;
                    for (int a = 0; a < dd; a++) {
                        // separate a single number from a group
                        digit = (num % modNum) / ratio;
                        modNum = modNum * 10;
                        ratio = modNum / 10;
                        // draw digit
                        Engine.sprites.draw(numSet[digit]
                                , x, y, layer);
                        x -= space;
                    }
                    break;
                case 2:
                    for (int n = 0; n < 8 - dd; n++) {
                        modNum /= 10;
                        ratio = modNum / 10;
                    }
                    // compute left-most pos for centered align
                    x = x - (((dd - 1) * space) >> 1);
                    for (int a = 0; a < dd; a++) {
                        // separate a single number from a group
                        digit = (num % modNum) / ratio;
                        modNum /= 10;
                        ratio = modNum / 10;
                        Engine.sprites.draw(numSet[digit]
                                , x, y, layer);
                        x += space;
                    }
                    break;
            }
        }
    }
}
