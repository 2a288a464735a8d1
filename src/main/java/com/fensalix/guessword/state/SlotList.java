/*
 * Keeps posted Slot messages in the order they were added. count tracks how many were added since
 * the last clear.
 */
package com.fensalix.guessword.state;

import com.dalretec.gbd.utils.ObjectList;

public class SlotList {

	private ObjectList items;
	private int count;
	
	public SlotList() 
	{
		items = new ObjectList(20);
		clear();
	}
	
	public int size()
	{
		return count;
	}
	
	/**
	 * Returns null for any index at or beyond count.
	 */
	public Slot get(int index)
	{
		if (index >= count)
		{
			return null;		
		}
		else
		{
			return (Slot)items.get(index);
		}	
	}
	
	public void add(int row, int id, int value)
	{
		Slot slot = new Slot();
		slot.set(row, id, value);
		items.add(slot);
		
		count++;
	}

	public void clear() 
	{
		if (items != null)
		{
			items.clear();
		}	

		count = 0;
	}
}
