/*
 * Passes each alarm broadcast on to the background fetch job, whose work flags an inbox update and
 * refreshes lottusse and regions.
 */
package com.draderen.library.mmm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AlarmReceiver extends BroadcastReceiver {

    public AlarmReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("MMM_LIBRARY", "AlarmReceiver onReceive: " + intent.toString());
        BackgroundFetchIntentService.enqueueWork(context, intent);
    }
}
