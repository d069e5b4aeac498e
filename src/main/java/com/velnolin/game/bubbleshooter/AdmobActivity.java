/*
 * Holding screen that shows the mode's interstitial, then closes itself. onCreate schedules a
 * one-shot task 2500 ms later. The task moves to the UI thread, calls AdHandler to show the ad for
 * the "activity_type" extra and marks the ad as opened. It then starts a thread that waits 500 ms
 * and finishes the screen. The back key is held off until the ad step has run. onDestroy cancels
 * the timer, so a screen closed early never reaches the ad step.
 */
package com.velnolin.game.bubbleshooter;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import java.util.Timer;
import java.util.TimerTask;

public class AdmobActivity extends Activity {
	private FrameLayout admobFrameLayout;

	private static int TIMER_SHOWING_ADS = 2500;
	private static int TIMER_CLOSING_SCREEN = 500;
	private boolean isAdsOpened = false;
	private final Timer timer = new Timer();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.admob_activity);
		admobFrameLayout = findViewById(R.id.admob_frame_layout);
		
		// The extra must be present: the string comparisons below call equals on it. A value other
		// than "single" or "arcade", or a null game activity, shows nothing, but the screen still
		// closes.
		final String typeActivity = this.getIntent().getStringExtra("activity_type");

		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					public void run() {
						if (typeActivity.equals("single")
								&& GameConfig.singleGameActivity != null) {
							AdHandler.openAdSingle();
							
						} else if (typeActivity.equals("arcade")
								&& GameConfig.arcadeGameActivity != null) {
							AdHandler.openAdArcade();
						}
						// Set even when no ad was shown, so back is always released after the
						// delay.
						isAdsOpened = true;
						
						new Thread() {
							public void run() {
								try {
									// keep this screen up briefly before closing it
									sleep(TIMER_CLOSING_SCREEN);
								} catch (InterruptedException e) {
								}
								finish();
							}
						}.start();
						
					}
				});
			}
		}, TIMER_SHOWING_ADS);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is blocked here and in onBackPressed until the ad step has run.
			if (this.isAdsOpened == true) {
				return super.onKeyDown(keyCode, event);
			}
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		if(isAdsOpened){
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		timer.cancel();
	}

}
