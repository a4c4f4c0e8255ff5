/*
 * Performs blocking HTTP GET and POST requests through the Apache client and returns each body as
 * raw bytes or as one string, wrapped in a ServiceResponse that uses negative codes for failures.
 * Each request method builds the static connection manager and parameters through init if they are
 * still missing. It then wraps them in a new DefaultHttpClient, checks this instance's stop flag
 * at several points, and reports to an optional listener as well as returning the result. The
 * _Async variants hand the same work to a shared cached thread pool, so their result reaches the
 * caller only through the listener. Static helpers also read the device's network state.
 */
package com.draderen.library.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.draderen.library.utils.DLog;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerPNames;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.ByteArrayBuffer;

/**
 * Connection setup (params, cm, BUFFER_SIZE) is static and shared by every instance, while the
 * stop flag belongs to one instance, so stopping one manager leaves requests on other instances
 * running.
 */
public class NetworkManager {
    /**
     * Status codes carried by ServiceResponse: success is 0 and each kind of failure has its own
     * negative value, so callers can test the sign or compare against a constant. The success
     * paths below pass the literal 0, which equals OK.
     */
    public static final int OK = 0;
	public static final int ERROR_GENERIC_UNKNOWN = -100000;
	public static final int ERROR_GENERIC_EXCEPTION = -100001;
	public static final int ERROR_GENERIC_TIMEOUT = -100002;
	public static final int ERROR_GENERIC_HTTP_REQUEST = -100003;
	public static final int ERROR_GENERIC_REQUEST_CANCELLED = -100004;
	public static final int ERROR_GENERIC_RESPONSE_PARSE_ERROR = -100005;
	public static final int ERROR_GENERIC_FILE_ACCESS = -100006;
	public static final int ERROR_GENERIC_CONNECTIVITY = -100007;
    public static final int ERROR_GENERIC_SSL_CERTIFICATE = -100008;
    public static final int ERROR_GENERIC_UNSUPPORTED_ENCODING = -100009;
    
    /**
     * These are not final, so callers may change them, but they only matter if set before the lazy
     * init that runs when cm or params is still null. Both timeouts are in milliseconds, so 30000
     * is 30 seconds.
     */
    public static int DEFAULT_BUFFER_SIZE = 4096;
    public static int DEFAULT_TIMEOUT_CONNECTION = 30000;
    public static int DEFAULT_TIMEOUT_SOCKET = 30000;
    
    /**
     * Values returned by getConnectivityType; the 3G value covers any network the platform reports
     * as TYPE_MOBILE.
     */
    public static final int CONNECTIVITY_TYPE_DISCONNECTED = 0;
    public static final int CONNECTIVITY_TYPE_WIFI = 1;
    public static final int CONNECTIVITY_TYPE_3G = 2;
    public static int DEFAULT_BUFFERARRAY_SIZE = 4096;
	
    /**
     * Char buffer size for the BufferedReader in the string methods; init overwrites it. The byte
     * methods size their growable buffer from DEFAULT_BUFFER_SIZE instead, so this value does not
     * affect them.
     */
    protected static int BUFFER_SIZE = DEFAULT_BUFFER_SIZE;
    /**
     * Shared by every instance and every worker thread. Both are null until init runs, and each
     * request method calls init when either is null. A later init replaces both, so clients built
     * afterwards use the new settings while clients already built keep the manager they were
     * given.
     */
    protected static HttpParams params = null;
    protected static ClientConnectionManager cm = null;
    
	/**
	 * Polled by the request methods before the call, after the response arrives, while reading the
	 * body and after the read. Nothing in this class sets it back to false, so once stopDownload
	 * is called every later request on this instance ends as ERROR_GENERIC_REQUEST_CANCELLED. A
	 * request blocked inside httpClient.execute is not interrupted; the stop is only seen after
	 * execute returns.
	 */
	protected boolean stopDownload = false;
	
	/**
	 * Cached pool shared by all instances: it reuses idle threads and starts a new one whenever
	 * none is free, so it puts no cap on concurrent async requests; the connection limits set in
	 * init bound the open connections.
	 */
	private static Executor executor = Executors.newCachedThreadPool();
    
	/* BEGIN -----  DOWNLOAD METHODS */
	public ServiceResponse generic_getByteArrayByGET(final String url){
		// Synchronous form with request id 0 and no listener, so the result comes only from the
		// return value; the calling thread blocks for the whole download, within the connection
		// and socket timeouts.
		return generic_getByteArrayByGET(url, 0, null);
	}
	
	/**
	 * Returns at once. The download runs on a pool thread, and its outcome reaches only the
	 * listener, whose callbacks run on that pool thread rather than the caller's. With a null
	 * listener the result is discarded.
	 */
	public void generic_getByteArrayByGET_Async(final String url, final int requestId, final NetworkManagerListener listener){
		executor.execute(new Runnable() {
			
			@Override
			public void run() {
				generic_getByteArrayByGET(url, requestId, listener);
				
			}
		});
	}
	
