package com.draderen.library.lottusse;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Small utils for getting JSON values from the given Structure JSONObject
 * @see LottusseStructuredContent
 */
public class LottusseUtils 
{

	
	/**
	 * Only a successful download or a confirmed current file count. Every error status, and null,
	 * returns false.
	 */
	public static boolean isUpToDate(LottusseUpdateStatus updateStatus)
	{
		return ((updateStatus == LottusseUpdateStatus.UPDATED) || (updateStatus == LottusseUpdateStatus.NO_UPDATE_NEEDED));
	}
	
	/**
	 * Returns a boolean with the value present at the location of the tree endpoint defined. If nonexistant, it will return 'false'.
	 * @param root The root object where to start the extraction in the tree
	 * @param keys The list of keys that define the path to the boolean.
	 * @return The value at the tree endpoint (specified by the path), or 'false' if it's null or nonexistant 
	 */
	public static boolean getBoolean(JSONObject root, String... keys)
	{
		// With an empty keys array the loop never runs and false is returned.
		boolean result 			= false; 		//the default is 'false'
		JSONObject currentJSOBject 	= root;
		
		if (root == null)
			return 	false;
		
		for (int i = 0, l = keys.length; i < l; i++)
		{
			String key = keys[i];
			
			// Only the last key is read as the target value; every earlier key must name a nested
			// JSONObject.
			if (i == l-1)
			{
				//the last key is a boolean
				result = currentJSOBject.optBoolean(key);
			}
			else
			{
				//we got an key (which should be the key of a JSONObject)
				currentJSOBject = currentJSOBject.optJSONObject(key);
				
				//the path doesn't exist, keep the default
				if (currentJSOBject == null)
					break;
			}
		}
		
		return result;
	}
	
	/**
	 * Returns a double with the value present at the location of the tree endpoint defined. If the root or the path is
	 * missing, it will return '0'; a missing last key gives NaN.
	 * @param root The root object where to start the extraction in the tree
	 * @param keys The list of keys that define the path to the value.
	 * @return The value at the tree endpoint (specified by the path) 
	 */
	public static double getDouble(JSONObject root, String... keys)
	{
		// The defaults differ by case. A missing root or path gives 0, but a missing or
		// non-numeric last key gives NaN from optDouble. For {"a":{}}, keys ("a","b") give NaN and
		// ("x","b") give 0.
		double result 			= 0; 		//the default is '0'
		JSONObject currentJSOBject 	= root;
		
		if (root == null)
			return 	0;
		
		for (int i = 0, l = keys.length; i < l; i++)
		{
			String key = keys[i];
			
			if (i == l-1)
			{
				//the last key is a double
				result = currentJSOBject.optDouble(key);
			}
			else
			{
				//we got an key (which should be the key of a JSONObject)
				currentJSOBject = currentJSOBject.optJSONObject(key);
				
				//the path doesn't exist, keep the default
				if (currentJSOBject == null)
					break;
			}
		}
		
		return result;
	}
	
