package com.prisadex.api.appdig;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * Opens the more-apps board that promotes DIGG_APP_PKGNAME.
 */
public class DiggAPI implements DiggConstant {

	private static final String PREFS = "digg_api";
	private static final String LAST_OPEN_KEY = "last_open_time";

	/**
	 * Opens the board, closing itself, when DIGG_PERIOD_TIME has passed since start last opened
	 * it; the first start opens it.
	 */
	public static void start(Context context) {
		SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		long now = System.currentTimeMillis();
		if (now - sp.getLong(LAST_OPEN_KEY, 0) < DIGG_PERIOD_TIME) {
			return;
		}
		sp.edit().putLong(LAST_OPEN_KEY, now).commit();
		open(context, true);
	}

	/**
	 * Opens the board until the user closes it.
	 */
	public static void openMoreBoard(Context context) {
		open(context, false);
	}

	private static void open(Context context, boolean autoClose) {
		Intent i = new Intent(context, DiggActivity.class);
		// The callers pass the application context, which has no task of its own.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.putExtra(IS_AUTO_CLOSE_KEY, autoClose);
		context.startActivity(i);
	}
}
