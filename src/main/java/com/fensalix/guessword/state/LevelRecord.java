package com.fensalix.guessword.state;

/**
 * A new record is locked with time 0 until set otherwise.
 */
public class LevelRecord {
	
	public boolean locked;
	public long time;
	
	public LevelRecord()
	{
		reset();
	}

	public void reset()
	{
		this.locked = true;
		this.time = 0;
	}
}
