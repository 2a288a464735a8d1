package com.fensalix.guessword.state;

/**
 * Bit value 2 makes loadPack and loadProgress read every locked flag as false.
 */
public class Flags {

	public static int flags;
}
