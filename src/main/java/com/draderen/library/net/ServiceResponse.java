package com.draderen.library.net;

/**
 * ServiceResponse - Base Class for a service response (for example, the ms library internal REST responses)
 *
 */
public class ServiceResponse {

	/**
	 * Zero until a constructor sets it; both constructors always assign it.
	 */
	public int responseCode = 0;
	/**
	 * Stays null when the response was built from a code alone.
	 */
	public Object responseData = null;
	
	public ServiceResponse(int responseCode) {
		this.responseCode = responseCode;
		this.responseData = null;
	}
	
	public ServiceResponse(int responseCode, Object response) {
		this.responseCode = responseCode;
		this.responseData = response;
	}
}
