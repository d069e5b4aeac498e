// Stand-in for the Google Play Games achievements (not rebuilt). The game's achievements are its
// achievement_* string resources, as the games console would list them; each stays locked until
// unlock(id), in memory. Calls made while signed out do nothing.
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class Achievements {
    public interface LoadAchievementsResult {
        AchievementBuffer getAchievements();
    }

    private final Set<String> unlocked = ConcurrentHashMap.newKeySet();

    /**
     * forceReload is ignored here; the real Play Games call uses it to bypass cached data and
     * fetch from the server.
     */
    public PendingResult<LoadAchievementsResult> load(GoogleApiClient client, boolean forceReload) {
        if (!client.connected) return new PendingResult<LoadAchievementsResult>(null);
        final List<Achievement> list = new ArrayList<Achievement>();
        try {
            for (Field f : Class.forName(client.context.getPackageName() + ".R$string").getFields()) {
                if (f.getName().startsWith("achievement_")) {
                    String id = client.context.getString(f.getInt(null));
                    list.add(new Achievement(id, unlocked.contains(id)
                            ? Achievement.STATE_UNLOCKED : Achievement.STATE_REVEALED));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return new PendingResult<LoadAchievementsResult>(new LoadAchievementsResult() {
            public AchievementBuffer getAchievements() {
                return new AchievementBuffer(list);
            }
        });
    }

    public void unlock(GoogleApiClient client, String id) {
        if (client.connected) unlocked.add(id);
    }

    public Intent getAchievementsIntent(GoogleApiClient client) {
        return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
    }
}
