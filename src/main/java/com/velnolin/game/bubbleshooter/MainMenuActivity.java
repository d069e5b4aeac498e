/*
 * Runs the game's main menu: its buttons start the single or arcade game, a level-selector choice,
 * Google Play Games leaderboards and achievements, and a "more apps" board. On creation it counts
 * launches toward a rating prompt and raises the stored unlock level to match the saved level. It
 * also initialises the config and score singletons and starts a one-second timer. When a
 * leaderboard or achievement button sets Variables.SHOULD_SUBMIT_SCORE, the timer pushes the best
 * single-mode level and arcade score and unlocks level achievements. State is shared through
 * static Variables fields and the "puzzle_bubble" preferences file, which the game screens also
 * use.
 */
package com.velnolin.game.bubbleshooter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appnext.appnextsdk.AppnextTrack;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.achievement.Achievements;
import com.google.example.games.basegameutils.GameHelper;
import com.velnolin.game.bubbleshooter.arcade.LevelSelectorActivityArcade;
import com.velnolin.game.bubbleshooter.arcade.ScoreManager;
import com.prisadex.api.appdig.DiggAPI;
import com.tapjoy.Tapjoy;

import java.io.IOException;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Main menu screen and the single click listener for all of its buttons; each click is dispatched
 * by view id in onClick.
 */
public class MainMenuActivity extends Activity implements View.OnClickListener {
    public boolean isDownloadZipFile = false;

    private Button resumeButton;

    private Button newButton;

    private Button selLevelButton;

    private Button moreAppButton;

    /**
     * Paused in onPause when non-null; no code in this class assigns it, so it stays null unless
     * set elsewhere.
     */
    private ModPlayer myModPlayer = null;

    private long exitTime = 0;

    private int unLockLevel;

    /**
     * Handle to the "puzzle_bubble" preferences, which hold "level" (the level to play next) and
     * "Unlock_level" (the highest level reached); submitScores reads the same file through its own
     * getSharedPreferences call.
     */
    private SharedPreferences sp;

    private Button leaderboardsButton;

    private Button achievementsButton;

    /**
     * Created in initGooglePlay during onCreate and used from onStart onward, so it must exist
     * before the first onStart; every sign-in, leaderboard and achievement call goes through its
     * API client.
     */
    private GameHelper gameHelper;

    /**
     * Request code passed when opening the Games leaderboard and achievement screens;
     * onActivityResult forwards every result to gameHelper whatever its code.
     */
    private final static int GAMES_UI_REQUEST_CODE = 1;

    private static final String APP_TITLE = "Bubble Shooter";

    /**
     * Package id appended to the store URI that the rate button opens.
     */
    private static final String APP_PNAME = "com.velnolin.game.bubbleshooter";// Package
    // Name

    private static final int DAYS_UNTIL_PROMPT = 2;

    /**
     * Together with DAYS_UNTIL_PROMPT this gates the rating dialog: both the launch count and the
     * elapsed time since first launch must reach their limits.
     */
    private static final int LAUNCHES_UNTIL_PROMPT = 5;

    private InterstitialAd interstitial;

