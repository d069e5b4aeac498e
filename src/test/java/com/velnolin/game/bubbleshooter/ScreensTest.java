/*
 * Robolectric tests for the screens around play: the single and arcade level selectors reached
 * from the menu dialog, the promotion board opened through DiggAPI, the interstitial screen
 * AdmobActivity, the end-of-game CongratulationActivity, SoundManager volume and the Actions
 * links. Each test builds activities and drives them by clicks or back presses. It reads the
 * activities they start, in order, through nextStarted, and advances the paused main looper with
 * idleFor. State outside any activity is shared between tests: the puzzle_bubble preferences and
 * static fields of AdHandler, Variables, CongratulationActivity, NumbersOS and NumbersConfig. Of
 * these, the Facebook flag and the platform and edition values are put back within the test that
 * changes them.
 */
package com.velnolin.game.bubbleshooter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.android.gms.ads.InterstitialAd;
import com.prisadex.api.appdig.DiggAPI;
import com.prisadex.api.appdig.DiggActivity;
import com.prisadex.api.appdig.DiggConstant;
import com.velnolin.game.bubbleshooter.arcade.LevelSelectorActivityArcade;
import com.velnolin.game.bubbleshooter.config.NumbersConfig;
import com.velnolin.game.bubbleshooter.config.NumbersOS;
import com.velnolin.game.bubbleshooter.utils.Actions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSoundPool;

