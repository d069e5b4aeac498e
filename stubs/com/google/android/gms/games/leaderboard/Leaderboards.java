// Stand-in for the Google Play Games leaderboards (not rebuilt): keeps in memory the best score
// submitted to each leaderboard id while the player is signed in.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Leaderboards {
    public final Map<String, Long> bestScores = new ConcurrentHashMap<String, Long>();

    public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
        if (!client.connected) return;
        Long best = bestScores.get(leaderboardId);
        if (best == null || score > best) bestScores.put(leaderboardId, score);
    }

    public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
        return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
    }
}
