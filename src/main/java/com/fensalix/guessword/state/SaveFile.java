/*
 * Holds at most one input stream and one output stream on the app's private files, reached through
 * the engine's activity context. SaveManager opens one stream, reads or writes primitives through
 * the getters, and then calls closeAll. closeAll sets each stream it manages to close back to
 * null.
 */
package com.fensalix.guessword.state;

import android.content.Context;

import com.dalretec.gbd.Engine;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class SaveFile {
	
	public DataInputStream input;
	public DataOutputStream output;
	
	public DataInputStream getInput()
	{
		return input;
	}
	
	/**
	 * Returns false instead of throwing when the file cannot be opened. Callers then write a new
	 * file from the in-memory state.
	 */
	public boolean openInput(String filename)
	{
		try 
		{		
			FileInputStream fis = ((Context)Engine.activity).openFileInput(filename); 	
			input = new DataInputStream(new BufferedInputStream(fis));
			return true;
		} 
		catch (Exception e) 
		{
			// no saved file yet
		}	
		
		return false;
		
	}
	
	public DataOutputStream getOutput()
	{
		return output;
	}
	
	/**
	 * If opening fails, output keeps its previous value, which is null after closeAll.
	 * SaveManager's write helpers catch the exceptions that follow.
	 */
	public void openOutput(String filename)
	{
		try 
		{	
			FileOutputStream fos = ((Context)Engine.activity).openFileOutput(filename, Context.MODE_WORLD_READABLE);
			BufferedOutputStream bos = new BufferedOutputStream(fos);
			output = new DataOutputStream(bos);		
		} 
		catch (Exception e) 
		{
			e.printStackTrace();	
		}	
	}
	
	public void closeInput()
	{
		if (input != null)
		{
			try 
			{
				input.close();
				input = null;
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}	
		}
	}
	
	public void closeOutput()
	{
		if (output != null)
		{
			try 
			{
				output.close();
				output = null;
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}	
		}
	}
	
	public void closeAll()
	{
		closeInput();
		closeOutput();
	}
}
