/*
 * Plays the game's sound effects. The constructor loads nine raw sounds into a SoundPool, and
 * their ids sit in soundIds at indexes 0 to 8. playSound plays one by index, only when
 * PuzzleBubbleSingleGameActivity reports sound on, at a volume taken from the music stream.
 * cleanUp releases the pool and drops the context. After that, playSound with sound on cannot be
 * used, because it dereferences both.
 */
package com.velnolin.game.bubbleshooter;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

public class SoundManager 
{
	private SoundPool soundPool;
	private int soundIds[]; 	
	Context context;
	public SoundManager(Context context)
	{
		this.context = context;
		
		// Allows at most four effects to play at once on the music stream.
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		
		soundIds = new int[9];
		soundIds[0] = soundPool.load(context, R.raw.applause, 1);
		soundIds[1] = soundPool.load(context, R.raw.lose, 1);
		soundIds[2] = soundPool.load(context, R.raw.launch, 1);
		soundIds[3] = soundPool.load(context, R.raw.destroy_group, 1);
		soundIds[4] = soundPool.load(context, R.raw.rebound, 1);
		soundIds[5] = soundPool.load(context, R.raw.stick, 1);
		soundIds[6] = soundPool.load(context, R.raw.hurry, 1);
		soundIds[7] = soundPool.load(context, R.raw.newroot_solo, 1);
		soundIds[8] = soundPool.load(context, R.raw.noh, 1);
	}
	
	/**
	 * sound must be between 0 and 8; any other index is outside soundIds.
	 */
	public final void playSound(int sound) 
	{
		if(PuzzleBubbleSingleGameActivity.getSoundOn())
		{	
			AudioManager mgr = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
			float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
			float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			// Scales the effect to the music stream's current level, for example 6 of 15 gives 0.4
			// on both channels.
			float volume = streamVolumeCurrent / streamVolumeMax;
			// Priority 1, no loop (0) and normal speed (1f).
			soundPool.play(soundIds[sound], volume, volume, 1, 0, 1f);
		}
	}
	
	public final void cleanUp()
	{
		soundIds 				= null;
		context 				= null;
		soundPool.release();
		soundPool 				= null;
	}
}
