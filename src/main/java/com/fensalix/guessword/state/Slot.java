package com.fensalix.guessword.state;

/**
 * One posted message: id says what happened, row and value carry its arguments. Only these three
 * are ever set, and a new Slot reports 0 for all three.
 */
public class Slot {

	private int row;
	private int id;
	private int value;
	
	private long stamp;
	private int extra;
	private int itemsCount;
	
	public Slot()
	{
		row = 0;
		id = 0;
		stamp = 0;
		extra = 0;
		itemsCount = 0;
	}
	
	public int getRow()
	{
		return row;
	}
	
	public void set(int row, int id, int value)
	{
		this.row = row;
		this.id = id;
		this.value = value;
	}
	
	public int getId()
	{
		return id;
	}
	
	public int getValue()
	{
		return value;
	}
}
