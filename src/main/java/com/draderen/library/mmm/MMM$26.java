package com.draderen.library.mmm;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The check-in task: sends the device's data and token to the MMM server and keeps what was sent.
 * The outcome reaches the listeners on the main thread. A check-in that is not forced is left out
 * when the data is the same as at a check-in of less than a day ago. Afterwards, when asked, the
 * inbox and the geofences are updated.
 */
class MMM$26 implements Runnable {
    private static final long ONE_DAY = 24L * 3600 * 1000;

    final MMM mmm;
    final String token;
    final boolean force;

    MMM$26(MMM mmm, String token, boolean force) {
        this.mmm = mmm;
        this.token = token;
        this.force = force;
    }

    @Override
    public void run() {
        Context c = mmm.getContext();
        Handler main = new Handler(Looper.getMainLooper());
        try {
            String json = deviceData(c).toString();
            long now = System.currentTimeMillis();
            if (force || !json.equals(MMMSavedPreferences.getLastCheckinJsonString(c)) || now - MMMSavedPreferences.getLastCheckinTimestamp(c) >= ONE_DAY) {
                mmm.callServer("checkin", null, json);
                MMMSavedPreferences.setLastCheckinJsonString(c, json);
                MMMSavedPreferences.setLastCheckinTimestamp(c, now);
                MMMSavedPreferences.setLastCheckIn(c, new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US).format(new Date(now)));
                main.post(new MMMCheckinSuccessRunnable(this));
            }
        } catch (MMM.ServerError e) {
            main.post(new MMMCheckinErrorRunnable(this, e.code));
            return;
        } catch (Exception e) {
            Log.e("MMM_LIBRARY", "Check-in", e);
            main.post(new MMMCheckinErrorRunnable(this, MMM.ERROR_RESPONSE));
            return;
        }
        if (mmm.callUpdateInboxAfterCheckin) {
            mmm.callUpdateInboxAfterCheckin = false;
            mmm.updateInboxAndGeofences();
        }
    }

    private JSONObject deviceData(Context c) throws Exception {
        boolean faking = MMMSavedPreferences.isFakingEnabled(c);
        JSONObject data = new JSONObject();
        data.put("mid", MMMSavedPreferences.getMID(c));
        data.put("token", token != null ? token : "");
        data.put("userId", MMMSavedPreferences.getUserId(c) != null ? MMMSavedPreferences.getUserId(c) : "");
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
        data.put("pushEnabled", MMMSavedPreferences.isMMMEnabled(c));
        data.put("locationEnabled", MMM.isLocationEnabled(c));
        data.put("latitude", MMMSavedPreferences.getLocationLatitude(c));
        data.put("longitude", MMMSavedPreferences.getLocationLongitude(c));
        return data;
    }

    private static String pick(boolean faking, String fake, String real) {
        return faking && fake != null ? fake : real;
    }
}
