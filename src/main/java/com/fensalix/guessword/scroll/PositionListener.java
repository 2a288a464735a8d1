package com.fensalix.guessword.scroll;

/**
 * Told of a tap at x, y: a release with no real movement.
 */
public interface PositionListener {

    public void onTap(float x, float y);
}
