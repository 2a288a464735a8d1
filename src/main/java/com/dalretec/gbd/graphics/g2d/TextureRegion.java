/*
 * Holds one sprite frame's source rectangle on an atlas page bitmap, plus an anchor point inside
 * it. It turns that anchor into extents on each side so callers can place and hit-test the frame
 * around a drawing position. The constructor never sets the page bitmap, so getPage returns null
 * until same-package code assigns it.
 */
package com.dalretec.gbd.graphics.g2d;

import android.graphics.Bitmap;

/**
 * One frame: its rectangle on a page and its anchor, measured from the rectangle's top-left.
 */
public class TextureRegion {
    /**
     * Not final, and filled in after construction; null until then.
     */
    Bitmap page;
    final int pageIndex;
    private final int srcX;
    private final int srcY;
    private final int width;
    private final int height;
    final int anchorX;
    final int anchorY;
    private final int spacing;

    public TextureRegion(int pageIndex, int srcX, int srcY, int width, int height, int anchorX, int anchorY, int spacing) {
        this.pageIndex = pageIndex;
        this.srcX = srcX;
        this.srcY = srcY;
        this.width = width;
        this.height = height;
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        this.spacing = spacing;
    }

    public Bitmap getPage() {
        return page;
    }

    public int getSrcX() {
        return srcX;
    }

    public int getSrcY() {
        return srcY;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getSpacing() {
        return spacing;
    }

    /** Extent left of the anchor. */
    public int getLeft() {
        return anchorX;
    }

    public int getRight() {
        // Extent right of the anchor: a width of 40 with anchorX 15 gives 25, and getLeft plus
        // getRight always equals width.
        return width - anchorX;
    }

    /** Extent above the anchor. */
    public int getTop() {
        return anchorY;
    }

    /**
     * Extent below the anchor; getTop plus getBottom always equals height.
     */
    public int getBottom() {
        return height - anchorY;
    }
}
