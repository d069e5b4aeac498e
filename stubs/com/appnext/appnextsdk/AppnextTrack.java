// Stand-in for the Appnext install tracking SDK (not rebuilt): logs the call.
package com.appnext.appnextsdk;

import android.content.Context;
import android.util.Log;

public class AppnextTrack {
    public static void track(Context context) {
        Log.i("AppnextTrack", "track " + context.getPackageName());
    }
}
