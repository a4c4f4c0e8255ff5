/*
 * Holds a check-in error code captured at construction; when run, it logs the code and hands it to
 * each listener reached through the check-in task's MMM instance.
 */
package com.draderen.library.mmm;

import android.util.Log;

import java.util.Iterator;

class MMMCheckinErrorRunnable implements Runnable {
    final MMM.CheckinTask checkinTask;
    /**
     * The error code, forwarded to listeners unchanged.
     */
    final int r;

    MMMCheckinErrorRunnable(MMM.CheckinTask checkinTask, int errorCode) {
        this.checkinTask = checkinTask;
        this.r = errorCode;
    }

    @Override
    public void run() {
        Log.d("MMM_LIBRARY", "mmmCheckinError: " + r);
        Iterator iterator = checkinTask.mmm.mmmListener.iterator();

        while (iterator.hasNext()) {
            MMMListener listener = (MMMListener) iterator.next();
            listener.mmmCheckinError(r);
        }

    }
}
