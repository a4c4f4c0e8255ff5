/*
 * Forwards a silent analytics event request using the first two entries of data and null for the
 * third; the campaign id appears only in the debug log.
 */
package com.draderen.library.mmm;

import android.util.Log;

import java.util.Iterator;

class MMMSilentEventNoThirdRunnable implements Runnable {

    final MMM mmm;
    final int campaignId;
    final String[] data;

    MMMSilentEventNoThirdRunnable(MMM mmm, int campaignId, String[] data) {
        this.mmm = mmm;
        this.campaignId = campaignId;
        this.data = data;
    }

    @Override
    public void run() {
        Log.d("MMM_LIBRARY", "mmmDidReceiveSilentRequestToTrackAnalyticsEvent: " + campaignId);
        Iterator iterator = mmm.mmmListener.iterator();

        while (iterator.hasNext()) {
            MMMListener listener = (MMMListener) iterator.next();
            // data must hold at least two entries, or this throws ArrayIndexOutOfBoundsException;
            // the entries are read again for each listener.
            listener.mmmDidReceiveSilentRequestToTrackAnalyticsEvent(data[0], data[1], null);
        }

    }
}
