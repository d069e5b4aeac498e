/*
 * Two public constant strings, one for each named honor badge.
 */
package com.velnolin.game.bubbleshooter.arcade;

/**
 * Honor badge settings.
*/
public class HonorManager {
	public static final String Greenhorn = "7c07eac2ee4645d3";
	public static final String Scout = "67dbd380708a6f75";
}