	/**
	 * Shared body of both byte GET variants. It returns a ServiceResponse for every outcome
	 * instead of throwing: 0 with the bytes on HTTP 200, otherwise one of the negative codes. A
	 * listener first gets networkManagerStarted and then a finished callback with the same object
	 * that is returned; a failure raised before the started call, such as from init, reaches only
	 * the error callback.
	 */
	final ServiceResponse generic_getByteArrayByGET(String url, int requestId, NetworkManagerListener listener){
		
        try{
            DLog.i("CALLING URL: " + url);

            ServiceResponse serviceResponse = null;
            if (cm == null || params == null){
                // Lazy setup with the default buffer size and timeouts, for callers that never
                // called init themselves.
                NetworkManager.init(DEFAULT_BUFFER_SIZE, DEFAULT_TIMEOUT_CONNECTION, DEFAULT_TIMEOUT_SOCKET);
            }

            if (listener != null)
                listener.networkManagerStarted(requestId);

            // A new client on each call still shares the static connection manager, so pooled
            // connections are reused across calls and threads.
            HttpClient httpClient = new DefaultHttpClient(cm, params);
            HttpUriRequest httpRequest = new HttpGet(url);
            // Checked before execute so that a manager already stopped never opens a connection.
            if(stopDownload) {
                serviceResponse = new ServiceResponse(ERROR_GENERIC_REQUEST_CANCELLED);
                if (listener != null)
                    listener.networkManagerFinishedWithError(requestId, serviceResponse);

                return serviceResponse;
            }

            HttpResponse response = httpClient.execute(httpRequest);
            // The flag cannot interrupt execute, so a stop requested during the call is caught
            // here, once the response has arrived.
            if(stopDownload) {
                serviceResponse = new ServiceResponse(ERROR_GENERIC_REQUEST_CANCELLED);
                if (listener != null)
                    listener.networkManagerFinishedWithError(requestId, serviceResponse);

                return serviceResponse;
            }

            // Only 200 counts as success. Any other status, including other 2xx codes, gives
            // ERROR_GENERIC_HTTP_REQUEST, and the body is discarded.
            if (response.getStatusLine().getStatusCode() != HttpURLConnection.HTTP_OK) {
                DLog.e("Error HTTP requesting: " + url);
                // consumeContent reads the rest of the body so the shared connection manager can
                // release the connection for reuse.
                if (response.getEntity() != null)
                    response.getEntity().consumeContent();
                serviceResponse = new ServiceResponse(ERROR_GENERIC_HTTP_REQUEST);
                if (listener != null)
                    listener.networkManagerFinishedWithError(requestId, serviceResponse);

                return serviceResponse;
            }else {
                DataInputStream di = new DataInputStream(response.getEntity().getContent());

                byte[] baf;
            	// A positive Content-Length allows one exact-size array filled by readFully, which
            	// throws EOFException if the stream ends early; that falls to the generic catch as
            	// ERROR_GENERIC_EXCEPTION. A length of 0 or an unknown length (-1) takes the
            	// byte-by-byte loop, and readFully itself is never stopped by the flag.
            	if (response.getEntity().getContentLength() > 0){
            		baf = new byte[(int)response.getEntity().getContentLength()];
                    di.readFully(baf);
            	}else{
                    ByteArrayBuffer baf_tmp = new ByteArrayBuffer(DEFAULT_BUFFER_SIZE);
                    int current = 0;
		            // Reads one byte per call and checks the stop flag after each byte, so a stop
		            // is seen almost at once. ByteArrayBuffer starts at 4096 bytes and grows as
		            // needed, and an empty body gives a zero-length array.
		            while ((current = di.read()) != -1) {
		                baf_tmp.append((byte) current);

		                if (stopDownload) {
			                serviceResponse = new ServiceResponse(ERROR_GENERIC_REQUEST_CANCELLED);
			                if (listener != null)
			                    listener.networkManagerFinishedWithError(requestId, serviceResponse);
			                di.close();
			                return serviceResponse;
			            }
		            }
                    baf = baf_tmp.toByteArray();
            	}
                di.close();

                // A stop that arrives after the last byte still wins: the bytes already read are
                // dropped and the call reports cancelled.
                if (stopDownload) {
	                serviceResponse = new ServiceResponse(ERROR_GENERIC_REQUEST_CANCELLED);
	                if (listener != null)
	                    listener.networkManagerFinishedWithError(requestId, serviceResponse);
	                return serviceResponse;
	            }

                serviceResponse = new ServiceResponse(0, baf);
                if (listener != null)
                    listener.networkManagerFinishedSuccessfully(requestId, serviceResponse);

                return serviceResponse;
            }
        }catch (SocketTimeoutException ste){
            // Exceptions map to codes by type: SocketTimeoutException to ERROR_GENERIC_TIMEOUT, an
            // unknown host or a SocketException to ERROR_GENERIC_CONNECTIVITY, an unverified TLS
            // peer to ERROR_GENERIC_SSL_CERTIFICATE, and anything else to ERROR_GENERIC_EXCEPTION.
            // Each response keeps the exception's localized message.
            DLog.e(ste.getMessage(), ste);

            ServiceResponse serviceResponse = new ServiceResponse(ERROR_GENERIC_TIMEOUT, ste.getLocalizedMessage());
            if (listener != null)
                listener.networkManagerFinishedWithError(requestId, serviceResponse);

            return serviceResponse;

        } catch (UnknownHostException uhe) {
        	// An unresolvable host name is reported as a connectivity failure, the same code the
        	// SocketException branch uses.
        	DLog.e(uhe.getMessage(), uhe);

        	ServiceResponse serviceResponse = new ServiceResponse(ERROR_GENERIC_CONNECTIVITY, uhe.getLocalizedMessage());
        	if (listener != null)
        		listener.networkManagerFinishedWithError(requestId, serviceResponse);
        	
        	return serviceResponse;
        } catch (javax.net.ssl.SSLPeerUnverifiedException e) {
            DLog.e(e.getMessage(), e);

            ServiceResponse serviceResponse = new ServiceResponse(ERROR_GENERIC_SSL_CERTIFICATE, e.getLocalizedMessage());
            if (listener != null)
                listener.networkManagerFinishedWithError(requestId, serviceResponse);

            return serviceResponse;

        } catch (SocketException se) {
        	DLog.e(se.getMessage(), se);
        	
        	ServiceResponse serviceResponse = new ServiceResponse(ERROR_GENERIC_CONNECTIVITY, se.getLocalizedMessage());
        	if (listener != null)
        		listener.networkManagerFinishedWithError(requestId, serviceResponse);
        	
        	return serviceResponse;
        } catch (Exception e){
            // Catches everything not matched above, such as a malformed URL rejected by HttpGet,
            // an EOFException from readFully, or an exception thrown by a listener callback inside
            // the try. In that last case the listener also receives an error callback.
            DLog.e(e.getMessage(), e);

            ServiceResponse serviceResponse = new ServiceResponse(ERROR_GENERIC_EXCEPTION, e.getLocalizedMessage());
            if (listener != null)
                listener.networkManagerFinishedWithError(requestId, serviceResponse);

            return serviceResponse;
        }
	}
	
