package com.draderen.library.lottusse;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static helpers over a single SharedPreferences file named PREFS_NAME, opened in private mode
 * (0).
 */
public class LottusseSavedPreferences
{
	public static final String PREFS_NAME 							= "LottusseSavedPreferences";
    
    private static final String lottussePrefsContentTimestamp		= "lottussePrefsTimestamp";
    /**
     * Returns the timestamp of the saved file. It's used exclusively to determine whether the file has changed in the server.
     * @param context The application context.
     * @param filename The filename we want to get the saved timestamp from.
     * @return The latest recorded timestamp of the file.
     */
    public static long getFileTimestamp(Context context, String filename) 
    {
    	// The key is the prefix joined directly to the filename with no separator. A file never
    	// recorded gives 0, which callers can treat as "never downloaded".
    	return getLong(context, PREFS_NAME, lottussePrefsContentTimestamp + filename, 0);		
	}
    

    /**
     * Set the timestamp of the last file stored in the local file system 
     * @param context The context
     * @param filename The name of the file
     * @param contentTimestamp The content timestamp
     */
    public static void setFileTimestamp(Context context, String filename, long contentTimestamp)
    {
    	set(context, PREFS_NAME, lottussePrefsContentTimestamp + filename, contentTimestamp);
    }
	
	private static final String lottussePrefsSelectedCountryCode	= "lottussePrefsCountry";
    /**
     * Returns the country code of the last selected country.
     * @param context The application context.
     * @return The country code of the last selected country.
     */
    static String getLastSelectedCountryCode(Context context, String environmentType, String appId, String appVersion)
    {
    	// The key is scoped by environment, app id and app version. For example
    	// "lottussePrefsCountry_LIVE_app_1.0" means a new app version starts with no selection.
    	// Returns null when none was saved.
    	return getString(context, PREFS_NAME, lottussePrefsSelectedCountryCode + "_" + environmentType + "_" + appId + "_" + appVersion, null);
    }
    
    private static final String lottussePrefsSelectedLanguageCode = "lottussePrefsLanguage";
    /**
     * Returns the language code of the last selected language.
     * @param context The application context.
     * @return The language code of the last selected language.
     */
    static String getLastSelectedLanguageCode(Context context, String environmentType, String appId, String appVersion)
    {
    	// Uses the same scoping as the country key. The two are stored separately, so one can be
    	// set without the other.
    	return getString(context, PREFS_NAME, lottussePrefsSelectedLanguageCode + "_" + environmentType + "_" + appId + "_" + appVersion, null);
    }
    
    private static long getLong(Context context, String prefsDatabaseName, String key, long defaultValue) 
    {
    	Context c = context;
    	
    	// Mode 0 is MODE_PRIVATE.
    	SharedPreferences storedPrefs = c.getSharedPreferences(prefsDatabaseName, Context.MODE_PRIVATE);
		long result = storedPrefs.getLong(key, defaultValue);
		
		return result;
    }
    
    private static String getString(Context context, String prefsDatabaseName, String key, String defaultValue) 
    {
    	Context c = context;
    	
    	SharedPreferences storedPrefs = c.getSharedPreferences(prefsDatabaseName, Context.MODE_PRIVATE);
		String result = storedPrefs.getString(key, defaultValue);
		
		return result;
    }
    
    private static void set(Context context, String prefsDatabaseName, String key, long value) 
    {
    	Context c = context;
    	
    	SharedPreferences preferences 		= c.getSharedPreferences(prefsDatabaseName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor 	= preferences.edit();
		
		editor.putLong(key, value);
		
		editor.commit();
    }
    
    /**
     * Storing a null string through putString removes the key, so later reads return the default
     * null.
     */
    private static void set(Context context, String prefsDatabaseName, String key, String value) 
    {
    	Context c = context;
    	
    	SharedPreferences preferences 		= c.getSharedPreferences(prefsDatabaseName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor 	= preferences.edit();
		
		editor.putString(key, value);
		
		editor.commit();
    }
    
    /**
     * Must use the same key layout as getLastSelectedCountryCode, or the saved value will never be
     * read back.
     */
    static void setLastSelectedCountryCode(Context context, String environmentType, String appId, String appVersion, String countryCode)
    {
    	set(context, PREFS_NAME, lottussePrefsSelectedCountryCode + "_" + environmentType + "_" + appId + "_" + appVersion, countryCode);
    }

    static void setLastSelectedLanguageCode(Context context, String environmentType, String appId, String appVersion, String languageCode)
    {
    	set(context, PREFS_NAME, lottussePrefsSelectedLanguageCode + "_" + environmentType + "_" + appId + "_" + appVersion, languageCode);
    }
}
