package com.velnolin.game.bubbleshooter.utils;

import java.util.Date;

/**
 * Shared random number generator, seeded with the current time.
 * */
public class Random {

	/**
	 * One instance shared by the whole game, seeded from the wall-clock milliseconds.
	 */
	public static java.util.Random random = new java.util.Random(
			new Date().getTime());
}
