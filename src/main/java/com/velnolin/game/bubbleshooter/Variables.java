/*
 * Global static state shared across the game. It holds continue-game data, ad and leaderboard
 * request flags, the best level and arcade score, and whether the last game was won. Every field
 * is public and mutable except the two constants.
 */
package com.velnolin.game.bubbleshooter;

public class Variables {
	
	public static boolean DO_NOT_SAVE_GAME=false;
	
	public static boolean IS_CONTINUE_GAME = false;
	public static int IS_CONTINUE_GAME_STARTCOLOR = 0;
	public static int IS_CONTINUE_GAME_NEXTCOLOR = 0;
	public static int IS_CONTINUE_GAME_NUM_MOVED_DOWNS = 0;
	public static boolean SHOULD_SHOW_INTERSTITIAL_AD = false;
	/**
	 * Set and cleared by the Facebook listeners in AdHandler, and checked there before loading or
	 * showing.
	 */
	public static boolean IS_FB_INTERSTITIAL_AD_SHOWING = false;
	public static int NUM_CURRENT_HIGHEST_LEVEL_SINGLE = 0;
	public static int NUM_CURRENT_HIGHEST_SCORE_ARCADE = 0;
	public static boolean SHOULD_SUBMIT_SCORE = false;
	public static boolean SHOULD_SHOW_LEADERBOARDS_UI = false;
	public static boolean LAST_GAME_WAS_A_WIN = false;
	public static final String ADMOB_TESTDEVICE_ID = "623514656FBDC63AADD0095342C6BF6D";
	public static final String FB_TESTDEVICE_ID = "7414ecde780ae0590f4f1101939f766f";
}
