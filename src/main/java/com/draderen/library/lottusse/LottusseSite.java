package com.draderen.library.lottusse;

import android.util.Log;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents a loaded Site (TH_EN for example).
 */
public class LottusseSite
{
	private final static String TAG = LottusseSite.class.getName();
	
	private String 										countryCode 		= null; 
	private String 										countryName 		= null; 
	private String 										languageCode 		= null; 
	private String 										languageName 		= null; 
	private Map<String, LottusseStructuredContent> 		structuredContents 	= new HashMap<String, LottusseStructuredContent>();
	private Map<String, LottusseBinaryContent> 			binaryContents 		= new HashMap<String, LottusseBinaryContent>();
	
	
	public static LottusseSite parseSiteData(byte[] data)
	{
		JSONObject json = null;
		LottusseSite result = null;
		
		try
		{
			// Parse failures are logged and give null. The log message names structured content
			// even though this parses a site.
			json = new JSONObject(new String(data, Charset.forName("UTF-8")));
		}
		catch (JSONException e) 
		{
			//we couldn't parse the string, it's not a JSON object
			Log.e(TAG, "Error parsing structured content data", e);
		}
		
		if (json != null)
		{
			result = parseSiteJSONObject(json);			
		}
		
		return result;
	}
	
	public static LottusseSite parseSiteJSONObject(JSONObject siteObject)
	{
		try
		{
			
			LottusseSite site = new LottusseSite();
			
			// optString gives "" for a missing key, so these fields are never null, even for sites
			// without names.
			site.countryCode 		= siteObject.optString("cc");
			site.countryName 		= siteObject.optString("cn");
			site.languageCode 		= siteObject.optString("lc");
			site.languageName 		= siteObject.optString("ln");
			
			//always add the translation entry
			site.structuredContents.put("translation", null);
			
			//get the structured and binary content entries
			JSONArray scArray = siteObject.optJSONArray("sc");
			
			for (int i = 0, l = (scArray == null ? 0 : scArray.length()); i < l; i++)
			{
				String name = scArray.getString(i);

				// A name equal to "translation" just puts the same unloaded entry again.
				site.structuredContents.put(name, null);
			}
			
			JSONArray bcArray = siteObject.optJSONArray("bc");
			
			for (int i = 0, l = (bcArray == null ? 0 : bcArray.length()); i < l; i++)
			{
				String name = bcArray.getString(i);

				// Binary names get no implicit entries, unlike structured content.
				site.binaryContents.put(name, null);
			}
			
			return site;
		}
		catch (JSONException e)
		{
			Log.e(TAG, "Error parsing Site file ", e);
		}
		
		return null;		
	}
	
	/**
	 * Returns the requested binary content, or null if it has not been loaded.
	 * @param name The binary content name
	 * @return The requested content
	 */
	public LottusseBinaryContent getBinaryContent(String name)
	{
		return binaryContents.get(name);
	}
	
	/**
	 * Returns an array with the binary content names. May be empty if there is no binary content.
	 * @return The names of the available binary content
	 */
	public Set<String> getBinaryContentNames()
	{
		return binaryContents.keySet();
	}
	
	/**
	 * @return The country code (two letters)
	 */
	public String getCountryCode()
	{
		return countryCode;
	}
	
	/**
	 * @return The country Name
	 */
	public String getCountryName()
	{
		return countryName;
	}
	
	/**
	 * @return The language code
	 */
	public String getLanguageCode()
	{
		return languageCode;
	}
	
	/**
	 * @return The Language Name
	 */
	public String getLanguageName()
	{
		return languageName;
	}

	/**
	 * Returns the requested structured content, or null if it has not been loaded.
	 * @param name The structured content name
	 * @return The requested content
	 */
	public LottusseStructuredContent getStructuredContent(String name)
	{
		return structuredContents.get(name);
	}
	
	/**
	 * Returns an array with the structured content names. May be empty if there is no structured content
	 * @return The names of the available structured content
	 */
	public Set<String> getStructuredContentNames()
	{
		// This is the live key set and always includes "translation".
		return structuredContents.keySet();
	}
	
	/**
	 * @return The translation content.
	 */
	public LottusseStructuredContent getTranslation()
	{
		// Null until translation content has been set with setStructuredContent.
		return structuredContents.get("translation");
	}
	
	/**
	 * @param name The requested binary content name 
	 * @return True if it has been loaded, false otherwise
	 */
	public boolean isBinaryContentLoaded(String name)
	{
		return (binaryContents.get(name) != null);
	}
	
	/**
	 * @param name The requested structured content name 
	 * @return True if it has been loaded, false otherwise
	 */
	public boolean isStructuredContentLoaded(String name)
	{
		return (structuredContents.get(name) != null);
	}
	
	/**
	 * @return True if the translation content has been loaded, false otherwise.
	 */
	public boolean isTranslationLoaded()
	{
		return isStructuredContentLoaded("translation");
	}
	
	
	public void setBinaryContent(String name, LottusseBinaryContent binaryContent)
	{
		binaryContents.put(name, binaryContent);
	}
	
	/**
	 * Passing null marks the content as not loaded again.
	 */
	public void setStructuredContent(String name, LottusseStructuredContent structuredContent)
	{
		structuredContents.put(name, structuredContent);
	}
}
