// Stand-in for Google Play services (not rebuilt): the connection that the games calls go through.
package com.google.android.gms.common.api;

import android.content.Context;

public class GoogleApiClient {
    public final Context context;
    public boolean connected;

    public GoogleApiClient(Context context) {
        this.context = context.getApplicationContext();
    }
}
