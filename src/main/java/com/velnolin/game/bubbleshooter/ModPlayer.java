package com.velnolin.game.bubbleshooter;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays one music resource in a loop until paused.
 */
public class ModPlayer {

	private MediaPlayer player;

	public ModPlayer(Context context, int musicResId) {
		player = MediaPlayer.create(context, musicResId);
		player.setLooping(true);
		player.start();
	}

	public void pausePlay() {
		if (player.isPlaying()) {
			player.pause();
		}
	}
}
