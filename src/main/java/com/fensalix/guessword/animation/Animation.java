/*
 * Base animation that is finished at once: isDone and update both return true, so subclasses
 * override them to run longer.
 */
package com.fensalix.guessword.animation;

public class Animation
{
	public boolean running = true;
	public Tweenable target;
	
	public void setRunning(boolean _running)
	{
		running = _running;
	}
	
	public boolean isRunning()
	{
		return running;
	}
	
	public boolean isDone()
	{
		return true; // Always done
	}
	
	public void stop()
	{
		running = false;
	}
	
	public boolean update(float delta)
	{
		return true;
	}
}
