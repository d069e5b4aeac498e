// Stand-in for the Google Play Games achievements (not rebuilt): the loaded list.
package com.google.android.gms.games.achievement;

import java.util.Iterator;
import java.util.List;

public class AchievementBuffer implements Iterable<Achievement> {
    private List<Achievement> achievements;

    AchievementBuffer(List<Achievement> achievements) {
        this.achievements = achievements;
    }

    public Iterator<Achievement> iterator() {
        return achievements.iterator();
    }

    public void close() {
        achievements = null;
    }
}
