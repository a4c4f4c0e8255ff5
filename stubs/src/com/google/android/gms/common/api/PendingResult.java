// Stand-in for Play services' PendingResult (com.google.android.gms:play-services-base), whose host
// (Google Play services) these machines lack. The callback runs on the main thread, as in the real
// one.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

public class PendingResult<R extends Result> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    /**
     * Each call posts; Play services throws after the result is consumed.
     */
    public void setResultCallback(final ResultCallback<? super R> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        });
    }
}
