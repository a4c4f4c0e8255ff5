/*
 * Keeps the SDK's settings, device identity, check-in data and per-campaign geofence bookkeeping
 * in one private SharedPreferences file, with a static getter and setter for each key. Each public
 * or package accessor pairs a key constant with one of the private typed helpers at the bottom.
 * Those helpers open the file again on every call and pass the read-time default through, so a
 * default is returned but not stored. Every write is a synchronous commit on the calling thread.
 * Booleans are stored as ints and doubles as floats, so each key must always be read with the
 * helper that matches the type it was written with.
 */
package com.draderen.library.mmm;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import java.util.UUID;

/**
 * MMMSavedPreferences is the wrapper around SharedPreferences that stores everything to local storage.
 */
public class MMMSavedPreferences {
	/**
	 * Name of the SharedPreferences file that holds every key below; other code that opens a file
	 * by this name sees the same values.
	 */
	public static final String PREFS_NAME = "MMMSavedPreferences";

	/**
	 * The key strings are what gets persisted, so changing any of them makes existing installs
	 * lose the stored value and fall back to the getter's default.
	 */
	private static final String geofenceWaitingTimeToRepeatCampaign = "geofenceWaitingTimeToRepeatCampaign";
	private static final String defaultActivityToLoad = "defaultActivityToLoad";
	private static final String anonymousLogUserPositionUpdates = "anonymousLogUserPositionUpdates";
	private static final String logUserPositionUpdates = "logUserPositionUpdates";
	private static final String trackSignificantLocationUpdates = "trackSignificantLocationUpdates";
	private static final String postLocalNotificationWhenPushReceivedInForeground = "postLocalNotificationWhenPushReceivedInForeground";
	private static final String ledARGB = "ledARGB";
	private static final String lightEnabled = "lightEnabled";
	private static final String vibrationEnabled = "vibrationEnabled";
	private static final String inboxPushValidityTimeOffset = "inboxPushValidityTimeOffset";
	private static final String soundEnabled = "soundEnabled";
	private static final String mmmEnabled = "mmmEnabled";
	private static final String m_ID = "m_ID";
	private static final String token = "token";
	private static final String locationLatitude = "locationLatitude";
	private static final String locationLongitude = "locationLongitude";
	private static final String countryCode = "countryCode";
	private static final String languageCode = "languageCode";
	private static final String timezone = "timezone";
	/**
	 * The value is stored under user_ID; on disk only the string counts, not the field name.
	 */
	private static final String userId = "user_ID";
	private static final String iconResourceId = "iconResourceId";
	private static final String fakingEnabled = "fakingEnabled";
	private static final String fakePackageName = "fakePackageName";
	private static final String fakeMMMVersion = "fakeMMMVersion";
	private static final String fakeOSVersion = "fakeOSVersion";
	private static final String fakeBuild = "fakeBuild";
	private static final String fakeAppVersion = "fakeAppVersion";
	private static final String fakeApiKey = "fakeApiKey";
	private static final String apiKey = "apiKey";
	private static final String appName = "appName";
    private static final String lastCheckIn = "lastCheckIn";
    private static final String lastCheckinTimestamp = "lastCheckinTimestamp";
    private static final String lastCheckinJsonString = "lastCheckinJsonString";
	private static final String firstInboxRequest = "firstInboxRequest";
	private static final String lastLocationServicesEnabled = "lastLocationServicesEnabled";

	// Key prefixes, followed by the campaign id
	private static final String lastGeofenceTriggerCount = "lastGeofenceTriggerCount_";
	/**
	 * Campaign 42, for example, gets the key lastGeofenceTriggeredPushTimestamp_42, so each
	 * campaign keeps its own timestamp.
	 */
	private static final String lastGeofenceTriggeredPushTimestamp = "lastGeofenceTriggeredPushTimestamp_";

