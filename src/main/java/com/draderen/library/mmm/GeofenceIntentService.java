package com.draderen.library.mmm;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.JobIntentService;
import android.util.Log;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import java.util.List;

public class GeofenceIntentService extends JobIntentService {

    // Job-ID must be unique across your whole app.
    private static final int JOB_ID = 4000;

    public static void enqueueWork(Context context, Intent work) {
        // enqueueWork(Context, Class, int, Intent) methods takes the
        // JobIntentService class that you want this job to execute as input parameter
        // and a unique job ID.
        enqueueWork(context, GeofenceIntentService.class, JOB_ID, work);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        Log.d("MMM_LIBRARY", "GeofenceIntentService onHandleWork: " + intent.toString());
        GeofencingEvent event = GeofencingEvent.fromIntent(intent);
        if (event.hasError()) {
            Log.d("MMM_LIBRARY", "Error transition geofence " + event.getErrorCode());
        } else {
            int geofenceTransition = event.getGeofenceTransition();
            Log.d("MMM_LIBRARY","Geofence transition detected "+ geofenceTransition);

            // Only entry transitions are acted on; every other transition is logged and dropped.
            if(geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER){
                List<Geofence> triggerList = event.getTriggeringGeofences();
                // An empty trigger list makes no call into MMM.
                if (triggerList.size()>0) {
                    MMM.getInstance().onDidEnterRegions(triggerList);
                }
            }
        }
    }
}
