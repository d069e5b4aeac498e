/*
 * Plays an arcade game from level index 2 by setting cells and shooting straight into the
 * BoardView, then checks the score label, the warning on shot 7 and the row push on shot 8, game
 * over with the best score kept, and the order of the end screens. A second test pins
 * ArcadeStatistics values.
 */
package com.velnolin.game.bubbleshooter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.velnolin.game.bubbleshooter.arcade.ArcadeStatistics;
import com.velnolin.game.bubbleshooter.arcade.ScoreManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class ArcadeGameTest {

    @Test
    public void scoresShotsAddsRowEveryEighthShotAndKeepsBestScoreAtGameOver() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A stored best of 20 lies below the 35 this game reaches, so game over must replace it.
        app.getSharedPreferences("arcade", Context.MODE_PRIVATE).edit().putLong("best_score", 20).commit();
        ScoreManager.getInstance().init(app);
        PuzzleBubbleArcadeGameActivity game = Robolectric.buildActivity(PuzzleBubbleArcadeGameActivity.class,
                new Intent(app, PuzzleBubbleArcadeGameActivity.class).putExtra("level", 2)).setup().get();
        BoardView board = MainMenuActivityTest.boardOf(game);
        ShadowSoundPool sounds = SingleGameTest.sounds(board.soundManager);
        // A fresh board loaded with the same index must match cell for cell, since loadLevel seeds
        // its generator with the index.
        BoardView levelTwo = new BoardView(game, board.soundManager, game);
        levelTwo.loadLevel(2);
        assertArrayEquals(levelTwo.grid, board.grid);

        SingleGameTest.emptyBoard(board, 0);
        board.grid[0][0] = 0;
        board.grid[0][1] = 0;
        board.grid[1][0] = 1;
        // Aims at (80,16), the centre of cell (0,2), beside the two colour-0 cells; the expected
        // label needs the shot bubble to be colour 0 too, so three pop and (1,0), which hung only
        // from them, falls.
        board.shoot(80, 16);
        SingleGameTest.fly();
        assertEquals("Score " + (ArcadeStatistics.countJumpScore(3) + ArcadeStatistics.countFallScore(1)), board.label);

        // Shots 2 to 7 each carry a colour of their own and aim at a top corner, so nothing pops
        // and the score stays put.
        for (int shot = 2; shot <= 7; shot++) {
            board.current = shot;
            board.shoot(shot % 2 == 0 ? 0 : BoardView.WIDTH, 0);
            SingleGameTest.fly();
        }
        // Shot 7 of 8 plays the warning; the new row comes only with the 8th.
        assertTrue(sounds.wasResourcePlayed(R.raw.hurry));
        assertFalse(sounds.wasResourcePlayed(R.raw.newroot_solo));
        int[] secondRow = board.grid[0].clone();
        board.current = 1;
        // Shot 8 goes straight up; its onShotDone then calls addRow, moving the old top row down
        // one.
        board.shoot(BoardView.LAUNCH_X, 0);
        SingleGameTest.fly();
        assertTrue(sounds.wasResourcePlayed(R.raw.newroot_solo));
        assertEquals(secondRow[0], board.grid[1][0]);
        // The push flips the parity, so row 0 is now shifted and holds only columns 0 to 6, all
        // filled.
        for (int c = 0; c < BoardView.COLUMNS - 1; c++) {
            assertTrue(board.grid[0][c] >= 0);
        }

        // Going straight up from x 128, the next shot touches this bubble and sticks in cell
        // (12,3), which is past the limit line.
        board.grid[11][3] = 1;
        board.shoot(BoardView.LAUNCH_X, 0);
        SingleGameTest.fly();
        assertTrue(sounds.wasResourcePlayed(R.raw.lose));
        // 35 is the first shot's 30 plus 5 for its one fall; no other shot scored.
        assertEquals(35, ScoreManager.getInstance().getBestScore());
        // The interstitial, started last, comes back first.
        assertEquals(AdmobActivity.class.getName(), MainMenuActivityTest.nextStarted().getComponent().getClassName());
        Intent congrats = MainMenuActivityTest.nextStarted();
        assertEquals(CongratulationActivity.class.getName(), congrats.getComponent().getClassName());
        assertEquals("arcade", congrats.getStringExtra("activity_type"));

        // 30 is below 35, so nothing changes; init reloads from preferences to show that 35 was
        // saved.
        ScoreManager.getInstance().saveScore(30);
        ScoreManager.getInstance().init(app);
        assertEquals(35, ScoreManager.getInstance().getBestScore());
    }

    @Test
    public void arcadeStatisticsScoreJumpsAndFalls() {
        // Fixed points: 3 popped give 30, 5 popped give 60, 4 fallen give 20.
        assertEquals(30, ArcadeStatistics.countJumpScore(3));
        assertEquals(60, ArcadeStatistics.countJumpScore(5));
        assertEquals(20, ArcadeStatistics.countFallScore(4));
    }
}
