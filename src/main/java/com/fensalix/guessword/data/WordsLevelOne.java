package com.fensalix.guessword.data;

/**
 * Holds 40 entries and is categories[0] in WordCatalog, whose unlockScores[0] = 60 is the score
 * that unlocks this pack (pack 0 also starts unlocked).
 */
public class WordsLevelOne {
	
	/**
	 * Every key is the title plus a trailing underscore, e.g. "cap" gives "cap_". Every scrambled
	 * string has 12 letters and holds each letter of its title at least as often as the title
	 * does, plus filler letters: "cap" inside "qsycrpyrenfa" leaves 12 - 3 = 9 fillers. Titles
	 * here run from 3 to 7 letters. Credits follow the constructor order creditFirst,
	 * creditSecond, creditThird, creditFourth, and one name may fill more than one slot of the
	 * same entry. The array is not final, but WordCatalog reads this reference once during its
	 * class initialisation, so assigning a new array here afterwards would not change what the
	 * catalog holds.
	 */
	public static WordEntry[] entries = {
			new WordEntry("cap_", "cap", "qsycrpyrenfa",  "Author 001", "xy", "Author 002", "Author 003"),  
			new WordEntry("america_", "america", "msehricfgaua", "Author 004", "Author 005", "Author 006", "Author 007"),
			new WordEntry("long_", "long", "gbqkjfvlbodn", "Author 008", "Author 009", "Author 010", "Author 011"),
			new WordEntry("foot_", "foot", "sfcydogthuxo", "Author 012", "Author 013", "Author 014", "Author 015"),
			new WordEntry("driver_", "driver", "dyvqefryiqrf", "Author 016", "Author 017", "Author 018", "Author 019"),
			new WordEntry("net_", "net", "hevfnuvthdwg", "Author 020", "Author 021", "Author 022", "Author 023"),
			new WordEntry("dozen_", "dozen", "dtnwrrzperol", "Author 024", "Author 025 ", "Author 026", "Author 027"),
			new WordEntry("five_", "five", "vglgfduigedq", "xy", "Author 028", "Author 029", "Author 030"),
			new WordEntry("mail_", "mail", "ddmdayierlek", "Author 031", "Author 032", "Author 032", "Author 033"),
			new WordEntry("fruit_", "fruit", "tjfvebhrkuli", "Author 034", "Author 035", "Author 036", "Author 035"),
			new WordEntry("bus_", "bus", "fybivuknlsxw", "Author 037", "Author 038", "Author 032", "Author 039"),
			new WordEntry("cold_", "cold", "cvtlyjwovptd", "Author 040", "Author 041", "Author 042", "Author 043"),
			new WordEntry("album_", "album", "bkfuqmofltia", "Author 044", "Author 032", "Author 045", "Author 046"),
			new WordEntry("log_", "log", "ietodgudryhl", "Author 047", "Author 048", "Author 049", "xy"),
			new WordEntry("box_", "box", "sywhbfoyqdmx", "Author 032", "Author 050", "Author 051", "Author 032"),
			new WordEntry("vampire_", "vampire", "mwafiopdrvke", "Author 052", "Author 053 ", "Author 054", "Author 054"),
			new WordEntry("chain_", "chain", "ocphsmapijpn", "Author 055", "Author 056", "Author 057", "Author 058"),			
			new WordEntry("arrow_", "arrow", "airmpxoluwtr", "Author 059", "Author 060", "Author 061", "Author 062"),
			new WordEntry("chip_", "chip", "atcqbfhfikap", "Author 063", "Author 064", "Author 065", "Author 066"),
			new WordEntry("pool_", "pool", "lntpxuxomuod", "Author 067 ", "Author 068", "Author 056", "Author 043"),
			new WordEntry("goods_", "goods", "eqguosxjoatd", "Author 069", "Author 022", "Author 070", "Author 071"),
			new WordEntry("belt_", "belt", "gbhpeqdcnlxt", "Author 072", "Author 073", "Author 074", "Author 075"),
			new WordEntry("wet_", "wet", "wolercyvxbxt", "Author 032", "Author 076", " Author 077", "Author 078"),
			new WordEntry("roll_", "roll", "jrgbokjtwlvl", "Author 079", "Author 080", "Author 081", "Author 061"),
			new WordEntry("stick_", "stick", "kfsjgtnvcmiu", "Author 082", "Author 083", "Author 084", "Author 085"),
			new WordEntry("lift_", "lift", "rihlpnfgqqrt", "Author 086", "Author 032", "Author 087", "Author 088"),
			new WordEntry("baked_", "baked", "fbxamedojkfs", "Author 089", "Author 090", "Author 091", "Author 092"),
			new WordEntry("page_", "page", "pmgfbwbatsqe", "Author 093", "Author 060", "Author 094", "Author 095"),
			new WordEntry("china_", "china", "cuhtgivtpawn", "Author 096", "xy", "Author 096", "Author 097"),
			new WordEntry("arm_", "arm", "dvqpdasrlfmb", "Author 098", "Author 099", "Author 100", "Author 101"),
			new WordEntry("cross_", "cross", "rtkcvksyspto", "Author 102", "Author 103", "Author 104", "Author 105"),
			new WordEntry("fire_", "fire", "hfoarubikves", "Author 106", "Author 078", " Author 107", "Author 108"),
			new WordEntry("tape_", "tape", "nafpmurujent", "Author 109", "Author 110", "Author 111", "Author 112"), 
			new WordEntry("freeze_", "freeze", "rjheulflezke", "Author 113", "Author 114", "Author 115", "Author 116"), 
			new WordEntry("logo_", "logo", "cocfgnxoprml", "Author 117", "Author 118", "Author 119", "Author 120"),
			new WordEntry("baby_", "baby", "ymvbwvbpduva", "Author 032", "Author 121", "Author 122", "Author 057"),
			new WordEntry("ring_", "ring", "nmfraivgsahb", "Author 051", "Author 123", "Author 124", "Author 125"),
			new WordEntry("match_", "match", "coanqtomnshi", " Author 126", "Author 127", "Author 128", "Author 129"),
			new WordEntry("press_", "press", "swcsfjpbrled", "Author 130", "Author 131", "Author 132", "Author 133"),
			new WordEntry("copper_", "copper", "pdcoqejrwfwp", "Author 134", "Author 135", "Author 136", "Author 009")	
	};	
}
