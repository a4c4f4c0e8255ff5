/*
 * Receives the Status of a request to start monitoring regions, logs success or the failure's
 * status message, then tells MMM that geofence reassignment has finished.
 */
package com.draderen.library.mmm;

import android.util.Log;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

class MMMStartMonitoringCallback implements ResultCallback<Status> {
    final MMM mmm;

    MMMStartMonitoringCallback(MMM mmm) {
        this.mmm = mmm;
    }

    @Override
    public void onResult(Status status) {
        if (status.isSuccess()) {
            Log.d("MMM_LIBRARY", "Started monitoring regions");
        } else {
            Log.w("MMM_LIBRARY", "Monitoring regions failed: " + status.getStatusMessage());
        }

        // This runs on both branches, so a failed status still ends the reassignment step.
        mmm.setReassigningGeofencesFinished();
    }
}
