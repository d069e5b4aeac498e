package com.velnolin.game.bubbleshooter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.velnolin.game.bubbleshooter.utils.Random;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * The board that both game screens share: 8 columns, every other row shifted by half a bubble,
 * the ceiling at the top and the limit line above the launcher. It is laid out in board units,
 * WIDTH by HEIGHT, and scaled to fit the view. A tap above the launcher shoots; when the bubble
 * has stuck and its group has popped, the listener hears how many bubbles popped and fell.
 */
public class BoardView extends View {

	public interface Listener {
		void onShotDone(int popped, int fallen);
	}

	static final int COLUMNS = 8;
	static final int ROWS = 13;
	/** A bubble in this row or below it is past the limit line. */
	static final int LIMIT_ROW = 12;
	static final float D = 32, ROW_H = 28, WIDTH = COLUMNS * D;
	static final float LAUNCH_X = WIDTH / 2, LAUNCH_Y = 400, HEIGHT = LAUNCH_Y + D + 8;
	private static final float SPEED = 8;
	private static final int STEP_MS = 10;
	private static final int[] BUBBLES = { R.drawable.bubble_0, R.drawable.bubble_1,
			R.drawable.bubble_2, R.drawable.bubble_3, R.drawable.bubble_4, R.drawable.bubble_5,
			R.drawable.bubble_6, R.drawable.bubble_7 };

	/** Colour of each cell, -1 when empty. */
	int[][] grid = new int[ROWS][COLUMNS];
	/** Flips each time a row is pushed in on top, so that the rows keep their shift. */
	private int parity = 0;
	int colors = 3;
	int current, next;
	private boolean flying = false;
	private float x, y, vx, vy;

	private final BmpWrap[] bubbles = new BmpWrap[BUBBLES.length];
	final SoundManager soundManager;
	private final Listener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	String label = "";

	private final Runnable flight = new Runnable() {
		public void run() {
			step();
			if (flying) {
				handler.postDelayed(this, STEP_MS);
			}
		}
	};

	public BoardView(Context context, SoundManager soundManager, Listener listener) {
		super(context);
		this.soundManager = soundManager;
		this.listener = listener;
		for (int i = 0; i < BUBBLES.length; i++) {
			bubbles[i] = new BmpWrap(BUBBLES[i]);
			bubbles[i].bmp = BitmapFactory.decodeResource(getResources(), BUBBLES[i]);
		}
		paint.setTextSize(14);
	}

	/**
	 * Lays out level n's board, made from n alone: more rows and colours as n grows.
	 */
	public void loadLevel(int n) {
		java.util.Random levelRandom = new java.util.Random(n);
		colors = Math.min(3 + n / 5, BUBBLES.length);
		int rows = Math.min(4 + n / 4, 9);
		parity = 0;
		flying = false;
		for (int r = 0; r < ROWS; r++) {
			for (int c = 0; c < COLUMNS; c++) {
				grid[r][c] = r < rows && isCell(r, c) ? levelRandom.nextInt(colors) : -1;
			}
		}
		current = randomColor();
		next = randomColor();
		invalidate();
	}

	/**
	 * Pushes the board down one row and fills the top row with random colours.
	 */
	public void addRow() {
		for (int r = ROWS - 1; r > 0; r--) {
			grid[r] = grid[r - 1];
		}
		grid[0] = new int[COLUMNS];
		parity ^= 1;
		for (int c = 0; c < COLUMNS; c++) {
			grid[0][c] = isCell(0, c) ? Random.random.nextInt(colors) : -1;
		}
		invalidate();
	}

	public boolean isEmpty() {
		for (int r = 0; r < ROWS; r++) {
			for (int c = 0; c < COLUMNS; c++) {
				if (grid[r][c] >= 0) return false;
			}
		}
		return true;
	}

	public boolean isPastLimit() {
		for (int r = LIMIT_ROW; r < ROWS; r++) {
			for (int c = 0; c < COLUMNS; c++) {
				if (grid[r][c] >= 0) return true;
			}
		}
		return false;
	}

	public void setLabel(String label) {
		this.label = label;
		invalidate();
	}