	public static boolean getAnonymousLogUserPositionUpdates(Context context) {
		// An absent key reads as false, so anonymous position logging stays off until a setter
		// turns it on.
		return getBoolean(context, PREFS_NAME, anonymousLogUserPositionUpdates, false);
	}

	public static void setAnonymousLogUserPositionUpdates(Context context, boolean value) {
		set(context, PREFS_NAME, anonymousLogUserPositionUpdates, value);
	}

	public static boolean getLogUserPositionUpdates(Context context) {
		return getBoolean(context, PREFS_NAME, logUserPositionUpdates, false);
	}

	public static void setLogUserPositionUpdates(Context context, boolean value) {
		set(context, PREFS_NAME, logUserPositionUpdates, value);
	}

	public static boolean getTrackSignificantLocationUpdates(Context context) {
		// Unlike the two logging flags above, this flag reads as true when it has never been set.
		return getBoolean(context, PREFS_NAME, trackSignificantLocationUpdates, true);
	}

	public static void setTrackSignificantLocationUpdates(Context context, boolean value) {
		set(context, PREFS_NAME, trackSignificantLocationUpdates, value);
	}

	public static boolean getPostLocalNotificationWhenPushReceivedInForeground(Context context) {
		return getBoolean(context, PREFS_NAME, postLocalNotificationWhenPushReceivedInForeground, true);
	}

	public static void setPostLocalNotificationWhenPushReceivedInForeground(Context context, boolean value) {
		set(context, PREFS_NAME, postLocalNotificationWhenPushReceivedInForeground, value);
	}

	public static int getLedColor(Context context) {
		// Color.WHITE is returned until a color is stored; the value is a packed ARGB int as used
		// by android.graphics.Color.
		return getInt(context, PREFS_NAME, ledARGB, Color.WHITE);
	}

	public static void setLedColor(Context context, int value) {
		set(context, PREFS_NAME, ledARGB, value);
	}

	public static boolean isLightEnabled(Context context) {
		return getBoolean(context, PREFS_NAME, lightEnabled, true);
	}

	public static void setLightEnabled(Context context, boolean value) {
		set(context, PREFS_NAME, lightEnabled, value);
	}

	public static long getGeofenceWaitingTimeToRepeatCampaign(Context context) {
		// The int literal 300 widens to long. The long parameter of the setter below selects the
		// putLong overload, which matches this getLong.
		return getLong(context, PREFS_NAME, geofenceWaitingTimeToRepeatCampaign, 300);
	}

	public static void setGeofenceWaitingTimeToRepeatCampaign(Context context, long value) {
		set(context, PREFS_NAME, geofenceWaitingTimeToRepeatCampaign, value);
	}

	public static long getInboxPushValidityTimeOffset(Context context) {
		return getLong(context, PREFS_NAME, inboxPushValidityTimeOffset, 604800); // 7 days in seconds
	}

	public static void setInboxPushValidityTimeOffset(Context context, long value) {
		set(context, PREFS_NAME, inboxPushValidityTimeOffset, value);
	}

	public static boolean isVibrationEnabled(Context context) {
		return getBoolean(context, PREFS_NAME,vibrationEnabled, true);
	}

	public static void setVibrationEnabled(Context context, boolean value) {
		set(context, PREFS_NAME, vibrationEnabled, value);
	}

	public static boolean isSoundEnabled(Context c) {
		return getBoolean(c, PREFS_NAME, soundEnabled, true);
	}

	public static void setSoundEnabled(Context c, boolean value) {
		set(c, PREFS_NAME, soundEnabled, value);
	}

	public static boolean isMMMEnabled(Context c) {
		// The master switch reads as true when unset, the same as sound, vibration and light.
		return getBoolean(c, PREFS_NAME, mmmEnabled, true);
	}

	public static void setMMMEnabled(Context c, boolean value) {
		set(c, PREFS_NAME, mmmEnabled, value);
	}

