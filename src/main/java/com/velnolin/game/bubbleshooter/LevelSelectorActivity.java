package com.velnolin.game.bubbleshooter;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Lists the open levels, 1 to Unlock_level + 1 as the player counts them (stored from 0). A pick
 * starts that level and closes the list.
 */
public class LevelSelectorActivity extends ListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int open = getSharedPreferences("puzzle_bubble", MODE_PRIVATE).getInt("Unlock_level", 0) + 1;
		String[] levels = new String[open];
		for (int i = 0; i < open; i++) {
			levels[i] = String.valueOf(i + 1);
		}
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, levels));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		startLevel(position);
		finish();
	}

	/**
	 * Stores the level as "level" and opens the single game on it.
	 */
	protected void startLevel(int level) {
		getSharedPreferences("puzzle_bubble", MODE_PRIVATE).edit().putInt("level", level).commit();
		startActivity(new Intent(this, PuzzleBubbleSingleGameActivity.class));
	}
}
