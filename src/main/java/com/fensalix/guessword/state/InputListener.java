package com.fensalix.guessword.state;

import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * Key and touch handlers return a boolean result. update gets the seconds since the last frame.
 */
public interface InputListener {
	public boolean onKeyDown(int keyCode, KeyEvent event);
	public boolean onKeyUp(int keyCode, KeyEvent event);
	public boolean onTouch(MotionEvent event);
	public void update(float deltaTime);
}
