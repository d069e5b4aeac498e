/*
 * Loads the board for the level index stored under "level" and labels it 1-based. After each shot,
 * onShotDone checks first for a cleared board, which saves progress and opens the end screens,
 * then for a bubble past the limit line, which reloads the same board. The activity registers
 * itself in GameConfig while it lives and owns the static sound switch that its options menu
 * toggles.
 */
package com.velnolin.game.bubbleshooter;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Single mode: plays the stored "level". A cleared board stores the next level and opens the
 * congratulation and interstitial screens; a bubble past the limit line starts the level again.
 */
public class PuzzleBubbleSingleGameActivity extends Activity implements BoardView.Listener {

	private static final int MENU_SOUND = 1;

	/**
	 * Static and never stored, so one switch covers every screen in the process and is on again
	 * whenever the process starts anew.
	 */
	private static boolean soundOn = true;

	private SoundManager soundManager;
	private BoardView board;
	private SharedPreferences sp;
	private int level;

	/**
	 * The sound setting that SoundManager reads for every mode; on until switched off from the
	 * options menu.
	 */
	public static boolean getSoundOn() {
		return soundOn;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GameConfig.singleGameActivity = this;
		AdHandler.loadSingle();

		soundManager = new SoundManager(this);
		board = new BoardView(this, soundManager, this);
		setContentView(board);

		sp = getSharedPreferences("puzzle_bubble", MODE_PRIVATE);
		// Index 0 when nothing is stored, shown as "Level 1".
		level = sp.getInt("level", 0);
		board.loadLevel(level);
		board.setLabel("Level " + (level + 1));
	}

	@Override
	public void onShotDone(int popped, int fallen) {
		if (board.isEmpty()) {
			soundManager.playSound(0);
			// Disabled so that BoardView.shoot ignores taps while the end screens open.
			board.setEnabled(false);
			// Stores the next index for the next start and raises Unlock_level only when it is
			// lower: clearing index 3 with Unlock_level 3 stores 4 in both, while replaying index
			// 1 with Unlock_level 5 leaves 5, so LevelSelectorActivity never loses levels.
			SharedPreferences.Editor editor = sp.edit().putInt("level", level + 1);
			if (sp.getInt("Unlock_level", 0) < level + 1) {
				editor.putInt("Unlock_level", level + 1);
			}
			editor.commit();

			CongratulationActivity.isCongratsActivityShown = true;
			startActivity(new Intent(this, CongratulationActivity.class).putExtra("activity_type", "single"));
			startActivity(new Intent(this, AdmobActivity.class).putExtra("activity_type", "single"));
		} else if (board.isPastLimit()) {
			soundManager.playSound(1);
			// Seeded by the level index, loadLevel rebuilds the very same starting board and stops
			// any flight; the label keeps showing the same level.
			board.loadLevel(level);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The checkbox takes the current static value each time the menu is built.
		menu.add(Menu.NONE, MENU_SOUND, Menu.NONE, "Sound").setCheckable(true).setChecked(soundOn);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == MENU_SOUND) {
			soundOn = !soundOn;
			item.setChecked(soundOn);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (GameConfig.singleGameActivity == this) {
			GameConfig.singleGameActivity = null;
		}
		soundManager.cleanUp();
	}
}
