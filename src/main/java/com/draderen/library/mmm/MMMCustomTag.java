package com.draderen.library.mmm;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * An MMMCustomTag represents a simple custom tag for the MMM user.
 * It can be used to create audiences and/or send campaigns to specific groups.
 */
public class MMMCustomTag implements Serializable {
    /**
     * Custom tag name, i.e. for the "age" custom tag, this should be set to "age".
     */
    public String name = null;
    /**
     * Custom tag value, i.e. to set that your user is 31 years old, you should put "31" here as a string.
     */
    public String value = null;
    /**
     * Custom tag verbose value, used as a label, i.e. for the "age" custom tag with age "31" you my put "31 years old".
     */
    public String verbose = null;

    /**
     * Factory method that constructs a {@link MMMCustomTag} instance from a {@code json} object.
     *
     * @param json A JSON object with the customTag info
     * @return MMMCustomTag instance
     */
    public static MMMCustomTag fromJSON(JSONObject json) {
    	MMMCustomTag result = new MMMCustomTag();
    	// optString returns an empty string for a missing key, so the fields are never null after
    	// parsing.
    	result.name = json.optString("name");
    	result.value = json.optString("value");
    	result.verbose = json.optString("verbose");
    	
        return result;
    }

    /**
     * Utility method to create JSON object representation of a {@link MMMCustomTag} instance
     *
     * @return a JSON object with the {@link MMMCustomTag} instance data, or null if it could not be built
     */
    public JSONObject toJSON() {
    	try {
	        JSONObject result = new JSONObject();
	        // JSONObject.put drops the key when the value is null, so unset fields are left out of
	        // the JSON.
	        result.put("name", name);
	        result.put("value", value);
	        result.put("verbose", verbose);
	        return result;
	    } catch (Exception e) {}
	    return null;
    }
}