	/**
	 * Same async pattern as the GET variant: the raw string is wrapped on the pool thread, and the
	 * result goes only to the listener.
	 */
	public void generic_getByteArrayByPOST_Async(final String url, final String postRawData, final int requestId, final NetworkManagerListener listener){
		executor.execute(new Runnable() {
			
			@Override
			public void run() {
				generic_getByteArrayByPOST(url, postRawData, requestId, listener);
			}
		});
	}
	public ServiceResponse generic_getByteArrayByPOST(String url, String postRawData){
		// Synchronous POST of a raw string body, with no listener.
		return generic_getByteArrayByPOST(url, postRawData, 0, null);
	}
	
	private ServiceResponse generic_getByteArrayByPOST(String url, String postRawData, int requestId, NetworkManagerListener listener){
        try{
            // Only building the StringEntity can throw UnsupportedEncodingException here. That
            // path reports ERROR_GENERIC_UNSUPPORTED_ENCODING without calling
            // networkManagerStarted first.
            return generic_getByteArrayByPOST(url, new StringEntity(postRawData), requestId, listener);
        }catch (UnsupportedEncodingException e){
            DLog.e(e.getMessage(), e);

            ServiceResponse serviceResponse = new ServiceResponse(ERROR_GENERIC_UNSUPPORTED_ENCODING);
            if (listener != null)
                listener.networkManagerFinishedWithError(requestId, serviceResponse);

            return serviceResponse;
        }
	}
	
	/**
	 * Form-parameter variant; the list is form-encoded on the pool thread.
	 */
	public void generic_getByteArrayByPOST_Async(final String url, final List<NameValuePair> postParameters, final int requestId, final NetworkManagerListener listener){
		executor.execute(new Runnable() {
			
			@Override
			public void run() {
				generic_getByteArrayByPOST(url, postParameters, requestId, listener);
			}
		});
	}
	public ServiceResponse generic_getByteArrayByPOST(String url, List<NameValuePair> postParameters){
		// Synchronous form POST, with no listener.
		return generic_getByteArrayByPOST(url, postParameters, 0, null);
	}
	private ServiceResponse generic_getByteArrayByPOST(String url, List<NameValuePair> postParameters, int requestId, NetworkManagerListener listener){
        try{
            // UrlEncodedFormEntity form-encodes the name/value pairs into the request body; an
            // encoding failure is reported as in the raw-string variant.
            return generic_getByteArrayByPOST(url, new UrlEncodedFormEntity(postParameters), requestId, listener);
        }catch (UnsupportedEncodingException e){
            DLog.e(e.getMessage(), e);

            ServiceResponse serviceResponse = new ServiceResponse(ERROR_GENERIC_UNSUPPORTED_ENCODING);
            if (listener != null)
                listener.networkManagerFinishedWithError(requestId, serviceResponse);

            return serviceResponse;
        }
	}
	
