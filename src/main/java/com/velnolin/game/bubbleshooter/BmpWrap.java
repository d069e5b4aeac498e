/*
 * Pairs a Bitmap with an integer id set at construction.
 */
package com.velnolin.game.bubbleshooter;

import android.graphics.Bitmap;

public class BmpWrap {
	public Bitmap bmp;
	public int id = 0;
	
	public BmpWrap(int id)
	{
		this.id = id;
	}
}
