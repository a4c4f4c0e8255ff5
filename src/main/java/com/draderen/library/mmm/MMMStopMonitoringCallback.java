/*
 * Receives the Status of a request to stop monitoring regions, logs the outcome, then lets MMM
 * check whether its geofence removal work is done.
 */
package com.draderen.library.mmm;

import android.util.Log;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

class MMMStopMonitoringCallback implements ResultCallback<Status> {
    final MMM mmm;

    MMMStopMonitoringCallback(MMM mmm) {
        this.mmm = mmm;
    }

    @Override
    public void onResult(Status status) {
        if (status.isSuccess()) {
            Log.d("MMM_LIBRARY", "Stopped monitoring regions");
        } else {
            Log.w("MMM_LIBRARY", "Removing regions failed: " + status.getStatusMessage());
        }

        // This is called whatever the status, so the check also runs after a failed removal.
        mmm.checkIfFinishedAfterRemovingGeofences();
    }
}
