/*
 * When run, logs a check-in success and calls mmmCheckinSuccess on each listener reached through
 * the check-in task's MMM; the listener sequence is read at run time, not at construction.
 */
package com.draderen.library.mmm;

import android.util.Log;

import java.util.Iterator;

class MMMCheckinSuccessRunnable implements Runnable {
    final MMM.CheckinTask checkinTask;

    MMMCheckinSuccessRunnable(MMM.CheckinTask checkinTask) {
        this.checkinTask = checkinTask;
    }

    @Override
    public void run() {
        Log.d("MMM_LIBRARY", "mmmCheckinSuccess");
        Iterator iterator = checkinTask.mmm.mmmListener.iterator();

        while (iterator.hasNext()) {
            MMMListener listener = (MMMListener) iterator.next();
            listener.mmmCheckinSuccess();
        }

    }
}
