/*
 * Notifies each registered MMMListener, in iteration order, of an anonymous user position logging
 * check-in error, always with the fixed code -7, after writing that same code to the debug log.
 */
package com.draderen.library.mmm;

import android.util.Log;

import java.util.Iterator;

class MMMAnonymousCheckinErrorRunnable implements Runnable {
    final MMM mmm;

    MMMAnonymousCheckinErrorRunnable(MMM mmm) {
        this.mmm = mmm;
    }

    @Override
    public void run() {
        Log.d("MMM_LIBRARY", "mmmAnonymousUserPositionLoggingCheckinError: -7");
        Iterator iterator = mmm.mmmListener.iterator();

        while (iterator.hasNext()) {
            MMMListener listener = (MMMListener) iterator.next();
            listener.mmmAnonymousUserPositionLoggingCheckinError(-7);
        }

    }
}
