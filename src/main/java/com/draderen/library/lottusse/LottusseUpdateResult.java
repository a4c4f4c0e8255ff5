package com.draderen.library.lottusse;

import java.util.HashMap;
import java.util.Map;

/**
 * This class is passed as parameter in the lottusseUpdateFinished(LottusseUpdateResult updateResult) callback. For each Global, Site or content update, there
 * will be one of these status codes indicating whether it was updated or not, reasons for the error, etc.
 */
public class LottusseUpdateResult 
{
	/**
	 * Null until setGlobalUpdateResult is called; unlike the content lookups, it has no
	 * UNKNOWN_CONTENT_NAME_ERROR fallback.
	 */
	private LottusseUpdateStatus global;
	private Map<String, LottusseUpdateStatus> globalContent = new HashMap<String, LottusseUpdateStatus>();
	private Map<String, LottusseUpdateStatus> siteContent = new HashMap<String, LottusseUpdateStatus>();
	
	/**
	 * Returns the update status of the given global content name.
	 * @param contentName The global content name 
	 * @return The update status of the content name passed, or UNKNOWN_CONTENT_NAME_ERROR if the content name doesn't exist 
	 */
	public LottusseUpdateStatus globalContentUpdateResult(String contentName) 
	{
		// Storing a null status for a name makes it read as UNKNOWN_CONTENT_NAME_ERROR, the same
		// as a name never set.
		LottusseUpdateStatus status = globalContent.get(contentName);
		if (status != null) 
		{
			return status;
		}
		else
		{
			return LottusseUpdateStatus.UNKNOWN_CONTENT_NAME_ERROR;
		}
	}

	/**
	 * @return The global update status (state of GlobalConfig main file update)
	 */
	public LottusseUpdateStatus globalUpdateResult() 
	{
		return global;
	}
	
	public void setGlobalContentUpdateResult(String contentName, LottusseUpdateStatus updateStatus)
	{
		globalContent.put(contentName, updateStatus);
	}

	public void setGlobalUpdateResult(LottusseUpdateStatus global) 
	{
		this.global = global;
	}

	/**
	 * A later call for the same name replaces the earlier status.
	 */
	public void setSiteContentUpdateResult(String contentName, LottusseUpdateStatus updateStatus)
	{
		siteContent.put(contentName, updateStatus);
	}
	
	/**
	 * Returns the update status of the given site content name.
	 * @param contentName The site content name 
	 * @return The update status of the content name passed, or UNKNOWN_CONTENT_NAME_ERROR if the content name doesn't exist 
	 */
	public LottusseUpdateStatus siteContentUpdateResult(String contentName)
	{
		LottusseUpdateStatus status = siteContent.get(contentName);
		if (status != null) {
			return status;
		}
		else 
		{
			return LottusseUpdateStatus.UNKNOWN_CONTENT_NAME_ERROR;
		}
	}

}
