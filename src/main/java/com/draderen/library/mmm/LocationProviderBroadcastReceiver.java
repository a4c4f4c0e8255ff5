/*
 * Passes each location provider broadcast to a job that compares the saved and current
 * location-services state and only on a change saves it and refreshes lottusse and regions.
 */
package com.draderen.library.mmm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class LocationProviderBroadcastReceiver extends BroadcastReceiver {
    public LocationProviderBroadcastReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("MMM_LIBRARY", "LocationProviderBroadcastReceiver onReceive: " + intent.toString());
        LocationProviderIntentService.enqueueWork(context, intent);
    }
}
