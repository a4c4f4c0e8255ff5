package com.draderen.library.net;

/**
 * NetworkManagerListener - Listener for the Network Manager responsable change notifications
 *
 */
public interface NetworkManagerListener {

	/**
	 * The network transaction started
	 * @param serviceResponseCode - The unique identifier of the client request
	 */
	public void networkManagerStarted(int serviceResponseCode);
	
	/**
	 * The network transaction finished with success
	 * @param serviceResponseCode - The unique identifier of the client request
	 * @param serviceResponse - Object containing the response data
	 */
	public void networkManagerFinishedSuccessfully(int serviceResponseCode, ServiceResponse serviceResponse);
	
	/**
	 * The network transaction finished with error
	 * @param serviceResponseCode - The unique identifier of the client request
	 * @param serviceResponse - Object containing the response data
	 */
	public void networkManagerFinishedWithError(int serviceResponseCode, ServiceResponse serviceResponse);
}
