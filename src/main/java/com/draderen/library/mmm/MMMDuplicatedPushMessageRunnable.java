/*
 * Reports a push message that was already seen: run logs the campaign id with the short message,
 * then gives each listener the stored notification values. The constructor takes campaignId
 * second, while the listener callback receives it sixth, after showBigPic, so argument positions
 * differ between the two.
 */
package com.draderen.library.mmm;

import android.util.Log;

import java.util.Iterator;

class MMMDuplicatedPushMessageRunnable implements Runnable {
    final MMM mmm;
    final int campaignId;
    final String shortMessage;
    final int screenId;
    final String screenData;
    final String thumbnail;
    final boolean showBigPic;
    final String campaignTitle;

    MMMDuplicatedPushMessageRunnable(MMM mmm, int campaignId, String shortMessage, int screenId, String screenData, String thumbnail, boolean showBigPic, String campaignTitle) {
        this.mmm = mmm;
        this.campaignId = campaignId;
        this.shortMessage = shortMessage;
        this.screenId = screenId;
        this.screenData = screenData;
        this.thumbnail = thumbnail;
        this.showBigPic = showBigPic;
        this.campaignTitle = campaignTitle;
    }

    @Override
    public void run() {
        Log.d("MMM_LIBRARY", "mmmDuplicatedPushMessageReceived: " + campaignId + " Message: " + shortMessage);
        Iterator iterator = mmm.mmmListener.iterator();

        while (iterator.hasNext()) {
            MMMListener listener = (MMMListener) iterator.next();
            // If a listener throws, the loop ends and later listeners are not called.
            listener.mmmDuplicatedPushMessageReceived(shortMessage, screenId, screenData, thumbnail, showBigPic, campaignId, campaignTitle);
        }
    }
}
