/*
 * Keeps one shared MMM object that connects the app to the MMM push server: it gets a Firebase
 * token, checks in the device's data, stores inbox, pull and geofence campaigns in a local SQLite
 * database, and turns pushes and zone entries into notifications or listener callbacks. init must
 * run first, because every other method reads saved preferences through the context it stores.
 * Network and database work is queued on one single-thread executor, so a token goes to
 * asyncMMMCheckin, then CheckinTask, then callServer, and when the flag asks for it, to
 * updateInboxAndGeofences, strictly in that order. Listener callbacks are mostly posted to the
 * main looper through a Handler. Geofence monitoring is rebuilt by removing every registration and
 * then adding the zones marked in the database.
 */
package com.draderen.library.mmm;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.draderen.library.lottusse.Lottusse;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Push messages library: push receipt and notifications, registration and check-in with the MMM
 * server, inbox campaigns, pull messages per screen and geofence campaigns. Its work runs on one
 * background thread; listeners are called on the main thread.
 */
public class MMM {
    private static final String TAG = "MMM_LIBRARY";
    /**
     * Sent as mmmVersion at check-in, unless faking is enabled and a fake version is saved.
     */
    private static final String VERSION = "2.0";
    /**
     * Every notification built here goes to this single channel, which is created on API 26 and
     * above.
     */
    private static final String CHANNEL_ID = "mmm_push";

    // Error codes passed to the listeners
    static final int ERROR_NETWORK = -1;
    /**
     * All three codes are negative, so none of them can equal 0, the value pullMessages and
     * updateInboxAndGeofences use for success.
     */
    static final int ERROR_SERVER = -2;
    static final int ERROR_RESPONSE = -3;

    // Screen ids with a meaning of their own; the others open an app screen
    static final int SCREEN_URL = 1001;
    /**
     * SCREEN_URL makes downloadThumbnailThenPostNotification open screenData in a view intent.
     * onMessage acts on the two silent ids only when the short message is empty, and then it posts
     * no notification.
     */
    static final int SCREEN_SILENT_PAGE_VIEW = 1002;
    static final int SCREEN_SILENT_EVENT = 1003;
    /**
     * Geofence notifications carry this in the mmm.triggersource extra. checkPushInIntentExtras
     * reads 0 when that extra is absent.
     */
    static final int TRIGGER_SOURCE_GEOFENCE = 1;

    /**
     * Created lazily by getInstance and never replaced afterwards.
     */
    private static MMM instance = null;

    private Context context = null;
    /**
     * The number of started activities, kept by ForegroundTracker. onMessage treats any value
     * above 0 as foreground. It is reset to 0 whenever init registers a tracker for a new
     * application context.
     */
    private int startedActivities = 0;
    /**
     * Kept between reassignGeofences and the monitoring callbacks, so
     * setReassigningGeofencesFinished disconnects the same client that was connected.
     */
    private GoogleApiClient geofencingClient = null;
    /**
     * A single thread means check-ins, pulls, inbox updates and queued thumbnail downloads run one
     * at a time in the order they were submitted, so they never overlap on the database or the
     * saved timestamps.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Used to post listener callbacks to the main thread from the executor or a messaging thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Set by the daily fetch; the next check-in then updates the inbox and the geofences. */
    volatile boolean callUpdateInboxAfterCheckin = true;
    /**
     * Listeners may be added or removed from any thread while a posted runnable is iterating,
     * because copy-on-write iteration works on a snapshot and cannot throw
     * ConcurrentModificationException.
     */
    final List<MMMListener> mmmListener = new CopyOnWriteArrayList<MMMListener>();
    final List<MMMPullMessagesListener> mmmPullMessagesListener = new CopyOnWriteArrayList<MMMPullMessagesListener>();

    /**
     * Synchronized so that two threads asking for the object for the first time both get the same
     * one.
     */
    public static synchronized MMM getInstance() {
        if (instance == null) instance = new MMM();
        return instance;
    }

    /**
     * Called once from the Application's onCreate. The MMM server's address is the setting
     * urlBase/urlMMM of the content "webservices".
     *
     * @param defaultActivityToLoad activity class opened by a notification whose screen has none
     */
    public void init(Context context, String apiKey, String appName, int iconResourceId, String defaultActivityToLoad) {
        // Only the application context is kept, so the long-lived singleton never holds on to an
        // Activity.
        Context app = context.getApplicationContext();
        // A tracker is registered only when the application context differs from the stored one.
        // Calling init again with the same app therefore does not add a second tracker, which
        // would count every start twice.
        if (app != this.context && app instanceof Application) {
            // The new tracker has seen no activities yet, so the count starts again from zero.
            startedActivities = 0;
            ((Application) app).registerActivityLifecycleCallbacks(new ForegroundTracker());
        }
        // Stored before the preference writes below, which all depend on it.
        this.context = app;
        MMMSavedPreferences.setApiKey(this.context, apiKey);
        MMMSavedPreferences.setAppName(this.context, appName);
        MMMSavedPreferences.setIconResourceId(this.context, iconResourceId);
        MMMSavedPreferences.setDefaultActivityToLoad(this.context, defaultActivityToLoad);
        // The daily fetch alarm, as a reboot sets it
        new BootCompleteBroadcastReceiver().onReceive(this.context, new Intent(Intent.ACTION_BOOT_COMPLETED));
    }

