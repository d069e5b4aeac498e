/*
 * Starts MainMenuActivity under Robolectric with prepared preferences and checks what each start
 * and button does: the eight buttons, Unlock_level raised to the stored level, the arcade best
 * loaded into ScoreManager, new game and resume opening the single game, the more-apps board in
 * its auto-closing and staying forms, and the rating dialog's timing and three buttons. Started
 * intents are read one at a time, so tests drop the board intent the menu starts on launch before
 * checking what a click starts.
 */
package com.velnolin.game.bubbleshooter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.Button;

import com.prisadex.api.appdig.DiggActivity;
import com.prisadex.api.appdig.DiggConstant;
import com.velnolin.game.bubbleshooter.arcade.ScoreManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

    /**
     * One day in milliseconds, used to backdate the first launch.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences sp = app.getSharedPreferences("puzzle_bubble", Context.MODE_PRIVATE);

    private MainMenuActivity startMenu() {
        return Robolectric.buildActivity(MainMenuActivity.class).setup().get();
    }

    /**
     * Each call takes one started intent off the application's record, or null when none is left.
     */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void startShowsMenuRaisesUnlockLevelAndInitialisesScores() {
        // The stored level 7 is above Unlock_level 5, so starting the menu must lift Unlock_level
        // to 7.
        sp.edit().putInt("level", 7).putInt("Unlock_level", 5).commit();
        app.getSharedPreferences("arcade", Context.MODE_PRIVATE).edit().putLong("best_score", 120).commit();
        MainMenuActivity menu = startMenu();

        int[] buttons = { R.id.resumeGameButton, R.id.newGameButton, R.id.selectLevelButton,
                R.id.moreAppButton, R.id.btnLeaderboard, R.id.btnAchievments, R.id.btnArcade, R.id.btnAbout };
        for (int id : buttons) {
            assertTrue(menu.findViewById(id).isShown());
        }
        assertEquals(7, sp.getInt("Unlock_level", 0));
        assertEquals(120, ScoreManager.getInstance().getBestScore());
        // With no earlier open stored under digg_api, the launch opens the board with auto-close,
        // as DiggAPI.start does.
        Intent board = nextStarted();
        assertEquals(DiggActivity.class.getName(), board.getComponent().getClassName());
        assertTrue(board.getBooleanExtra(DiggConstant.IS_AUTO_CLOSE_KEY, false));
    }

    @Test
    public void unlockLevelIsNeverLowered() {
        sp.edit().putInt("level", 2).putInt("Unlock_level", 5).commit();
        startMenu();
        // Stored level 2 is below 5, so the higher value is kept.
        assertEquals(5, sp.getInt("Unlock_level", 0));
    }

    @Test
    public void newGameResetsLevelAndOpensLevelOne() {
        sp.edit().putInt("level", 4).putInt("Unlock_level", 4).commit();
        MainMenuActivity menu = startMenu();
        nextStarted();
        menu.findViewById(R.id.newGameButton).performClick();

        // New game puts the level back to index 0 without touching Unlock_level, and the game it
        // opens labels it "Level 1".
        assertEquals(0, sp.getInt("level", -1));
        assertEquals(4, sp.getInt("Unlock_level", -1));
        Intent game = nextStarted();
        PuzzleBubbleSingleGameActivity single = Robolectric.buildActivity(
                PuzzleBubbleSingleGameActivity.class, game).setup().get();
        assertEquals("Level 1", boardOf(single).label);
    }

    /**
     * setContentView makes the BoardView the only child of the content frame, so child 0 is the
     * board.
     */
    static BoardView boardOf(android.app.Activity activity) {
        return (BoardView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void resumeOpensStoredLevel() throws Exception {
        sp.edit().putInt("level", 2).commit();
        // An empty savegame.txt is created before the menu starts, for the resume path.
        RuntimeEnvironment.getApplication().openFileOutput("savegame.txt", 0).close();
        MainMenuActivity menu = startMenu();
        nextStarted();
        menu.findViewById(R.id.resumeGameButton).performClick();
        assertTrue(Variables.IS_CONTINUE_GAME);

        Intent game = nextStarted();
        assertEquals(PuzzleBubbleSingleGameActivity.class.getName(), game.getComponent().getClassName());
        PuzzleBubbleSingleGameActivity single = Robolectric.buildActivity(
                PuzzleBubbleSingleGameActivity.class, game).setup().get();
        // Stored index 2 is shown 1-based as "Level 3".
        assertEquals("Level 3", boardOf(single).label);
    }

    @Test
    public void moreAppsOpensBoardThatStays() {
        MainMenuActivity menu = startMenu();
        nextStarted();
        menu.findViewById(R.id.moreAppButton).performClick();

        Intent board = nextStarted();
        assertEquals(DiggActivity.class.getName(), board.getComponent().getClassName());
        // The default here is true, so only an extra set to false passes.
        assertFalse(board.getBooleanExtra(DiggConstant.IS_AUTO_CLOSE_KEY, true));
    }

    @Test
    public void ratingDialogComesOnFifthLaunchTwoDaysAfterFirst() {
        SharedPreferences rater = app.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        // Four launches so far with the first one day ago; the dialog also waits for two days, so
        // this start shows none.
        rater.edit().putLong("launch_count", 4).putLong("date_firstlaunch", System.currentTimeMillis() - DAY).commit();
        startMenu();
        assertNull(ShadowDialog.getLatestDialog());

        // Backdated to two days, the next start shows the dialog.
        rater.edit().putLong("date_firstlaunch", System.currentTimeMillis() - 2 * DAY).commit();
        MainMenuActivity menu = startMenu();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Drops an earlier start, so the next read is the first button's.
        nextStarted();
        rateButton(dialog, 0).performClick();
        // Button 0 opens the game's store page and dismisses the dialog.
        assertEquals("market://details?id=com.velnolin.game.bubbleshooter", nextStarted().getDataString());
        assertFalse(dialog.isShowing());

        // Opened directly with a fresh editor; button 1 leaves dontshowagain unset.
        MainMenuActivity.showRateDialog(menu, rater.edit());
        rateButton(ShadowDialog.getLatestDialog(), 1).performClick();
        assertFalse(rater.getBoolean("dontshowagain", false));

        MainMenuActivity.showRateDialog(menu, rater.edit());
        Dialog last = ShadowDialog.getLatestDialog();
        // Button 2 dismisses the dialog and sets dontshowagain.
        rateButton(last, 2).performClick();
        assertFalse(last.isShowing());
        assertTrue(rater.getBoolean("dontshowagain", false));
        long launches = rater.getLong("launch_count", 0);
        // With dontshowagain set, a start no longer counts launches.
        startMenu();
        assertEquals(launches, rater.getLong("launch_count", 0));
    }

    private static Button rateButton(Dialog dialog, int index) {
        ViewGroup ll = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        // The buttons follow one leading child of the dialog's layout, so button i is child i + 1.
        return (Button) ll.getChildAt(index + 1);
    }
}
