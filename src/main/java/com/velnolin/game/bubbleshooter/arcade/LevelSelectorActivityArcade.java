package com.velnolin.game.bubbleshooter.arcade;

import android.content.Intent;

import com.velnolin.game.bubbleshooter.LevelSelectorActivity;
import com.velnolin.game.bubbleshooter.PuzzleBubbleArcadeGameActivity;

/**
 * Lists the same levels; a pick opens the arcade game from that level's board.
 */
public class LevelSelectorActivityArcade extends LevelSelectorActivity {

	@Override
	protected void startLevel(int level) {
		startActivity(new Intent(this, PuzzleBubbleArcadeGameActivity.class).putExtra("level", level));
	}
}
