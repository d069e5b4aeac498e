/*
 * Holds helpers shared with AchievementsTest plus one test of the leaderboard button: the first
 * click signs in and submits the single-mode level reached and the arcade best, the second opens
 * the leaderboards screen.
 */
package com.velnolin.game.bubbleshooter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.games.Games;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/**
 * Runs in a JVM of its own (see pom.xml): every menu keeps its one-second timer, and another
 * menu's timer would answer the shared submit flag.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {

    /**
     * Seeds both preference files before the menu is built, since it reads them on creation, and
     * consumes the intent it starts on launch so later reads see only what the test triggers.
     */
    static MainMenuActivity startMenu(int unlockLevel, long bestArcadeScore) {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("puzzle_bubble", Context.MODE_PRIVATE).edit().putInt("Unlock_level", unlockLevel).commit();
        app.getSharedPreferences("arcade", Context.MODE_PRIVATE).edit().putLong("best_score", bestArcadeScore).commit();
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        MainMenuActivityTest.nextStarted();
        return menu;
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls for up to 3 s, every 50 ms, running what the main looper has queued in between so
        // posted callbacks and timers can move on.
        long end = System.currentTimeMillis() + 3000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checks once more after the loop, so a timeout fails here instead of passing silently.
        assertTrue(condition.call());
    }

    @Test
    public void leaderboardSignsInThenSubmitsAndOpensLeaderboards() throws Exception {
        // Unlock_level 4 is 0-based; with an arcade best of 300 the expected submissions are 5 and
        // 300.
        final MainMenuActivity menu = startMenu(4, 300);

        menu.findViewById(R.id.btnLeaderboard).performClick();
        assertTrue(menu.isSignedIn());
        // Signing in starts no activity.
        assertNull(MainMenuActivityTest.nextStarted());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return Long.valueOf(300).equals(Games.Leaderboards.bestScores.get(
                        menu.getString(R.string.leaderboard_highest_score_arcade)));
            }
        });
        // The level board gets Unlock_level + 1, here 5; it is checked only once the arcade score
        // has arrived.
        assertEquals(5L, (long) Games.Leaderboards.bestScores.get(
                menu.getString(R.string.leaderboard_highest_level_single_mode)));

        // Once signed in, the same button starts the leaderboards screen for a result.
        menu.findViewById(R.id.btnLeaderboard).performClick();
        assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS",
                shadowOf(menu).getNextStartedActivityForResult().intent.getAction());
    }
}
