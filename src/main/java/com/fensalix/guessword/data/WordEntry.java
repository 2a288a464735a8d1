/*
 * Holds one word for the game: its key, title and scrambled letters, plus four credit strings.
 */
package com.fensalix.guessword.data;

public class WordEntry {
	public String key;
	public String title;
	public String scrambled;
	public String creditFirst;
	public String creditSecond;
	public String creditThird;
	public String creditFourth;
	
	public WordEntry(){
	}

	/**
	 * Key, title and scrambled are lowercased, so null in any of them throws. Credits are stored
	 * exactly as given.
	 */
	public WordEntry(String key, String title, String scrambled,
			String creditFirst, String creditSecond, String creditThird, String creditFourth) {
		this.key = key.toLowerCase();
		this.title = title.toLowerCase();
		this.scrambled = scrambled.toLowerCase();
		this.creditFirst = creditFirst;
		this.creditSecond = creditSecond;
		this.creditThird = creditThird;
		this.creditFourth = creditFourth;
	}
}
