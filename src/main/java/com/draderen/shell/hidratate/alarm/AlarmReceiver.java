/*
 * Handles an alarm broadcast by posting a notification and, for repeating alarms, deciding whether
 * to stop them. It maps the intent's "sound" index to a raw sound resource and posts a
 * notification with the intent's "message" text that opens the home screen. When no AppContext
 * instance exists, it wakes the screen and drops the keyguard only while posting. A repeating
 * alarm then reads the stored "alarm" preferences (stop time, unit, interval) and is cancelled
 * under its request code if the next firing would pass the stop time. A one-shot alarm instead
 * clears the stored hour sound.
 */
package com.draderen.shell.hidratate.alarm;

import android.app.AlarmManager;
import android.app.KeyguardManager;
import android.app.KeyguardManager.KeyguardLock;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.support.v4.app.NotificationCompat;

import com.draderen.shell.AppContext;
import com.draderen.shell.hidratate.R;

import java.util.Calendar;

public class AlarmReceiver extends BroadcastReceiver  { 

    /**
     * Reads the stop moment stored as epoch milliseconds; a missing key yields 0, the start of the
     * epoch, so any current time is after it.
     */
    private Calendar getDayCalendarStop(Context ctx){
        SharedPreferences prefs = ctx.getSharedPreferences("alarm", ctx.MODE_PRIVATE);
        long timeInMillis = prefs.getLong("dayCalendarStop", 0);
        Calendar dayCalendarStop = Calendar.getInstance();
        dayCalendarStop.setTimeInMillis(timeInMillis);
        return dayCalendarStop;
    }

    private void setDaySound(int day, Context ctx){
        SharedPreferences prefs = ctx.getSharedPreferences("alarm", ctx.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt("daysound", day);
        edit.commit();
    }

    /**
     * Unit of the repeat interval: 0 means hours and 1 means days; with nothing stored it is -1,
     * and onReceive adds no interval.
     */
    private int getDayPeriodicity(Context ctx){
        SharedPreferences prefs = ctx.getSharedPreferences("alarm", ctx.MODE_PRIVATE);
        return prefs.getInt("dayperiodicity", -1);
    }

    private void setHourSound(int hour, Context ctx){
        SharedPreferences prefs = ctx.getSharedPreferences("alarm", ctx.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt("hoursound", hour);
        edit.commit();
    }
    
    private int getTimePeriodicity(Context ctx){
        SharedPreferences prefs = ctx.getSharedPreferences("alarm", ctx.MODE_PRIVATE);
        return prefs.getInt("dayTimeperiodicity", -1);
    }
    
    /**
     * Rebuilds a PendingIntent that matches the scheduled one, since AlarmManager matches by
     * request code 1001 and the intent's component, and extras take no part in that match. The
     * stored day sound is then reset to -1.
     */
    private void cancelAlarm(Context ctx){
        
        AlarmManager alarmManager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        
        Intent intentReceiver = new Intent(ctx, AlarmReceiver.class);
        intentReceiver.putExtra("message", getDayMessage(ctx));
        intentReceiver.putExtra("sound", getDaySound(ctx));
        intentReceiver.putExtra("isperiodicity", true);
        
        PendingIntent sender = PendingIntent.getBroadcast(ctx, 1001, intentReceiver, 0);
        alarmManager.cancel(sender);
        
        setDaySound(-1, ctx);
    }
    
    private int getDaySound(Context ctx){
        SharedPreferences prefs = ctx.getSharedPreferences("alarm", ctx.MODE_PRIVATE);
        return prefs.getInt("daysound", -1);
    }
    
    private String getDayMessage(Context ctx){
        SharedPreferences prefs = ctx.getSharedPreferences("alarm", ctx.MODE_PRIVATE);
        return prefs.getString("dayMessage", "");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        
        int myNotiID = 1500;

        // Indexes 0 to 5 pick sound1 to sound6; any other value, or a missing extra (which reads
        // as 0), gives sound1.
        int soundIndex = intent.getIntExtra("sound", 0);
        int sound = R.raw.sound1;

        switch (soundIndex){
            case 0:
                sound = R.raw.sound1;
                break;
            case 1:
                sound = R.raw.sound2;
                break;
            case 2:
                sound = R.raw.sound3;
                break;
            case 3:
                sound = R.raw.sound4;
                break;
            case 4:
                sound = R.raw.sound5;
                break;
            case 5:
                sound = R.raw.sound6;
                break;
        }
        
        AppContext appContext = AppContext.getInstance();
        
        // When no AppContext instance exists, the screen is woken and the keyguard dropped so the
        // alarm is seen. Both are given back once the notification has been posted.
        WakeLock wakeLock = null;
        KeyguardLock kmL = null;
        if(appContext == null){
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "TAG");
            wakeLock.acquire();

            KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            kmL = km.newKeyguardLock("TAG");
            kmL.disableKeyguard();
            
        }
        

        // From Android 8 a notification needs a channel, and the channel carries the sound.
        String channelId = "hidratate" + sound;
        // The channel id includes the sound resource id because a channel's sound is fixed once it
        // is created. Creating a channel again with an existing id keeps its old sound, so each
        // sound needs its own channel.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(channelId, "Alarm", NotificationManager.IMPORTANCE_HIGH);
            channel.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + sound),
                    new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }

        // Before Android 8 the sound set on this builder plays; from 8 on, the channel's sound
        // applies.
        NotificationCompat.Builder noti = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.icon)
                .setContentText(intent.getStringExtra("message"))
                .setContentTitle("Alarm")
                .setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + sound))
                .setAutoCancel(true);


        Intent homeIntent = null;

        try {
            homeIntent = new Intent(context, Class.forName("com.draderen.shell.homescreen.HomeActivity"));
            homeIntent.setAction(Intent.ACTION_MAIN);
            homeIntent.addCategory(Intent.CATEGORY_LAUNCHER );
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        PendingIntent pendingIntent = PendingIntent.getActivity(context,0,homeIntent,0);
        noti.setContentIntent(pendingIntent);
        NotificationManager mNotificationManager =  (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Every alarm uses the fixed id 1500, so a new alarm replaces the previous notification
        // instead of stacking.
        mNotificationManager.notify(myNotiID, noti.build());
        // wakeLock and kmL are assigned together, so a non-null wake lock means there is also a
        // keyguard lock to re-enable.
        if(wakeLock != null){
            kmL.reenableKeyguard();
            wakeLock.release();
        }


        // One-shot alarms arrive without this extra, so it reads false and they take the branch
        // that resets the hour sound to -1.
        boolean isPeriodicity = intent.getBooleanExtra("isperiodicity", false);


        // Example: with the hourly unit (0), interval 2, now 18:00 and stop 19:00, the next time
        // is 20:00, which is past the stop, so the alarm is cancelled; with stop 21:00 it keeps
        // running.
        if(isPeriodicity) {
            Calendar calendarStop = getDayCalendarStop(context);
            Calendar calendar2 = Calendar.getInstance();
            java.util.Date date2;
            
            int minus = getTimePeriodicity(context);
            
            if(getDayPeriodicity(context) == 0)
                calendar2.add(Calendar.HOUR, minus);

            if(getDayPeriodicity(context) == 1)
                calendar2.add(Calendar.DAY_OF_YEAR, minus);

            date2 = calendar2.getTime();
            
            if(date2.getTime() > calendarStop.getTimeInMillis()){
                cancelAlarm(context);
            }

        }
        else
            setHourSound(-1, context);

    }


}