	/**
	 * Returns a float value at the location of the tree endpoint defined. If the root or the path is missing,
	 * it will return '0'; a missing last key gives NaN.
	 * @param root The root object where to start the extraction in the tree
	 * @param keys The list of keys that define the path to the value.
	 * @return The value at the tree endpoint (specified by the path) 
	 */
	public static float getFloat(JSONObject root, String... keys)
	{
		float result 			= 0; 		//the default is '0'
		JSONObject currentJSOBject 	= root;
		
		if (root == null)
			return 	0;
		
		for (int i = 0, l = keys.length; i < l; i++)
		{
			String key = keys[i];
			
			if (i == l-1)
			{
				//the last key is a float
				result = (float) currentJSOBject.optDouble(key);
			}
			else
			{
				//we got an key (which should be the key of a JSONObject)
				currentJSOBject = currentJSOBject.optJSONObject(key);
				
				//the path doesn't exist, keep the default
				if (currentJSOBject == null)
					break;
			}
		}
		
		return result;
	}
	
	
	/**
	 * Returns an integer value at the location of the tree endpoint defined. If nonexistant, it will return '0'.
	 * @param root The root object where to start the extraction in the tree
	 * @param keys The list of keys that define the path to the value.
	 * @return The value at the tree endpoint (specified by the path), or '0' if it's null or nonexistant 
	 */
	public static int getInt(JSONObject root, String... keys)
	{
		int result 			= 0; 		
		JSONObject currentJSOBject 	= root;
		
		if (root == null)
			return 	0;
		
		for (int i = 0, l = keys.length; i < l; i++)
		{
			String key = keys[i];
			
			if (i == l-1)
			{
				//the last key is an integer
				result = currentJSOBject.optInt(key);
			}
			else
			{
				//we got an key (which should be the key of a JSONObject)
				currentJSOBject = currentJSOBject.optJSONObject(key);
				
				//the path doesn't exist, keep the default
				if (currentJSOBject == null)
					break;
			}
		}
		
		return result;
	}
	
	
	/** 
	 * Returns a JSONArray with the value at the path given.
	 * @param keys The list of keys that define the path to the value.
	 * @param root The root object where to start the extraction in the tree
	 * @return A JSONArray with the entries of the array extracted from the path pointed
	 */
	public static JSONArray getJSONArray(JSONObject root, String... keys)
	{
		// Null is returned for a missing path, a missing last key, or a last value that is not an
		// array.
		JSONArray contents 					= null;
		JSONObject currentJSOBjectContent 	= root;
		
		if (root == null)
			return 	null;
		
		for (int i = 0, l = keys.length; i < l; i++)
		{
			String key = keys[i];
			
			if (i == l-1)
			{
				//the last key is an array
				contents = currentJSOBjectContent.optJSONArray(key);
			}
			else
			{
				//we got an key (which should be the key of a JSONObject)
				currentJSOBjectContent = currentJSOBjectContent.optJSONObject(key);
				
				//the path doesn't exist, keep the default
				if (currentJSOBjectContent == null)
					break;
			}
		}
		
		return contents;
	}
	
	/**
	 * Returns a JSONObject at the location of the tree endpoint defined. If nonexistant, it will return 'null'.
	 * @param root The root object where to start the extraction in the tree
	 * @param keys The list of keys that define the path to the value.
	 * @return The value at the tree endpoint (specified by the path), or 'null' if it's null or nonexistant 
	 */
	public static JSONObject getJSONObject(JSONObject root, String... keys)
	{
		JSONObject result 			= null; 		//the default is 'null'
		JSONObject currentJSOBject 	= root;
		
		if (root == null)
			return 	null;
		
		for (int i = 0, l = keys.length; i < l; i++)
		{
			String key = keys[i];
			
			if (i == l-1)
			{
				//the last key is an object
				result = currentJSOBject.optJSONObject(key);
			}
			else
			{
				//we got an key (which should be the key of a JSONObject)
				currentJSOBject = currentJSOBject.optJSONObject(key);
				
				//the path doesn't exist, keep the default
				if (currentJSOBject == null)
					break;
			}
		}
		
		return result;
	}
	
	/** 
	 * Returns a String with the value at the path given on the content. If the root or the path is missing, it will return 'null';
	 * a missing last key gives an empty string.
	 * @param keys The list of keys that define the path to the value.
	 * @param root The root object where to start the extraction in the tree
	 * @return A String representing the entry pointed. 
	 */
	public static String getString(JSONObject root, String... keys)
	{
		// A missing root or middle key gives null, but a missing last key gives "" from optString,
		// so callers must check for both.
		String contents 					= null;
		JSONObject currentJSOBjectContent 	= root;
		
		if (root == null)
			return 	null;
		
		for (int i = 0, l = keys.length; i < l; i++)
		{
			String key = keys[i];
			
			if (i == l-1)
			{
				//the last key is a string
				contents = currentJSOBjectContent.optString(key);
			}
			else
			{
				//we got an key (which should be the key of a JSONObject)
				currentJSOBjectContent = currentJSOBjectContent.optJSONObject(key);
				
				//the path doesn't exist, keep the default
				if (currentJSOBjectContent == null)
					break;
			}
		}
		
		return contents;
	}

	
}
