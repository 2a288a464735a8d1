/*
 * Holds the rectangle where the game appears in the view, as laid out by the strategy, and
 * converts view pixels back to game coordinates by offsetting and rescaling against that
 * rectangle.
 */
package com.dalretec.gbd.view;

import android.graphics.Rect;

/**
 * Maps view pixels to game coordinates as the view strategy lays the game out.
 */
public class Viewport {
    private final DefaultViewStrategy strategy;
    private final int gameWidth;
    private final int gameHeight;
    final Rect area;

    public Viewport(DefaultViewStrategy strategy, int gameWidth, int gameHeight) {
        this.strategy = strategy;
        this.gameWidth = gameWidth;
        this.gameHeight = gameHeight;
        // Starts at the game's own size, so before any update the mapping is identity.
        area = new Rect(0, 0, gameWidth, gameHeight);
    }

    public void update(int viewWidth, int viewHeight) {
        // Copies into the existing Rect, so GameSurfaceView, which reads area directly, sees the
        // new values.
        area.set(strategy.layout(viewWidth, viewHeight, gameWidth, gameHeight));
    }

    public float toGameX(float x) {
        // With area 180..780 for a 480-wide game, x 780 maps to (780-180)*480/600 = 480 and x 180
        // maps to 0.
        return (x - area.left) * gameWidth / area.width();
    }

    public float toGameY(float y) {
        // With area top 0 and height 1000 for an 800-high game, y 500 maps to 500*800/1000 = 400.
        return (y - area.top) * gameHeight / area.height();
    }
}
