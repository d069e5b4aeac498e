/*
 * Robolectric tests of single-player board play. Before each test the game opens on level 0, and
 * the test keeps its BoardView and the shadow of its SoundManager's SoundPool to see which effects
 * were played. Tests write board.grid directly, where a cell holds a colour index or -1 for empty,
 * and set board.current, the colour of the next shot. They then aim with shoot or a touch and let
 * the shot run with fly. The sounds helper is also used by ScreensTest.
 */
package com.velnolin.game.bubbleshooter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SingleGameTest {

    private final SharedPreferences sp = RuntimeEnvironment.getApplication()
            .getSharedPreferences("puzzle_bubble", Context.MODE_PRIVATE);
    private PuzzleBubbleSingleGameActivity game;
    private BoardView board;
    private ShadowSoundPool sounds;

    /**
     * Static so that ScreensTest can also read a SoundManager's pool; reflection reaches the
     * private soundPool field.
     */
    static ShadowSoundPool sounds(SoundManager soundManager) throws Exception {
        Field pool = SoundManager.class.getDeclaredField("soundPool");
        pool.setAccessible(true);
        return shadowOf((SoundPool) pool.get(soundManager));
    }

    /** Empties the board and sets the bubble to shoot. */
    static void emptyBoard(BoardView board, int current) {
        for (int[] row : board.grid) {
            java.util.Arrays.fill(row, -1);
        }
        board.current = current;
    }

    /**
     * Two seconds of looper time are taken as enough for any shot to travel and settle.
     */
    static void fly() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Before
    public void startLevelOne() throws Exception {
        // Level 0 is stored before the activity is built, so each test starts from the first
        // level's board.
        sp.edit().putInt("level", 0).commit();
        game = Robolectric.buildActivity(PuzzleBubbleSingleGameActivity.class).setup().get();
        board = MainMenuActivityTest.boardOf(game);
        sounds = sounds(board.soundManager);
    }

    @Test
    public void clearedBoardStoresNextLevelAndOpensEndScreens() {
        // Two colour-0 bubbles plus the colour-0 shot make three, which pop; the colour-1 bubble
        // below them is then unhung and falls, leaving the board empty.
        emptyBoard(board, 0);
        board.grid[0][0] = 0;
        board.grid[0][1] = 0;
        board.grid[1][0] = 1;
        float scale = board.scale();
        long now = SystemClock.uptimeMillis();
        // The touch is given in view pixels, so the board coordinates are multiplied by scale;
        // shoot, used in the other tests, takes them unscaled.
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 80 * scale, 16 * scale, 0));
        fly();

        assertTrue(board.isEmpty());
        assertTrue(sounds.wasResourcePlayed(R.raw.destroy_group));
        assertTrue(sounds.wasResourcePlayed(R.raw.applause));
        // Clearing level 0 stores 1 as both the current and the unlocked level.
        assertEquals(1, sp.getInt("level", 0));
        assertEquals(1, sp.getInt("Unlock_level", 0));
        assertTrue(CongratulationActivity.isCongratsActivityShown);
        // The ad screen is started before the end screen, and both are marked single.
        Intent ad = MainMenuActivityTest.nextStarted();
        assertEquals(AdmobActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("single", ad.getStringExtra("activity_type"));
        Intent congrats = MainMenuActivityTest.nextStarted();
        assertEquals(CongratulationActivity.class.getName(), congrats.getComponent().getClassName());
        assertEquals("single", congrats.getStringExtra("activity_type"));
    }

    @Test
    public void lowTapShootsNothingAndShotReboundsIntoNearestCell() {
        emptyBoard(board, 2);
        board.grid[0][7] = 1;
        // A tap 10 below the launch line launches nothing.
        board.shoot(100, BoardView.LAUNCH_Y + 10);
        fly();
        assertFalse(sounds.wasResourcePlayed(R.raw.launch));

        // Aimed from x 0 at y 300, the shot hits the side wall, rebounds and sticks in row 0,
        // column 2.
        board.shoot(0, 300);
        fly();
        assertTrue(sounds.wasResourcePlayed(R.raw.launch));
        assertTrue(sounds.wasResourcePlayed(R.raw.rebound));
        assertTrue(sounds.wasResourcePlayed(R.raw.stick));
        assertEquals(2, board.grid[0][2]);
    }

    @Test
    public void twoOfAColourStayAndOnlyUnhungBubblesFall() {
        // The colour-0 shot lands beside the single colour-0 bubble, making only two, so nothing
        // pops.
        emptyBoard(board, 0);
        board.grid[0][1] = 0;
        board.grid[1][0] = 1;
        board.grid[0][4] = 3;
        board.grid[0][5] = 3;
        board.grid[1][4] = 2;
        board.grid[2][4] = 2;
        board.shoot(80, 16);
        fly();
        assertEquals(0, board.grid[0][2]);
        assertFalse(sounds.wasResourcePlayed(R.raw.destroy_group));

        // The colour-3 shot joins the two colour-3 bubbles and the three pop; the colour-2 column
        // hung only from them falls, while the colour-1 bubble, still hung from row 0, stays.
        board.current = 3;
        board.shoot(208, 16);
        fly();
        assertTrue(sounds.wasResourcePlayed(R.raw.destroy_group));
        assertEquals(-1, board.grid[0][5]);
        assertEquals(-1, board.grid[1][4]);
        assertEquals(-1, board.grid[2][4]);
        assertEquals(1, board.grid[1][0]);
        assertFalse(board.isEmpty());
    }

    @Test
    public void bubblePastLimitLineRestartsLevel() {
        // A bubble in row 11 is past the limit line, so any shot loses and the board reloads
        // exactly as level 0.
        emptyBoard(board, 0);
        board.grid[11][3] = 1;
        board.shoot(BoardView.LAUNCH_X, 0);
        fly();

        assertTrue(sounds.wasResourcePlayed(R.raw.lose));
        BoardView fresh = new BoardView(game, board.soundManager, game);
        fresh.loadLevel(0);
        assertArrayEquals(fresh.grid, board.grid);
    }

    @Test
    public void soundMenuItemSwitchesEffectsOff() {
        // Menu item 1 toggles sound; the flag is static, so the test switches it back on and later
        // tests still have sound.
        shadowOf(game).clickMenuItem(1);
        assertFalse(PuzzleBubbleSingleGameActivity.getSoundOn());
        board.shoot(0, 0);
        fly();
        assertFalse(sounds.wasResourcePlayed(R.raw.launch));

        shadowOf(game).clickMenuItem(1);
        assertTrue(PuzzleBubbleSingleGameActivity.getSoundOn());
    }

    @Test
    public void levelBoardComesFromLevelAloneAndGrowsHarder() {
        // A second board given only the level number matches the game's own, so the board depends
        // on the level alone.
        BoardView other = new BoardView(game, board.soundManager, game);
        other.loadLevel(0);
        assertArrayEquals(other.grid, board.grid);
        // Level 30 uses more colours and fills row 6, which level 0 leaves empty.
        other.loadLevel(30);
        assertTrue(other.colors > board.colors);
        assertTrue(other.grid[6][0] >= 0 && board.grid[6][0] < 0);
    }
}
