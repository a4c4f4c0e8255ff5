package com.draderen.library.lottusse;

/**
 * The enum code for every possible result of an update operation is passed within a LottusseUpdateResult object by the callback.
 */
public enum LottusseUpdateStatus
{
	/**
	 * Indicates the file was updated successfully.
	 */
	UPDATED(0, "UPDATED"),
	/**
	 * Indicates the file didn't need to be updated.
	 */
	NO_UPDATE_NEEDED(1, "NO_UPDATE_NEEDED"),
	/**
	 * Indicates the file wasn't updated because the timestamp download failed (possible connectivity/server problem).
	 */
	TIMESTAMP_DOWNLOAD_ERROR(2, "TIMESTAMP_DOWNLOAD_ERROR"),
	/**
	 * Indicates the file wasn't updated because the content download failed (possible connectivity/server problem).
	 */
	CONTENT_DOWNLOAD_ERROR(3, "CONTENT_DOWNLOAD_ERROR"),
	/**
	 * Indicates a failure to write the contents to the local storage.
	 */
	WRITE_FILE_ERROR(4, "WRITE_FILE_ERROR"),
	/**
	 * Indicates the update operation couldn't be performed because there is no country and language selected.<br>
	 * The recommended approach in this case is wait until the user has selected a country and a Language.
	 */
	NO_COUNTRY_LANGUAGE_SELECTED_ERROR(5, "NO_COUNTRY_LANGUAGE_SELECTED_ERROR"),
	/**
	 * Indicates the content name given for a specific content update is not valid.
	 */
	UNKNOWN_CONTENT_NAME_ERROR(6, "UNKNOWN_CONTENT_NAME_ERROR");
	
	/**
	 * Codes 0 to 6 map one to one; anything else returns null.
	 */
	public static LottusseUpdateStatus toUpdateStatus(int value) 
	{ 
	    for(LottusseUpdateStatus t: LottusseUpdateStatus.values()) 
	    {
	        if( t.getUpdateStatus() == value )
	        {
	        	return t;
	        }
	    }
	    return null;
	}
	
	private int code;
	private String name;
	
	LottusseUpdateStatus (int code, String name)
	{
	    this.code = code;
	    this.name = name;
	}

	/**
	 * @return The update status name
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * @return The update status code
	 */
	public int getUpdateStatus()
	{
		return code;
	}

}
