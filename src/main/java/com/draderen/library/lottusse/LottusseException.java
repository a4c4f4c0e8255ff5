package com.draderen.library.lottusse;

/**
 * An exception that provides information on a Lottusse error.
 * Every instance of this class has an error code, which is any of the LottusseException.ERROR_*** constants.
 */
public class LottusseException extends Exception 
{
	/**
	 * Keep this value fixed so serialized instances stay compatible across builds.
	 */
	private static final long serialVersionUID = -2287249216159026242L;
	
	/**
	 * General Error code for generic exception
	 */
	public static final int ERROR_GENERIC_EXCEPTION = -100001;
	/**
	 * Error code for a timeout error
	 */
	public static final int ERROR_GENERIC_TIMEOUT = -100002;
	/**
	 * Error code for a response parsing error
	 */
	public static final int ERROR_GENERIC_RESPONSE_PARSING = -100003;
	/**
	 * Error code for a general connectivity error
	 */
	public static final int ERROR_GENERIC_CONNECTIVITY = -100004;
	/**
	 * Error code for a general invalid http code error
	 */
	public static final int ERROR_GENERIC_INVALID_HTTP_CODE = -100005;
	/**
	 * Error code for general bad request
	 */
	public static final int ERROR_GENERIC_BAD_REQUEST = -100006;
	/**
	 * Error code for downloading error
	 */
	public static final int ERROR_DOWNLOADING_CONTENT = -100007;
	/**
	 * Error code for reading error in file
	 */
	public static final int ERROR_READING_FILE_CONTENT = -100008;
	/**
	 * Error code for unknown error
	 */
	public static final int ERROR_GENERIC_UNKNOWN = -100000;
	

	/**
	 * The code is set only by the constructors; callers branch on it and not on the message text.
	 */
	private int errorCode;

	/**
	 * The code is stored as given; it is not checked against the ERROR_ constants.
	 */
	public LottusseException(int statusCode, String statusMessage) 
	{
		super(statusMessage);
		this.errorCode = statusCode;
	}
	
	public LottusseException(int statusCode, String statusMessage, Throwable cause ) 
	{
		super(statusMessage, cause);
		this.errorCode = statusCode;
	}
	
	/**
	 * @return The exception error code
	 */
	public int getErrorCode() 
	{
		return this.errorCode;
	}	

}