	/**
	 * Shoots the launcher's bubble toward (tx, ty), in board units, when that point lies above
	 * the launcher and no bubble is in flight.
	 */
	public void shoot(float tx, float ty) {
		if (flying || !isEnabled() || ty >= LAUNCH_Y) {
			return;
		}
		float len = (float) Math.hypot(tx - LAUNCH_X, ty - LAUNCH_Y);
		vx = (tx - LAUNCH_X) / len * SPEED;
		vy = (ty - LAUNCH_Y) / len * SPEED;
		x = LAUNCH_X;
		y = LAUNCH_Y;
		flying = true;
		soundManager.playSound(2);
		handler.post(flight);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			shoot(event.getX() / scale(), event.getY() / scale());
		}
		return true;
	}

	float scale() {
		return Math.min(getWidth() / WIDTH, getHeight() / HEIGHT);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The screen is gone: the bubble in flight stops with it.
		handler.removeCallbacks(flight);
		flying = false;
	}

	private void step() {
		x += vx;
		y += vy;
		if (x < D / 2 || x > WIDTH - D / 2) {
			x = x < D / 2 ? D - x : 2 * WIDTH - D - x;
			vx = -vx;
			soundManager.playSound(4);
		}
		if (y <= D / 2 || touchesBubble()) {
			flying = false;
			stick();
		}
		invalidate();
	}

	private boolean touchesBubble() {
		for (int r = 0; r < ROWS; r++) {
			for (int c = 0; c < COLUMNS; c++) {
				if (grid[r][c] >= 0 && Math.hypot(cellX(r, c) - x, cellY(r) - y) < D - 4) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Puts the flying bubble in the nearest free cell, pops its group when 3 or more share its
	 * colour, drops what no longer hangs from the ceiling and loads the next bubble.
	 */
	private void stick() {
		int row = 0, col = 0;
		double best = Double.MAX_VALUE;
		for (int r = 0; r < ROWS; r++) {
			for (int c = 0; c < COLUMNS; c++) {
				double d = Math.hypot(cellX(r, c) - x, cellY(r) - y);
				if (isCell(r, c) && grid[r][c] < 0 && d < best) {
					best = d;
					row = r;
					col = c;
				}
			}
		}
		grid[row][col] = current;
		soundManager.playSound(5);

		int popped = 0, fallen = 0;
		List<int[]> group = connected(row, col, true);
		if (group.size() >= 3) {
			for (int[] cell : group) {
				grid[cell[0]][cell[1]] = -1;
			}
			popped = group.size();
			soundManager.playSound(3);

			boolean[][] hanging = new boolean[ROWS][COLUMNS];
			for (int c = 0; c < COLUMNS; c++) {
				if (grid[0][c] >= 0 && !hanging[0][c]) {
					for (int[] cell : connected(0, c, false)) {
						hanging[cell[0]][cell[1]] = true;
					}
				}
			}
			for (int r = 0; r < ROWS; r++) {
				for (int c = 0; c < COLUMNS; c++) {
					if (grid[r][c] >= 0 && !hanging[r][c]) {
						grid[r][c] = -1;
						fallen++;
					}
				}
			}
		}
		current = next;
		next = randomColor();
		listener.onShotDone(popped, fallen);
	}

	/**
	 * The bubbles joined to (row, col), only those of its colour when sameColor is set.
	 */
	private List<int[]> connected(int row, int col, boolean sameColor) {
		List<int[]> found = new ArrayList<int[]>();
		boolean[][] seen = new boolean[ROWS][COLUMNS];
		ArrayDeque<int[]> queue = new ArrayDeque<int[]>();
		queue.add(new int[] { row, col });
		seen[row][col] = true;
		while (!queue.isEmpty()) {
			int[] cell = queue.poll();
			found.add(cell);
			int r = cell[0], c = cell[1];
			// A shifted row touches columns c and c+1 of the rows beside it, the others c-1 and c.
			int left = isShifted(r) ? c : c - 1;
			int[][] around = { { r, c - 1 }, { r, c + 1 }, { r - 1, left }, { r - 1, left + 1 },
					{ r + 1, left }, { r + 1, left + 1 } };
			for (int[] n : around) {
				if (n[0] >= 0 && n[0] < ROWS && n[1] >= 0 && n[1] < COLUMNS && !seen[n[0]][n[1]]
						&& grid[n[0]][n[1]] >= 0
						&& (!sameColor || grid[n[0]][n[1]] == grid[row][col])) {
					seen[n[0]][n[1]] = true;
					queue.add(n);
				}
			}
		}
		return found;
	}

	/**
	 * A colour from the shared random generator, among those still on the board.
	 */
	private int randomColor() {
		List<Integer> left = new ArrayList<Integer>();
		for (int[] row : grid) {
			for (int color : row) {
				if (color >= 0 && !left.contains(color)) left.add(color);
			}
		}
		if (left.isEmpty()) {
			return Random.random.nextInt(colors);
		}
		return left.get(Random.random.nextInt(left.size()));
	}

	private boolean isShifted(int r) {
		return ((r + parity) & 1) == 1;
	}

	private boolean isCell(int r, int c) {
		return c < (isShifted(r) ? COLUMNS - 1 : COLUMNS);
	}

	float cellX(int r, int c) {
		return D / 2 + c * D + (isShifted(r) ? D / 2 : 0);
	}

	float cellY(int r) {
		return D / 2 + r * ROW_H;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.rgb(20, 20, 60));
		canvas.save();
		canvas.scale(scale(), scale());
		paint.setColor(Color.RED);
		float limitY = cellY(LIMIT_ROW) - D / 2;
		canvas.drawLine(0, limitY, WIDTH, limitY, paint);
		for (int r = 0; r < ROWS; r++) {
			for (int c = 0; c < COLUMNS; c++) {
				if (grid[r][c] >= 0) drawBubble(canvas, grid[r][c], cellX(r, c), cellY(r));
			}
		}
		if (flying) {
			drawBubble(canvas, current, x, y);
		} else {
			drawBubble(canvas, current, LAUNCH_X, LAUNCH_Y);
		}
		drawBubble(canvas, next, LAUNCH_X + 2 * D, LAUNCH_Y + D / 2);
		paint.setColor(Color.WHITE);
		canvas.drawText(label, 4, LAUNCH_Y + D, paint);
		canvas.restore();
	}

	private void drawBubble(Canvas canvas, int color, float cx, float cy) {
		canvas.drawBitmap(bubbles[color].bmp, null,
				new RectF(cx - D / 2, cy - D / 2, cx + D / 2, cy + D / 2), null);
	}
}
