package com.draderen.library.mmm;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Iterator;

/**
 * Runs one pull for a screen, then reports the outcome to every pull listener on the main thread,
 * so listeners may touch UI.
 */
class MMM$1 implements Runnable {
    final MMM mmm;
    final int screenId;

    MMM$1(MMM mmm, int screenId) {
        this.mmm = mmm;
        this.screenId = screenId;
    }

    @Override
    public void run() {
        // A result of 0 means success; any other value is passed to listeners unchanged as the
        // error code.
        int res = this.mmm.pullMessages(this.screenId);

        if (res == 0) {
            Log.d("MMM_LIBRARY", "Update pull succeded");

            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Log.d("MMM_LIBRARY", "mmmUpdatePullMessagesSuccess");
                    Iterator iterator = mmm.mmmPullMessagesListener.iterator();

                    while (iterator.hasNext()) {
                        MMMPullMessagesListener listener = (MMMPullMessagesListener) iterator.next();
                        listener.mmmUpdatePullMessagesSuccess(screenId);
                    }
                }
            });

        } else {
            Log.d("MMM_LIBRARY", "Update pull failed with error code: " + res);
            // Copied into a final local so the posted runnable can capture it.
            final int errorCode = res;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Log.d("MMM_LIBRARY", "mmmUpdatePullMessagesError: " + errorCode);
                    Iterator iterator = mmm.mmmPullMessagesListener.iterator();

                    while (iterator.hasNext()) {
                        MMMPullMessagesListener listener = (MMMPullMessagesListener) iterator.next();
                        listener.mmmUpdatePullMessagesError(screenId, errorCode);
                    }
                }
            });
        }
    }
}
