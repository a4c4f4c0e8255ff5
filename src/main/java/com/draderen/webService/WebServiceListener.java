package com.draderen.webService;

/**
 * Callbacks run on the UI thread from onPostExecute.
 */
public interface WebServiceListener {
	
	/**
	 * Web service result.
	 * 
	 * @param result
	 */
	void onResult(Object result);
	
	/**
	 * When service has no result.
	 */
	void onNoResult();
	
}
