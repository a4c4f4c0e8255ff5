package com.draderen.library.mmm;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.JobIntentService;
import android.util.Log;

public class BackgroundFetchIntentService extends JobIntentService {

    // Job-ID must be unique across your whole app.
    private static final int JOB_ID = 1000;

    /**
     * Every alarm intent is queued under job 1000; work queued under one ID runs in this service
     * one item at a time.
     */
    public static void enqueueWork(Context context, Intent work) {
        // enqueueWork(Context, Class, int, Intent) methods takes the
        // JobIntentService class that you want this job to execute as input parameter
        // and a unique job ID.
        enqueueWork(context, BackgroundFetchIntentService.class, JOB_ID, work);
    }


    @Override
    protected void onHandleWork(Intent intent) {
        Log.d("MMM_LIBRARY", "BackgroundFetchIntentService onHandleWork: " + intent.toString());
        // The flag is raised before the update call so that call already sees it set.
        MMM.getInstance().callUpdateInboxAfterCheckin = true;
        MMM.getInstance().updateLottusseAndRegions(false);
    }
}
