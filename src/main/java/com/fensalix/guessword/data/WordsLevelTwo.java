/*
 * Supplies the second word pack as one static array of WordEntry objects, built when the class
 * initialises. Each constructor call lowercases key, title and scrambled, which are all already
 * lowercase here. It keeps the four credit strings exactly as written, so a null in any of the
 * first three would make toLowerCase throw during initialisation. WordCatalog stores this same
 * array object as categories[1], so the catalog sees a replaced element or an edited entry field.
 * Once WordCatalog has initialised, assigning a new array to entries does not change the catalog.
 */
package com.fensalix.guessword.data;

/**
 * Holds 40 entries and is categories[1] in WordCatalog, whose unlockScores[1] = 60 is the score
 * that unlocks this pack.
 */
public class WordsLevelTwo {
	
	/**
	 * Every key is the title followed by an underscore, as "hurt" gives "hurt_". Every scrambled
	 * string has exactly 12 letters and holds each title letter at least as often as the title
	 * does, with filler letters making up the rest. For example, "festival" in "espiafvmmlbt"
	 * leaves 12 - 8 = 4 fillers, and "degree" needs three e's, which "dhmemrigbehe" has. Titles
	 * run from 3 to 8 letters, so each entry has 4 to 9 fillers. Credits follow constructor order,
	 * and one name may fill several slots of an entry, as in the room entry.
	 */
	public static WordEntry[] entries = {
			new WordEntry("hurt_", "hurt", "omqhxwauprgt", "Author 137", "Author 088", "Author 088", "Author 138"),
			new WordEntry("wind_", "wind", "wgmdtyxbiben", "Author 139", "Author 140", "Author 141", "Author 142"),
			new WordEntry("blank_", "blank", "lmqbaohnsqkj", "Author 061", "Author 143", "Author 144", "Author 145"),
			new WordEntry("festival_", "festival", "espiafvmmlbt", "Author 146", "Author 147", "Author 148", "Author 149"),
			new WordEntry("chop_", "chop", "cxnhmtpsgowj", "Author 150", "Author 151", "Author 152", "Author 153"),
			new WordEntry("loop_", "loop", "obaulraosepn", "Author 154", "Author 062", "Author 155", "Author 156"),
			new WordEntry("japan_", "japan", "xauixjkaxnyp", "Author 157", "Author 022", "Author 079", "Author 022"),
			new WordEntry("link_", "link", "lsijhdsbsnhk", "Author 158", "Author 075", "Author 159", "Author 076"),
			new WordEntry("tool_", "tool", "tfcobwlkjcmo", "Author 160", "Author 062", "Author 161", "Author 162"),
			new WordEntry("powder_", "powder", "pjomwbrqdsje", "Author 163", "Author 164", "Author 165", "Author 166"),
			new WordEntry("dry_", "dry", "dtcabhrpvyvp", "Author 167", "Author 168", "Author 169", "Author 170"),
			new WordEntry("stand_", "stand", "tjnbsdvraqbg", "Author 171", "Author 172", "Author 173", "Author 174"),
			new WordEntry("giant_", "giant", "sgpislaohnmt", "Author 175", "Author 176", "Author 177", "Author 178"),
			new WordEntry("bento_", "bento", "fbdeiltgnvjo", "Author 179", "Author 180", "Author 124", "Author 181"),
			new WordEntry("tab_", "tab", "tcxuqjfarlbn", "Author 073", "Author 081", "Author 182", "Author 183"),
			new WordEntry("wash_", "wash", "wughpgaxqivs", "Author 184", "Author 076", "Author 060", "Author 185"),
			new WordEntry("africa_", "africa", "feamrgigctab", "Author 186", "Author 187", "Author 188", "Author 189"),
			new WordEntry("girls_", "girls", "hgwiwrensflp", "Author 072", "Author 032", "Author 032", "Author 190"),
			new WordEntry("bill_", "bill", "rbfmigplmrlk", "Author 043", "Author 191", "Author 192", "Author 193"),
			new WordEntry("cover_", "cover", "gcuvnhoparye", "Author 061", "Author 059", "Author 194", "Author 156"),
			new WordEntry("block_", "block", "kqvbxuocjqlg", "Author 195", "Author 196", "Author 197", "Author 198"),
			new WordEntry("strike_", "strike", "iqgnstwrdevk", "Author 169", "Author 199", "Author 200", "Author 201"),
			new WordEntry("balance_", "balance", "bcoyliaqnjae", "Author 059", "Author 059", "Author 202", "Author 032"),
			new WordEntry("step_", "step", "jsjtafvaeywp", "Author 032", "Author 203", "Author 204", "Author 205"),
			new WordEntry("chart_", "chart", "hbiakflcmtmr", "Author 061", "Author 206", "Author 207", "Author 208"),
			new WordEntry("grassy_", "grassy", "rjmigkavsyfs", "Author 209", "Author 210", "Author 211", "Author 212"),
			new WordEntry("antique_", "antique", "aonciyemtumq", "Author 213", "Author 214", "Author 215", "Author 216"),
			new WordEntry("tutor_", "tutor", "thputgfrhvbo", "Author 217", "Author 032", "Author 032", "Author 217"),
			new WordEntry("exit_", "exit", "xsfelmidcytm", "Author 059", "Author 218", "Author 219", "Author 220"),
			new WordEntry("message_", "message", "mrsajgneosye", "Author 016", "Author 221", "Author 222", "Author 032"),
			new WordEntry("power_", "power", "oawvbekrfcmp", "Author 223", "Author 133", "Author 224", "Author 225"),
			new WordEntry("room_", "room", "xrkongoylmde", "Author 226", "Author 226", "xy", "Author 226"),
			new WordEntry("burn_", "burn", "boyuifrcdnlt", "Author 227", "Author 228", "Author 229", "Author 230"),
			new WordEntry("alcohol_", "alcohol", "amchomosldli", "Author 016", "Author 231", "Author 048", "Author 062"),
			new WordEntry("board_", "board", "ovrtbnuwands", "Author 037", "Author 032", "Author 022", "Author 232"),
			new WordEntry("sake_", "sake", "eipusjorwafk", "Author 233", "Author 016", "Author 233", "Author 234"),
			new WordEntry("degree_", "degree", "dhmemrigbehe", "Author 210", "Author 032", "Author 235 ", "xy"),
			new WordEntry("break_", "break", "rqbieaundkgc", "Author 032", "Author 236", "Author 237", "Author 059"),
			new WordEntry("romantic_", "romantic", "mlokrianjclt", " Author 238", "Author 239", " Author 240", "Author 241"),
			new WordEntry("dinner_", "dinner", "rknjibsnoecd", "Author 242", "Author 076", "Author 243", "Author 244")
	};	
}
