package com.draderen.library.mmm;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.JobIntentService;
import android.util.Log;

public class LocationProviderIntentService extends JobIntentService {

    // Job-ID must be unique across your whole app.
    private static final int JOB_ID = 3000;

    public static void enqueueWork(Context context, Intent work) {
        // enqueueWork(Context, Class, int, Intent) methods takes the
        // JobIntentService class that you want this job to execute as input parameter
        // and a unique job ID.
        enqueueWork(context, LocationProviderIntentService.class, JOB_ID, work);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        Log.d("MMM_LIBRARY", "LocationProviderIntentService onHandleWork: " + intent.toString());
        boolean isLocationEnabled = MMMSavedPreferences.lastLocationServicesEnabled(this);
        boolean isLocationEnabledNow = MMM.isLocationEnabled(this);
        // Acts only when the enabled state differs from the last stored one.
        if (isLocationEnabled != isLocationEnabledNow) {
            // Stored before the update so the next broadcast compares against the new state.
            MMMSavedPreferences.setLastLocationServicesEnabled(this, isLocationEnabledNow);
            MMM.getInstance().updateLottusseAndRegions(false);
        }
    }
}
