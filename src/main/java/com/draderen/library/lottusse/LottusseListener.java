package com.draderen.library.lottusse;

/**
 * Implement this interface to be notified when Lottusse Global and Site operations have finished.
 */
public interface LottusseListener 
{
	/**
	 * Called when an update operation has finished.
	 * @param updateResult Returned when finished loading, with the status for
	 * Global, Site and content specific updates.
	 */
	void lottusseUpdateFinished(LottusseUpdateResult updateResult);
	
	/**
	 * Called when Global update operation has finished.
	 * @param updateStatus The status of this update operation
	 */
	void lottusseGlobalUpdateResult(LottusseUpdateStatus updateStatus);
	
	/**
	 * Called when a Global content update operation has finished.
	 * @param updateStatus The status of this update operation
	 * @param contentName The name of the content
	 */
	void lottusseGlobalContentUpdateResult(LottusseUpdateStatus updateStatus, String contentName);
	
	/**
	 * Called when a Site Content update operation has finished.
	 * @param updateStatus The status of this update operation
	 * @param contentName The name of the content
	 */
	void lottusseSiteContentUpdateResult(LottusseUpdateStatus updateStatus, String contentName);
}
