/*
 * Drives the menu's achievements button twice: the first click signs in and unlocks the
 * achievements for the levels already reached, the second opens the achievements screen. Unlocks
 * are read back through Games.Achievements with a separate client, polled through
 * LeaderboardTest.waitFor until the last expected one appears.
 */
package com.velnolin.game.bubbleshooter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.Achievements;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Runs in a JVM of its own, as LeaderboardTest does.
 */
@RunWith(RobolectricTestRunner.class)
public class AchievementsTest {

    @Test
    public void achievementsSignInThenUnlockReachedLevelsAndOpenAchievements() throws Exception {
        // Unlock_level 24 is stored 0-based, so the player has reached level 25; the arcade best
        // is 0.
        final MainMenuActivity menu = LeaderboardTest.startMenu(24, 0);
        menu.findViewById(R.id.btnAchievments).performClick();
        assertTrue(menu.isSignedIn());

        // A separate client, set connected, reads back what the menu's own client unlocked.
        final GoogleApiClient reader = new GoogleApiClient(menu);
        reader.connected = true;
        final Set<String> unlocked = new HashSet<String>();
        LeaderboardTest.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Each poll issues a new load; the callback adds unlocked ids to the shared set
                // whenever its result arrives, so the condition may turn true only a few polls
                // later.
                Games.Achievements.load(reader, false).setResultCallback(
                        new ResultCallback<Achievements.LoadAchievementsResult>() {
                            public void onResult(Achievements.LoadAchievementsResult result) {
                                for (Achievement a : result.getAchievements()) {
                                    if (a.getState() == Achievement.STATE_UNLOCKED) unlocked.add(a.getAchievementId());
                                }
                            }
                        });
                return unlocked.contains(menu.getString(R.string.achievement_complete_level_25));
            }
        });
        assertTrue(unlocked.contains(menu.getString(R.string.achievement_complete_level_5)));
        assertTrue(unlocked.contains(menu.getString(R.string.achievement_complete_level_15)));
        // Exactly three: the achievements for levels 5, 15 and 25, and none other for a player at
        // level 25.
        assertEquals(3, unlocked.size());

        // Now that the menu is signed in, the same button starts the achievements screen for a
        // result instead of signing in.
        menu.findViewById(R.id.btnAchievments).performClick();
        assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS",
                shadowOf(menu).getNextStartedActivityForResult().intent.getAction());
    }
}
