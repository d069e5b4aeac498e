package com.velnolin.game.bubbleshooter.arcade;

/**
 * In arcade mode, these scores are shown when bubbles are popped by a shot
 * or fall down.
 */
public class ArcadeStatistics {

	/**
	 * Score for a shot that pops jumpBubbles: 10 each plus 5 for each beyond three, e.g. 3 gives
	 * 30, 5 gives 60, 2 gives 15.
	 */
	public static int countJumpScore(int jumpBubbles) {
		return jumpBubbles*10 + (jumpBubbles-3)*5;
	}
	
	public static int countFallScore(int blocks) {
		// Each fallen block scores 5, e.g. 4 blocks give 20.
		return blocks * 5;
	}
}
