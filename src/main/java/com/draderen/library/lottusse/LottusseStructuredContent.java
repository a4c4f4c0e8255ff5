package com.draderen.library.lottusse;

import android.util.Log;

import java.nio.charset.Charset;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents an in memory JSON object built from a json file (either an 'xx_yy.json' or a 'name.json')  
 * All getters will return the value of the keys path given. 
 * For example, with a file with the following contents: {"root": { "key": "value"} }, we can call getString("root", "key") to get "value".
 */
public class LottusseStructuredContent
{
	private static final String TAG = LottusseStructuredContent.class.getName();
	
	private JSONObject content = null;
	
	/**
	 * Parses the received data into a JSONObject. It will be stored internally in the class.
	 * @param data The data of the file
	 * @return A LottusseStructuredContent object with the contents of the parsed file loaded.
	 */
	public static LottusseStructuredContent parseStructuredContentData(byte[] data)
	{
		// A null result means the bytes were not a JSON object; an array at the root also fails
		// here.
		JSONObject json = null;
		LottusseStructuredContent sc = null;
		
		try
		{
			json = new JSONObject(new String(data, Charset.forName("UTF-8")));
		}
		catch (JSONException e) 
		{
			//we couldn't parse the string, it's not a JSON object
			Log.e(TAG, "Error parsing structured content data", e);
		}
		
		if (json != null)
		{
			sc = new LottusseStructuredContent();
			// The parsed object is kept as is and getContent exposes it, so changes made through
			// it affect every later getter.
			sc.content = json;
		}
		
		return sc;
	}
	


	/**
	 * Returns the value at the path given. If it's nonexistant, it will return 'false'.
	 * @param keys The list of keys that define the path to the boolean value.
	 * @return The value at the path given, or 'false' if it's null. 
	 * @see LottusseUtils#getBoolean(JSONObject, String...)
	 */
	public boolean getBoolean(String... keys)
	{
		// With no keys the result is false, because the loop never runs.
		return LottusseUtils.getBoolean(this.content, keys);
	}
	
	/** 
	 * Returns the JSONObject contents
	 * @return The json content originating the structure
	 */
	public JSONObject getContent()
	{
		return content;
	}
	
	/**
	 * Returns the value at the path given on the content. If the content or the path is missing, it will return '0';
	 * a missing last key gives NaN.
	 * @param keys The list of keys that define the path to the value.
	 * @return The value at the path given. 
	 * @see LottusseUtils#getDouble(JSONObject, String...)
	 */
	public double getDouble(String... keys)
	{
		// Path example: for {"a":{"b":"x"}}, getDouble("a","b") gives NaN because "x" is not
		// numeric, while getDouble("z","b") gives 0.
		return LottusseUtils.getDouble(this.content, keys);
	}
	
	/**
	 * Returns the value at the path given on the content. If the content or the path is missing, it will return '0';
	 * a missing last key gives NaN.
	 * @param keys The list of keys that define the path to the value.
	 * @return The value at the path given. 
	 * @see LottusseUtils#getFloat(JSONObject, String...)
	 */
	public float getFloat(String... keys)
	{
		return LottusseUtils.getFloat(this.content, keys);
	}
	
	/**
	 * Returns the value at the path given on the content. If it's nonexistant, it will return '0'.
	 * @param keys The list of keys that define the path to the value.
	 * @return The value at the path given, or '0' if it's null. 
	 * @see LottusseUtils#getInt(JSONObject, String...)
	 */
	public int getInt(String... keys)
	{
		// A non-numeric last value gives 0, the same as a missing one, so the two cases cannot be
		// told apart.
		return LottusseUtils.getInt(this.content, keys);
	}

	/**
	 * Returns a JSONArray with the value at the path given.
	 * @param keys The list of keys that define the path to the value.
	 * @return The value at the path as a JSONArray 
	 * @see LottusseUtils#getJSONArray(JSONObject, String...)
	 */
	public JSONArray getJSONArray(String... keys)
	{
		return LottusseUtils.getJSONArray(this.content, keys);
	}
	
	/**
	 * Returns a JSONObject with the value at the path given.  
	 * @param keys The list of keys that define the path to the value.
	 * @return A JSONObject child of the content.
	 * @see LottusseUtils#getJSONObject(JSONObject, String...)
	 */
	public JSONObject getJSONObject(String... keys)
	{
		return LottusseUtils.getJSONObject(this.content, keys);
	}
	
	
	/**
	 * Retrieves the contents of the specified entry in the content. If the content or the path is missing, it will return 'null';
	 * a missing last key gives an empty string.
	 * @param keys The list of keys that define the path to the string. 
	 * @return A String containing the contents of the specified entry.
	 * @see LottusseUtils#getString(JSONObject, String...)
	 */
	public String getString(String... keys)
	{
		// A numeric or boolean value at the last key is returned as its text form.
		return LottusseUtils.getString(this.content, keys);
	}
}
