/*
 * Application subclass that stores itself as a static singleton at process start and initialises
 * the Lottusse content library, the MMM push library and the shared ImageLoader. Static helpers
 * read and write small items of state in two SharedPreferences files. The "hidratate" file holds
 * the water reminder user. The "AppContext" file holds the parked car location, the instructions
 * flag and the station update time. The static accessors return null until onCreate has run.
 */
package com.draderen.shell;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import com.draderen.library.activity.DraderenActivityListener;
import com.draderen.library.activity.DraderenApplicationContext;
import com.draderen.library.lottusse.Lottusse;
import com.draderen.library.lottusse.LottusseAssertBundleContent;
import com.draderen.library.lottusse.LottusseAutoselectSite;
import com.draderen.library.lottusse.LottusseEnvironment;
import com.draderen.library.mmm.MMM;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.HashMap;
import java.util.List;

/**
 * The application: starts the bundled content, the image loader and the push messages, and keeps
 * the small user data that several screens share in SharedPreferences.
 */
public class AppContext extends DraderenApplicationContext {

	/** Timestamp of the content bundled in assets/lottusse. */
	public static final long BUNDLE_CONTENTS_TIMESTAMP = 1500000000L;

	private static final String PREFS_HIDRATATE = "hidratate";
	private static final String PREFS_APP = "AppContext";

	/**
	 * Set in onCreate; until then getInstance, getAppContext and getContext all return null.
	 */
	private static AppContext instance;

	public boolean campaignAlertsEnabled = true;

	private ImageLoader imageLoader;

	public static AppContext getInstance() {
		return instance;
	}

	public static Context getAppContext() {
		return instance;
	}

	public static Context getContext() {
		return getAppContext();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned before the library inits, so the static accessors work from this point on.
		instance = this;
		Lottusse.getInstance().init(this, "shell", "shellapp", "1", LottusseEnvironment.LIVE, BUNDLE_CONTENTS_TIMESTAMP,
				false, LottusseAssertBundleContent.NONE, LottusseAutoselectSite.COUNTRY_THEN_LANGUAGE);
		MMM.getInstance().init(this, getString(R.string.apikey), getString(R.string.app_name), R.drawable.ic_push_shell, "com.draderen.shell.homescreen.HomeActivity");
		imageLoader = ImageLoader.getInstance();
		// The ImageLoader instance is process-wide and may already be set up, so it is initialised
		// only once.
		if (!imageLoader.isInited()) {
			imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		}
	}

	@Override
	public List<DraderenActivityListener> getDefaultListeners() {
		return null;
	}

	public ImageLoader getImageLoader() {
		return imageLoader;
	}

	// Water reminder user, in the "hidratate" prefs that HidraUtils.clearDay and MessagesView use.

	public static void saveUserData(Context context, String name, String year, String weight, String sex, String activityFactor) {
		// commit writes synchronously, so the values are stored when the method returns;
		// activityFactor goes under hidraQuant, which getUserData reads back as "quant".
		context.getSharedPreferences(PREFS_HIDRATATE, Context.MODE_PRIVATE).edit()
				.putString("hidraName", name)
				.putString("hidraYear", year)
				.putString("hidraWeight", weight)
				.putString("hidraSex", sex)
				.putString("hidraQuant", activityFactor)
				.commit();
	}

	/** The registered user with keys name, year, weight, sex and quant (litres a day), or null. */
	public static HashMap<String, String> getUserData(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_HIDRATATE, Context.MODE_PRIVATE);
		String name = prefs.getString("hidraName", "");
		// The name doubles as the "registered" flag: an empty or never-saved name makes the whole
		// record count as missing, even when the other keys exist.
		if (name.equals("")) {
			return null;
		}
		HashMap<String, String> data = new HashMap<String, String>();
		data.put("name", name);
		data.put("year", prefs.getString("hidraYear", ""));
		data.put("weight", prefs.getString("hidraWeight", ""));
		data.put("sex", prefs.getString("hidraSex", ""));
		// quant defaults to "0" rather than "", so a caller that parses it as a number gets zero
		// when the key is absent.
		data.put("quant", prefs.getString("hidraQuant", "0"));
		return data;
	}

	/**
	 * Same map as getUserData, typed as a raw HashMap; null when no user is saved.
	 */
	public static HashMap getDiary(Context context) {
		return getUserData(context);
	}

	/**
	 * Same result as getUserData, typed as Object.
	 */
	public static Object getHidratateUser(Context context) {
		return getUserData(context);
	}

	// The car's parked place (my car) and its instructions dialog.

	public static void saveLocation(Context context, double latitude, double longitude) {
		// Coordinates are stored as strings through String.valueOf, which keeps full double
		// precision that a float preference would lose.
		context.getSharedPreferences(PREFS_APP, Context.MODE_PRIVATE).edit()
				.putString("carLatitude", String.valueOf(latitude))
				.putString("carLongitude", String.valueOf(longitude))
				.commit();
	}

	public static Location getSavedLocation(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_APP, Context.MODE_PRIVATE);
		// Only latitude is checked, because saveLocation and clearSavedLocation always write or
		// remove both keys together.
		if (!prefs.contains("carLatitude")) {
			return null;
		}
		// The provider name "saved" only labels the Location; no time or accuracy is set on it.
		Location location = new Location("saved");
		location.setLatitude(Double.parseDouble(prefs.getString("carLatitude", "0")));
		location.setLongitude(Double.parseDouble(prefs.getString("carLongitude", "0")));
		return location;
	}

	public static void clearSavedLocation(Context context) {
		context.getSharedPreferences(PREFS_APP, Context.MODE_PRIVATE).edit()
				.remove("carLatitude").remove("carLongitude").commit();
	}

	public static boolean isInstructionsShown(Context context) {
		// Defaults to false when the flag was never written.
		return context.getSharedPreferences(PREFS_APP, Context.MODE_PRIVATE).getBoolean("instructionsShown", false);
	}

	public static void setInstructionsShown(Context context, boolean shown) {
		context.getSharedPreferences(PREFS_APP, Context.MODE_PRIVATE).edit().putBoolean("instructionsShown", shown).commit();
	}

	/** Seconds since the epoch of the last station download. */
	public static void setStationsUpdateTime(Context context, float time) {
		context.getSharedPreferences(PREFS_APP, Context.MODE_PRIVATE).edit().putFloat("stationsUpdateTime", time).commit();
	}
}
