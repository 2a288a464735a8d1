/*
 * Adds a duration; getElapsed returns 0 and restart only sets running until a subclass overrides
 * them.
 */
package com.fensalix.guessword.animation;

public class DurationAnimation extends Animation {
	
	public float duration;

	public DurationAnimation()
	{
		super();
		setRunning(true);
	}
	
	public void restart()
	{
		setRunning(true);
	}

	public float getElapsed() {
		return 0;
	}

	public final float getDuration() {
		return duration;
	}
}