    /** Counts the app's started activities: more than none means the app is in the foreground. */
    private class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
        /**
         * When the user moves from activity A to activity B, B starts before A stops, so the count
         * goes 1 to 2 to 1 and never reaches 0 during the switch.
         */
        public void onActivityStarted(Activity activity) { startedActivities++; }
        public void onActivityStopped(Activity activity) { startedActivities--; }
        public void onActivityCreated(Activity activity, Bundle state) {}
        public void onActivityResumed(Activity activity) {}
        public void onActivityPaused(Activity activity) {}
        public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
        public void onActivityDestroyed(Activity activity) {}
    }

    public Context getContext() {
        return context;
    }

    public String getMMMVersion() {
        String fake = MMMSavedPreferences.getFakeMMMVersion(context);
        // The fake version is used only when faking is enabled and a fake value is saved;
        // otherwise VERSION is returned.
        return MMMSavedPreferences.isFakingEnabled(context) && fake != null ? fake : VERSION;
    }

    public void addMMMListener(MMMListener listener) {
        mmmListener.add(listener);
    }

    public void removeMMMListener(MMMListener listener) {
        mmmListener.remove(listener);
    }

    public void addMMMPullMessagesListener(MMMPullMessagesListener listener) {
        mmmPullMessagesListener.add(listener);
    }

    public void removeMMMPullMessagesListener(MMMPullMessagesListener listener) {
        mmmPullMessagesListener.remove(listener);
    }

    /*********************************************************************************************
     * Static helpers
     *********************************************************************************************/

    public static void closeSilentlyCursor(Cursor cursor) {
        try {
            // A null cursor is ignored, and any error while closing is swallowed, so cleanup in a
            // finally block never throws.
            if (cursor != null) cursor.close();
        } catch (Exception e) {
        }
    }

    public static String hashSHA1(String text) {
        try {
            // The UTF-8 bytes of the text give a 20-byte SHA-1 digest.
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            // Each byte becomes two lowercase hex digits, and negative bytes are printed as
            // unsigned, so (byte)-1 becomes "ff". The result always has 40 characters.
            for (byte b : digest) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            // Any failure, including a null text, returns null instead of throwing, so callers
            // must be ready for null.
            return null;
        }
    }

    public static String getDefaultCountryCode() {
        // Returns an empty string when the default locale has no country.
        return Locale.getDefault().getCountry();
    }

    public static String getDefaultLanguageCode() {
        return Locale.getDefault().getLanguage();
    }

    /** Offset of the device's time zone from UTC, in seconds. */
    public static int getDefaultTimezoneOffset() {
        // The offset includes daylight saving at the current instant. For example, UTC+2 gives
        // 7200000 ms, which becomes 7200.
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000;
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Returns true when either the GPS or the network provider is on, and false when there is
        // no location manager.
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /** Coordinates are stored in millionths of a degree. */
    public static double coordinateToDouble(int coordinate) {
        // For example, 40416775 becomes 40.416775.
        return coordinate / 1000000D;
    }

    /*********************************************************************************************
     * Registration and check-in
     *********************************************************************************************/

    public void registerForPushNotifications() {
        // The enabled flag is saved before the token request, so onTokenUpdated arriving meanwhile
        // already sees push as enabled.
        MMMSavedPreferences.setMMMEnabled(context, true);
        // The result is handled only by InstanceIdListener, which notifies the listeners and
        // starts the check-in.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new InstanceIdListener(this));
    }

    public void unregisterForPushNotifications() {
        // Cleared before the check-in, so the pushEnabled value that the check-in sends is false.
        MMMSavedPreferences.setMMMEnabled(context, false);
        // Read now and captured by the runnable, so the listeners receive the token that was
        // current at the time of the call.
        final String token = MMMSavedPreferences.getToken(context);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The listeners hear of success whatever the outcome of the check-in queued below.
                for (MMMListener listener : mmmListener) listener.gcmUnregistrationSuccess(token);
            }
        });
        // The server learns that this device no longer wants pushes
        asyncMMMCheckin(token, true);
    }

    public void onTokenUpdated(String token) {
        // While push is disabled, a new token is neither sent nor stored, because asyncMMMCheckin
        // is where it gets saved.
        if (MMMSavedPreferences.isMMMEnabled(context)) asyncMMMCheckin(token, true);
    }

    public void updateUserInfoInMMMServer() {
        // Sends the stored token again with force set, so the check-in is never skipped.
        asyncMMMCheckin(MMMSavedPreferences.getToken(context), true);
    }

    /**
     * Stores the token and checks in on the background thread.
     *
     * @param force check in even when the device data is the same as at a check-in of less than a day ago
     */
    void asyncMMMCheckin(String token, boolean force) {
        // Saved before the task is queued, so getToken returns the new value even before the
        // check-in has run.
        MMMSavedPreferences.setToken(context, token);
        executor.execute(new CheckinTask(this, token, force));
    }

    /**
     * The daily fetch and the location-setting change: refreshes the content, checks in (and so
     * updates the inbox and geofences when asked) and monitors the geofence zones again. Runs on
     * the caller's (background) thread.
     */
    public void updateLottusseAndRegions(boolean forceCheckin) {
        // callServer builds its address from the Lottusse "webservices" content, so that content
        // is refreshed before anything is sent to the server.
        Lottusse.getInstance().updateLottusseContentsSynchronized();
        // Run directly instead of through the executor: the caller is already on a background
        // thread, and the geofence step below must see the zones the check-in may have just
        // written.
        new CheckinTask(this, MMMSavedPreferences.getToken(context), forceCheckin).run();
        // Needs a background thread, because reassignGeofences blocks while it connects.
        reassignGeofences();
    }

    /**
     * Fetches the inbox campaigns and the geofence groups, zones and campaigns newer than those
     * stored, then tells the listeners.
     */
    void updateInboxAndGeofences() {
        // Stays 0 on success. The catch blocks replace it with the code passed to the listeners.
        int error = 0;
        MMMDatabaseHelper h = null;
        try {
            // The stored maximum is in milliseconds and the server expects seconds, so 1500000 ms
            // is sent as since=1500.
            JSONArray campaigns = callServer("inbox", "since=" + MMMCampaign.getMaxReceptionTimestamp() / 1000, null).getJSONArray("campaigns");
            // Both requests finish before the database is opened, so a failed request leaves every
            // table untouched.
            JSONObject geofences = callServer("geofences", "since=" + MMMGeofenceCampaign.getMaxReceptionTimestamp() / 1000, null);
            h = new MMMDatabaseHelper(context);
            SQLiteDatabase db = h.getWritableDatabase();
            long maxRd = 0;
            for (int i = 0; i < campaigns.length(); i++) {
                JSONObject c = campaigns.getJSONObject(i);
                // A campaign sent again with the same c_id overwrites its earlier row instead of
                // being added twice.
                db.insertWithOnConflict("pushcampaignsinbox", null, values(c, "c_id", "ct", "sm", "si", "sd", "iu", "sbp", "rd", "vd"), SQLiteDatabase.CONFLICT_REPLACE);
                // getLong throws JSONException when "rd" is missing, and that ends as
                // ERROR_RESPONSE.
                maxRd = Math.max(maxRd, c.getLong("rd"));
            }
            // rd is in seconds and the saved maximum in milliseconds. With no campaigns maxRd
            // stays 0 and the earlier maximum is kept.
            if (maxRd > 0) MMMCampaign.saveMaxReceptionTimestamp(maxRd * 1000);

            // Groups and zones are replaced as a whole; campaigns are added
            db.delete("geofencegroups", "1", null);
            db.delete("geofencezones", "1", null);
            JSONArray groups = geofences.getJSONArray("groups");
            for (int i = 0; i < groups.length(); i++) {
                db.insert("geofencegroups", null, values(groups.getJSONObject(i), "gg_id", "gg"));
            }
            JSONArray zones = geofences.getJSONArray("zones");
            for (int i = 0; i < zones.length(); i++) {
                // ri is not in the column list, so each new zone gets 0 and is not monitored
                // unless the UPDATE below sets it.
                db.insert("geofencezones", null, values(zones.getJSONObject(i), "g_id", "gg_id", "lat", "lng", "rad", "n", "ib", "bh"));
            }
            JSONArray geoCampaigns = geofences.getJSONArray("campaigns");
            for (int i = 0; i < geoCampaigns.length(); i++) {
                // Geofence campaigns are added or replaced by c_id, never deleted, so ones the
                // server no longer sends stay stored.
                db.insertWithOnConflict("geofencecampaigns", null, values(geoCampaigns.getJSONObject(i), "c_id", "ct", "sm", "si", "sd", "iu", "sbp", "gv", "gf", "gt", "go", "bh", "gg_id", "rd"), SQLiteDatabase.CONFLICT_REPLACE);
            }
            // Zones are monitored while their group has a campaign that has not ended
            db.execSQL("UPDATE geofencezones SET ri = g_id WHERE gg_id IN (SELECT gg_id FROM geofencecampaigns WHERE gt > ?)", new Object[] { System.currentTimeMillis() / 1000 });
        } catch (ServerError e) {
            // The server code is passed on unchanged: ERROR_NETWORK, ERROR_SERVER or
            // ERROR_RESPONSE.
            error = e.code;
        } catch (Exception e) {
            Log.e(TAG, "Update inbox and geofences", e);
            // Covers JSONException from missing keys, database errors and any other failure.
            error = ERROR_RESPONSE;
        } finally {
            // Closes the helper on every path, including when it was never created because a
            // request failed first.
            if (h != null) h.close();
        }
        // Copied into a final local so the posted runnable can capture it.
        final int errorCode = error;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (MMMListener listener : mmmListener) {
                    // Every listener receives either success or the same error code.
                    if (errorCode == 0) listener.mmmUpdateInboxAndGeofencesSuccess();
                    else listener.mmmUpdateInboxAndGeofencesError(errorCode);
                }
            }
        });
    }

    /*********************************************************************************************
     * Pull messages
     *********************************************************************************************/

    public void updatePullMessages(int screenId) {
        // Queued behind any check-in or update already waiting on the executor.
        executor.execute(new PullTask(this, screenId));
    }

    /**
     * Fetches and stores the pull messages of a screen newer than those stored.
     *
     * @return 0, or the error code
     */
    int pullMessages(int screenId) {
        MMMDatabaseHelper h = null;
        try {
            // The saved maximum for this screen, in milliseconds, is sent in seconds.
            long since = MMMPullMessage.getMaxReceptionTimestampForScreenId(screenId) / 1000;
            // getJSONArray throws when "messages" is missing, and that becomes ERROR_RESPONSE.
            JSONArray messages = callServer("pull", "screenId=" + screenId + "&since=" + since, null).getJSONArray("messages");
            h = new MMMDatabaseHelper(context);
            SQLiteDatabase db = h.getWritableDatabase();
            long maxTs = 0;
            for (int i = 0; i < messages.length(); i++) {
                JSONObject m = messages.getJSONObject(i);
                ContentValues v = values(m, "p_id", "ct", "ts", "sd", "vd", "iu", "tit", "txt", "yv", "cn", "se", "tsd", "thd", "msd", "mhd", "psd", "phd", "dt", "lt");
                // The screen id comes from the argument, not from the server object.
                v.put("si", screenId);
                // A missing "co" is stored as an empty string instead of NULL.
                v.put("co", m.optString("co", ""));
                db.insertWithOnConflict("pullcampaignsinbox", null, v, SQLiteDatabase.CONFLICT_REPLACE);
                // ts is in seconds, like rd in the inbox update.
                maxTs = Math.max(maxTs, m.getLong("ts"));
            }
            // Multiplied back to milliseconds. When no messages came, the earlier maximum is kept.
            if (maxTs > 0) MMMPullMessage.saveMaxReceptionTimestampForScreenId(maxTs * 1000, screenId);
            // Success is 0. PullTask reports any other value as the error code.
            return 0;
        } catch (ServerError e) {
            return e.code;
        } catch (Exception e) {
            Log.e(TAG, "Pull messages", e);
            return ERROR_RESPONSE;
        } finally {
            if (h != null) h.close();
        }
    }

    /*********************************************************************************************
     * Push messages
     *********************************************************************************************/

    /** A push with a campaign (its data has a non-empty "ci"), from the messaging service. */
    public void onMessage(RemoteMessage message) {
        Map<String, String> data = message.getData();
        // "ci" must be integer text. A missing or non-numeric value throws NumberFormatException
        // out of onMessage before anything is stored.
        int campaignId = Integer.parseInt(data.get("ci"));
        String campaignTitle = data.get("ct");
        String shortMessage = data.get("sm") != null ? data.get("sm") : "";
        // A missing screen id becomes 0, which activityForScreen maps to the default activity.
        int screenId = data.get("si") != null ? Integer.parseInt(data.get("si")) : 0;
        // A missing or empty screen data value becomes "0", the same default used for the intent
        // extra.
        String screenData = data.get("sd") != null && data.get("sd").length() > 0 ? data.get("sd") : "0";
        String thumbnail = data.get("iu");
        // Only "1" or "true" turns the big picture on; any other value, or none, leaves it off.
        boolean showBigPic = "1".equals(data.get("sbp")) || "true".equals(data.get("sbp"));
        // The receipt time is in seconds, matching the rd column.
        long rd = System.currentTimeMillis() / 1000;
        // Without a vd, the validity is the receipt time in seconds plus the saved offset.
        long vd = data.get("vd") != null ? Long.parseLong(data.get("vd")) : rd + MMMSavedPreferences.getInboxPushValidityTimeOffset(context);

        // A campaign already in either inbox table counts as a duplicate. It gets only the
        // duplicate runnable and no notification.
        if (!storeNewCampaign(campaignId, campaignTitle, shortMessage, screenId, screenData, thumbnail, showBigPic, rd, vd)) {
            mainHandler.post(new MMMDuplicatedPushMessageRunnable(this, campaignId, shortMessage, screenId, screenData, thumbnail, showBigPic, campaignTitle));
            return;
        }

        // An empty short message means a silent push: the listeners are told, but nothing is
        // shown.
        if (shortMessage.length() == 0) {
            Runnable silent;
            if (screenId == SCREEN_SILENT_PAGE_VIEW) {
                silent = new MMMSilentPageViewRunnable(this, campaignId, screenData);
            } else if (screenId == SCREEN_SILENT_EVENT) {
                // category|action|label
                String[] parts = screenData.split("\\|");
                // String.split drops trailing empty parts, so "cat|act|" gives two parts and the
                // no-third runnable, while "cat" or "" gives one part.
                silent = parts.length >= 3 ? new MMMSilentEventRunnable(this, campaignId, parts)
                        : parts.length == 2 ? new MMMSilentEventNoThirdRunnable(this, campaignId, parts)
                        : new MMMSilentEventOnlyFirstRunnable(this, campaignId, parts);
            } else {
                // Any other screen id with an empty message is reported as a plain silent push
                // with trigger source 0.
                silent = new MMMSilentPushRunnable(this, campaignId, screenId, screenData, campaignTitle, 0);
            }
            mainHandler.post(silent);
            return;
        }

        // The value is read once, so both checks below use the same answer.
        boolean foreground = startedActivities > 0;
        if (foreground) {
            // In the foreground the listeners hear of the push on the main thread.
            mainHandler.post(new MMMForegroundPushRunnable(this, campaignId, shortMessage, screenId, screenData, thumbnail, showBigPic, campaignTitle));
        }
        // A notification is posted when the app is in the background, or in the foreground when
        // the saved preference asks for it.
        if (!foreground || MMMSavedPreferences.getPostLocalNotificationWhenPushReceivedInForeground(context)) {
            // Queued on the executor, so the thumbnail download does not block the messaging
            // thread.
            executor.execute(new MMMDownloadThumbnailRunnable(this, shortMessage, screenId, screenData, thumbnail, showBigPic, campaignId, campaignTitle));
        }
    }

    /** Stores a pushed campaign in the inbox; false when it was already there (a duplicate). */
    private boolean storeNewCampaign(int campaignId, String campaignTitle, String shortMessage, int screenId, String screenData, String thumbnail, boolean showBigPic, long rd, long vd) {
        // A helper is opened for each call and closed in the finally block, even on the early
        // return.
        MMMDatabaseHelper h = new MMMDatabaseHelper(context);
        try {
            SQLiteDatabase db = h.getWritableDatabase();
            String id = String.valueOf(campaignId);
            // The UNION checks both inbox tables, so the id is bound twice, once for each SELECT.
            Cursor cursor = db.rawQuery("SELECT c_id FROM pushcampaignsinbox WHERE c_id = ? UNION SELECT c_id FROM campaignsinbox WHERE c_id = ?", new String[] { id, id });
            // Any row at all means the campaign is already known.
            boolean known = cursor.moveToFirst();
            // Closed before the early return or the insert, so the cursor does not outlive its
            // use.
            closeSilentlyCursor(cursor);
            if (known) return false;
            ContentValues v = new ContentValues();
            v.put("c_id", campaignId);
            v.put("ct", campaignTitle);
            v.put("sm", shortMessage);
            v.put("si", screenId);
            v.put("sd", screenData);
            v.put("iu", thumbnail);
            // Stored as 1 or 0, the same way values() stores booleans from the server.
            v.put("sbp", showBigPic ? 1 : 0);
            v.put("rd", rd);
            v.put("vd", vd);
            // A plain insert is enough because the duplicate check above already ruled out an
            // existing c_id.
            db.insert("pushcampaignsinbox", null, v);
            return true;
        } finally {
            h.close();
        }
    }

    /** A notification was tapped: the opened screen hands over its extras. */
    public void checkPushInIntentExtras(Bundle extras) {
        // Intents without a campaign id did not come from these notifications, so they are
        // ignored.
        if (extras == null || extras.get("mmm.campaignid") == null) return;
        // The extra is put as a String, but String.valueOf also accepts a number before parsing.
        int campaignId = Integer.parseInt(String.valueOf(extras.get("mmm.campaignid")));
        // The campaign is marked read even when getCampaignForId below finds no stored campaign.
        MMMCampaign.markCampaignAsRead(campaignId);
        MMMCampaign campaign = MMMCampaign.getCampaignForId(campaignId);
        // Called synchronously on the caller's thread, not posted, unlike most other listener
        // callbacks here.
        for (MMMListener listener : mmmListener) {
            // Thumbnail, big picture and title come from the stored campaign, or are null or false
            // when it is not found. Screen id and trigger source default to 0.
            listener.mmmUserClickedPushNotificationFromMMM(extras.getString("mmm.shortmessage"), extras.getInt("mmm.screenid", 0), extras.getString("mmm.screendata"),
                    campaign != null ? campaign.thumbnail : null, campaign != null && campaign.showBigPic, campaignId, campaign != null ? campaign.campaignTitle : null, extras.getInt("mmm.triggersource", 0));
        }
    }

    public void downloadThumbnailThenPostNotification(String shortMessage, int screenId, String screenData, String thumbnail, boolean showBigPic, int campaignId, String campaignTitle, int triggerSource) {
        Bitmap picture = null;
        // Only a non-empty thumbnail address is downloaded.
        if (thumbnail != null && thumbnail.length() > 0) {
            try {
                byte[] bytes = httpGet(thumbnail);
                // decodeByteArray returns null for bytes it cannot decode, so picture stays null
                // and the big text style is used.
                picture = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } catch (IOException e) {
                // Only IOException is caught here, and the notification is still posted without a
                // picture.
                Log.w(TAG, "Thumbnail not downloaded: " + thumbnail);
            }
        }
        String appName = MMMSavedPreferences.getAppName(context);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26. Before that, the channel id passed to the
        // builder is ignored.
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, appName, NotificationManager.IMPORTANCE_DEFAULT));
        }
        // 0 means no icon was set in init, so the app's own icon is used.
        int icon = MMMSavedPreferences.getIconResourceId(context);

        Intent intent;
        if (screenId == SCREEN_URL) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(screenData.contains("://") ? screenData : "http://" + screenData));
        } else {
            intent = new Intent().setClassName(context, activityForScreen(screenId));
            // When the activity is already in the task, the activities above it are closed and
            // that one is brought forward.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        // Needed because the activity is started from the application context, not from an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("mmm.screenid", screenId);
        // A null screen data value is sent as "0", the same default that onMessage uses.
        intent.putExtra("mmm.screendata", screenData != null ? screenData : "0");
        // Put as a String, which is why checkPushInIntentExtras goes through String.valueOf before
        // parsing.
        intent.putExtra("mmm.campaignid", String.valueOf(campaignId));
        intent.putExtra("mmm.shortmessage", shortMessage);
        intent.putExtra("mmm.triggersource", triggerSource);
        // Using the campaign id as request code keeps one PendingIntent per campaign.
        // FLAG_UPDATE_CURRENT replaces the extras of an earlier one for the same campaign.
        PendingIntent contentIntent = PendingIntent.getActivity(context, campaignId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Sound and vibration are ORed into one bitmask. The result is 0, meaning no defaults,
        // when both preferences are off.
        int defaults = 0;
        if (MMMSavedPreferences.isSoundEnabled(context)) defaults |= NotificationCompat.DEFAULT_SOUND;
        if (MMMSavedPreferences.isVibrationEnabled(context)) defaults |= NotificationCompat.DEFAULT_VIBRATE;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon != 0 ? icon : context.getApplicationInfo().icon)
                .setContentTitle(campaignTitle != null && campaignTitle.length() > 0 ? campaignTitle : appName)
                .setContentText(shortMessage)
                .setAutoCancel(true)
                .setDefaults(defaults)
                .setContentIntent(contentIntent);
        // The LED is on for 1000 ms and off for 2000 ms, in the saved color.
        if (MMMSavedPreferences.isLightEnabled(context)) builder.setLights(MMMSavedPreferences.getLedColor(context), 1000, 2000);
        if (picture != null) {
            builder.setLargeIcon(picture);
            if (showBigPic) builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(picture).setSummaryText(shortMessage));
        }
        // Big text is used whenever there is no picture or no big picture was asked for; a
        // downloaded picture still becomes the large icon.
        if (picture == null || !showBigPic) builder.setStyle(new NotificationCompat.BigTextStyle().bigText(shortMessage));
        // The campaign id is the notification id, so a later notification for the same campaign
        // replaces the earlier one.
        nm.notify(campaignId, builder.build());
    }

    /** The screen each screen id opens (as the messages inbox opens them). */
    private String activityForScreen(int screenId) {
        // SCREEN_URL never reaches this switch. Ids not listed, including 0, open the default
        // activity saved by init.
        switch (screenId) {
            case 4: return "com.draderen.shell.promo.Promos";
            case 5: return "com.draderen.shell.promo.ChequesList";
            case 6: return "com.draderen.shell.homescreen.Encuesta";
            case 7:
            case 8: return "com.draderen.shell.news.Noticias";
            case 9:
                // Which activity opens depends on whether that saved name is empty.
                boolean noUser = context.getSharedPreferences("hidratate", Context.MODE_PRIVATE).getString("hidraName", "").length() == 0;
                return noUser ? "com.draderen.shell.hidratate.HidraRegister" : "com.draderen.shell.hidratate.HidraMain";
            case 10: return "com.draderen.shell.homescreen.SosActivity";
            case 11: return "com.draderen.shell.WebViewController";
            case 12: return "com.draderen.shell.promo.OfertasList";
            default: return MMMSavedPreferences.getDefaultActivityToLoad(context);
        }
    }

    /*********************************************************************************************
     * Geofences
     *********************************************************************************************/

    private PendingIntent geofencePendingIntent() {
        // Request code 0 and the same target give equal PendingIntents, so removeGeofences matches
        // what an earlier addGeofences registered.
        return PendingIntent.getBroadcast(context, 0, new Intent(context, GeofenceBroadcastReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /** Stops monitoring every zone, then (in checkIfFinishedAfterRemovingGeofences) monitors the zones to monitor. */
    private void reassignGeofences() {
        // A new client is built for each run and kept in the field for the callbacks.
        geofencingClient = new GoogleApiClient.Builder(context).addApi(LocationServices.API).build();
        // blockingConnect waits on the current thread and cannot run on the main thread. If it
        // fails, the client is disconnected and the earlier registrations stay untouched.
        if (!geofencingClient.blockingConnect().isSuccess()) {
            setReassigningGeofencesFinished();
            return;
        }
        // Removes every geofence registered with this PendingIntent. MMMStopMonitoringCallback
        // continues the process.
        LocationServices.GeofencingApi.removeGeofences(geofencingClient, geofencePendingIntent()).setResultCallback(new MMMStopMonitoringCallback(this));
    }

    void checkIfFinishedAfterRemovingGeofences() {
        List<Geofence> geofences = new ArrayList<Geofence>();
        // Only the zones MMMGeofenceZone reports as monitored are registered again.
        for (MMMGeofenceZone zone : MMMGeofenceZone.getAllZonesBeingMonitored()) {
            // The zone id as text is the request id, which onDidEnterRegions compares to find the
            // zone again.
            geofences.add(new Geofence.Builder().setRequestId(String.valueOf(zone.zoneId))
                    .setCircularRegion(zone.latitude, zone.longitude, zone.radius)
                    .setExpirationDuration(Geofence.NEVER_EXPIRE)
                    .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER).build());
        }
        // With no zones or with location off, nothing is added, and since every zone was just
        // removed, none remain monitored.
        if (geofences.isEmpty() || !isLocationEnabled(context)) {
            setReassigningGeofencesFinished();
            return;
        }
        // INITIAL_TRIGGER_ENTER reports an entry at once for a zone the device is already inside.
        GeofencingRequest request = new GeofencingRequest.Builder().setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER).addGeofences(geofences).build();
        LocationServices.GeofencingApi.addGeofences(geofencingClient, request, geofencePendingIntent()).setResultCallback(new MMMStartMonitoringCallback(this));
    }

    void setReassigningGeofencesFinished() {
        // Null when reassignGeofences has never run, so there is nothing to disconnect.
        if (geofencingClient != null) geofencingClient.disconnect();
    }

    /** The device entered monitored zones: triggers the active campaigns of their groups by their rules. */
    public void onDidEnterRegions(List<Geofence> geofences) {
        // The monitored zones are loaded once for the whole batch of geofences.
        List<MMMGeofenceZone> zones = MMMGeofenceZone.getAllZonesBeingMonitored();
        for (Geofence geofence : geofences) {
            for (MMMGeofenceZone zone : zones) {
                // A geofence matches a zone only through the request id set in
                // checkIfFinishedAfterRemovingGeofences.
                if (!String.valueOf(zone.zoneId).equals(geofence.getRequestId())) continue;
                for (MMMGeofenceCampaign campaign : zone.geofenceGroup.getGroupCampaignsCurrentlyActive()) {
                    // Each check takes a fresh time, so triggers recorded earlier in this same
                    // call count against it.
                    if (!mayTriggerGeofenceCampaign(campaign, zone, System.currentTimeMillis())) continue;
                    long count = MMMSavedPreferences.getLastGeofenceTriggerCountForCampaignId(context, campaign.campaignId);
                    // The count and time are saved before posting. If two zones of one group
                    // arrive in the same batch, the second check sees now minus last near 0, which
                    // is below any wait above 0, so only the first fires. With a wait of 0 both
                    // fire.
                    MMMSavedPreferences.setLastGeofenceTriggerCountForCampaignId(context, campaign.campaignId, count + 1);
                    MMMSavedPreferences.setLastGeofenceTriggeredPushTimestampForCampaignId(context, campaign.campaignId, System.currentTimeMillis());
                    long wait = MMMSavedPreferences.getGeofenceWaitingTimeToRepeatCampaign(context);
                    mainHandler.post(new MMMGeofenceTriggeredRunnable(this, campaign.campaignId, campaign.shortMessage, campaign.screenId, campaign.screenData, campaign.thumbnail, campaign.showBigPic, campaign.campaignTitle,
                            campaign.geofenceActiveFrom, campaign.geofenceActiveTo, wait, 0, campaign.triggerOnce ? 1 : 0, campaign.businessHours, zone.geofenceGroup.name, zone.latitude, zone.longitude, zone.radius, zone.iBeaconUUID));
                    // Silent campaigns get only the listener runnable and no notification.
                    if (!campaign.isSilent) {
                        // run() is called directly, so the thumbnail download and the notification
                        // happen on the caller's thread.
                        new MMMDownloadThumbnailWithSourceRunnable(this, campaign.shortMessage, campaign.screenId, campaign.screenData, campaign.thumbnail, campaign.showBigPic, campaign.campaignId, campaign.campaignTitle, TRIGGER_SOURCE_GEOFENCE).run();
                    }
                }
            }
        }
    }

    /**
     * The trigger rules: within the zone's business hours when the campaign asks for them, once
     * only for a trigger-once campaign, and not again before the repeat wait has passed.
     */
    boolean mayTriggerGeofenceCampaign(MMMGeofenceCampaign campaign, MMMGeofenceZone zone, long now) {
        // A trigger-once campaign is blocked once its saved count is above 0.
        if (campaign.triggerOnce && MMMSavedPreferences.getLastGeofenceTriggerCountForCampaignId(context, campaign.campaignId) > 0) return false;
        long last = MMMSavedPreferences.getLastGeofenceTriggeredPushTimestampForCampaignId(context, campaign.campaignId);
        // The wait is in seconds. With a wait of 3600 and a last trigger 30 minutes ago, 1800000
        // is less than 3600000, so the campaign is refused.
        if (now - last < MMMSavedPreferences.getGeofenceWaitingTimeToRepeatCampaign(context) * 1000) return false;
        // Hours are checked only when the campaign asks for them and the zone has a schedule;
        // otherwise the checks above decide.
        if (campaign.businessHours && zone.businessHours != null) {
            // {"mon":"09:00-21:00", ...}: a day missing is a closed day
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(now);
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the
            // array.
            String day = new String[] { "sun", "mon", "tue", "wed", "thu", "fri", "sat" }[cal.get(Calendar.DAY_OF_WEEK) - 1];
            String hours = zone.businessHours.optString(day, "");
            // Anything but exactly "HH:MM-HH:MM", including the empty string for a missing day,
            // refuses the trigger.
            if (!hours.matches("\\d\\d:\\d\\d-\\d\\d:\\d\\d")) return false;
            // Uses the device's default time zone, zero-padded so that text comparison orders
            // times correctly.
            String time = String.format(Locale.US, "%02d:%02d", cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));
            // The start is inclusive and the end exclusive. With "09:00-21:00", 09:00 passes and
            // 21:00 does not. A range whose end is not after its start matches no time.
            return time.compareTo(hours.substring(0, 5)) >= 0 && time.compareTo(hours.substring(6)) < 0;
        }
        return true;
    }

    /*********************************************************************************************
     * Server
     *********************************************************************************************/

    /** A failed call to the MMM server, with the error code for the listeners. */
    static final class ServerError extends Exception {
        /**
         * One of the ERROR_ constants, passed to the listeners unchanged.
         */
        final int code;

        ServerError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /**
     * Calls the MMM server (content setting webservices/urlBase/urlMMM) at path with the app's API key and
     * the device's MID; a POST when body is given.
     */
    JSONObject callServer(String path, String query, String body) throws ServerError {
        String answer;
        try {
            // The API key and MID are URL-encoded, but query is appended as given. Path "pull"
            // with query "screenId=4&since=0" ends in /pull?apiKey=...&mid=...&screenId=4&since=0.
            String url = Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlBase", "urlMMM") + "/" + path + "?apiKey=" + URLEncoder.encode(MMMSavedPreferences.getApiKey(context), "UTF-8")
                    + "&mid=" + URLEncoder.encode(MMMSavedPreferences.getMID(context), "UTF-8") + (query != null ? "&" + query : "");
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Connect and read each time out after 15 seconds, and the timeout arrives as an
            // IOException.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try {
                if (body != null) {
                    // Turning on output makes HttpURLConnection send a POST instead of a GET.
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    OutputStream out = connection.getOutputStream();
                    out.write(body.getBytes("UTF-8"));
                    out.close();
                }
                int status = connection.getResponseCode();
                // Any status but 200, including 201 or 204, counts as a server error. ServerError
                // is not an IOException, so it passes the catch below unchanged.
                if (status != HttpURLConnection.HTTP_OK) throw new ServerError(ERROR_SERVER, "MMM server answered " + status);
                // The body is read only after a 200 status.
                answer = new String(readAll(connection.getInputStream()), "UTF-8");
            } finally {
                // Disconnects whether the body was read or an exception was thrown.
                connection.disconnect();
            }
        } catch (IOException e) {
            Log.w(TAG, "MMM server not reached: " + e);
            // Covers timeouts, unreachable hosts and malformed addresses, since each of these is
            // an IOException.
            throw new ServerError(ERROR_NETWORK, e.toString());
        }
        try {
            // The answer must be a JSON object. An array or an empty body becomes ERROR_RESPONSE.
            return new JSONObject(answer);
        } catch (JSONException e) {
            throw new ServerError(ERROR_RESPONSE, e.toString());
        }
    }

    /**
     * A plain GET without the MMM parameters, used for thumbnails.
     */
    private static byte[] httpGet(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            // Any status but 200 becomes an IOException, which the thumbnail caller logs and then
            // ignores.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) throw new IOException("HTTP " + connection.getResponseCode());
            return readAll(connection.getInputStream());
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // read returns -1 at the end of the stream, which ends the loop.
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        // The stream is closed here, so callers must not read from it again.
        in.close();
        return out.toByteArray();
    }

    /** The named keys of a server object, as columns of the same names. */
    private static ContentValues values(JSONObject json, String... columns) throws JSONException {
        ContentValues v = new ContentValues();
        for (String column : columns) {
            // opt returns null for a missing key, so a missing key and a JSON null both become SQL
            // NULL.
            Object value = json.opt(column);
            if (value == null || value == JSONObject.NULL) v.putNull(column);
            else if (value instanceof Number) v.put(column, ((Number) value).longValue());
            else if (value instanceof Boolean) v.put(column, (Boolean) value ? 1 : 0);
            else v.put(column, value.toString());
        }
        return v;
    }

    /*********************************************************************************************
     * Database
     *********************************************************************************************/

    /** The library's database; dates are in seconds, coordinates in millionths of a degree. */
    static class MMMDatabaseHelper extends SQLiteOpenHelper {
        /**
         * Shared by pushcampaignsinbox and campaignsinbox, so the UNION in storeNewCampaign lines
         * up column for column.
         */
        private static final String CAMPAIGN_COLUMNS = "(c_id INTEGER PRIMARY KEY, ct TEXT, sm TEXT, si INTEGER, sd TEXT, iu TEXT, sbp INTEGER, rd INTEGER, vd INTEGER)";

        MMMDatabaseHelper(Context context) {
            // Each helper opens the same mmm.db file at schema version 1.
            super(context, "mmm.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE pushcampaignsinbox " + CAMPAIGN_COLUMNS);
            db.execSQL("CREATE TABLE campaignsinbox " + CAMPAIGN_COLUMNS);
            db.execSQL("CREATE TABLE geofencegroups (gg_id INTEGER PRIMARY KEY, gg TEXT)");
            db.execSQL("CREATE TABLE geofencecampaigns (c_id INTEGER PRIMARY KEY, ct TEXT, sm TEXT, si INTEGER, sd TEXT, iu TEXT, sbp INTEGER, gv INTEGER, gf INTEGER, gt INTEGER, go INTEGER, bh INTEGER, gg_id INTEGER, rd INTEGER)");
            // ri defaults to 0, which means not monitored. updateInboxAndGeofences sets it to the
            // zone's g_id to mark the zone.
            db.execSQL("CREATE TABLE geofencezones (g_id INTEGER PRIMARY KEY, gg_id INTEGER, lat INTEGER, lng INTEGER, rad INTEGER, n TEXT, ib TEXT, bh TEXT, ri INTEGER DEFAULT 0)");
            db.execSQL("CREATE TABLE pullcampaignsinbox (p_id INTEGER PRIMARY KEY, si INTEGER, ct TEXT, ts INTEGER, sd INTEGER, vd INTEGER, iu TEXT, tit TEXT, txt TEXT, yv TEXT, cn TEXT, se TEXT, "
                    + "tsd TEXT, thd TEXT, msd TEXT, mhd TEXT, psd TEXT, phd TEXT, co TEXT, dt TEXT, lt TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /**
     * Runs one pull for a screen, then reports the outcome to every pull listener on the main thread,
     * so listeners may touch UI.
     */
    static class PullTask implements Runnable {
        final MMM mmm;
        final int screenId;

        PullTask(MMM mmm, int screenId) {
            this.mmm = mmm;
            this.screenId = screenId;
        }

        @Override
        public void run() {
            // A result of 0 means success; any other value is passed to listeners unchanged as the
            // error code.
            int res = this.mmm.pullMessages(this.screenId);

            if (res == 0) {
                Log.d("MMM_LIBRARY", "Update pull succeded");

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("MMM_LIBRARY", "mmmUpdatePullMessagesSuccess");
                        // The copy-on-write list gives a snapshot iterator, so a listener removing
                        // itself during the callback does not break the loop.
                        Iterator iterator = mmm.mmmPullMessagesListener.iterator();

                        while (iterator.hasNext()) {
                            MMMPullMessagesListener listener = (MMMPullMessagesListener) iterator.next();
                            listener.mmmUpdatePullMessagesSuccess(screenId);
                        }
                    }
                });

            } else {
                Log.d("MMM_LIBRARY", "Update pull failed with error code: " + res);
                // Copied into a final local so the posted runnable can capture it.
                final int errorCode = res;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("MMM_LIBRARY", "mmmUpdatePullMessagesError: " + errorCode);
                        Iterator iterator = mmm.mmmPullMessagesListener.iterator();

                        while (iterator.hasNext()) {
                            MMMPullMessagesListener listener = (MMMPullMessagesListener) iterator.next();
                            listener.mmmUpdatePullMessagesError(screenId, errorCode);
                        }
                    }
                });
            }
        }
    }

    /**
     * Completion handler for the Firebase instance-id request. On a token it notifies listeners and
     * starts a check-in.
     */
    static class InstanceIdListener implements OnCompleteListener<InstanceIdResult> {
        final MMM mmm;

        InstanceIdListener(MMM mmm) {
            this.mmm = mmm;
        }

        @Override
        public void onComplete(Task<InstanceIdResult> task) {
            // When the task is unsuccessful, nothing happens at all: no listener callback and no
            // check-in.
            if (task.isSuccessful()) {
                // getResult is read only after isSuccessful, so a failed task is never asked for a
                // result.
                final String token = task.getResult().getToken();
                if (token != null) {

                    Log.d("MMM_LIBRARY", "Registration to Firebase done with token: " + token);

                    // The success callbacks are posted to the main thread, but the check-in below is
                    // started right away, so the two may run in either order.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Iterator iterator = mmm.mmmListener.iterator();

                            while (iterator.hasNext()) {
                                MMMListener listener = (MMMListener) iterator.next();
                                listener.gcmRegistrationSuccess(token);
                            }
                        }
                    });

                    // Runs on the completion thread, not inside the posted runnable.
                    mmm.asyncMMMCheckin(token, true);

                } else {

                    // A null token causes gcmError and no check-in.
                    Log.e("MMM_LIBRARY", "Could not get token. Received token is null");

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Iterator iterator = mmm.mmmListener.iterator();

                            while (iterator.hasNext()) {
                                MMMListener listener = (MMMListener) iterator.next();
                                listener.gcmError("Could not get token. Received token is null");
                            }
                        }
                    });

                }
            }

        }
    }

    /**
     * The check-in task: sends the device's data and token to the MMM server and keeps what was sent.
     * The outcome reaches the listeners on the main thread. A check-in that is not forced is left out
     * when the data is the same as at a check-in of less than a day ago. Afterwards, when asked, the
     * inbox and the geofences are updated.
     */
    static class CheckinTask implements Runnable {
        private static final long ONE_DAY = 24L * 3600 * 1000;

        final MMM mmm;
        final String token;
        final boolean force;

        CheckinTask(MMM mmm, String token, boolean force) {
            this.mmm = mmm;
            this.token = token;
            this.force = force;
        }

        @Override
        public void run() {
            // The context comes from init, so init must have run before any check-in.
            Context c = mmm.getContext();
            Handler main = new Handler(Looper.getMainLooper());
            try {
                String json = deviceData(c).toString();
                long now = System.currentTimeMillis();
                // A check-in runs when forced, when the data has changed, or when a day has
                // passed. Unforced, unchanged and 23 hours after the last one, it is skipped, and
                // the listeners get no callback.
                if (force || !json.equals(MMMSavedPreferences.getLastCheckinJsonString(c)) || now - MMMSavedPreferences.getLastCheckinTimestamp(c) >= ONE_DAY) {
                    // The server's answer is ignored; only success or a thrown ServerError
                    // matters.
                    mmm.callServer("checkin", null, json);
                    // The data and time are saved only after success, so a failed check-in never
                    // causes the next one to be skipped.
                    MMMSavedPreferences.setLastCheckinJsonString(c, json);
                    MMMSavedPreferences.setLastCheckinTimestamp(c, now);
                    // A readable day/month/year copy of the same time, saved alongside the
                    // millisecond timestamp.
                    MMMSavedPreferences.setLastCheckIn(c, new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US).format(new Date(now)));
                    main.post(new MMMCheckinSuccessRunnable(this));
                }
            } catch (MMM.ServerError e) {
                main.post(new MMMCheckinErrorRunnable(this, e.code));
                // Returning early skips the inbox update and leaves the flag set, so the next
                // successful or skipped check-in tries again.
                return;
            } catch (Exception e) {
                Log.e("MMM_LIBRARY", "Check-in", e);
                main.post(new MMMCheckinErrorRunnable(this, MMM.ERROR_RESPONSE));
                return;
            }
            // Also reached when the check-in was skipped as unchanged, so the inbox can still be
            // updated.
            if (mmm.callUpdateInboxAfterCheckin) {
                // Cleared before the update runs, so a failing update is not retried until the
                // flag is set again.
                mmm.callUpdateInboxAfterCheckin = false;
                mmm.updateInboxAndGeofences();
            }
        }

        private JSONObject deviceData(Context c) throws Exception {
            boolean faking = MMMSavedPreferences.isFakingEnabled(c);
            JSONObject data = new JSONObject();
            data.put("mid", MMMSavedPreferences.getMID(c));
            // A null token is sent as an empty string, never left out of the data.
            data.put("token", token != null ? token : "");
            data.put("userId", MMMSavedPreferences.getUserId(c) != null ? MMMSavedPreferences.getUserId(c) : "");
            // With faking on and a fake key saved, the check-in carries the fake key instead of
            // the real one.
            data.put("apiKey", pick(faking, MMMSavedPreferences.getFakeApiKey(c), MMMSavedPreferences.getApiKey(c)));
            data.put("appName", MMMSavedPreferences.getAppName(c));
            data.put("packageName", pick(faking, MMMSavedPreferences.getFakePackageName(c), c.getPackageName()));
            data.put("appVersion", pick(faking, MMMSavedPreferences.getFakeAppVersion(c), c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionName));
            data.put("osVersion", pick(faking, MMMSavedPreferences.getFakeOSVersion(c), Build.VERSION.RELEASE));
            data.put("build", pick(faking, MMMSavedPreferences.getFakeBuild(c), Build.MODEL));
            data.put("mmmVersion", mmm.getMMMVersion());
            data.put("countryCode", MMMSavedPreferences.getCountryCode(c));
            data.put("languageCode", MMMSavedPreferences.getLanguageCode(c));
            data.put("timezone", MMMSavedPreferences.getTimezoneOffset(c));
            // Reflects the enabled flag, which unregisterForPushNotifications clears before its
            // check-in.
            data.put("pushEnabled", MMMSavedPreferences.isMMMEnabled(c));
            data.put("locationEnabled", MMM.isLocationEnabled(c));
            // The saved coordinates are sent; no location is read from the device here.
            data.put("latitude", MMMSavedPreferences.getLocationLatitude(c));
            data.put("longitude", MMMSavedPreferences.getLocationLongitude(c));
            return data;
        }

        private static String pick(boolean faking, String fake, String real) {
            // For example, faking with a null fake value still sends the real value.
            return faking && fake != null ? fake : real;
        }
    }
}
