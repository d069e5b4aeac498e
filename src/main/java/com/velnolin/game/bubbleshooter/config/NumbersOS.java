package com.velnolin.game.bubbleshooter.config;

/*
 * All operating system specific numbers.
 */
public class NumbersOS {

	/**
	 * Not final and starts as ANDROID_VERSION; Actions only acts when it matches one of the
	 * constants below.
	 */
	public static int VERSION = 0;
	
	public static final int ANDROID_VERSION = 0;
	public static final int BB10_VERSION = 1;
}
