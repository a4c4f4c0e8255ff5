/*
 * On any broadcast it gets, schedules a wake-up alarm that sends AlarmReceiver a broadcast five
 * minutes later and then about once a day.
 */
package com.draderen.library.mmm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Calendar;

public class BootCompleteBroadcastReceiver extends BroadcastReceiver {
    public BootCompleteBroadcastReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("MMM_LIBRARY", "BootCompleteBroadcastReceiver onReceive: " + intent.toString());
        Intent alarmIntent = new Intent(context, AlarmReceiver.class);
        // Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent on every run, so
        // the new alarm replaces the old one instead of stacking.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Calendar calendar = Calendar.getInstance();

        long startTime = calendar.getTimeInMillis() + 1000L * 60 * 5;  //five minutes from the current time and then every 1 day
        // One day in milliseconds: 1000 * 60 * 60 * 24 = 86,400,000.
        long interval = 1000L * 60 * 60 * 24;
        // Inexact timing lets the system batch firings, so they can drift.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, startTime, interval, pendingIntent);
    }
}
