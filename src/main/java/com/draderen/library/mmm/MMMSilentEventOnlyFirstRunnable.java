/*
 * Forwards a silent analytics event request using only data[0], with null for the second and third
 * arguments; the campaign id appears only in the debug log.
 */
package com.draderen.library.mmm;

import android.util.Log;

import java.util.Iterator;

class MMMSilentEventOnlyFirstRunnable implements Runnable {
    final MMM mmm;
    final int campaignId;
    final String[] data;

    MMMSilentEventOnlyFirstRunnable(MMM mmm, int campaignId, String[] data) {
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
            // Needs a non-empty data array: an empty one throws ArrayIndexOutOfBoundsException at
            // the first listener, and with no listeners the array is never read.
            listener.mmmDidReceiveSilentRequestToTrackAnalyticsEvent(data[0], null, null);
        }

    }
}
