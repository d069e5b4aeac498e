/*
 * Holds one static click flag, false at start, shared across the app.
 */
package com.velnolin.game.bubbleshooter;

public class FacebookFunctions {
	
	public static boolean isClicked = false;
	
}
