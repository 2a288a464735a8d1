/*
 * Computes the letterboxed rectangle that Viewport stores and GameSurfaceView scales the frame
 * into. Integer arithmetic fits the game by width first and falls back to height.
 */
package com.dalretec.gbd.view;

import android.graphics.Rect;

/**
 * Lays the game out as large as the view allows while keeping its aspect, centred.
 */
public class DefaultViewStrategy {
    public Rect layout(int viewWidth, int viewHeight, int gameWidth, int gameHeight) {
        int width = viewWidth;
        // Width is tried first: a 960 x 1000 view with a 480 x 800 game needs height 1600, which
        // is too tall.
        int height = viewWidth * gameHeight / gameWidth;
        if (height > viewHeight) {
            height = viewHeight;
            // In that case height is capped at 1000, and width becomes 1000*480/800 = 600.
            width = viewHeight * gameWidth / gameHeight;
        }
        // Integer division centres the leftover space: left is (960-600)/2 = 180 and top is 0.
        int left = (viewWidth - width) / 2;
        int top = (viewHeight - height) / 2;
        return new Rect(left, top, left + width, top + height);
    }
}
