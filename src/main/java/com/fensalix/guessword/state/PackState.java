package com.fensalix.guessword.state;

/**
 * Defaults are unlocked, with no hits and no hints used.
 */
public class PackState {

	public boolean unlocked;
	public int hits;
	public int hintsUsed;
		
	public PackState()
	{
		reset();
	}
	
	public void reset()
	{
		this.unlocked = true;
		this.hits = 0;
		this.hintsUsed = 0;
	}
	
	public void setUnlocked(boolean unlocked) 
	{
		this.unlocked = unlocked;
	}
}
