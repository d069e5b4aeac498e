/*
 * Creates a BoardView with this activity as its listener, so each stuck shot comes back through
 * onShotDone, which adds to the score, counts shots, pushes rows and checks for game over. The
 * activity registers itself in GameConfig while it lives, for other screens to reach, and releases
 * its SoundManager when destroyed.
 */
package com.velnolin.game.bubbleshooter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velnolin.game.bubbleshooter.arcade.ArcadeStatistics;
import com.velnolin.game.bubbleshooter.arcade.ScoreManager;

/**
 * Arcade mode: starts from the board of the "level" extra and scores each shot. Every 8th shot
 * pushes a new row in on top; a bubble past the limit line ends the game.
 */
public class PuzzleBubbleArcadeGameActivity extends Activity implements BoardView.Listener {

	private static final int SHOTS_PER_ROW = 8;

	private SoundManager soundManager;
	private BoardView board;
	private int shots = 0;
	private long score = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GameConfig.arcadeGameActivity = this;
		AdHandler.loadArcade();

		soundManager = new SoundManager(this);
		board = new BoardView(this, soundManager, this);
		setContentView(board);

		// Without the extra, index 0 loads; loadLevel seeds its generator with the index, so one
		// index always gives the same board.
		board.loadLevel(getIntent().getIntExtra("level", 0));
		board.setLabel("Score " + score);
	}

	@Override
	public void onShotDone(int popped, int fallen) {
		// Points come only when a group popped. For example, 3 popped and 1 fallen adds
		// countJumpScore(3) + countFallScore(1).
		if (popped > 0) {
			score += ArcadeStatistics.countJumpScore(popped);
			score += ArcadeStatistics.countFallScore(fallen);
		}
		board.setLabel("Score " + score);

		shots++;
		// With SHOTS_PER_ROW 8, shot 7 plays the warning sound and shot 8 pushes a row; then 15
		// warns, 16 pushes, and so on.
		if (shots % SHOTS_PER_ROW == SHOTS_PER_ROW - 1) {
			soundManager.playSound(6);
		} else if (shots % SHOTS_PER_ROW == 0) {
			board.addRow();
			soundManager.playSound(7);
		}

		if (board.isPastLimit()) {
			soundManager.playSound(1);
			// Disabling the view makes BoardView.shoot ignore further taps while the end screens
			// open.
			board.setEnabled(false);
			ScoreManager.getInstance().saveScore(score);

			CongratulationActivity.isCongratsActivityShown = true;
			startActivity(new Intent(this, CongratulationActivity.class).putExtra("activity_type", "arcade"));
			startActivity(new Intent(this, AdmobActivity.class).putExtra("activity_type", "arcade"));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the shared field only when it still points here, so a newer game screen that has
		// already replaced it keeps its entry.
		if (GameConfig.arcadeGameActivity == this) {
			GameConfig.arcadeGameActivity = null;
		}
		soundManager.cleanUp();
	}
}
