/*
 * Forwards a silent analytics event request with all three arguments taken from data; the campaign
 * id is used only in the debug log.
 */
package com.draderen.library.mmm;

import android.util.Log;

import java.util.Iterator;

class MMMSilentEventRunnable implements Runnable {
    final MMM mmm;
    final int campaignId;
    final String[] data;

    MMMSilentEventRunnable(MMM mmm, int campaignId, String[] data) {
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
            // data needs at least three entries; extra entries are ignored, and a shorter array
            // throws ArrayIndexOutOfBoundsException once a listener is present.
            listener.mmmDidReceiveSilentRequestToTrackAnalyticsEvent(data[0], data[1], data[2]);
        }

    }
}
