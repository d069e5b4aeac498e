/*
 * Builds the board's layout in code: a label naming DIGG_APP_PKGNAME above a "Get it" and a
 * "Close" button in one vertical LinearLayout. DiggAPI.start sends the auto-close extra set and
 * openMoreBoard sends it cleared, and only the set case schedules the delayed finish.
 */
package com.prisadex.api.appdig;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The more-apps board: one button opens the promoted app's store page, one closes the board.
 * With IS_AUTO_CLOSE_KEY set it closes itself after AUTO_CLOSE_TIME ms.
 */
public class DiggActivity extends Activity implements DiggConstant {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LinearLayout ll = new LinearLayout(this);
		ll.setOrientation(LinearLayout.VERTICAL);

		TextView tv = new TextView(this);
		tv.setText("More games: " + DIGG_APP_PKGNAME);
		ll.addView(tv);

		Button get = new Button(this);
		get.setText("Get it");
		get.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + DIGG_APP_PKGNAME)));
			}
		});
		ll.addView(get);

		Button close = new Button(this);
		close.setText("Close");
		close.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		ll.addView(close);

		setContentView(ll);

		// A missing extra reads as false, so a board started without it stays until Close is
		// pressed.
		if (getIntent().getBooleanExtra(IS_AUTO_CLOSE_KEY, false)) {
			// The runnable fires once, AUTO_CLOSE_TIME ms after creation, on the main thread.
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
				public void run() {
					finish();
				}
			}, AUTO_CLOSE_TIME);
		}
	}
}
