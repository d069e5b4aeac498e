package com.velnolin.game.bubbleshooter.config;

/*
 * Edition specific numbers.
 */
public class NumbersConfig {

	/**
	 * 0 is the paid edition, 1 the free one.
	 */
	public static int VERSION = 0;
}
