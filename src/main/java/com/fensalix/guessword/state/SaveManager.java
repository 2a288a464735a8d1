/*
 * Stores GameState and the audio settings with data streams and reads them back. Every load and
 * save uses one shared SaveFile. The read helpers print and swallow errors and return false or 0,
 * so a short or damaged file loads as zeros instead of failing. A missing file is answered by
 * writing the current in-memory state. loadGame must run resetGame first, because the load methods
 * index into arrays that GameState.resetState allocates.
 */
package com.fensalix.guessword.state;

import com.fensalix.guessword.data.WordCatalog;
import com.dalretec.gbd.Engine;

/**
 * Three file layouts: "con.per" for settings and progress, "packN.ver" with one file per pack, and
 * "no" for the word order. Reads must follow the exact write order.
 */
public class SaveManager {
	
	/**
	 * Each load or save closes any stream still open here before opening its own, so only one file
	 * is in use at a time.
	 */
	protected static SaveFile saveFile = null;
	
	/**
	 * Written first in con.per and replaced by the stored value in loadProgress. resetGame sets it
	 * back to 10.
	 */
	protected static int version = 10;
	
	/**
	 * Stored as 64 ints at the end of con.per, after the pack entries. resetGame sets them all to
	 * zero.
	 */
	public static int extras[] = new int[64];
	
