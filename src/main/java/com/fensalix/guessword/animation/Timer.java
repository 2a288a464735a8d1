package com.fensalix.guessword.animation;

public class Timer extends DurationAnimation
{
	public float elapsed;
	public boolean resetPending;
	
	public Timer()
	{
		super();
		resetPending = false;
		elapsed = 0f;
		
		setRunning(true);
	}
	
	@Override
	public boolean isDone()
	{
		return (elapsed >= duration);
	}

	/**
	 * The first update after start only zeroes elapsed, so the delta of that frame is not counted
	 * toward duration.
	 */
	public boolean start(float duration)
	{
		this.duration = duration;
		elapsed = 0f;
		resetPending = true;
		setRunning(true);
		
		return true;
	}
	
	@Override
	public void stop() {
		super.stop();
		elapsed = duration;
		setRunning(false);
	}
	
	// returns true while the animation is still running
	// returns false when it finishes
	@Override
	public boolean update(float delta)
	{
		super.update(delta);
		
		if ( resetPending ) {
			resetPending = false;
			elapsed = 0;			
		} else {
			elapsed += delta;
		}
		
		boolean anotherLoop = true;
		
		// Elapsed is clamped to duration, so getElapsed tops out at duration; a finished timer
		// stops itself and does not loop.
		if ( elapsed >= duration ) {	
			elapsed = duration;
			stop(); // One-shot
			anotherLoop = false;
		}
		
		return anotherLoop;
	}
	
	@Override
	public void restart()
	{
		start(duration);
	}
	
	public float getElapsed() {
		return elapsed;
	}
}