    /**
     * One timer per activity instance; it is cancelled in onDestroy, and a cancelled Timer cannot
     * schedule again, so a new menu instance gets its own.
     */
    private final Timer submitTimer = new Timer();

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);


        // Tracking and SDK connection run first, before any view is built.
        AppnextTrack.track(this);
        Tapjoy.connect(getApplicationContext(), getResources()
                .getString(R.string.tapjoysdk));

        // Counts this launch and may show the rating dialog; the dialog is built from this
        // activity as its context.
        app_launched(this);

        // Android requires window features to be requested before setContentView, otherwise the
        // call fails at runtime.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// 保持屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.splash);

        // Creates and sets up gameHelper here so that onStart, which runs after onCreate, finds it
        // ready.
        initGooglePlay();

        resumeButton = this.findViewById(R.id.resumeGameButton);

        resumeButton.setOnClickListener(this);

        newButton = this.findViewById(R.id.newGameButton);

        newButton.setOnClickListener(this);

        selLevelButton = this.findViewById(R.id.selectLevelButton);

        selLevelButton.setOnClickListener(this);

        moreAppButton = this.findViewById(R.id.moreAppButton);
        moreAppButton.setOnClickListener(this);

        leaderboardsButton = this.findViewById(R.id.btnLeaderboard);
        leaderboardsButton.setOnClickListener(this);
        achievementsButton = this.findViewById(R.id.btnAchievments);
        achievementsButton.setOnClickListener(this);

        // btnLeaderboard gets this same listener a second time here, which only replaces it with
        // the same object.
        findViewById(R.id.btnArcade).setOnClickListener(this);
        findViewById(R.id.btnLeaderboard).setOnClickListener(this);
        findViewById(R.id.btnAbout).setOnClickListener(this);

        // Private preferences file shared by name with the rest of the game, so the key names here
        // must match those used by the game screens.
        sp = this.getSharedPreferences("puzzle_bubble", MODE_PRIVATE);

        // Default 0 when nothing has been stored yet, as on a first launch.
        unLockLevel = sp.getInt("Unlock_level", 0);

        int level = sp.getInt("level", 0);

        // Keeps Unlock_level as the running maximum of the levels reached; e.g. stored
        // Unlock_level 3 with level 7 writes 7, while level 2 leaves 3 unchanged.
        if (level > unLockLevel) {

            unLockLevel = level;

            sp.edit().putInt("Unlock_level", unLockLevel).commit();
        }

        // Both singletons are initialised before the timer below starts, because submitScores
        // reads ScoreManager's best score on the timer thread.
        GameConfig.getInstance().init(this);
        ScoreManager.getInstance().init(this);

        DiggAPI.start(getApplicationContext());

         // Runs on a background timer thread every 1000 ms, starting immediately. Both calls do
         // nothing until Variables.SHOULD_SUBMIT_SCORE is set, so pressing the leaderboard or
         // achievements button causes a submission on the next tick, within about a second.
         // submitScores must run before unlockAchievements, because it refreshes
         // NUM_CURRENT_HIGHEST_LEVEL_SINGLE, which the achievement callback reads, and
         // unlockAchievements clears the flag. The timer is cancelled when the menu is destroyed.
         submitTimer.schedule(new TimerTask() {
                     @Override
                     public void run() {
                            submitScores();
                            unlockAchievements();

                         Log.i("ronald", Variables.DO_NOT_SAVE_GAME + " = DO_NOT_SAVE_GAME");

                     }
                 }, 0, 1000);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // GameHelper connects to Games services while the activity is visible and disconnects in
        // onStop; these calls keep that pairing.
        gameHelper.onStart(this);

    }

    @Override
    protected void onStop() {
        super.onStop();
        gameHelper.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passing results on lets GameHelper finish a sign-in that needed a resolution screen, and
        // handle the return from the leaderboard and achievement screens.
        gameHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops music while the menu is hidden; nothing here restarts it on resume.
        if (this.myModPlayer != null) {
            this.myModPlayer.pausePlay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {

        // Buttons that launch a screen set this and fall through to the single startActivity at
        // the end; dialog and Games buttons leave it null.
        Intent i = null;

        switch (v.getId()) {

            case R.id.resumeGameButton: {

                Log.i("rolf", "resume button pressed!");
                // Assumes a saved game exists, then opening savegame.txt probes for it: if the
                // file is missing, openFileInput throws and the flag is turned back off, so the
                // game screen starts a fresh game instead.
                Variables.IS_CONTINUE_GAME = true;
                try {
                    // The stream is closed at once because only the file's existence matters here.
                    openFileInput("savegame.txt").close();
                } catch (IOException e) {
                    Variables.IS_CONTINUE_GAME = false;
                }

                // The game activity is started whether or not a save was found; IS_CONTINUE_GAME
                // tells it which case applies.
                i = new Intent(this, PuzzleBubbleSingleGameActivity.class);
                break;
            }

            case R.id.newGameButton: {

                i = new Intent(this, PuzzleBubbleSingleGameActivity.class);

                // Resets only the current level to 0, and commit writes it synchronously before
                // the game screen starts and reads it; Unlock_level is left as it was.
                sp.edit().putInt("level", 0).commit();

                break;
            }
            case R.id.selectLevelButton: {

                final String msg = "Please select one of these two game modes : ";
                // The dialog uses its positive button for single mode and its negative button for
                // arcade mode, so each choice opens its own level selector.
                final AlertDialog.Builder builder = new AlertDialog.Builder(
                        MainMenuActivity.this);
                builder.setTitle("Choose Level").setMessage(msg)
                        .setPositiveButton("Single Mode",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int id) {

                                        Log.i("edopablico",
                                                "Calling single mode level selector");

                                        // Each dialog button builds its own local intent, separate
                                        // from the outer i, which stays null for this case.
                                        Intent i = new Intent(
                                                MainMenuActivity.this,
                                                LevelSelectorActivity.class);

                                        if (i != null) {
                                            startActivity(i);
                                        }

                                    }
                                })
                        .setNegativeButton("Arcade Mode",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int id) {

                                        Log.i("edopablico",
                                                "Calling arcade mode level selector");

                                        Intent i = new Intent(
                                                MainMenuActivity.this,
                                                LevelSelectorActivityArcade.class);

                                        if (i != null) {
                                            startActivity(i);
                                        }

                                    }
                                });
                // Nothing else is started for this case, because the outer i is still null when
                // the switch ends.
                final AlertDialog d = builder.create();
                d.show();
                break;
            }

            case R.id.btnArcade:
                // Starts an arcade game directly, bypassing the arcade level selector.
                i = new Intent(this, PuzzleBubbleArcadeGameActivity.class);
                break;

            case R.id.btnLeaderboard: {
                // Setting the flag makes the next timer tick submit both scores and check
                // achievements; the UI opens at once if signed in, otherwise a sign-in starts and
                // the button must be pressed again to show the board.
                Variables.SHOULD_SUBMIT_SCORE = true;
                showLeaderBoardUI();
                break;
            }
            case R.id.btnAchievments: {
                // Same flag as the leaderboard button, so either button triggers score submission
                // as well as the achievement check.
                Variables.SHOULD_SUBMIT_SCORE = true;
                showAchievementUI();
                break;
            }
            case R.id.moreAppButton:
                // Uses the application context, so the opened board does not hold on to this
                // activity.
                DiggAPI.openMoreBoard(getApplicationContext());

                break;

        }

        // Single launch point for the cases that set i; dialog and Games cases reach here with i
        // still null and start nothing.
        if (i != null) {
            startActivity(i);
        }

    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the periodic submit task so it no longer runs against this destroyed activity and
        // its GameHelper.
        submitTimer.cancel();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Counts launches in the "apprater" preferences and shows the rating dialog once both the
     * launch and day thresholds are met; e.g. the first launch stores time T, and on the fifth or
     * a later launch the dialog appears if now is at least T + 2 × 86,400,000 = 172,800,000 ms.
     */
    public static void app_launched(Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences(
                "apprater", Context.MODE_PRIVATE);
        // Once the user has declined, launches are no longer counted.
        if (prefs.getBoolean("dontshowagain", false)) {
            return;
        }

        SharedPreferences.Editor editor = prefs.edit();

        // Increment launch counter
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        // The count keeps rising past the threshold, so after the limits are met the dialog
        // appears on every launch until "No, thanks" is chosen.
        editor.putLong("launch_count", launch_count);

        // Get date of first launch
        Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        // A stored 0 means no first launch has been recorded yet, so the current time becomes the
        // start of the waiting period.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }

        // Wait at least n days before opening
        if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
            if (System.currentTimeMillis() >= date_firstLaunch +
                    (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
                // Dialog show does not block, so this returns at once and the launch count is
                // committed below; the same editor is kept by the dialog for its decline button.
                showRateDialog(mContext, editor);
            }
        }

        // Commits the count and first-launch time whether or not the dialog was shown.
        editor.commit();
    }

    /**
     * Builds the rating dialog in code from a vertical layout with a message and three buttons;
     * only "No, thanks" changes stored state, through the editor handed in by app_launched.
     */
    public static void showRateDialog(final Context mContext, final SharedPreferences.Editor editor) {
        final Dialog dialog = new Dialog(mContext);
        dialog.setTitle("Rate " + APP_TITLE);

        LinearLayout ll = new LinearLayout(mContext);
        ll.setOrientation(LinearLayout.VERTICAL);

        TextView tv = new TextView(mContext);
        tv.setText("If you enjoy using " + APP_TITLE + ", please take a moment to rate it. Thanks for your support!");
        // Width and padding are raw pixel values, not density-scaled.
        tv.setWidth(240);
        tv.setPadding(4, 0, 4, 10);
        ll.addView(tv);

        Button b1 = new Button(mContext);
        b1.setText("Rate " + APP_TITLE);
        b1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens the app's store page through an ACTION_VIEW intent; this does not set
                // "dontshowagain", so the prompt can return on a later launch.
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + APP_PNAME)));
                dialog.dismiss();
            }
        });
        ll.addView(b1);

        Button b2 = new Button(mContext);
        b2.setText("Remind me later");
        b2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Just closes the dialog; since the launch count stays above the threshold, the
                // prompt shows again on the next launch.
                dialog.dismiss();
            }
        });
        ll.addView(b2);

        Button b3 = new Button(mContext);
        b3.setText("No, thanks");
        b3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The null check lets callers pass no editor; then declining only closes the
                // dialog and nothing is stored.
                if (editor != null) {
                    editor.putBoolean("dontshowagain", true);
                    editor.commit();
                }
                dialog.dismiss();
            }
        });
        ll.addView(b3);

        dialog.setContentView(ll);
        dialog.show();
    }

    private void initGooglePlay() {
        // Requests only the Games client; debug logging is switched off.
        gameHelper = new GameHelper(this, GameHelper.CLIENT_GAMES);
        gameHelper.enableDebugLog(false);

        // Both sign-in callbacks are empty, so sign-in results cause no change to the menu; the
        // Games buttons check isSignedIn on each press instead.
        GameHelper.GameHelperListener gameHelperListener = new GameHelper.GameHelperListener() {
            @Override
            public void onSignInFailed() {

            }

            @Override
            public void onSignInSucceeded() {

            }
        };

        // setup must run before gameHelper.onStart, which is why this method is called from
        // onCreate.
        gameHelper.setup(gameHelperListener);
    }


    /**
     * Posts the user-started sign-in to the UI thread so it may be called from any thread; any
     * exception thrown while posting is ignored.
     */
    public void signIn() {
        try {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    gameHelper.beginUserInitiatedSignIn();
                }
            });
        } catch (final Exception ex) {
        }
    }

    /**
     * Same pattern as signIn: the sign-out runs on the UI thread and posting errors are ignored.
     */
    public void signOut() {

        try {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    gameHelper.signOut();
                }
            });
        } catch (final Exception ex) {
        }
    }

    /**
     * Does nothing unless the flag is set; otherwise it refreshes both shared Variables values and
     * passes them to the two leaderboard submits, each of which skips silently when not signed in.
     */
    public void submitScores() {
        if (Variables.SHOULD_SUBMIT_SCORE) {
            // single mode
            Variables.NUM_CURRENT_HIGHEST_LEVEL_SINGLE = getSharedPreferences(
                    "puzzle_bubble", MODE_PRIVATE).getInt("Unlock_level", 0) + 1;

            //arcade mode
            Variables.NUM_CURRENT_HIGHEST_SCORE_ARCADE = (int) ScoreManager.getInstance().getBestScore();


            // Single mode reports Unlock_level + 1 from preferences: e.g. a stored Unlock_level of
            // 4 gives 5, enough for the level-5 achievement. The arcade best score is narrowed to
            // int by the cast before submission.
            submitScore_SingleMode();
            submitScore_ArcadeMode();


        }
    }

    /**
     * Requests the player's achievements and lets the achievement callback decide which to unlock;
     * the load is asynchronous, so the callback runs later, after this method has returned.
     */
    public void unlockAchievements() {
        if (Variables.SHOULD_SUBMIT_SCORE) {

            // unlock the achievement
            Games.Achievements.load(gameHelper.getApiClient(), false).setResultCallback(new achievement());

            // The flag is cleared right after the request, whether or not anyone is signed in, so
            // one button press triggers at most one round of submission and checks.
            Variables.SHOULD_SUBMIT_SCORE = false;
        }
    }

    /**
     * Opens the Games achievements screen when signed in; otherwise it starts sign-in and shows
     * nothing, so the user presses the button again once signed in.
     */
    public void showAchievementUI() {
        if (isSignedIn()) {
            startActivityForResult(Games.Achievements.getAchievementsIntent(gameHelper.getApiClient()), GAMES_UI_REQUEST_CODE);
        } else {
            signIn();
        }
    }

    public void submitScore_SingleMode(){
        if (isSignedIn()) {
            // The leaderboard id is read from a string resource; the value sent is the one last
            // computed by submitScores.
            Games.Leaderboards.submitScore(gameHelper.getApiClient(), getString(R.string.leaderboard_highest_level_single_mode), Variables.NUM_CURRENT_HIGHEST_LEVEL_SINGLE);
        }
    }

    public void submitScore_ArcadeMode(){
        if (isSignedIn()) {
            Games.Leaderboards.submitScore(gameHelper.getApiClient(), getString(R.string.leaderboard_highest_score_arcade), Variables.NUM_CURRENT_HIGHEST_SCORE_ARCADE);
        }
    }

    /**
     * Mirrors showAchievementUI but opens the list of all leaderboards.
     */
    public void showLeaderBoardUI() {
        if (isSignedIn()) {
            startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(gameHelper.getApiClient()), GAMES_UI_REQUEST_CODE);
        } else {
            signIn();
        }
    }

    /**
     * Every Games call in this class checks this first, except the achievement load in
     * unlockAchievements.
     */
    public boolean isSignedIn() {
        return gameHelper.isSignedIn();
    }

    /**
     * Callback for the achievement load: it matches each loaded achievement against the
     * level-milestone ids from string resources and unlocks the one whose threshold the highest
     * single-mode level has reached.
     */
    class achievement implements ResultCallback<Achievements.LoadAchievementsResult> {

        @Override
        public void onResult(Achievements.LoadAchievementsResult result) {
            // The buffer holds the loaded data and must be closed once iteration is done, which
            // happens after the loop.
            AchievementBuffer aBuffer = result.getAchievements();
            Iterator<Achievement> aIterator = aBuffer.iterator();

            // Each achievement matches at most one branch of the chain; ids not in the chain are
            // ignored. Adding a milestone needs both a new string resource and a new branch.
            while (aIterator.hasNext()) {
                Achievement ach = aIterator.next();
                if (getString(R.string.achievement_complete_level_5).equals(ach.getAchievementId())) {
                    // Achievements already unlocked are skipped, so no unlock request is sent
                    // again for them.
                    if (ach.getState() == Achievement.STATE_UNLOCKED) {
                        //dont try updating the achievement
                    } else {
                        // Thresholds compare against Unlock_level + 1 as set by submitScores; e.g.
                        // a value of 26 unlocks the 5, 15 and 25 milestones but not 35.
                        if (Variables.NUM_CURRENT_HIGHEST_LEVEL_SINGLE >= 5) {
                            Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_complete_level_5));
                        }
                    }
                } else if (getString(R.string.achievement_complete_level_15).equals(ach.getAchievementId())) {
                    if (ach.getState() == Achievement.STATE_UNLOCKED) {
                        //dont try updating the achievement
                    } else {
                        if (Variables.NUM_CURRENT_HIGHEST_LEVEL_SINGLE >= 15) {
                            Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_complete_level_15));
                        }
                    }
                } else if (getString(R.string.achievement_complete_level_25).equals(ach.getAchievementId())) {
                    if (ach.getState() == Achievement.STATE_UNLOCKED) {
                        //dont try updating the achievement
                    } else {
                        if (Variables.NUM_CURRENT_HIGHEST_LEVEL_SINGLE >= 25) {
                            Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_complete_level_25));
                        }
                    }
                } else if (getString(R.string.achievement_complete_level_35).equals(ach.getAchievementId())) {
                    if (ach.getState() == Achievement.STATE_UNLOCKED) {
                        //dont try updating the achievement
                    } else {
                        if (Variables.NUM_CURRENT_HIGHEST_LEVEL_SINGLE >= 35) {
                            Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_complete_level_35));
                        }
                    }
                } else if (getString(R.string.achievement_complete_level_45).equals(ach.getAchievementId())) {
                    if (ach.getState() == Achievement.STATE_UNLOCKED) {
                        //dont try updating the achievement
                    } else {
                        if (Variables.NUM_CURRENT_HIGHEST_LEVEL_SINGLE >= 45) {
                            Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_complete_level_45));
                        }
                    }
                } else if (getString(R.string.achievement_complete_level_55).equals(ach.getAchievementId())) {
                    if (ach.getState() == Achievement.STATE_UNLOCKED) {
                        //dont try updating the achievement
                    } else {
                        if (Variables.NUM_CURRENT_HIGHEST_LEVEL_SINGLE >= 55) {
                            Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_complete_level_55));
                        }
                    }
                } else if (getString(R.string.achievement_complete_level_65).equals(ach.getAchievementId())) {
                    if (ach.getState() == Achievement.STATE_UNLOCKED) {
                        //dont try updating the achievement
                    } else {
                        if (Variables.NUM_CURRENT_HIGHEST_LEVEL_SINGLE >= 65) {
                            Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_complete_level_65));
                        }
                    }
                } else if (getString(R.string.achievement_complete_level_75).equals(ach.getAchievementId())) {
                    if (ach.getState() == Achievement.STATE_UNLOCKED) {
                        //dont try updating the achievement
                    } else {
                        if (Variables.NUM_CURRENT_HIGHEST_LEVEL_SINGLE >= 75) {
                            Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_complete_level_75));
                        }
                    }
                } else if (getString(R.string.achievement_complete_level_85).equals(ach.getAchievementId())) {
                    if (ach.getState() == Achievement.STATE_UNLOCKED) {
                        //dont try updating the achievement
                    } else {
                        if (Variables.NUM_CURRENT_HIGHEST_LEVEL_SINGLE >= 85) {
                            Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_complete_level_85));
                        }
                    }
                } else if (getString(R.string.achievement_complete_level_95).equals(ach.getAchievementId())) {
                    if (ach.getState() == Achievement.STATE_UNLOCKED) {
                        //dont try updating the achievement
                    } else {
                        if (Variables.NUM_CURRENT_HIGHEST_LEVEL_SINGLE >= 95) {
                            Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_complete_level_95));
                        }
                    }
                } else if (getString(R.string.achievement_complete_level_100).equals(ach.getAchievementId())) {
                    if (ach.getState() == Achievement.STATE_UNLOCKED) {
                        //dont try updating the achievement
                    } else {
                        if (Variables.NUM_CURRENT_HIGHEST_LEVEL_SINGLE >= 100) {
                            Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_complete_level_100));
                        }
                    }
                } else if (getString(R.string.achievement_complete_level_150).equals(ach.getAchievementId())) {
                    if (ach.getState() == Achievement.STATE_UNLOCKED) {
                        //dont try updating the achievement
                    } else {
                        if (Variables.NUM_CURRENT_HIGHEST_LEVEL_SINGLE >= 150) {
                            Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_complete_level_150));
                        }
                    }
                } else if (getString(R.string.achievement_complete_level_200).equals(ach.getAchievementId())) {
                    if (ach.getState() == Achievement.STATE_UNLOCKED) {
                        //dont try updating the achievement
                    } else {
                        if (Variables.NUM_CURRENT_HIGHEST_LEVEL_SINGLE >= 200) {
                            Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_complete_level_200));
                        }
                    }
                } else if (getString(R.string.achievement_complete_level_250).equals(ach.getAchievementId())) {
                    if (ach.getState() == Achievement.STATE_UNLOCKED) {
                        //dont try updating the achievement
                    } else {
                        if (Variables.NUM_CURRENT_HIGHEST_LEVEL_SINGLE >= 250) {
                            Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_complete_level_250));
                        }
                    }
                } else if (getString(R.string.achievement_complete_level_300).equals(ach.getAchievementId())) {
                    if (ach.getState() == Achievement.STATE_UNLOCKED) {
                        //dont try updating the achievement
                    } else {
                        if (Variables.NUM_CURRENT_HIGHEST_LEVEL_SINGLE >= 300) {
                            Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_complete_level_300));
                        }
                    }
                } else if (getString(R.string.achievement_complete_level_350).equals(ach.getAchievementId())) {
                    if (ach.getState() == Achievement.STATE_UNLOCKED) {
                        //dont try updating the achievement
                    } else {
                        if (Variables.NUM_CURRENT_HIGHEST_LEVEL_SINGLE >= 350) {
                            Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_complete_level_350));
                        }
                    }
                } else if (getString(R.string.achievement_complete_level_400).equals(ach.getAchievementId())) {
                    if (ach.getState() == Achievement.STATE_UNLOCKED) {
                        //dont try updating the achievement
                    } else {
                        if (Variables.NUM_CURRENT_HIGHEST_LEVEL_SINGLE >= 400) {
                            Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_complete_level_400));
                        }
                    }
                } else if (getString(R.string.achievement_complete_level_450).equals(ach.getAchievementId())) {
                    if (ach.getState() == Achievement.STATE_UNLOCKED) {
                        //dont try updating the achievement
                    } else {
                        if (Variables.NUM_CURRENT_HIGHEST_LEVEL_SINGLE >= 450) {
                            Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_complete_level_450));
                        }
                    }
                } else if (getString(R.string.achievement_complete_level_500).equals(ach.getAchievementId())) {
                    if (ach.getState() == Achievement.STATE_UNLOCKED) {
                        //dont try updating the achievement
                    } else {
                        if (Variables.NUM_CURRENT_HIGHEST_LEVEL_SINGLE >= 500) {
                            Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_complete_level_500));
                        }
                    }
                } else if (getString(R.string.achievement_complete_level_550).equals(ach.getAchievementId())) {
                    if (ach.getState() == Achievement.STATE_UNLOCKED) {
                        //dont try updating the achievement
                    } else {
                        if (Variables.NUM_CURRENT_HIGHEST_LEVEL_SINGLE >= 550) {
                            Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_complete_level_550));
                        }
                    }
                } else if (getString(R.string.achievement_complete_level_600).equals(ach.getAchievementId())) {
                    if (ach.getState() == Achievement.STATE_UNLOCKED) {
                        //dont try updating the achievement
                    } else {
                        if (Variables.NUM_CURRENT_HIGHEST_LEVEL_SINGLE >= 600) {
                            Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_complete_level_600));
                        }
                    }
                } else if (getString(R.string.achievement_complete_level_700).equals(ach.getAchievementId())) {
                    if (ach.getState() == Achievement.STATE_UNLOCKED) {
                        //dont try updating the achievement
                    } else {
                        if (Variables.NUM_CURRENT_HIGHEST_LEVEL_SINGLE >= 700) {
                            Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_complete_level_700));
                        }
                    }
                } else if (getString(R.string.achievement_complete_level_800).equals(ach.getAchievementId())) {
                    if (ach.getState() == Achievement.STATE_UNLOCKED) {
                        //dont try updating the achievement
                    } else {
                        if (Variables.NUM_CURRENT_HIGHEST_LEVEL_SINGLE >= 800) {
                            Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_complete_level_800));
                        }
                    }
                } else if (getString(R.string.achievement_complete_level_900).equals(ach.getAchievementId())) {
                    if (ach.getState() == Achievement.STATE_UNLOCKED) {
                        //dont try updating the achievement
                    } else {
                        if (Variables.NUM_CURRENT_HIGHEST_LEVEL_SINGLE >= 900) {
                            Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_complete_level_900));
                        }
                    }
                } else if (getString(R.string.achievement_complete_level_1000).equals(ach.getAchievementId())) {
                    if (ach.getState() == Achievement.STATE_UNLOCKED) {
                        //dont try updating the achievement
                    } else {
                        if (Variables.NUM_CURRENT_HIGHEST_LEVEL_SINGLE >= 1000) {
                            Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_complete_level_1000));
                        }
                    }
                } else if (getString(R.string.achievement_complete_level_1250).equals(ach.getAchievementId())) {
                    if (ach.getState() == Achievement.STATE_UNLOCKED) {
                        //dont try updating the achievement
                    } else {
                        if (Variables.NUM_CURRENT_HIGHEST_LEVEL_SINGLE >= 1250) {
                            Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_complete_level_1250));
                        }
                    }
                } else if (getString(R.string.achievement_complete_level_1500).equals(ach.getAchievementId())) {
                    if (ach.getState() == Achievement.STATE_UNLOCKED) {
                        //dont try updating the achievement
                    } else {
                        if (Variables.NUM_CURRENT_HIGHEST_LEVEL_SINGLE >= 1500) {
                            Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_complete_level_1500));
                        }
                    }
                } else if (getString(R.string.achievement_complete_level_1750).equals(ach.getAchievementId())) {
                    if (ach.getState() == Achievement.STATE_UNLOCKED) {
                        //dont try updating the achievement
                    } else {
                        if (Variables.NUM_CURRENT_HIGHEST_LEVEL_SINGLE >= 1750) {
                            Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_complete_level_1750));
                        }
                    }
                } else if (getString(R.string.achievement_complete_level_2000).equals(ach.getAchievementId())) {
                    if (ach.getState() == Achievement.STATE_UNLOCKED) {
                        //dont try updating the achievement
                    } else {
                        if (Variables.NUM_CURRENT_HIGHEST_LEVEL_SINGLE >= 2000) {
                            Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_complete_level_2000));
                        }
                    }
                } else if (getString(R.string.achievement_complete_level_2500).equals(ach.getAchievementId())) {
                    if (ach.getState() == Achievement.STATE_UNLOCKED) {
                        //dont try updating the achievement
                    } else {
                        if (Variables.NUM_CURRENT_HIGHEST_LEVEL_SINGLE >= 2500) {
                            Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_complete_level_2500));
                        }
                    }
                }
            }

            // Releases the buffer's data; the Achievement objects read from it must not be used
            // after this.
            aBuffer.close();

        }

    }
}
