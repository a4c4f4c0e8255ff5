package com.draderen.library.lottusse;

import android.util.Log;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents a loaded Globalconfig.json file
 */
public class LottusseGlobal
{

	private final static String TAG = LottusseGlobal.class.getName();
	
	private String latestAvailableVersion = null;
	private LottusseSite defaultSite = null;
	private Map<String, LottusseSite> 				sites 				= new HashMap<String, LottusseSite>();
	private Map<String, LottusseStructuredContent> 	structuredContents 	= new HashMap<String, LottusseStructuredContent>();
	private Map<String, LottusseBinaryContent> 		binaryContents 		= new HashMap<String, LottusseBinaryContent>();
	private JSONArray								versions			= null;
	
	
	/**
	 * Builds the global config file contents from the received data 
	 * @param data The raw Globalconfig.json file content
	 * @return A LottusseGlobal instance
	 */
	public static LottusseGlobal parseGlobalData(byte[] data)
	{
		JSONObject json = null;
		
		try
		{
			// The bytes are always decoded as UTF-8. On a parse failure the error is logged and
			// null is returned, so callers cannot tell bad JSON from a null input apart; a null
			// array throws here instead.
			json = new JSONObject(new String(data, Charset.forName("UTF-8")));
		}
		catch (JSONException e) 
		{
			//we couldn't parse the string, it's not a JSON object
			Log.e(TAG, "Error parsing structured content data", e);
		}
		
		if (json != null)
		{
			return parseGlobalJSONObject(json);
		}
		
		return null;
	}
	
	/**
	 * Builds the global config file contents from the received data 
	 * @param g Contents of the 'Globalconfig.json' file
	 * @return A LottusseGlobal instance
	 */
	public static LottusseGlobal parseGlobalJSONObject(JSONObject g)
	{
		try
		{
			LottusseGlobal c = new LottusseGlobal();
		
			//add the versions
			c.versions = g.getJSONArray("versions");
			// "versions" is required: a missing key or an empty array throws JSONException and the
			// whole parse returns null. The first entry is taken as the latest, so the array must
			// be ordered newest first.
			c.latestAvailableVersion = c.versions.getJSONObject(0).optString("version");
			
			//get the structured and binary content entries
			
			//structured content
			JSONArray scJSON = g.optJSONArray("sc");
			
			for (int i = 0, l = (scJSON == null ? 0 : scJSON.length()); i < l; i++)
			{
				String contentName = scJSON.getString(i);
				// Names are recorded with a null value to mean "declared but not loaded";
				// isStructuredContentLoaded relies on this, and duplicate names collapse into one
				// entry.
				c.structuredContents.put(contentName, null);
			}
			
			//binary content
			JSONArray bcJSON = g.optJSONArray("bc");
			
			for (int i = 0, l = (bcJSON == null ? 0 : bcJSON.length()); i < l; i++)
			{
				String contentName = bcJSON.getString(i);
				c.binaryContents.put(contentName, null);
			}
			
			//sites
			JSONArray sitesJSON = g.optJSONArray("sites");
			
			for (int i = 0, l = sitesJSON.length(); i < l; i++)
			{
				JSONObject siteJSON		= sitesJSON.getJSONObject(i);
				// Sites are keyed as "cc_lc", for example cc "TH" and lc "EN" give "TH_EN". A
				// later site with the same pair replaces the earlier one.
				String 	cc				= siteJSON.getString("cc");
				String 	lc				= siteJSON.getString("lc");
				
				// parseSiteJSONObject can return null, and that null is stored under the key, so
				// getSite may return null for a listed site.
				LottusseSite site = LottusseSite.parseSiteJSONObject(siteJSON);
				c.sites.put(cc+"_"+lc, site);
			}
			
			//reference site
			c.defaultSite = c.getSite(g.getJSONObject("refsite").getString("cc"), g.getJSONObject("refsite").getString("lc"));
			
			return c;
		}
		catch (JSONException e)
		{
			Log.e(TAG, "Error parsing Globalconfig file", e);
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
		// This is the live key set, so removing from it removes entries from this object.
		return binaryContents.keySet();
	}
	
	/**
	 * Returns a site that's configured in the global config file. NOTE: This site's local translations may not be loaded!
	 * @return The default site (usually Site_ZZ_ZZ).
	 */
	public LottusseSite getDefaultSite()
	{
		return this.defaultSite;
	}
	
	/**
	 * The latest version available in the Globalconfig.json file.
	 * @return The latest version available in the Globalconfig.json file.
	 */
	public String getLatestAvailableVersion()
	{
		return latestAvailableVersion;
	}
	
	/**
	 * Returns the requested site, or null if it's not available
	 * @param countryCode The code of the country
	 * @param languageCode The code of the language
	 * @return The requested site
	 */
	public LottusseSite getSite(String countryCode, String languageCode)
	{
		return sites.get(countryCode+"_"+languageCode);
	}
	
	/**
	 * 
	 * @return The sites available
	 */
	public Set<LottusseSite> getSites()
	{
		// Returns a copy, so changes to the set do not affect the sites held here.
		return new HashSet<LottusseSite>(sites.values());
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
		return structuredContents.keySet();
	}
	
	/**
 	 * @return The versions contained in the global config file
	 */
	public JSONArray getVersions()
	{
		return versions;
	}
	
	/**
	 * @param name The requested binary content name 
	 * @return True if it has been loaded, false otherwise
	 */
	public boolean isBinaryContentLoaded(String name)
	{
		// A declared name whose content is not set yet and an unknown name both give false.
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
	 * Any name is accepted, including one not declared in the config, and it then appears in
	 * getBinaryContentNames.
	 */
	public void setBinaryContent(String name, LottusseBinaryContent binaryContent)
	{
		binaryContents.put(name, binaryContent);
	}
	
	public void setStructuredContent(String name, LottusseStructuredContent structuredContent)
	{
		structuredContents.put(name, structuredContent);
	}
}