	/**
	 * Takes a ready-made entity, which is sent as given, with its own content type and encoding.
	 */
	public void generic_getByteArrayByPOST_Async(final String url, final HttpEntity postEntity, final int requestId, final NetworkManagerListener listener){
		executor.execute(new Runnable() {
			
			@Override
			public void run() {
				generic_getByteArrayByPOST(url, postEntity, requestId, listener);
			}
		});
	}
	public ServiceResponse generic_getByteArrayByPOST(String url, HttpEntity postEntity){
		// Synchronous POST of a caller-built entity, with no listener.
		return generic_getByteArrayByPOST(url, postEntity, 0, null);
	}
	/**
	 * Same flow as the byte GET method, except that it sends a POST with postEntity as its body.
	 * Because init turns off expect-continue, the body is sent right after the headers, without
	 * waiting for an interim reply.
	 */
	private ServiceResponse generic_getByteArrayByPOST(String url, HttpEntity postEntity, int requestId, NetworkManagerListener listener) {
        try {
            DLog.i("CALLING URL: " + url);

            ServiceResponse serviceResponse = null;

            if (cm == null || params == null) {
                NetworkManager.init(DEFAULT_BUFFER_SIZE, DEFAULT_TIMEOUT_CONNECTION, DEFAULT_TIMEOUT_SOCKET);
            }

            if (listener != null)
                listener.networkManagerStarted(requestId);

            HttpClient httpClient = new DefaultHttpClient(cm, params);
            HttpUriRequest httpRequest = new HttpPost(url);

            ((HttpPost) httpRequest).setEntity(postEntity);

            // The entity is attached, but nothing goes out until execute, so a stop here sends no
            // body at all.
            if (stopDownload) {
                serviceResponse = new ServiceResponse(ERROR_GENERIC_REQUEST_CANCELLED);
                if (listener != null)
                    listener.networkManagerFinishedWithError(requestId, serviceResponse);

                return serviceResponse;
            }

            HttpResponse response = httpClient.execute(httpRequest);
            if (stopDownload) {
                serviceResponse = new ServiceResponse(ERROR_GENERIC_REQUEST_CANCELLED);
                if (listener != null)
                    listener.networkManagerFinishedWithError(requestId, serviceResponse);

                return serviceResponse;
            }

            if (response.getStatusLine().getStatusCode() != HttpURLConnection.HTTP_OK) {
                DLog.e("Error HTTP requesting: " + url);
                if (response.getEntity() != null)
                    response.getEntity().consumeContent();
                serviceResponse = new ServiceResponse(ERROR_GENERIC_HTTP_REQUEST);
                if (listener != null)
                    listener.networkManagerFinishedWithError(requestId, serviceResponse);

                return serviceResponse;
            } else {
                DataInputStream di = new DataInputStream(response.getEntity().getContent());

                byte[] baf;
                // Same length rule as the GET path: an exact array for a positive Content-Length,
                // the byte loop otherwise.
                if (response.getEntity().getContentLength() > 0) {
                    baf = new byte[(int) response.getEntity().getContentLength()];
                    di.readFully(baf);
                } else {
                    ByteArrayBuffer baf_tmp = new ByteArrayBuffer(DEFAULT_BUFFER_SIZE);
                    int current = 0;
                    while ((current = di.read()) != -1) {
                        baf_tmp.append((byte) current);

                        if (stopDownload) {
                            serviceResponse = new ServiceResponse(ERROR_GENERIC_REQUEST_CANCELLED);
                            if (listener != null)
                                listener.networkManagerFinishedWithError(requestId, serviceResponse);
                            di.close();
                            return serviceResponse;
                        }
                    }
                    baf = baf_tmp.toByteArray();
                }
                di.close();

                if (stopDownload) {
                    serviceResponse = new ServiceResponse(ERROR_GENERIC_REQUEST_CANCELLED);
                    if (listener != null)
                        listener.networkManagerFinishedWithError(requestId, serviceResponse);
                    return serviceResponse;
                }

                serviceResponse = new ServiceResponse(0, baf);
                if (listener != null)
                    listener.networkManagerFinishedSuccessfully(requestId, serviceResponse);

                return serviceResponse;
            }
        } catch (SocketTimeoutException ste) {
            DLog.e(ste.getMessage(), ste);

            ServiceResponse serviceResponse = new ServiceResponse(ERROR_GENERIC_TIMEOUT, ste.getLocalizedMessage());
            if (listener != null)
                listener.networkManagerFinishedWithError(requestId, serviceResponse);

            return serviceResponse;

        } catch (UnknownHostException uhe) {
            DLog.e(uhe.getMessage(), uhe);

            ServiceResponse serviceResponse = new ServiceResponse(ERROR_GENERIC_CONNECTIVITY, uhe.getLocalizedMessage());
            if (listener != null)
                listener.networkManagerFinishedWithError(requestId, serviceResponse);

            return serviceResponse;
        } catch (SocketException se) {
            DLog.e(se.getMessage(), se);

            ServiceResponse serviceResponse = new ServiceResponse(ERROR_GENERIC_CONNECTIVITY, se.getLocalizedMessage());
            if (listener != null)
                listener.networkManagerFinishedWithError(requestId, serviceResponse);

            return serviceResponse;
        } catch (javax.net.ssl.SSLPeerUnverifiedException e) {
            DLog.e(e.getMessage(), e);

            ServiceResponse serviceResponse = new ServiceResponse(ERROR_GENERIC_SSL_CERTIFICATE, e.getLocalizedMessage());
            if (listener != null)
                listener.networkManagerFinishedWithError(requestId, serviceResponse);

            return serviceResponse;

        } catch (Exception e) {
            DLog.e(e.getMessage(), e);

            ServiceResponse serviceResponse = new ServiceResponse(ERROR_GENERIC_EXCEPTION, e.getLocalizedMessage());
            if (listener != null)
                listener.networkManagerFinishedWithError(requestId, serviceResponse);

            return serviceResponse;
        }
    }
	
