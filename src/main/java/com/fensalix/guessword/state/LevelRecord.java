package com.fensalix.guessword.state;

/**
 * A new record is solved with time 0 until set otherwise.
 */
public class LevelRecord {
	
	public boolean solved;
	public long time;
	
	public LevelRecord()
	{
		reset();
	}

	public void reset()
	{
		this.solved = true;
		this.time = 0;
	}
}
