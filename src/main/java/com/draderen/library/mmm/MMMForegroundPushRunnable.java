/*
 * Delivers a push notification that arrived while the app was in the foreground: run marks the
 * campaign as read, logs it, and forwards the stored values to each listener with a trigger source
 * of 0.
 */
package com.draderen.library.mmm;

import android.util.Log;

import java.util.Iterator;

class MMMForegroundPushRunnable implements Runnable {
    final MMM mmm;
    final int campaignId;
    final String shortMessage;
    final int screenId;
    final String screenData;
    final String thumbnail;
    final boolean showBigPic;
    final String campaignTitle;

    MMMForegroundPushRunnable(MMM mmm, int campaignId, String shortMessage, int screenId, String screenData, String thumbnail, boolean showBigPic, String campaignTitle) {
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
        // This happens before any listener runs, so the campaign is already marked even if a
        // listener throws.
        MMMCampaign.markCampaignAsRead(this.campaignId);
        Log.d("MMM_LIBRARY", "mmmAppReceivedForegroundPushNotificationFromMMM: " + this.campaignId + " Message: " + this.shortMessage);
        Iterator iterator = this.mmm.mmmListener.iterator();

        while (iterator.hasNext()) {
            MMMListener listener = (MMMListener) iterator.next();
            // Fields go out in callback order, with campaignId moved after showBigPic; the
            // trailing 0 is the fixed trigger source that the WithSource variant replaces.
            listener.mmmAppReceivedForegroundPushNotificationFromMMM(this.shortMessage, this.screenId, this.screenData, this.thumbnail, this.showBigPic, this.campaignId, this.campaignTitle, 0);
        }
    }
}