	/**
	 * Async string GET; the decoded text reaches only the listener, on a pool thread.
	 */
	public void generic_getStringByGET_Async(final String url, final int requestId, final NetworkManagerListener listener){
		executor.execute(new Runnable() {
			
			@Override
			public void run() {
				generic_getStringByGET(url, requestId, listener);
				
			}
		});
	}
	
	/**
	 * Synchronous string GET, with no listener.
	 */
	public ServiceResponse generic_getStringByGET(String url){
		return generic_getStringByGET(url, 0, null);
	}
	
	/**
	 * Like the byte GET method, but it reads the body line by line as text. InputStreamReader is
	 * built without a charset, so the platform default charset decodes it.
	 */
	final ServiceResponse generic_getStringByGET(String url, int requestId, NetworkManagerListener listener){
        try{
            DLog.i("CALLING URL: " + url);

            ServiceResponse serviceResponse = null;
            if (cm == null || params == null){
                NetworkManager.init(DEFAULT_BUFFER_SIZE, DEFAULT_TIMEOUT_CONNECTION, DEFAULT_TIMEOUT_SOCKET);
            }

            if (listener != null)
                listener.networkManagerStarted(requestId);

            HttpClient httpClient = new DefaultHttpClient(cm, params);
            HttpUriRequest httpRequest = new HttpGet(url);
            if(stopDownload) {
                serviceResponse = new ServiceResponse(ERROR_GENERIC_REQUEST_CANCELLED);
                if (listener != null)
                    listener.networkManagerFinishedWithError(requestId, serviceResponse);

                return serviceResponse;
            }

            HttpResponse response = httpClient.execute(httpRequest);

            if(stopDownload) {
                serviceResponse = new ServiceResponse(ERROR_GENERIC_REQUEST_CANCELLED);
                if (listener != null)
                    listener.networkManagerFinishedWithError(requestId, serviceResponse);

                return serviceResponse;
            }

            if (response.getStatusLine().getStatusCode() != HttpURLConnection.HTTP_OK) {
                DLog.e("Error HTTP requesting: " + url);
                if (response.getEntity() != null)
                    response.getEntity().consumeContent();
                serviceResponse = new ServiceResponse(ERROR_GENERIC_HTTP_REQUEST);
                if (listener != null)
                    listener.networkManagerFinishedWithError(requestId, serviceResponse);

                return serviceResponse;
            }else {
                // BUFFER_SIZE here is the reader's char buffer, set by init; it does not limit how
                // long the body can be.
                BufferedReader in = new BufferedReader(new InputStreamReader( response.getEntity().getContent()), BUFFER_SIZE);

                StringBuilder str = new StringBuilder();
                String line = null;
                // readLine drops each line terminator, and the loop joins lines with no separator,
                // so a body "a\nb\r\n" comes back as "ab". Bodies whose line breaks matter need
                // the byte methods.
                while ((line = in.readLine()) != null) {
                    // The flag is checked once per line, so a single very long line is read in
                    // full before a stop is seen.
                    if (stopDownload) {
                        serviceResponse = new ServiceResponse(ERROR_GENERIC_REQUEST_CANCELLED);
                        if (listener != null)
                            listener.networkManagerFinishedWithError(requestId, serviceResponse);
                        in.close();

                        return serviceResponse;
                    }
                    str.append(line);
                }
                in.close();

                if(stopDownload) {
                    serviceResponse = new ServiceResponse(ERROR_GENERIC_REQUEST_CANCELLED);
                    if (listener != null)
                        listener.networkManagerFinishedWithError(requestId, serviceResponse);

                    return serviceResponse;
                }

                // An empty 200 body gives an empty string, not an error.
                serviceResponse = new ServiceResponse(0, str.toString());
                if (listener != null)
                    listener.networkManagerFinishedSuccessfully(requestId, serviceResponse);

                return serviceResponse;
            }
        }catch (SocketTimeoutException ste){
            DLog.e(ste.getMessage(), ste);

            ServiceResponse serviceResponse = new ServiceResponse(ERROR_GENERIC_TIMEOUT, ste.getLocalizedMessage());
            if (listener != null)
                listener.networkManagerFinishedWithError(requestId, serviceResponse);

            return serviceResponse;

        } catch (UnknownHostException uhe) {
        	DLog.e(uhe.getMessage(), uhe);

        	ServiceResponse serviceResponse = new ServiceResponse(ERROR_GENERIC_CONNECTIVITY, uhe.getLocalizedMessage());
        	if (listener != null)
        		listener.networkManagerFinishedWithError(requestId, serviceResponse);
        	
        	return serviceResponse;

        } catch (SocketException se) {
        	DLog.e(se.getMessage(), se);
        	
        	ServiceResponse serviceResponse = new ServiceResponse(ERROR_GENERIC_CONNECTIVITY, se.getLocalizedMessage());
        	if (listener != null)
        		listener.networkManagerFinishedWithError(requestId, serviceResponse);
        	
        	return serviceResponse;
        } catch (javax.net.ssl.SSLPeerUnverifiedException e) {
            DLog.e(e.getMessage(), e);

            ServiceResponse serviceResponse = new ServiceResponse(ERROR_GENERIC_SSL_CERTIFICATE, e.getLocalizedMessage());
            if (listener != null)
                listener.networkManagerFinishedWithError(requestId, serviceResponse);

            return serviceResponse;

        } catch (Exception e){
            DLog.e(e.getMessage(), e);

            ServiceResponse serviceResponse = new ServiceResponse(ERROR_GENERIC_EXCEPTION, e.getLocalizedMessage());
            if (listener != null)
                listener.networkManagerFinishedWithError(requestId, serviceResponse);

            return serviceResponse;
        }
	}

