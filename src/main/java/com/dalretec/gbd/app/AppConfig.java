/*
 * Plain settings object that GameGraphics reads for the view size and the viewport.
 */
package com.dalretec.gbd.app;

import com.dalretec.gbd.view.DefaultViewStrategy;

/**
 * The game's own size, which the view scales to the screen. A null strategy takes the default.
 */
public class AppConfig {
    public int viewWidth;
    public int viewHeight;
    public DefaultViewStrategy viewStrategy;
}
