/*
 * Works like MMMForegroundPushRunnable, except that the trigger source is captured in the
 * constructor and passed through. run marks the campaign read, logs the campaign id and message,
 * then calls each listener in turn.
 */
package com.draderen.library.mmm;

import android.util.Log;

import java.util.Iterator;

class MMMForegroundPushWithSourceRunnable implements Runnable {
    final MMM mmm;
    final int campaignId;
    final String shortMessage;
    final int screenId;
    final String screenData;
    final String thumbnail;
    final boolean showBigPic;
    final String campaignTitle;
    /**
     * Forwarded unchanged as the last callback argument.
     */
    final int triggerSource;

    MMMForegroundPushWithSourceRunnable(MMM mmm, int campaignId, String shortMessage, int screenId, String screenData, String thumbnail, boolean showBigPic, String campaignTitle, int triggerSource) {
        this.mmm = mmm;
        this.campaignId = campaignId;
        this.shortMessage = shortMessage;
        this.screenId = screenId;
        this.screenData = screenData;
        this.thumbnail = thumbnail;
        this.showBigPic = showBigPic;
        this.campaignTitle = campaignTitle;
        this.triggerSource = triggerSource;
    }

    @Override
    public void run() {
        // This happens before the listener loop, so a listener that throws cannot skip it.
        MMMCampaign.markCampaignAsRead(this.campaignId);
        Log.d("MMM_LIBRARY", "mmmAppReceivedForegroundPushNotificationFromMMM: " + this.campaignId + " Message: " + this.shortMessage);
        Iterator iterator = this.mmm.mmmListener.iterator();

        while (iterator.hasNext()) {
            MMMListener listener = (MMMListener) iterator.next();
            // With an empty listener collection, the read mark and the log line are the only
            // effects.
            listener.mmmAppReceivedForegroundPushNotificationFromMMM(this.shortMessage, this.screenId, this.screenData, this.thumbnail, this.showBigPic, this.campaignId, this.campaignTitle, this.triggerSource);
        }

    }
}