	/**
	 * Async string POST of a raw body; the result goes only to the listener.
	 */
	public void generic_getStringByPOST_Async(final String url, final String postRawData, final int requestId, final NetworkManagerListener listener){
		executor.execute(new Runnable() {
			@Override
			public void run() {
				generic_getStringByPOST(url, postRawData, requestId, listener);
			}
		});
	}
	/**
	 * Synchronous string POST of a raw body, with no listener.
	 */
	public ServiceResponse generic_getStringByPOST(String url, String postRawData){
		return generic_getStringByPOST(url, postRawData, 0, null);
	}
	private ServiceResponse generic_getStringByPOST(String url, String postRawData, int requestId, NetworkManagerListener listener) {
        try{
            // Wraps the string in a StringEntity; an encoding failure skips the started callback
            // and reports ERROR_GENERIC_UNSUPPORTED_ENCODING.
            return generic_getStringByPOST(url, new StringEntity(postRawData), requestId, listener);
        }catch (UnsupportedEncodingException e){
            DLog.e(e.getMessage(), e);

            ServiceResponse serviceResponse = new ServiceResponse(ERROR_GENERIC_UNSUPPORTED_ENCODING);
            if (listener != null)
                listener.networkManagerFinishedWithError(requestId, serviceResponse);

            return serviceResponse;
        }
	}

	/**
	 * Async string POST of form parameters, encoded on the pool thread.
	 */
	public void generic_getStringByPOST_Async(final String url, final List<NameValuePair> postParameters, final int requestId, final NetworkManagerListener listener){
		executor.execute(new Runnable() {
			@Override
			public void run() {
				generic_getStringByPOST(url, postParameters, requestId, listener);
			}
		});
	}
	/**
	 * Synchronous string POST of form parameters, with no listener.
	 */
	public ServiceResponse generic_getStringByPOST(String url, List<NameValuePair> postParameters){
		return generic_getStringByPOST(url, postParameters, 0, null);
	}
	private ServiceResponse generic_getStringByPOST(String url, List<NameValuePair> postParameters, int requestId, NetworkManagerListener listener){
        try{
            return generic_getStringByPOST(url, new UrlEncodedFormEntity(postParameters), requestId, listener);
        }catch (UnsupportedEncodingException e){
            DLog.e(e.getMessage(), e);

            ServiceResponse serviceResponse = new ServiceResponse(ERROR_GENERIC_UNSUPPORTED_ENCODING);
            if (listener != null)
                listener.networkManagerFinishedWithError(requestId, serviceResponse);

            return serviceResponse;
        }
	}

