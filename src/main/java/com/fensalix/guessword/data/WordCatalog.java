/*
 * Lists five word packs; unlockScores[i] is the score paired with categories[i].
 */
package com.fensalix.guessword.data;

public class WordCatalog {
	
	public static final WordEntry[][] categories = {WordsLevelOne.entries, WordsLevelTwo.entries, WordsLevelThree.entries, WordsPartOne.entries, WordsPartTwo.entries};

	public static final int[] unlockScores = {60, 60, 180, 320, 540};
	
}
