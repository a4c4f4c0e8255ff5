/*
 * Passes each geofence broadcast to the geofence job, which hands the triggering geofences to MMM
 * only for error-free enter transitions.
 */
package com.draderen.library.mmm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class GeofenceBroadcastReceiver extends BroadcastReceiver {

    public GeofenceBroadcastReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("MMM_LIBRARY", "GeofenceBroadcastReceiver onReceive: " + intent.toString());
        GeofenceIntentService.enqueueWork(context, intent);
    }
}
