// Stand-in for Google Play services (not rebuilt): a result handed to its callback on the main
// thread; a null result (the call was made while signed out) never arrives.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

public class PendingResult<R> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(final ResultCallback<R> callback) {
        if (result == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                callback.onResult(result);
            }
        });
    }
}
