package com.fensalix.guessword.data;

/**
 * Holds a separate 60-word pack, categories[3] in WordCatalog, which unlockScores[3] = 320
 * unlocks, as a public static array built once when the class loads.
 * Every key is the word itself followed by an underscore, so "hotel" is stored under "hotel_".
 * Every letter set is exactly 12 lowercase letters and contains each letter of its word at least
 * as many times as the word uses it, with other letters filling the remaining places. For example,
 * "structure" has nine letters: its set "srwucfturedt" holds two t's, two r's and two u's, plus s,
 * c and e, and the three extra letters w, f and d make twelve. The longest word here has nine
 * letters, so twelve is always enough room. A new or edited entry has to keep both rules, and its
 * letter set has to cover repeated letters by count, not just by presence. Credit names are free
 * text. One name can fill several of the four slots in the same entry, and the same name can
 * appear in many entries. Some names start or end with a space, and these spaces are stored
 * exactly as written.
 */
public class WordsPartOne {

	// Each entry: key, word, letter set, then four credit names.
	public static WordEntry [] entries = 
		{				
		
	new WordEntry("hotel_",        "hotel",       "ftyoxchmfesl",    "sunnyloft",          "pixelgrove",          "Marco Selin Dorat",   "kavex"),
	new WordEntry("bright_",       "bright",      "rohyubivtfmg",    "brim_kol",           "tavrina",             "tints",               "velo"),
	new WordEntry("flat_",         "flat",        "wlcvntqawfjg",    "nikolaidranev",      "rue321",              "plemmo",              " Fotolia RAW"),
	new WordEntry("enter_",        "enter",       "nukkepotsebr",    "Venarix",            "holm",                "kari_denova",         "minase kaito"),
	new WordEntry("bloom_",        "bloom",       "mylhyohopfhb",    "minase kaito",       "Borrik",              "minayo",              "fern"),
	new WordEntry("attack_",		"attack", 		"cdnkmapdtrta", "Ilya Votner", "Runplex", "tessabloom", "brim_kol"),
	new WordEntry("answer_",		"answer", 		"eodwglagnpsr", "skyvector", "quintaro", "quintaro", "jonpetrak"),
	new WordEntry("drizzle_",		"drizzle", 		"luaiuzrebzwd", "fern", "ovelin404", "dofrel", "markovilenko"),
	new WordEntry("hard_",		"hard", 		"anryxjdfghom", "skyvector", "tanwich", "jinmoor", "epral"),
	
	new WordEntry("combine_",		"combine", 		"mtqoikngcexb", "gromb", "Lena Vostrik", "McDellan", "gribanova"),
	new WordEntry("draw_",		"draw", 		"ykdprnxattow", "oldcraneman", "lorkworks", "Mirela", "Tomas Vrbicky"),
	new WordEntry("show_",		"show", 		"kasifogdwxgh", "ravindra_512", "qolp", "qolp", "hollis42"),
	new WordEntry("quiet_",		"quiet", 		"qrikelmurhat", "quintaro", "ke frames", "Oleh Martynchuk", "mr.dolgin"),
	new WordEntry("print_",		"print", 		"yrxjpkfidtvn", "Henryk Balicki", "Ewaewa", "danbitola", "ramonvallejo"),
	
	new WordEntry("heat_",		"heat", 		"shkngyeswadt", "Gennady Poltavin", "Dragan Mirkovac", "Damian Wrobak", "Caleb Hartwin"),
	new WordEntry("warn_",		"warn", 		"rqlajwcioonj", "orwo", "zvenyhorod", "Marlene Hoskett", "quintaro"),
	new WordEntry("danger_",		"danger", 		"apgxtneufrcd", "alpineglider220", "skyvector", "Roman Teslev ", "Taras KOVRIN"),
	new WordEntry("comfort_",		"comfort", 		"rjcvmktykofo", "shotforge", "Yuri Danchov", "skyvector", "Irina Beletskaya"),
	new WordEntry("secret_",		"secret", 		"rxspejceagtg", "Oleg_Tarnov", "zavarzina", "qvr71", "quintaro"),
	new WordEntry("pass_",		"pass", 		"plnfsqndaysb", "quintaro", "benhaldane", "Dorian Pell", "Greg Holden"),
	new WordEntry("force_",		"force", 		"cgnobiyemrxf", "Edin Kovacic ", "artemvolnov", "Neil Brockett", "quintaro"),
	new WordEntry("relax_",		"relax", 		"flnvepamprix", "quintaro", "quintaro", "Stanislav Gorin", "Kiramoshi"),
	new WordEntry("union_",		"union", 		"ucotvnbynbai", "shotforge", "Ben_Rook", "ulmix", "vigor888"),
	new WordEntry("direct_",		"direct", 		"dvhirockgest", "quintaro", "petruvlasin", "Siarhei Bondarik", "kavex"),
	new WordEntry("watch_",		"watch", 		"hxfalvtecswe", "Lucanophoto", "ANP", "joaquim47", " Kirill Dobrynin"),
	new WordEntry("spark_",		"spark", 		"pvuscaxurfgk", "456cgmaker", "somporn1999", "Borrik", "norra"),
	new WordEntry("accept_",		"accept", 		"pyakcntyvcme", "Oleg_Tarnov", "Vilgas", "quintaro", "dunelane"),
	new WordEntry("space_",		"space", 		"ckpifsxaqebd", "zorina_tk", "kidsmorning", "yukiyuki808", "Vsevolod Kurgan"),
	new WordEntry("compress_",		"compress", 		"msvpkcgrjeos", "honda4451999", "wichitpan", "Marvellshots", "lichtbildner"),
	
	
	new WordEntry("guard_",		"guard", 		"dfaghumrncjp", "emiko", "Nora Pembly", "artemvolnov", "Grzegorz Wilkowiak"),
	new WordEntry("spring_",		"spring", 		"rjscpigqhnem", "starfall", "Valdis K", "Anatoly Sedov", "camdays88"),
	new WordEntry("protect_",		"protect", 		"tfpmryegctuo", "quintaro", "orilux", "Brookways", "pellan"),
	new WordEntry("pose_",		"pose", 		"phsiuobwgcce", "Bohdan Savchuk", "quintaro", "Gleb Ostapov", "imageDV"),
	new WordEntry("series_",		"series", 		"spnegrmeihsc", "HelgaRT", "framestalker", "kdr", "vasilenia"),
	
	
	new WordEntry("software_",		"software", 		"fistdwoacejr", "tavrina", "Beams", "Okay Guy", "pornchai"),
	new WordEntry("feel_",		"feel", 		"dljvfebjkseo", "Ljiljana Petrakovic", "vid_snaps", "Kemlach", "Omnicraft"),
	new WordEntry("raise_",		"raise", 		"rvsnjdabibet", "sylvainmercier", "quintaro", "joaquim47", "quintaro"),
	new WordEntry("style_",		"style", 		"tvxskwlgyvge", "imageDV", "imageDV", "imageDV", "Irina Beletskaya"),
	new WordEntry("broad_",		"broad", 		"rxdvcblwoeap", "forlam", "uto", "pelok", "Gennadi Turchin"),
	
	new WordEntry("pastry_",		"pastry", 		"pntnaoscuyjr", "Arkady Vetrov", "dorrigan", "vas4kr", "Gintare"),
	new WordEntry("politics_",		"politics", 		"lhpdoeticixs", "Ben_Rook", "mihaicuca", "Helene Marceau-Brunet", "StillFrame"),
	new WordEntry("structure_",		"structure", 		"srwucfturedt", "Vadim Cojocar", "yukiyuki808", "marcellot", "Thangavelan"),
	new WordEntry("stream_",		"stream", 		"svmlroptkeoa", "velo", "lidflick", "brevatus", "Wander_Heart"),
	new WordEntry("smooth_",		"smooth", 		"swaotdopchnm", "olgamama52", "quintaro", "_QT__", "Hugh Brampton"),
	
	new WordEntry("index_",		"index", 		"ipdbhunealxm", " Trevor Dunlap", "Owen Parfitt", "DUCASSE Julien", "faizalamin"),
	new WordEntry("tense_",		"tense", 		"ebtrndexgscu", "quintaro", "quintaro", "shotforge ", "quintaro"),
	new WordEntry("media_",		"media", 		"ymfbehindraq", "quintaro", "pornchai", "kohaku", "tolec"),
	new WordEntry("move_",		"move", 		"dmcpowvgdelh", "brim_kol", "Vexel", "Ray Colburn", "vladislavk"),
	new WordEntry("nature_",		"nature", 		"ugncroyaydte", "Piet Vossel", "giannisaiko", "Uwe Steinhorst", "rbdsr"),
	
	new WordEntry("adult_",		"adult", 		"tpafgdgpuxfl", "shotforge", "orwo", "grwolfpix", "RIKU"),
	new WordEntry("cost_",		"cost", 		"oqfqgpclsukt", "marinagolubeva", "petrusevski", "hane313", "jonpetrak"),
	new WordEntry("abstract_",		"abstract", 		"arisatbugcdt", "gunnarvisuals", "Mikkel Sondergaard", "hane313", "sofia2002"),
	new WordEntry("visit_",		"visit", 		"ibvascairryt", "shotforge", "lemon taffy", "joaquim47", "morino"),
	new WordEntry("select_",		"select", 		"xlyebejcwswt", "kylebrenner", "Vera Sokolova", "sigmax1979", "quintaro"),
	
	
	new WordEntry("genius_",		"genius", 		"nbgleibxsdud", "prismgreen", "felmrix", "Vit Hrabal ", "Juraj Kovalik"),
	new WordEntry("save_",		"save", 		"snomvcqwfepa", "tavrina", "Oleg_Tarnov", "brondelx", "DENIS VORONTSOV"),
	new WordEntry("nation_",		"nation", 		"nenuaciqptdo", "quintaro", "quintaro", "quintaro", "quintaro"),
	new WordEntry("type_",		"type", 		"yhmsqplerstl", "Lubos", "Anchalee Srisuk", "Darya Hlebovich", "danbitola"),
	new WordEntry("level_",		"level", 		"xlfedjvfeqhl", "snapmaytha", "beeldstudiovan", "rye", "Oleg_Tarnov"),
	
	new WordEntry("indicate_",	"indicate", "icvdpnrtbeia", "Vadim Cojocar", "lorvane", "kenta82", "walt brenner")

		
		};
}
