// Stand-in for the Tapjoy SDK (not rebuilt): logs the connection.
package com.tapjoy;

import android.content.Context;
import android.util.Log;

public class Tapjoy {
    public static boolean connect(Context context, String sdkKey) {
        Log.i("Tapjoy", "connect " + sdkKey);
        return true;
    }
}
