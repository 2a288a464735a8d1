package com.fensalix.guessword.state;

/**
 * Only row, col and value are ever set. A new Slot reports 0 for all three.
 */
public class Slot {

	private int row;
	private int col;
	private int value;
	
	private long stamp;
	private int extra;
	private int itensCount;
	
	public Slot()
	{
		row = 0;
		col = 0;
		stamp = 0;
		extra = 0;
		itensCount = 0;
	}
	
	public int getRow()
	{
		return row;
	}
	
	public void set(int row, int col, int value)
	{
		this.row = row;
		this.col = col;
		this.value = value;
	}
	
	public int getCol()
	{
		return col;
	}
	
	public int getValue()
	{
		return value;
	}
}
