/*
 * Announces a silent push notification: run logs the campaign id and calls each listener with the
 * screen, campaign and trigger-source values. Unlike the foreground push runnables, it does not
 * mark the campaign read and carries no message, thumbnail or picture flag.
 */
package com.draderen.library.mmm;

import android.util.Log;

import java.util.Iterator;

class MMMSilentPushRunnable implements Runnable {
    final MMM mmm;
    final int campaignId;
    final int screenId;
    final String screenData;
    final String campaignTitle;
    final int triggerSource;

    MMMSilentPushRunnable(MMM mmm, int campaignId, int screenId, String screenData, String campaignTitle, int triggerSource) {
        this.mmm = mmm;
        this.campaignId = campaignId;
        this.screenId = screenId;
        this.screenData = screenData;
        this.campaignTitle = campaignTitle;
        this.triggerSource = triggerSource;
    }

    @Override
    public void run() {
        Log.d("MMM_LIBRARY", "mmmAppReceivedSilentPushNotificationFromMMM: " + campaignId);
        Iterator iterator = mmm.mmmListener.iterator();

        while (iterator.hasNext()) {
            MMMListener listener = (MMMListener) iterator.next();
            // campaignId sits third here, after screenId and screenData, though it is second in
            // the constructor.
            listener.mmmAppReceivedSilentPushNotificationFromMMM(screenId, screenData, campaignId, campaignTitle, triggerSource);
        }

    }
}