import java.time.Duration;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Delegates to MainMenuActivityTest, whose helper returns the next started activity intent, or
     * null when none is left; the DiggAPI test relies on that null.
     */
    private static Intent nextStarted() {
        return MainMenuActivityTest.nextStarted();
    }

    /**
     * Advances the main looper's clock by ms and runs each posted task that falls due; idleFor(0)
     * runs only tasks already due, such as the load callbacks the stub ads post.
     */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Opens a level selector from the menu's Select level dialog and picks the third level. */
    private Intent pickThirdLevel(int dialogButton, Class<? extends Activity> selector) {
        // Unlock_level 3 must give a four-entry list whose last label is "4", so labels run one
        // past the list position.
        app.getSharedPreferences("puzzle_bubble", Context.MODE_PRIVATE).edit().putInt("Unlock_level", 3).commit();
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        // Discards the intent the menu starts during setup, so the next read is the one opened by
        // the dialog button.
        nextStarted();
        menu.findViewById(R.id.selectLevelButton).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(dialogButton).performClick();
        // Runs what the button click posted before the selector intent is read.
        idleFor(0);
        Intent opened = nextStarted();
        assertEquals(selector.getName(), opened.getComponent().getClassName());

        // The cast holds for both selectors only because the arcade one is also a
        // LevelSelectorActivity.
        LevelSelectorActivity list = (LevelSelectorActivity) Robolectric.buildActivity(selector, opened).setup().get();
        ListView levels = list.getListView();
        assertEquals(4, levels.getAdapter().getCount());
        assertEquals("4", levels.getAdapter().getItem(3));
        // Position 2 is the third entry, labelled "3"; both modes then carry the zero-based value
        // 2, in preferences for single play and as an intent extra for arcade.
        shadowOf(levels).performItemClick(2);
        // Picking a level closes the selector, and the intent returned is the one that starts the
        // game.
        assertTrue(list.isFinishing());
        return nextStarted();
    }

    @Test
    public void singleSelectorStoresPickedLevelAndOpensSingleGame() {
        // The positive dialog button leads to the single-player selector.
        Intent game = pickThirdLevel(AlertDialog.BUTTON_POSITIVE, LevelSelectorActivity.class);
        assertEquals(PuzzleBubbleSingleGameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(2, app.getSharedPreferences("puzzle_bubble", Context.MODE_PRIVATE).getInt("level", 0));
    }

    @Test
    public void arcadeSelectorOpensArcadeGameOnPickedBoard() {
        // The negative dialog button leads to the arcade selector.
        Intent game = pickThirdLevel(AlertDialog.BUTTON_NEGATIVE, LevelSelectorActivityArcade.class);
        assertEquals(PuzzleBubbleArcadeGameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(2, game.getIntExtra("level", 0));
    }

    @Test
    public void boardOnStartOpensOncePerPeriodAndClosesItself() {
        // The first start in a period opens the board; checking 100 ms before and 100 ms after
        // AUTO_CLOSE_TIME brackets the moment it closes itself.
        DiggAPI.start(app);
        Intent opened = nextStarted();
        DiggActivity board = Robolectric.buildActivity(DiggActivity.class, opened).setup().get();
        idleFor(DiggConstant.AUTO_CLOSE_TIME - 100);
        assertFalse(board.isFinishing());
        idleFor(200);
        assertTrue(board.isFinishing());

        // A second start in the same period opens nothing, so nextStarted returns null.
        DiggAPI.start(app);
        assertNull(nextStarted());
    }

    @Test
    public void moreAppsBoardStaysUntilClosedAndOpensStorePage() {
        // Opened on request rather than at start, the board does not close by itself: twice
        // AUTO_CLOSE_TIME passes and it stays open.
        DiggAPI.openMoreBoard(app);
        DiggActivity board = Robolectric.buildActivity(DiggActivity.class, nextStarted()).setup().get();
        idleFor(2 * DiggConstant.AUTO_CLOSE_TIME);
        assertFalse(board.isFinishing());

        // The buttons are found by position inside the content view's first child: child 1 opens
        // the store page of DIGG_APP_PKGNAME, child 2 closes the board.
        ViewGroup views = (ViewGroup) ((ViewGroup) board.findViewById(android.R.id.content)).getChildAt(0);
        views.getChildAt(1).performClick();
        assertEquals("market://details?id=" + DiggConstant.DIGG_APP_PKGNAME, nextStarted().getDataString());
        views.getChildAt(2).performClick();
        assertTrue(board.isFinishing());
    }

    @Test
    public void interstitialScreenShowsAdOfItsModeThenCloses() throws Exception {
        // Setting up the arcade game fills AdHandler.admob_interstitialArcade, and idleFor(0) runs
        // what setup posted, such as the stub ad's load callback, before the reference is kept.
        Robolectric.buildActivity(PuzzleBubbleArcadeGameActivity.class).setup();
        idleFor(0);
        // The ad object is kept so the test can tell when a new one has been put in its place.
        final InterstitialAd loaded = AdHandler.admob_interstitialArcade;
        // The Facebook ad counts as showing, so the AdMob ad is the one shown.
        Variables.IS_FB_INTERSTITIAL_AD_SHOWING = true;
        final AdmobActivity screen = Robolectric.buildActivity(AdmobActivity.class,
                new Intent(app, AdmobActivity.class).putExtra("activity_type", "arcade")).setup().get();
        // A back press while the ad is pending does not close the screen.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());

        // Wall-clock time passes here as well as looper time; afterwards the ad object has still
        // not been replaced.
        Thread.sleep(2000);
        idleFor(0);
        assertSame(loaded, AdHandler.admob_interstitialArcade);
        // Polls until the arcade ad field holds a new object and the screen is finishing.
        LeaderboardTest.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return loaded != AdHandler.admob_interstitialArcade && screen.isFinishing();
            }
        });
        // Put back so later tests do not start with the Facebook ad counted as showing.
        Variables.IS_FB_INTERSTITIAL_AD_SHOWING = false;

        // Offline no ad was ever loaded: both screens show nothing and still close.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The single game is set up so that its ad setup has run as well; all three ad fields are
        // then cleared, so neither screen finds an ad to show.
        Robolectric.buildActivity(PuzzleBubbleSingleGameActivity.class).setup();
        AdHandler.fb_interstitial = null;
        AdHandler.admob_interstitialSingle = null;
        AdHandler.admob_interstitialArcade = null;
        final AdmobActivity single = Robolectric.buildActivity(AdmobActivity.class,
                new Intent(app, AdmobActivity.class).putExtra("activity_type", "single")).setup().get();
        final AdmobActivity arcade = Robolectric.buildActivity(AdmobActivity.class,
                new Intent(app, AdmobActivity.class).putExtra("activity_type", "arcade")).setup().get();
        // No ad is shown, yet after about 2.6 s both screens must still finish on their own.
        Thread.sleep(2600);
        idleFor(0);
        LeaderboardTest.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return single.isFinishing() && arcade.isFinishing();
            }
        });
    }

    /** Leaves the end-of-game screen of a mode by one of its routes. */
    private void leaveCongratulation(Class<? extends Activity> gameClass, String type, int route) {
        // Route 0 means pressing back; any other value is the id of a view to click.
        Activity game = Robolectric.buildActivity(gameClass).setup().get();
        CongratulationActivity screen = Robolectric.buildActivity(CongratulationActivity.class,
                new Intent(app, CongratulationActivity.class).putExtra("activity_type", type)).setup().get();
        if (route == 0) {
            screen.onBackPressed();
        } else {
            screen.findViewById(route).performClick();
        }
        // Whatever the route, the end screen and the game behind it both finish, and the shown
        // flag is cleared.
        assertTrue(screen.isFinishing());
        assertTrue(game.isFinishing());
        assertFalse(CongratulationActivity.isCongratsActivityShown);
    }

    @Test
    public void congratulationScreenClosesItsGameByEveryRoute() {
        // Setting the flag first gives the first route's check that it gets cleared some meaning;
        // the later routes only see it stay false.
        CongratulationActivity.isCongratsActivityShown = true;
        leaveCongratulation(PuzzleBubbleSingleGameActivity.class, "single", R.id.btn_main_menu);
        leaveCongratulation(PuzzleBubbleArcadeGameActivity.class, "arcade", 0);
        leaveCongratulation(PuzzleBubbleSingleGameActivity.class, "single", R.id.btn_more_games);
        // The more-games route also opens a view intent for the more_apps string.
        Intent more = nextStarted();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(app.getString(R.string.more_apps), more.getDataString());
    }

    @Test
    public void soundManagerPlaysEveryEffectAtMusicVolume() throws Exception {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Music volume 6 is expected as a fraction of the stream maximum; with a maximum of 15,
        // for example, each effect plays at 6 / 15 = 0.4 on the left channel.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 6, 0);
        float volume = 6f / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        SoundManager soundManager = new SoundManager(app);
        // Ids 0 to 8 are played, nine in all, one for each effect listed below.
        for (int i = 0; i <= 8; i++) {
            soundManager.playSound(i);
        }
        // Reads the SoundPool held inside SoundManager through the reflection helper in
        // SingleGameTest.
        ShadowSoundPool sounds = SingleGameTest.sounds(soundManager);
        int[] effects = { R.raw.applause, R.raw.lose, R.raw.launch, R.raw.destroy_group, R.raw.rebound,
                R.raw.stick, R.raw.hurry, R.raw.newroot_solo, R.raw.noh };
        for (int effect : effects) {
            // Only the first recorded playback of each effect is checked, within 0.001.
            assertEquals(volume, sounds.getResourcePlaybacks(effect).get(0).leftVolume, 0.001);
        }
    }

    @Test
    public void actionsOpenPagesAndShareForPlatformAndEdition() {
        // With the default Android platform and edition 0, review opens the store listing, the pro
        // version opens a web store page and the share text ends with the store listing address.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Actions.giveUsReview(activity);
        assertEquals("market://details?id=com.velnolin.game.bubbleshooter", nextStarted().getDataString());
        Actions.downloadProVersion(activity);
        assertEquals("http://appworld.blackberry.com/webstore/content/51209889", nextStarted().getDataString());
        Actions.shareApp(activity);
        // The started intent is a chooser; the share intent itself sits in its EXTRA_INTENT.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                "Puzzle Bubble (https://play.google.com/store/apps/details?id=com.velnolin.game.bubbleshooter)"));

        // The BB10 platform with edition 1 sends both review and share to one web store page
        // instead.
        NumbersOS.VERSION = NumbersOS.BB10_VERSION;
        NumbersConfig.VERSION = 1;
        try {
            Actions.giveUsReview(activity);
            assertEquals("http://appworld.blackberry.com/webstore/content/51208891", nextStarted().getDataString());
            Actions.shareApp(activity);
            share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("Puzzle Bubble (http://appworld.blackberry.com/webstore/content/51208891)"));
        } finally {
            NumbersOS.VERSION = NumbersOS.ANDROID_VERSION;
            NumbersConfig.VERSION = 0;
        }
    }
}