	/**
	 * Returns the stored device ID, creating and storing one from a random UUID
	 * and the package name on the first call.
	 *
	 * @param context the Context
	 * @return mmm device ID
	 */
	public static String getMID(Context context) {
		// Null is the only sign that no ID has been stored yet, which is why the default here is
		// null and not an empty string.
		String mmmID = getString(context, PREFS_NAME, m_ID, null);

		if (mmmID == null) {
			UUID uuid = UUID.randomUUID();
			if (uuid != null) {
				// The package name is appended to the random UUID before hashing, and the hash is
				// stored under m_ID so later calls return this same value instead of a new one.
				mmmID = MMM.hashSHA1((uuid.toString() + context.getPackageName()));
				set(context, PREFS_NAME, m_ID, mmmID);
			}
		}

		return mmmID;
	}

	public static String getToken(Context c) {
		// An empty string, not null, means no token has been stored.
		return getString(c, PREFS_NAME, token, "");
	}

	/**
	 * Package-private, so only code in this package can replace the stored token.
	 */
	static void setToken(Context c, String value) {
		set(c, PREFS_NAME, token, value);
	}

	public static int getIconResourceId(Context context) {
		return getInt(context, PREFS_NAME, iconResourceId, 0);
	}

	public static void setIconResourceId(Context context, int value) {
		set(context, PREFS_NAME, iconResourceId, value);
	}

	public static String getCountryCode(Context context) {
		// Java evaluates MMM.getDefaultCountryCode() on every call, even when a stored code exists
		// and is returned instead.
		return getString(context, PREFS_NAME, countryCode, MMM.getDefaultCountryCode());
	}

	public static void setCountryCode(Context context, String value) {
		set(context, PREFS_NAME, countryCode, value);
	}

	public static String getLanguageCode(Context context) {
		return getString(context, PREFS_NAME, languageCode, MMM.getDefaultLanguageCode());
	}

	public static void setLanguageCode(Context context, String value) {
		set(context, PREFS_NAME, languageCode, value);
	}

	public static int getTimezoneOffset(Context context) {
		// Stored as an int under the key timezone. MMM.getDefaultTimezoneOffset() is computed on
		// every call and is only returned while no offset is stored.
		return getInt(context, PREFS_NAME, timezone, MMM.getDefaultTimezoneOffset());
	}

	public static void setTimezoneOffset(Context context, int value) {
		set(context, PREFS_NAME, timezone, value);
	}

	public static String getUserId(Context context) {
		return getString(context, PREFS_NAME, userId, "");
	}

	public static void setUserId(Context context, String value) {
		set(context, PREFS_NAME, userId, value);
	}

	/**
	 * The faking flag and the fake* values are package-private. The fake* string getters return
	 * null when unset, so callers can tell an unset value from an empty one.
	 */
	static boolean isFakingEnabled(Context c) {
		return getBoolean(c, PREFS_NAME, fakingEnabled, false);
	}

	static void setFakingEnabled(Context c, boolean value) {
		set(c, PREFS_NAME, fakingEnabled, value);
	}

	static String getFakePackageName(Context c) {
		return getString(c, PREFS_NAME, fakePackageName, null);
	}

	static void setFakePackageName(Context c, String value) {
		set(c, PREFS_NAME, fakePackageName, value);
	}

	static String getFakeMMMVersion(Context c) {
		return getString(c, PREFS_NAME, fakeMMMVersion, null);
	}

	static void setFakeMMMVersion(Context c, String value) {
		set(c, PREFS_NAME, fakeMMMVersion, value);
	}

	static String getFakeOSVersion(Context c) {
		return getString(c, PREFS_NAME, fakeOSVersion, null);
	}

	static void setFakeOSVersion(Context c, String value) {
		set(c, PREFS_NAME, fakeOSVersion, value);
	}

	static String getFakeBuild(Context c) {
		return getString(c, PREFS_NAME, fakeBuild, null);
	}

