package com.fensalix.guessword.state;

import com.billing.RandomUtils;
import com.dalretec.gbd.graphics.Image;

import java.util.Calendar;

/**
 * Process-wide static state. resetState clears the scalars, but allocates the per-pack arrays only
 * once.
 */
public class GameState {
	
	// global state
	public static int currentLevel;
	public static boolean reminderAnswered;
	public static int page;
	public static int currentPack;
	public static int combo;
	public static int streak;	
	public static int totalScore;
	public static int coins;
	public static Image textures[] = new Image[6];
	public static boolean dirty;

	public static String currentWord = null;
	public static String currentLetters = null;
	public static String background = null;	
	public static String copyright1 = null;
	public static String copyright2 = null;
	public static String copyright3 = null;
	public static String copyright4 = null;
	public static Calendar date = null;
		
	public static boolean[] unlockedBonus = new boolean[6];
	public static PackState packs[] = null;
	public static LevelRecord records[][] = null;
	public static int[][] wordOrder = null;
	
	public static void updateDate()
	{
		date = Calendar.getInstance();	
	}
	
	public static void resetState()
	{
		updateDate();
		dirty = false;
		reminderAnswered = false;
		page = 0;
		currentPack = 0;
		currentLevel = 0;
		totalScore = 0;
		coins = 0;
		combo = 0;
		streak = 0;
		

		// Five thresholds in Screen cover indexes 0 to 4, so the loop there never sets index 5.
		for (int i = 0; i < unlockedBonus.length; i++)
			unlockedBonus[i] = false;
				
		if (packs == null)
		{
			packs = new PackState[16];
			
			for (int i = 0; i < packs.length; i++)
			{
				packs[i] = new PackState();
			}
			
			// New packs start locked, except pack 0.
			packs[0].setLocked(false);
		}
			
		if (records == null)
		{
			records = new LevelRecord[16][100];
			
			for (int i = 0; i < records.length; i++)
			{
				for (int j = 0; j < records[i].length; j++)
				{
					records[i][j] = new LevelRecord();
				}
				
				// Each new record starts locked. Only the first three levels of each pack start
				// open.
				for (int j = 0; j < 3; j++)
				{
					records[i][j].locked = false;
				}
			}
		}

		if (wordOrder == null)
		{
			// The seed is time-based, so each new order differs. It is kept stable by saving it to
			// the "no" file.
			RandomUtils.setSeed(System.currentTimeMillis());			
			wordOrder = new int[16][100];
		
			int blockSize = 20;

			for (int i = 0; i < wordOrder.length; i++)
			{
				for (int j = 0, k = 0; j < wordOrder[i].length; j++, k++)
				{
					wordOrder[i][j] = k;
				}
				
				// shuffle each block of 20 entries by swapping random pairs of positions
				for (int k = 0; k < wordOrder[i].length; k += blockSize)
				{
					// 100 entries split into five blocks of 20, so blockLength is 20 for every
					// block, including the last at k = 80.
					int blockLength = k + blockSize < wordOrder[i].length ? blockSize : wordOrder[i].length - k;
					
					for (int n = 0; n < 300; n++)
					{
						// Positions l and m of the block are exchanged, so a value can end up
						// anywhere in its own block of 20.
						int l = RandomUtils.randomInt(0, blockLength - 1);
						int m = RandomUtils.randomInt(0, blockLength - 1);
						int temp = wordOrder[i][k + l];
						wordOrder[i][k + l] = wordOrder[i][k + m];
						wordOrder[i][k + m] = temp;
					}
				}
			}
		}
	}
}
