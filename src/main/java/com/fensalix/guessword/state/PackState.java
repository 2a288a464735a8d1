package com.fensalix.guessword.state;

/**
 * Defaults are locked, with no hits and the list on page 0.
 */
public class PackState {

	public boolean locked;
	public int hits;
	public int lastPage;
		
	public PackState()
	{
		reset();
	}
	
	public void reset()
	{
		this.locked = true;
		this.hits = 0;
		this.lastPage = 0;
	}
	
	public void setLocked(boolean locked) 
	{
		this.locked = locked;
	}
}