	static void setFakeBuild(Context c, String value) {
		set(c, PREFS_NAME, fakeBuild, value);
	}

	static String getFakeAppVersion(Context c) {
		return getString(c, PREFS_NAME, fakeAppVersion, null);
	}

	static void setFakeAppVersion(Context c, String value){
		set(c, PREFS_NAME, fakeAppVersion, value);
	}

	static String getFakeApiKey(Context c) {
		return getString(c, PREFS_NAME, fakeApiKey, null);
	}

	static void setFakeApiKey(Context c, String value){
		set(c, PREFS_NAME, fakeApiKey, value);
	}

	/**
	 * Unlike the fake* getters, the API key and app name read as an empty string when unset.
	 */
	static String getApiKey(Context c) {
		return getString(c, PREFS_NAME, apiKey, "");
	}

	static void setApiKey(Context c, String value){
		set(c, PREFS_NAME, apiKey, value);
	}

	static String getAppName(Context c) {
		return getString(c, PREFS_NAME, appName, "");
	}

	static void setAppName(Context c, String value){
        set(c, PREFS_NAME, appName, value);
	}

	static String getDefaultActivityToLoad(Context c) {
		return getString(c, PREFS_NAME, defaultActivityToLoad, null);
	}

	static void setDefaultActivityToLoad(Context c, String value){
		set(c, PREFS_NAME, defaultActivityToLoad, value);
	}

    static String getLastCheckIn(Context c) {
        return getString(c, PREFS_NAME, lastCheckIn, "");
    }

    static void setLastCheckIn(Context c, String value){
        set(c, PREFS_NAME, lastCheckIn, value);
    }

    /**
     * The check-in string, JSON and timestamp are written by separate calls, each with its own
     * commit, so a read made between two of those calls can see values from different check-ins.
     */
    static String getLastCheckinJsonString(Context c) {
        return getString(c, PREFS_NAME, lastCheckinJsonString, "");
    }

    static void setLastCheckinJsonString(Context c, String value) {
        set(c, PREFS_NAME, lastCheckinJsonString, value);
    }

    static long getLastCheckinTimestamp(Context c) {
        // 0 means no check-in timestamp has been recorded.
        return getLong(c, PREFS_NAME, lastCheckinTimestamp, 0);
    }

    static void setLastCheckinTimestamp(Context c, long value){
        set(c, PREFS_NAME, lastCheckinTimestamp, value);
    }

	/**
	 * The getter takes a long id and the setter an int, but concatenation renders both the same
	 * way, so id 42 maps to the key lastGeofenceTriggerCount_42 in both.
	 */
	static long getLastGeofenceTriggerCountForCampaignId(Context c, long id) {
		return getLong(c, PREFS_NAME, lastGeofenceTriggerCount + id, 0);
	}

	static void setLastGeofenceTriggerCountForCampaignId(Context c, int id, long value) {
		set(c, PREFS_NAME, lastGeofenceTriggerCount + id, value);
	}

	static long getLastGeofenceTriggeredPushTimestampForCampaignId(Context c, int id) {
		// Returns 0 for a campaign that has never had a push timestamp stored.
		return getLong(c, PREFS_NAME, lastGeofenceTriggeredPushTimestamp + id, 0);
	}

	static void setLastGeofenceTriggeredPushTimestampForCampaignId(Context c, int id, long value) {
		set(c, PREFS_NAME, lastGeofenceTriggeredPushTimestamp + id, value);
	}

	static boolean lastLocationServicesEnabled(Context c) {
		return getBoolean(c, PREFS_NAME, lastLocationServicesEnabled, false);
	}

	static void setLastLocationServicesEnabled(Context c, boolean value) {
		set(c, PREFS_NAME, lastLocationServicesEnabled, value);
	}

	static boolean isFirstInboxRequest(Context c) {
		// Reads false when the flag was never set; only a setter call makes it true.
		return getBoolean(c, PREFS_NAME, firstInboxRequest, false);
	}

