package com.fensalix.guessword.scroll;

/**
 * Callback that receives an x, y position.
 */
public interface PositionListener {

    public void onPosition(float x, float y);
}
