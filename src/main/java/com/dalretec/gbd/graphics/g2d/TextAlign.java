/*
 * Alignment choices for drawText; only CENTER moves the pen's starting point.
 */
package com.dalretec.gbd.graphics.g2d;

/** Text alignment about the x given. */
public enum TextAlign {
    CENTER
}