	/**
	 * Async string POST of a caller-built entity.
	 */
	public void generic_getStringByPOST_Async(final String url, final HttpEntity postEntity, final int requestId, final NetworkManagerListener listener){
		executor.execute(new Runnable() {
			@Override
			public void run() {
				generic_getStringByPOST(url, postEntity, requestId, listener);
			}
		});
	}
	/**
	 * Synchronous string POST of a caller-built entity, with no listener.
	 */
	public ServiceResponse generic_getStringByPOST(String url, HttpEntity postEntity){
		return generic_getStringByPOST(url, postEntity, 0, null);
	}
	/**
	 * Same flow as the string GET method, but it sends a POST with postEntity as its body. The
	 * same per-line stop checks and line-joining rule apply.
	 */
	private ServiceResponse generic_getStringByPOST(String url, HttpEntity postEntity, int requestId, NetworkManagerListener listener) {
		try {
			DLog.i("CALLING URL: " + url);

			ServiceResponse serviceResponse = null;
			if (cm == null || params == null) {
                NetworkManager.init(DEFAULT_BUFFER_SIZE, DEFAULT_TIMEOUT_CONNECTION, DEFAULT_TIMEOUT_SOCKET);
			}

			if (listener != null)
				listener.networkManagerStarted(requestId);

			HttpClient httpClient = new DefaultHttpClient(cm, params);
			HttpUriRequest httpRequest = new HttpPost(url);

			((HttpPost) httpRequest).setEntity(postEntity);

			if(stopDownload) {
				serviceResponse = new ServiceResponse(ERROR_GENERIC_REQUEST_CANCELLED);
				if (listener != null)
					listener.networkManagerFinishedWithError(requestId, serviceResponse);

				return serviceResponse;
			}

			HttpResponse response = httpClient.execute(httpRequest);

			if (stopDownload) {
				serviceResponse = new ServiceResponse(ERROR_GENERIC_REQUEST_CANCELLED);
				if (listener != null)
					listener.networkManagerFinishedWithError(requestId, serviceResponse);

				return serviceResponse;
			}

			if (response.getStatusLine().getStatusCode() != HttpURLConnection.HTTP_OK) {
				DLog.e("Error HTTP requesting: " + url);
				if (response.getEntity() != null)
					response.getEntity().consumeContent();
                serviceResponse = new ServiceResponse(ERROR_GENERIC_HTTP_REQUEST);
				if (listener != null)
					listener.networkManagerFinishedWithError(requestId, serviceResponse);

				return serviceResponse;
			} else {
				BufferedReader in = new BufferedReader(new InputStreamReader(response.getEntity().getContent()), BUFFER_SIZE);

				StringBuilder str = new StringBuilder();
				String line = null;
				while ((line = in.readLine()) != null) {
					if (stopDownload) {
						serviceResponse = new ServiceResponse(ERROR_GENERIC_REQUEST_CANCELLED);
						if (listener != null)
							listener.networkManagerFinishedWithError(requestId, serviceResponse);
						in.close();

						return serviceResponse;
					}
					str.append(line);
				}
				in.close();

				if (stopDownload) {
					serviceResponse = new ServiceResponse(ERROR_GENERIC_REQUEST_CANCELLED);
					if (listener != null)
						listener.networkManagerFinishedWithError(requestId, serviceResponse);

					return serviceResponse;
				}

                serviceResponse = new ServiceResponse(0, str.toString());
				if (listener != null)
					listener.networkManagerFinishedSuccessfully(requestId, serviceResponse);

				return serviceResponse;
			}
		} catch (SocketTimeoutException ste) {
			DLog.e(ste.getMessage(), ste);

            ServiceResponse serviceResponse = new ServiceResponse(ERROR_GENERIC_TIMEOUT, ste.getLocalizedMessage());
			if (listener != null)
				listener.networkManagerFinishedWithError(requestId, serviceResponse);

			return serviceResponse;

		} catch (UnknownHostException uhe) {
			DLog.e(uhe.getMessage(), uhe);

            ServiceResponse serviceResponse = new ServiceResponse(ERROR_GENERIC_CONNECTIVITY, uhe.getLocalizedMessage());
			if (listener != null)
				listener.networkManagerFinishedWithError(requestId, serviceResponse);

			return serviceResponse;
		} catch (SocketException se) {
			DLog.e(se.getMessage(), se);

            ServiceResponse serviceResponse = new ServiceResponse(ERROR_GENERIC_CONNECTIVITY, se.getLocalizedMessage());
			if (listener != null)
				listener.networkManagerFinishedWithError(requestId, serviceResponse);

			return serviceResponse;
		} catch (javax.net.ssl.SSLPeerUnverifiedException e) {
			DLog.e(e.getMessage(), e);

            ServiceResponse serviceResponse = new ServiceResponse(ERROR_GENERIC_SSL_CERTIFICATE, e.getLocalizedMessage());
			if (listener != null)
				listener.networkManagerFinishedWithError(requestId, serviceResponse);

			return serviceResponse;

		} catch (Exception e) {
			DLog.e(e.getMessage(), e);

            ServiceResponse serviceResponse = new ServiceResponse(ERROR_GENERIC_EXCEPTION, e.getLocalizedMessage());
			if (listener != null)
				listener.networkManagerFinishedWithError(requestId, serviceResponse);

			return serviceResponse;
		}
	}
	
