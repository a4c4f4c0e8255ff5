/*
 * Passes a silent page view tracking request to each listener: run logs the campaign id, then
 * hands over only screenData, so listeners never see which campaign sent it.
 */
package com.draderen.library.mmm;

import android.util.Log;

import java.util.Iterator;

class MMMSilentPageViewRunnable implements Runnable {
    final MMM mmm;
    final int campaignId;
    final String screenData;

    MMMSilentPageViewRunnable(MMM mmm, int campaignId, String screenData) {
        this.mmm = mmm;
        this.campaignId = campaignId;
        this.screenData = screenData;
    }

    @Override
    public void run() {
        Log.d("MMM_LIBRARY", "mmmDidReceiveSilentRequestToTrackAnalyticsPageView: " + campaignId);
        Iterator iterator = mmm.mmmListener.iterator();

        while (iterator.hasNext()) {
            MMMListener listener = (MMMListener) iterator.next();
            // screenData goes through as stored, null included, since nothing here checks it.
            listener.mmmDidReceiveSilentRequestToTrackAnalyticsPageView(screenData);
        }

    }
}
