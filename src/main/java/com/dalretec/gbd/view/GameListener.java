/*
 * The callbacks a host calls over the game's life; GameSurfaceView passes null as the GL10
 * argument to resize.
 */
package com.dalretec.gbd.view;

import javax.microedition.khronos.opengles.GL10;

/**
 * What the frame loop drives: create once, then render every frame.
 */
public interface GameListener {
    void create();

    void resize(GL10 gl, int width, int height);

    void render();

    void pause();

    void resume();

    void dispose();
}
