/*
 * Pixel layouts: RGB888 surfaces start opaque, while RGBA8888 ones start transparent.
 */
package com.dalretec.gbd.graphics;

public enum PixelFormat {
    RGB888,
    RGBA8888
}
