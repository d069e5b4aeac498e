/*
 * Starts Android intents that review, share or download the game. Each call reads the static
 * NumbersOS.VERSION and NumbersConfig.VERSION to pick the link. Android uses the Play market, and
 * BB10 uses an App World page. On BB10, NumbersConfig.VERSION 1 picks the free id and 0 picks the
 * paid id. With any other pair, giveUsReview does nothing and shareApp sends its text without a
 * link.
 */
package com.velnolin.game.bubbleshooter.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.velnolin.game.bubbleshooter.config.NumbersConfig;
import com.velnolin.game.bubbleshooter.config.NumbersOS;

/**
 * Actions which connects the application with native applications. Ideally, one
 * should condition anything in this class insofar as it is more operating
 * system than game specific.
 */
public class Actions {

	private static final String APP_PNAME_PAID = "com.velnolin.game.bubbleshooter";
	
	private static final String BB10_PUZZLE_BUBBLE_FREE_ID = "51208891";
	private static final String BB10_PUZZLE_BUBBLE_PAID_ID = "51209889";

	/**
	 * Opens the review page for the current platform; the Android branch uses the paid package
	 * name whatever NumbersConfig.VERSION is.
	 */
	public static void giveUsReview(Context ctx) {
		
		if (NumbersOS.VERSION == NumbersOS.ANDROID_VERSION) {
			ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + APP_PNAME_PAID)));
			
		} else if ((NumbersOS.VERSION == NumbersOS.BB10_VERSION 
				&& NumbersConfig.VERSION == 1)) {
			
			ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://appworld.blackberry.com/webstore/content/" + BB10_PUZZLE_BUBBLE_FREE_ID)));
			
		} else if ((NumbersOS.VERSION == NumbersOS.BB10_VERSION 
				&& NumbersConfig.VERSION == 0)) {
			
			ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://appworld.blackberry.com/webstore/content/" + BB10_PUZZLE_BUBBLE_PAID_ID)));
		}			
	}

	/**
	 * Opens the BB10 paid App World page whatever NumbersOS.VERSION is.
	 */
	public static void downloadProVersion(Context ctx) {

		ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://appworld.blackberry.com/webstore/content/" + BB10_PUZZLE_BUBBLE_PAID_ID)));		
	}

	public static void shareApp(Context ctx) {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		
		// Base text; the branches below append at most one bracketed link.
		String shareBody = "\nVisit the links from your device.\n\nPuzzle Bubble ";
		
		if (NumbersOS.VERSION == NumbersOS.ANDROID_VERSION) {
			shareBody += "(https://play.google.com/store/apps/details?id=com.velnolin.game.bubbleshooter)";			
			
		} else if ((NumbersOS.VERSION == NumbersOS.BB10_VERSION 
				&& NumbersConfig.VERSION == 1)) {
			
			shareBody +="(http://appworld.blackberry.com/webstore/content/" + BB10_PUZZLE_BUBBLE_FREE_ID + ")";
			
		} else if ((NumbersOS.VERSION == NumbersOS.BB10_VERSION 
				&& NumbersConfig.VERSION == 0)) {
			
			shareBody += "(http://appworld.blackberry.com/webstore/content/" + BB10_PUZZLE_BUBBLE_PAID_ID + ")";
		}
		
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, " I recommend 'Puzzle Bubble - Bubble Shooter'");
		sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		// Wraps the send intent in a chooser titled "Share App" so the user picks which app
		// receives the text.
		ctx.startActivity(Intent.createChooser(sharingIntent, "Share App"));

	}
}
