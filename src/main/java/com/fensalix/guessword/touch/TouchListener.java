package com.fensalix.guessword.touch;

/**
 * Returning true makes this listener the only receiver of later points until it returns false.
 */
public interface TouchListener {

    /**
     * 触摸事件
     * @param event     TouchPoint
     * @return          是否处理了该事件
     */
   boolean onTouchPoint(TouchPoint event);
}
