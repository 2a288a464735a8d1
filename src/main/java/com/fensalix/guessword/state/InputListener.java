package com.fensalix.guessword.state;

import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * Key and touch handlers return a boolean result. onZoom gets a distance.
 */
public interface InputListener {
	public boolean onKeyDown(int keyCode, KeyEvent event);
	public boolean onKeyUp(int keyCode, KeyEvent event);
	public boolean onTouch(MotionEvent event);
	public void onZoom(float dist);
}