	static void setFirstInboxRequest(Context c, boolean value) {
		set(c, PREFS_NAME, firstInboxRequest, value);
	}

	public static double getLocationLatitude(Context context) {
		// Both coordinates default to 0.0 and pass through the float helpers, so they come back
		// with float precision only.
		return getDouble(context, PREFS_NAME, locationLatitude, 0d);
	}

	public static void setLocationLatitude(Context context, double value) {
		set(context, PREFS_NAME, locationLatitude, value);
	}

	public static double getLocationLongitude(Context context) {
		return getDouble(context, PREFS_NAME, locationLongitude, 0d);
	}

	public static void setLocationLongitude(Context context, double value) {
		set(context, PREFS_NAME, locationLongitude, value);
	}

	public static String getAnonymousUserPositionLoggingMID(Context context) {
		// Shares the m_ID key with getMID, so whichever of the two runs first on an install
		// decides the stored ID, and the other then returns that same value. The logging prefix
		// only affects an ID created here.
		String mmmID = getString(context, PREFS_NAME, m_ID, null);

		if (mmmID == null) {
			UUID uuid = UUID.randomUUID();
			if (uuid != null) {
				mmmID = MMM.hashSHA1("logging" + (uuid.toString() + context.getPackageName()));
				set(context, PREFS_NAME, m_ID, mmmID);
			}
		}

		return mmmID;
	}

	// Booleans are stored as ints (1 = true, 0 = false)
	private static boolean getBoolean(Context context, String preferencesName, String key, boolean defValue) {
		// MODE_PRIVATE restricts the file to this app.
		SharedPreferences preferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
		// With defValue true, the missing-key fallback is 1, which reads as true. A stored 0 reads
		// as false, and so does any other int that is not 1.
		return preferences.getInt(key, defValue ? 1 : 0) == 1;
	}

	private static void set(Context context, String preferencesName, String key, boolean value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE).edit();
		editor.putInt(key, value ? 1 : 0);
		// commit() writes to disk synchronously on the calling thread. Its boolean result is
		// dropped here, so callers cannot tell whether the write succeeded.
		editor.commit();
	}

	private static int getInt(Context context, String preferencesName, String key, int defValue) {
		return context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE).getInt(key, defValue);
	}

	/**
	 * Overload resolution picks this helper for int arguments such as the LED color, icon id and
	 * timezone offset. These keys must be read with getInt, because SharedPreferences throws
	 * ClassCastException when the stored type differs.
	 */
	private static void set(Context context, String preferencesName, String key, int value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE).edit();
		editor.putInt(key, value);
		editor.commit();
	}

	/**
	 * Picked for long arguments; the geofence, inbox validity and check-in getters read these keys
	 * back with getLong.
	 */
	private static void set(Context context, String preferencesName, String key, long value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE).edit();
		editor.putLong(key, value);
		editor.commit();
	}

	private static long getLong(Context context, String preferencesName, String key, long defValue) {
		return context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE).getLong(key, defValue);
	}

	// Doubles are stored as floats
	private static double getDouble(Context context, String preferencesName, String key, double defValue) {
		// The default is narrowed to float before the lookup, and the float result widens back to
		// double.
		return context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE).getFloat(key, (float) defValue);
	}

	private static void set(Context context, String preferencesName, String key, double value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE).edit();
		// Narrowing to float keeps about seven significant digits, so a latitude of 52.123456789
		// comes back as roughly 52.12346.
		editor.putFloat(key, (float) value);
		editor.commit();
	}

	private static String getString(Context context, String preferencesName, String key, String defValue) {
		// defValue, which may be null, is returned only when the key is absent.
		return context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE).getString(key, defValue);
	}

	private static void set(Context context, String preferencesName, String key, String value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE).edit();
		// putString accepts null, and a null value removes the key, so a later read returns the
		// getter's default.
		editor.putString(key, value);
		editor.commit();
	}
}