	/**
	 * Errors are printed and dropped, including a null output after a failed open, so the rest of
	 * the save goes on.
	 */
	public static void writeInt(int value)
	{
		try 
		{
			saveFile.getOutput().writeInt(value);	
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Times of 99999999 or more are stored as 99999999. The whole pack file is written again, not
	 * con.per.
	 */
	public static void setRecord(int pack, int level, boolean locked, long time)
	{		
		if (pack < GameState.records.length && level < GameState.records[pack].length)
		{
			GameState.records[pack][level].locked = locked;
			GameState.records[pack][level].time = time;
					
			if (GameState.records[pack][level].time >= 99999999l) 
				GameState.records[pack][level].time = 99999999l;
	
			savePack(pack);
		}
	}
	
	/**
	 * lastPage is the page of currentLevel; for example, level 45 gives 2. Hits are capped at three
	 * per word, so a 100-word pack caps at 300.
	 */
	public static void setPackState(int pack, boolean locked, int hits)
	{		
		if (pack < GameState.packs.length)
		{
			GameState.packs[pack].locked = locked;
			GameState.packs[pack].hits = hits;
			GameState.packs[pack].lastPage = GameState.currentLevel / 20;
			
			if (GameState.packs[pack].hits >= 3 * WordCatalog.categories[pack].length) 
				GameState.packs[pack].hits = 3 * WordCatalog.categories[pack].length;
							
			// Writes all of con.per again, not the pack file.
			saveProgress();
		}
	}
	
	/**
	 * lastPage is capped at one page per 20 words, so a 100-word pack allows at most 5.
	 */
	public static void setPackStateWithPage(int pack, boolean locked, int hits, int lastPage)
	{		
		if (pack < GameState.packs.length)
		{
			GameState.packs[pack].locked = locked;
			GameState.packs[pack].hits = hits;			
			GameState.packs[pack].lastPage = lastPage >= WordCatalog.categories[pack].length / 20 ? 
					WordCatalog.categories[pack].length / 20 : lastPage;
			
			// Unlike setPackState, hits are capped at 99999999 here, not by the word count.
			if (GameState.packs[pack].hits >= 99999999) 
				GameState.packs[pack].hits = 99999999;
							
			saveProgress();
		}	
	}
	
	public static void writeLong(long value)
	{
		try 
		{
			saveFile.getOutput().writeLong(value);	
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	public static void writeBoolean(boolean value)
	{
		try 
		{
			saveFile.getOutput().writeBoolean(value);	
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}		
	}
	
	/**
	 * Returns false when the read fails, for example past the end of a short file.
	 */
	public static boolean readBoolean()
	{
		boolean value = false;
		
		try 
		{
			value = saveFile.getInput().readBoolean();	
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}	
		
		return value;
	}
	
	public static int readInt()
	{
		int value = 0;
		
		try 
		{
			value = saveFile.getInput().readInt();	
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}	
		
		return value;
	}
	
	
	/**
	 * Reads 100 locked/time pairs into records[pack]. If the file cannot be opened, the current
	 * in-memory records are written to create it.
	 */
	public static void loadPack(int pack)
	{
		try
		{
			if (saveFile != null)
			{
				saveFile.closeAll();
			}
			else
			{
				saveFile = new SaveFile();
			}
						
			if (saveFile.openInput("pack" + pack + ".ver"))
			{
				for (int level = 0; level < 100; level++)
				{
					GameState.records[pack][level].locked = readBoolean();
					
					// flags bit value 2 forces the stored locked flag to false
					if ((Flags.flags & 2) != 0) 
						GameState.records[pack][level].locked = false;
					
					GameState.records[pack][level].time = readLong();
				}
			}
			else
			{
				savePack(pack);
			}
			
			saveFile.closeAll();	
		}		
		catch(Exception e)
		{
			e.printStackTrace();
		}	
	}
	
	
	public static long readLong()
	{
		long value = 0;
		
		try 
		{
			value = saveFile.getInput().readLong();	
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}	
		
		return value;
	}
	
	/**
	 * Always writes 100 levels, whatever the pack's word count. Each pack file is therefore 100 ×
	 * (1 + 8) = 900 bytes.
	 */
	public static void savePack(int pack)
	{
		try
		{
			if (saveFile != null)
			{
				saveFile.closeAll();
			}
			else
			{
				saveFile = new SaveFile();
			}
						
			saveFile.openOutput("pack" + pack + ".ver");
			
			// Must match the read order in loadPack: locked, then time, for 100 levels.
			for (int level = 0; level < 100; level++)
			{
				writeBoolean(GameState.records[pack][level].locked);
				writeLong(GameState.records[pack][level].time);
			}
					
			saveFile.getOutput().flush();		
			saveFile.closeAll();	
		}		
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Order matters here. resetGame sets up the defaults, loadWordOrder and loadProgress fill them
	 * from their files, and loadAllPacks then reads each pack file.
	 */
	public static void loadGame()
	{
		resetGame();	
		loadWordOrder();
		loadProgress();
		loadAllPacks();
		
		for (int pack = 0; pack < WordCatalog.categories.length; pack++) 
		{
				// A pack that is still locked once the score reaches its unlock score is saved
				// with locked set to false.
				if (GameState.packs[pack].locked && 
						GameState.totalScore >= WordCatalog.unlockScores[pack])
				{
					setPackStateWithPage(pack, false, GameState.packs[pack].hits, GameState.packs[pack].lastPage);
				}
		}
	}
	
	/**
	 * Clamps the total to 0..99999999 and only marks the state dirty; Screen.saveIfDirty does the
	 * later write. For example, 5 coins plus -10 gives -5, which is stored as 0.
	 */
	public static void addCoins(int value)
	{
		GameState.coins += value;
		
		if (GameState.coins >= 99999999)
			GameState.coins = 99999999;
		else if (GameState.coins <= 0) 
			GameState.coins = 0;
		
		GameState.dirty = true;
	}
	
	/**
	 * Works in memory only and writes nothing. Entries of packs, records and wordOrder keep their
	 * current values when already allocated, since resetState only creates those arrays while they
	 * are null.
	 */
	public static void resetGame()
	{
		version = 10;
		
		for (int i = 0;i < extras.length; i++) extras[i] = 0;	
		GameState.resetState();
	}
	
	public static void loadProgress()
	{
		try
		{
			if (saveFile != null)
			{
				saveFile.closeAll();
			}
			else
			{
				saveFile = new SaveFile();
			}
						
			if (saveFile.openInput("con.per"))
			{
				version = readInt();
				
				Engine.audio.setSoundEnabled(readBoolean());
				Engine.audio.setMusicEnabled(readBoolean());
				GameState.reminderAnswered = readBoolean();
			
				GameState.page = readInt();
				GameState.coins = readInt();		
				GameState.totalScore = readInt();
				
				// Each page holds three packs, rounded up. With 16 categories this gives 5 + 1 = 6
				// pages, so page is clamped to 0..5.
				int pagesCount = WordCatalog.categories.length / 3 + (WordCatalog.categories.length % 3 > 0 ? 1 : 0);
				
				if (GameState.page >= pagesCount) 
				{
					GameState.page = pagesCount - 1;
				}
				
				if (GameState.page < 0)
				{
					GameState.page = 0;					
				}
				
				for (int i = 0; i < GameState.unlockedBonus.length; i++)
				{
					GameState.unlockedBonus[i] = readBoolean();
				}
				
				for (int pack = 0; pack < WordCatalog.categories.length; pack++)
				{
					GameState.packs[pack].locked = readBoolean();
					
					// flags bit value 2 forces the stored locked flag to false
					if ((Flags.flags & 2) != 0) 
						GameState.packs[pack].locked = false;
					
					GameState.packs[pack].hits = readInt();
					GameState.packs[pack].lastPage = readInt();
					
					// Applies the same cap as setPackStateWithPage to the value read from the
					// file.
					if (GameState.packs[pack].lastPage > WordCatalog.categories[pack].length / 20)
					{
						GameState.packs[pack].lastPage = WordCatalog.categories[pack].length / 20;
					}
				}
				
				for (int i = 0; i < extras.length; i++)
				{
					extras[i] = readInt();
				}
			}
			else
			{
				// When there is no file yet, the defaults set by resetGame are written so the next
				// load finds one.
				saveProgress();
			}
			
			saveFile.closeAll();	
		}		
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Layout: version, sound, music, reminderAnswered, page, coins, totalScore, then 6 bonus flags,
	 * then per pack locked, hits and lastPage, then 64 extras.
	 */
	public static void saveProgress()
	{
		try
		{
			if (saveFile != null)
			{
				saveFile.closeAll();
			}
			else
			{
				saveFile = new SaveFile();
			}
						
			saveFile.openOutput("con.per");
			
			writeInt(version);
					
			// The sound and music flags come from the audio engine, not from GameState, and
			// loadProgress passes them back to it.
			writeBoolean(Engine.audio.isSoundEnabled());
			writeBoolean(Engine.audio.isMusicEnabled());		

			writeBoolean(GameState.reminderAnswered);			
			writeInt(GameState.page);
			writeInt(GameState.coins);			
			writeInt(GameState.totalScore);
			
			for (int i = 0; i < GameState.unlockedBonus.length; i++)
			{
				writeBoolean(GameState.unlockedBonus[i]);
			}
			
			for (int pack = 0; pack < GameState.packs.length; pack++)
			{
				writeBoolean(GameState.packs[pack].locked);
				writeInt(GameState.packs[pack].hits);
				writeInt(GameState.packs[pack].lastPage);
			}
			
			for (int i = 0; i < extras.length; i++)
			{
				writeInt(extras[i]);
			}
					
			saveFile.getOutput().flush();		
			saveFile.closeAll();	
		}		
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Reads 16 × 100 ints into wordOrder when the file exists. Otherwise the shuffle made by
	 * resetState is saved, so later runs reuse the same order.
	 */
	public static void loadWordOrder()
	{
		try
		{
			if (saveFile != null)
			{
				saveFile.closeAll();
			}
			else
			{
				saveFile = new SaveFile();
			}
						
			if (saveFile.openInput("no"))
			{
				for (int i = 0; i < GameState.wordOrder.length; i++)
				{
					for (int j = 0; j < GameState.wordOrder[i].length; j++)
					{
						GameState.wordOrder[i][j] = readInt();
					}
				}
			}
			else
			{
				saveWordOrder();
			}
			
			saveFile.closeAll();	
		}		
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public static void saveWordOrder()
	{
		try
		{
			if (saveFile != null)
			{
				saveFile.closeAll();
			}
			else
			{
				saveFile = new SaveFile();
			}
						
			saveFile.openOutput("no");
			
			// 16 packs of 100 ints, read back in the same row order by loadWordOrder.
			for (int i = 0; i < GameState.wordOrder.length; i++)
			{
				for (int j = 0; j < GameState.wordOrder[i].length; j++)
				{
					writeInt(GameState.wordOrder[i][j]);
				}
			}
					
			saveFile.getOutput().flush();		
			saveFile.closeAll();	
		}		
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Walks all 16 entries of GameState.packs, so a pack file is read or created for each of them.
	 */
	public static void loadAllPacks()
	{
		for (int i = 0; i < GameState.packs.length; i++)
		{
			loadPack(i);
		}
	}
}
