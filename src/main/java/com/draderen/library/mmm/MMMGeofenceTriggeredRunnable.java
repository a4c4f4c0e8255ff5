/*
 * When run, reports that a geofence campaign has triggered: it logs the campaign id and short
 * message, then calls mmmGeofenceTriggered on each listener with every value the constructor
 * captured. No value is checked or changed here, so times, limits and coordinates arrive exactly
 * as given. Its fields match MMMGeofenceReceivedRunnable one for one; only the callback and the
 * log text differ.
 */
package com.draderen.library.mmm;

import android.util.Log;

import java.util.Iterator;

class MMMGeofenceTriggeredRunnable implements Runnable {
    final MMM mmm;
    final int campaignId;
    final String shortMessage;
    final int screenId;
    final String screenData;
    final String thumbnail;
    final boolean showBigPic;
    final String campaignTitle;
    /**
     * The same-typed long parameters are positional in both the constructor and the callback, so
     * reordering them in one place must be mirrored in the other, or values silently swap.
     */
    final long geofenceFromTime;
    final long geofenceToTime;
    final long geofenceRetriggerInterval;
    final long geofenceSilenceTime;
    final long geofenceMaxTriggersPerInterval;
    final boolean businessHoursEnabled;
    final String geofenceGroup;
    /**
     * Latitude and longitude are doubles and the radius is an int; all three go to the listener
     * after geofenceGroup and before iBeaconUUID.
     */
    final double singleGeofenceLatitude;
    final double singleGeofenceLongitude;
    final int singleGeofenceRadius;
    final String iBeaconUUID;

    MMMGeofenceTriggeredRunnable(MMM mmm, int campaignId, String shortMessage, int screenId, String screenData, String thumbnail, boolean showBigPic, String campaignTitle, long geofenceFromTime, long geofenceToTime, long geofenceRetriggerInterval, long geofenceSilenceTime, long geofenceMaxTriggersPerInterval, boolean businessHoursEnabled, String geofenceGroup, double singleGeofenceLatitude, double singleGeofenceLongitude, int singleGeofenceRadius, String iBeaconUUID) {
        this.mmm = mmm;
        this.campaignId = campaignId;
        this.shortMessage = shortMessage;
        this.screenId = screenId;
        this.screenData = screenData;
        this.thumbnail = thumbnail;
        this.showBigPic = showBigPic;
        this.campaignTitle = campaignTitle;
        this.geofenceFromTime = geofenceFromTime;
        this.geofenceToTime = geofenceToTime;
        this.geofenceRetriggerInterval = geofenceRetriggerInterval;
        this.geofenceSilenceTime = geofenceSilenceTime;
        this.geofenceMaxTriggersPerInterval = geofenceMaxTriggersPerInterval;
        this.businessHoursEnabled = businessHoursEnabled;
        this.geofenceGroup = geofenceGroup;
        this.singleGeofenceLatitude = singleGeofenceLatitude;
        this.singleGeofenceLongitude = singleGeofenceLongitude;
        this.singleGeofenceRadius = singleGeofenceRadius;
        this.iBeaconUUID = iBeaconUUID;
    }

    @Override
    public void run() {
        Log.d("MMM_LIBRARY", "mmmGeofenceTriggered: " + campaignId + " Message: " + shortMessage);
        Iterator iterator = mmm.mmmListener.iterator();

        while (iterator.hasNext()) {
            MMMListener listener = (MMMListener) iterator.next();
            // campaignId is sixth here but second in the constructor; the loop stops at the first
            // listener that throws.
            listener.mmmGeofenceTriggered(shortMessage, screenId, screenData, thumbnail, showBigPic, campaignId, campaignTitle, geofenceFromTime, geofenceToTime, geofenceRetriggerInterval, geofenceSilenceTime, geofenceMaxTriggersPerInterval, businessHoursEnabled, geofenceGroup, singleGeofenceLatitude, singleGeofenceLongitude, singleGeofenceRadius, iBeaconUUID);
        }

    }
}
