/*
 * End-of-game screen for the single or arcade mode, chosen by the "activity_type" extra. onCreate
 * keeps the matching game activity from GameConfig. The main menu button and the back key both go
 * through goBackToMainActivity, which finishes that game activity, finishes this screen and clears
 * isCongratsActivityShown. The more-games button opens the more_apps string as a VIEW intent, then
 * closes both screens the same way.
 */
package com.velnolin.game.bubbleshooter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

public class CongratulationActivity extends Activity {

	private ImageButton btnMainMenu, btnMoreGames;
	private FrameLayout congratulationFrameLayout;
	private Activity activity;
	/**
	 * Cleared in goBackToMainActivity; this class never sets it true.
	 */
	public static boolean isCongratsActivityShown = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.congratulation_activity);
		
		final String typeActivity = this.getIntent().getStringExtra("activity_type");
		
		// The extra must be non-null. If neither mode matches, or the matching game activity is
		// null, activity stays null and only this screen closes.
		if (typeActivity.equals("single")
				&& GameConfig.singleGameActivity != null) {
			activity = GameConfig.singleGameActivity;
			
		} else if (typeActivity.equals("arcade")
				&& GameConfig.arcadeGameActivity != null) {
			activity = GameConfig.arcadeGameActivity;
		}
		
		congratulationFrameLayout = findViewById(R.id.congratulation_frame_layout);
		btnMainMenu = findViewById(R.id.btn_main_menu);
		btnMoreGames = findViewById(R.id.btn_more_games);

		// swallow clicks on the background
		congratulationFrameLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		btnMainMenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				goBackToMainActivity();
			}
		});

		btnMoreGames.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.more_apps)));
				startActivity(i);
				// Closing both screens after starting the viewer means the user does not come back
				// to the finished game.
				goBackToMainActivity();
				
			}
		});


	}

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBackToMainActivity();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
	
	@Override
	public void onBackPressed() {
		goBackToMainActivity();
		super.onBackPressed();
	}

	/**
	 * The game activity is finished first, so leaving this screen lands on whatever lies below the
	 * game, not on the game.
	 */
	private void goBackToMainActivity() {
		if(activity != null){
			activity.finish();
		}
		this.finish();
		isCongratsActivityShown = false;
	}

}