	/* END -----  DOWNLOAD METHODS */

	/* BEGIN ----- OTHER METHODS */
	
	// Wi-Fi wins over mobile if both are available
	public static int getConnectivityType(Context context){
		// Starts at disconnected and only ever changes to a connected type while it scans every
		// NetworkInfo the platform reports. Trace: for [MOBILE, WIFI], both available, mobile sets
		// 3G and Wi-Fi then overrides it; for [WIFI, MOBILE], Wi-Fi is set first, and the mobile
		// test fails because retVal is no longer disconnected. Available networks of other types
		// are ignored.
		int retVal = CONNECTIVITY_TYPE_DISCONNECTED;
		try{
			ConnectivityManager cm = (ConnectivityManager) context
		        .getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo[] netInfo = cm.getAllNetworkInfo();
			for (NetworkInfo ni : netInfo) {
				if (ni != null){
					// isAvailable tests whether the network could be set up, which is a weaker
					// test than being connected.
					if (ni.isAvailable()){					
						if (ni.getType() == ConnectivityManager.TYPE_MOBILE && retVal == CONNECTIVITY_TYPE_DISCONNECTED)
							retVal = CONNECTIVITY_TYPE_3G;
						else if (ni.getType() == ConnectivityManager.TYPE_WIFI)
							retVal = CONNECTIVITY_TYPE_WIFI;
					}
				}
			}
		}catch(Exception e){
			// Any failure, such as a null context, is logged and leaves whatever the scan had
			// found so far, which is disconnected if it never began.
			DLog.e(e.getMessage(), e);
		}
		return retVal;
	}
		
	public static void init(){
		// Sets up the shared client state with the public defaults: 4096 chars and 30000 ms for
		// both timeouts, unless those fields were changed first.
		init(DEFAULT_BUFFER_SIZE, DEFAULT_TIMEOUT_CONNECTION, DEFAULT_TIMEOUT_SOCKET);
	}
	
	/**
	 * Rebuilds the shared params and connection manager from scratch. bufferSize goes to
	 * BUFFER_SIZE for the string readers. timeout_connection bounds opening a connection and
	 * timeout_socket bounds each wait for data, both in milliseconds, and 0 means no timeout in
	 * the Apache client.
	 */
	public static void init(int bufferSize, int timeout_connection, int timeout_socket){
		BUFFER_SIZE = bufferSize;
		
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		// Default ports for each scheme. https uses the library's default SSLSocketFactory, and a
		// peer it cannot verify surfaces as ERROR_GENERIC_SSL_CERTIFICATE in the request methods.
		schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
		
		params = new BasicHttpParams();
		// Up to 30 pooled connections in total and 30 for each route, so one host can use the
		// whole pool; further concurrent requests wait in the manager for a free connection.
		params.setParameter(ConnManagerPNames.MAX_TOTAL_CONNECTIONS, 30);
		params.setParameter(ConnManagerPNames.MAX_CONNECTIONS_PER_ROUTE, new ConnPerRouteBean(30));
        // Turns off the Expect: 100-continue handshake, so a POST body is sent right after its
        // headers, without waiting for an interim reply.
        params.setParameter(CoreProtocolPNames.USE_EXPECT_CONTINUE, false);
		// HTTP/1.1 keeps connections persistent, so the pooled manager can reuse them between
		// requests.
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpConnectionParams.setConnectionTimeout(params, timeout_connection);
		HttpConnectionParams.setSoTimeout(params, timeout_socket);
		
		// A thread-safe manager, because clients on several pool threads use it at the same time.
		cm = new ThreadSafeClientConnManager(params, schemeRegistry);
	}
	
	/**
	 * True as soon as any reported network of any type is available. Unlike getConnectivityType it
	 * does not tell Wi-Fi from mobile, and it counts types that method ignores. A null context or
	 * a null array throws inside the try and yields false.
	 */
	public static boolean isOnline(Context context) {
		NetworkInfo netInfo[] = null;
		try{
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			netInfo = cm.getAllNetworkInfo();
			for (NetworkInfo ni : netInfo) {
				if (ni != null){
					if (ni.isAvailable())
						return true;
				}
			}
		}catch(Exception e){
			DLog.e(e.getMessage(), e);
		}
		return false;
	}
	/* END ----- OTHER METHODS */

	public void stopDownload(){
		// A lasting cancel: it sets the flag checked by this instance's current and later
		// requests, and it returns at once without waiting or closing any connection.
		stopDownload = true;
	}
}
