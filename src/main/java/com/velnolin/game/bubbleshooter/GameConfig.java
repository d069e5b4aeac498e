package com.velnolin.game.bubbleshooter;

import android.app.Activity;
import android.content.Context;

/**
 * Game-wide settings. The game screens set their field to themselves while they live, so that
 * AdHandler and the end-of-game screens can reach them.
 */
public class GameConfig {

	private static GameConfig instance = null;

	public static Activity singleGameActivity = null;
	public static Activity arcadeGameActivity = null;

	private Context context;

	public static synchronized GameConfig getInstance() {
		if (instance == null) {
			instance = new GameConfig();
		}
		return instance;
	}

	public void init(Context context) {
		this.context = context.getApplicationContext();
	}
}
