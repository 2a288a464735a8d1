package com.fensalix.guessword.touch;

/**
 * Returning true makes this listener the only receiver of later points until it returns false.
 */
public interface TouchListener {

    /**
     * Offers one touch point to the listener.
     * @param event     TouchPoint
     * @return          whether the listener handled the point
     */
   boolean onTouchPoint(TouchPoint event);
}
