package com.velnolin.game.bubbleshooter.arcade;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the best arcade score in the "arcade" preferences.
 */
public class ScoreManager {

	private static ScoreManager instance = null;

	private SharedPreferences sp;
	private long bestScore = 0;

	public static synchronized ScoreManager getInstance() {
		if (instance == null) {
			instance = new ScoreManager();
		}
		return instance;
	}

	public void init(Context context) {
		sp = context.getSharedPreferences("arcade", Context.MODE_PRIVATE);
		bestScore = sp.getLong("best_score", 0);
	}

	public long getBestScore() {
		return bestScore;
	}

	/**
	 * Keeps the score only when it beats the best one.
	 */
	public void saveScore(long score) {
		if (score > bestScore) {
			bestScore = score;
			sp.edit().putLong("best_score", score).commit();
		}
	}
}
