// Stand-in for the Play Games sign-in helper (sign-in is not rebuilt). Sign-in succeeds as soon
// as the user asks for it and lasts, across screens, until signOut; the connection follows
// onStart and onStop.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {
    public static final int CLIENT_GAMES = 1;

    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    private static boolean userSignedIn = false;
    private final GoogleApiClient client;
    private GameHelperListener listener;
    private boolean debugLog;

    /**
     * clientsToUse is ignored and the client is built here, whereas the real helper builds it in
     * setup.
     */
    public GameHelper(Activity activity, int clientsToUse) {
        client = new GoogleApiClient(activity);
    }

    public void setup(GameHelperListener listener) {
        this.listener = listener;
    }

    public void enableDebugLog(boolean enabled) {
        debugLog = enabled;
    }

    public void onStart(Activity activity) {
        client.connected = userSignedIn;
        if (client.connected) listener.onSignInSucceeded();
    }

    public void onStop() {
        client.connected = false;
    }

    /**
     * Only logs; the real helper uses this to finish a sign-in resolution.
     */
    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        if (debugLog) Log.d("GameHelper", "onActivityResult " + requestCode + " " + responseCode);
    }

    public void beginUserInitiatedSignIn() {
        userSignedIn = true;
        client.connected = true;
        listener.onSignInSucceeded();
    }

    public void signOut() {
        userSignedIn = false;
        client.connected = false;
    }

    public boolean isSignedIn() {
        return client.connected;
    }

    public GoogleApiClient getApiClient() {
        return client;
    }
}
