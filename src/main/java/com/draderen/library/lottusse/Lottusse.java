/*
 * Keeps one shared store of remote content for an Android app: a global configuration, global
 * content items, and content for each site (a country and language pair). Each item is kept as a
 * file in the app's private "lottusse" folder, and that folder is seeded from the "lottusse"
 * assets folder. init stores the client, app, version and environment, then loads the global file,
 * picks a site and parses that site's content into the objects held in global and selectedSite.
 * Updates first fetch a small timestamp JSON for each item, download the item only when the remote
 * timestamp is newer than the one saved for its file, and report every status to registered
 * listeners on the main thread. init must run before any other instance call, because every file,
 * asset and preference access reads the context and names it sets.
 */
package com.draderen.library.lottusse;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Obtained through getInstance; the private constructor leaves every field at its default until
 * init fills them.
 */
public class Lottusse {
	/**
	 * getLottusseVersion returns this value, with " Staging" appended when stagingEnabled is set.
	 */
	public static final String LOTTUSSE_VERSION = "1.0";

	private static final String TAG = Lottusse.class.getName();
	
	/**
	 * getUrlBase picks one of these six bases from environment and stagingEnabled, unless
	 * contentServer is set.
	 */
	private static final String LOTTUSSE_BASE_URL_LIVE = "https://s3.amazonaws.com/content-live.cdn.example";
	private static final String LOTTUSSE_BASE_URL_UAT = "https://s3.amazonaws.com/content-uat.cdn.example";
	private static final String LOTTUSSE_BASE_URL_DEV = "https://s3.amazonaws.com/content-dev.cdn.example";
	private static final String LOTTUSSE_BASE_URL_LIVE_STG = "https://s3.amazonaws.com/contenttestlive.cdn.example";
	private static final String LOTTUSSE_BASE_URL_UAT_STG = "https://s3.amazonaws.com/contenttestuat.cdn.example";
	private static final String LOTTUSSE_BASE_URL_DEV_STG = "https://s3.amazonaws.com/contenttestdev.cdn.example";
	/** Manifest meta-data naming the content server; when set it replaces the base URLs above. */
	public static final String CONTENT_SERVER_SETTING = "com.draderen.lottusse.CONTENT_SERVER";

	/**
	 * Set by init and used for every file, asset, package and preference access, so init must come
	 * first.
	 */
	private Context context = null;
	private String appName = null;
	private String contentVersion = null;
	private LottusseEnvironment environment = LottusseEnvironment.LIVE;
	private String clientName = null;
	/**
	 * Timestamp stamped on files copied from the bundled assets. readFile trusts the documents
	 * copy only when that file's saved timestamp is at least this value, so a larger value in a
	 * newer build makes bundled files replace older downloads.
	 */
	private long bundleContentsTimestamp = 0;
	/**
	 * When true, readFile always reads the bundled assets, and both update methods return without
	 * touching the network.
	 */
	private boolean loadFromBundle = false;
	private LottusseAssertBundleContent assertBundleContentMode = LottusseAssertBundleContent.ALL;
	/**
	 * Decides how ensureSelectedSite and findSiteForCountryCode fall back when no site matches
	 * both country and language.
	 */
	private LottusseAutoselectSite autoselectSite = LottusseAutoselectSite.NONE;
	private boolean stagingEnabled = false;
	/**
	 * Read from the manifest meta-data by init; when non-null, getUrlBase returns it unchanged,
	 * regardless of environment or staging.
	 */
	private String contentServer = null;

	/**
	 * The posted runnables iterate this list on the main thread, so add and remove listeners from
	 * the main thread to avoid changing it during a callback.
	 */
	List<LottusseListener> lottusseListeners = new ArrayList<LottusseListener>();

	private LottusseGlobal global = null;
	/**
	 * The site whose content the getSelectedSite methods expose; it is null until
	 * ensureSelectedSite or selectSite runs.
	 */
	private LottusseSite selectedSite = null;
	/**
	 * Set after a successful load and cleared by selectSite when the site changes; it lets a
	 * non-forced loadSiteContentForSite skip reparsing.
	 */
	private boolean siteContentLoaded = false;
	
	/**
	 * In milliseconds (30 s), applied only as the connect timeout; no read timeout is set on the
	 * connection.
	 */
	private static final int DEFAULT_CONNECTION_TIMEOUT = 30000;
	private static final int DEFAULT_BUFFER_SIZE = 4096;
	
	/**
	 * executeJSONRequestAsync delivers exactly one of these callbacks per request, always through
	 * the main-thread handler.
	 */
	interface JSONResponseListener {
		public void onResponse(JSONObject jsonObject);
		public void onErrorResponse(LottusseException e);
	}

	interface ResponseListener {
		public void onResponse(byte[] data);
		public void onErrorResponse(LottusseException e);
	}

	/**
	 * When a listener is given, downloadContentForSite posts exactly one of these two callbacks to
	 * the main thread and then stops.
	 */
	public static interface DownloadContentListener {
		public void success();
		public void failure(LottusseException e);
	}

	/**
	 * A cached pool creates threads as needed and reuses idle ones, so several async calls run in
	 * parallel instead of queueing.
	 */
	static class BackgroundExecutor {
		static Executor executor = Executors.newCachedThreadPool();

		public static void execute(Runnable runnable) {
			executor.execute(runnable);
		}
	}
	
	/**
	 * Bound to the main looper; every listener callback in this class is posted through it, so
	 * listeners never run on a pool thread.
	 */
	Handler uiThreadHandler = new Handler(Looper.getMainLooper());
	
	/**
	 * Created on the first getInstance call and then returned to every caller.
	 */
	private static Lottusse sharedInstance;
	
	/**
	 * Default (private) constructor.
	 * 
	 */
	private Lottusse() {
	}

	/** Closes a {@link Closeable}, ignoring any checked exceptions. Does
	 * nothing if the given {@link Closeable} is null. */
	static void closeSilently(Closeable closeable) {
		// Callers use this in finally blocks, where the stream may never have been opened.
		if (closeable == null) {
			return;
		}
	
		// Close failures are swallowed so that a finally block cannot replace the method's real
		// result or exception.
		try {
			closeable.close();
		} catch (Exception e) {
			// ignore
		}
	}

	/**
	 * Reads chunks of up to 4096 bytes until read returns -1, writing only the c bytes actually
	 * read. A null input writes nothing, so a caller collecting into a ByteArrayOutputStream gets
	 * an empty array rather than an exception.
	 */
	static void copy(InputStream in, OutputStream out) throws IOException {
		if (in != null) {
			byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
			int c;
			while ((c = in.read(buffer)) != -1) {
				out.write(buffer, 0, c);
			}
		}
	}

	/**
	 * Used in executeRequest's finally, where the connection may be null if the URL could not be
	 * opened.
	 */
	static void disconnectSilently(HttpURLConnection connection) {
		if (connection == null) {
			return;
		}
	
		try {
			connection.disconnect();
		} catch (Exception ignored) {
			// ignore
		}
	}

	/**
	 * Lazily creates the single instance; every later call returns that same object.
	 */
	public static Lottusse getInstance() {
		if (sharedInstance == null) {
			sharedInstance = new Lottusse();
		}
		return sharedInstance;
	}
	
	/**
	 * Duplicates (by equals) are ignored, so a listener receives each posted event only once.
	 */
	public void addLottusseListener(LottusseListener listener) {
		if (!lottusseListeners.contains(listener)) {
			lottusseListeners.add(listener);			
		}
	}

	/**
	 * Does nothing unless the mode is not NONE and the app is built debuggable. Otherwise it reads
	 * the bundled global config for the given environment and parses it.
	 */
	void assertBundleContent(LottusseEnvironment environment, LottusseAssertBundleContent assertBundleContentMode) {
		// FLAG_DEBUGGABLE is set only for debuggable builds, so release builds skip this step
		// whatever mode is passed.
		boolean isDebug = (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
		if (assertBundleContentMode == LottusseAssertBundleContent.NONE || !isDebug) {
			return;
		}

		Log.i(TAG, "Asserting bundle content...");
		byte[] globalData = readFileFromBundle(globalFilename(environment));
		LottusseGlobal global = LottusseGlobal.parseGlobalData(globalData);
		for (String contentName : global.getStructuredContentNames()) {
			String globalContentFilename = globalContentFilename(contentName, environment);
		}
		for (String contentName : global.getBinaryContentNames()) {
			String globalContentFilename = globalContentFilename(contentName, environment);
		}
		if (assertBundleContentMode == LottusseAssertBundleContent.ONLY_REF_SITE) {
			LottusseSite defaultSite = global.getDefaultSite();
			for (String contentName : defaultSite.getStructuredContentNames()) {
				String siteContentFilename = siteContentFilename(contentName, defaultSite.getCountryCode(), defaultSite.getLanguageCode(), environment);
			}
			for (String contentName : global.getDefaultSite().getBinaryContentNames()) {
				String siteContentFilename = siteContentFilename(contentName, defaultSite.getCountryCode(), defaultSite.getLanguageCode(), environment);
			}
		} else {
			for (LottusseSite site : global.getSites()) {
				for (String contentName : site.getStructuredContentNames()) {
					String siteContentFilename = siteContentFilename(contentName, site.getCountryCode(), site.getLanguageCode(), environment);
				}
				for (String contentName : global.getDefaultSite().getBinaryContentNames()) {
					String siteContentFilename = siteContentFilename(contentName, site.getCountryCode(), site.getLanguageCode(), environment);
				}
			}
		}
	}

	/**
	 * Layout is base/client/app/version/name, with no extension added. For example, clientName
	 * "demo", appName "shop", contentVersion "3" and name "logo.png" give
	 * base/demo/shop/3/logo.png.
	 */
	String buildGlobalBinaryContentUrl(String contentName) {
		String url = getUrlBase() + "/" + this.clientName + "/" + this.appName + "/" + this.contentVersion + "/" + contentName;
		
		Log.i(TAG, "URL: " + url);
		return url;
	}

	/**
	 * Appends "_timestamp.json" to the name, so "menu" gives base/demo/shop/3/menu_timestamp.json.
	 * The sync methods read that file's "timestamp" field.
	 */
	String buildGlobalContentTimestampUrl(String contentName) {
		String url = getUrlBase() + "/" + this.clientName + "/" + this.appName + "/" + this.contentVersion + "/" + contentName + "_timestamp.json";
		
		Log.i(TAG, "URL: " + url);
		return url;
	}

	/**
	 * The same path as the binary URL, with ".json" appended, so "menu" becomes .../3/menu.json.
	 */
	String buildGlobalStructuredContentUrl(String contentName) {
		String url = getUrlBase() + "/" + this.clientName + "/" + this.appName + "/" + this.contentVersion + "/" + contentName + ".json";
		
		Log.i(TAG, "URL: " + url);
		return url;
	}

	/**
	 * Fetched by syncGlobalConfig to decide whether globalconfig.json needs downloading.
	 */
	String buildGlobalTimestampUrl() {
		String url = getUrlBase() + "/" + this.clientName + "/" + this.appName + "/" + this.contentVersion + "/globalconfig_timestamp.json";
		
		Log.i(TAG, "URL: " + url);
		return url;
	}

	String buildGlobalUrl() {
		String url = getUrlBase() + "/" + this.clientName + "/" + this.appName + "/" + this.contentVersion + "/globalconfig.json";
		
		Log.i(TAG, "URL: " + url);
		return url;
	}

	/**
	 * Inserts the country and language as folders, so "logo.png" for ES/es gives
	 * base/demo/shop/3/ES/es/logo.png.
	 */
	String buildSiteBinaryContentUrl(String contentName, String countryCode, String languageCode) {
		String url = getUrlBase() + "/" + this.clientName + "/" + this.appName + "/" + this.contentVersion + "/" + countryCode + "/"
				+ languageCode + "/" + contentName;
		
		Log.i(TAG, "URL: " + url);
		return url;
	}

	/**
	 * Site counterpart of buildGlobalContentTimestampUrl, for example
	 * .../3/ES/es/menu_timestamp.json.
	 */
	String buildSiteContentTimestampUrl(String contentName, String countryCode, String languageCode) {
		String url = getUrlBase() + "/" + this.clientName + "/" + this.appName + "/" + this.contentVersion + "/" + countryCode + "/"
				+ languageCode + "/" + contentName + "_timestamp.json";
		
		Log.i(TAG, "URL: " + url);
		return url;
	}

	/**
	 * Site counterpart of buildGlobalStructuredContentUrl, for example .../3/ES/es/menu.json.
	 */
	String buildSiteStructuredContentUrl(String contentName, String countryCode, String languageCode) {
		String url = getUrlBase() + "/" + this.clientName + "/" + this.appName + "/" + this.contentVersion + "/" + countryCode + "/"
				+ languageCode + "/" + contentName + ".json";
		
		Log.i(TAG, "URL: " + url);
		return url;
	}

	/**
	 * Parses every content item of the site into the site object, structured items first. It
	 * either returns true or throws -100008 on the first item that cannot be read. Items parsed
	 * before that failure stay stored on the site. global must already be loaded, because the
	 * fallback name uses its default site.
	 */
	boolean doLoadSiteContentForSite(LottusseSite site) throws LottusseException {
		for (String contentName : site.getStructuredContentNames()) {
			// The default site's file of the same name is passed as the fallback, so a site
			// missing an item shows the default site's version instead of failing.
			byte[] data = readFile(siteContentFilename(contentName, site.getCountryCode(), site.getLanguageCode(), environment),
					siteContentFilename(contentName, global.getDefaultSite().getCountryCode(), global.getDefaultSite().getLanguageCode(), environment));

			if (data == null) {
				throw new LottusseException(-100008,
						"Error reading file for content named \"" + contentName + "\" for country " + site.getCountryCode() + " and language " + site.getLanguageCode());
			}

			site.setStructuredContent(contentName, LottusseStructuredContent.parseStructuredContentData(data));
		}

		for (String contentName : site.getBinaryContentNames()) {
			byte[] data = readFile(siteContentFilename(contentName, site.getCountryCode(), site.getLanguageCode(), environment),
					siteContentFilename(contentName, global.getDefaultSite().getCountryCode(), global.getDefaultSite().getLanguageCode(), environment));

			if (data == null) {
				throw new LottusseException(-100008,
						"Error reading file for content named \"" + contentName + "\" for country " + site.getCountryCode() + " and language " + site.getLanguageCode());
			}

			site.setBinaryContent(contentName, LottusseBinaryContent.parseBinaryContentData(data));
		}

		return true;
	}

	/**
	 * Sets to null the structured and binary content of every site whose country code and language
	 * code both differ from theSite's.
	 */
	void doUnloadSiteContentButSite(LottusseSite theSite) {
		for (LottusseSite site : global.getSites()) {
			if (!site.getCountryCode().equals(theSite.getCountryCode()) && !site.getLanguageCode().equals(theSite.getLanguageCode())) {
				for (String contentName : site.getStructuredContentNames()) {
					site.setStructuredContent(contentName, null);
				}

				for (String contentName : site.getBinaryContentNames()) {
					site.setBinaryContent(contentName, null);
				}
			}
		}
	}

	/**
	 * Runs on a pool thread: it syncs each content item of the site, optionally parses the result,
	 * then reports to listener on the main thread. It returns at once, and the listener is the
	 * only way to learn the outcome.
	 */
	public void downloadContentForSite(final LottusseSite site, final boolean loadContentWhenFinished, final DownloadContentListener listener) {
		BackgroundExecutor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					// Structured items are synced before binary ones, and the first item whose
					// status is not up to date ends the whole download.
					for (final String contentName : site.getStructuredContentNames()) {
						final LottusseUpdateStatus status = syncSiteStructuredContent(contentName, site.getCountryCode(), site.getLanguageCode());

						if (!LottusseUtils.isUpToDate(status)) {
							if (listener != null) {
								uiThreadHandler.post(new Runnable() {
									@Override
									public void run() {
										listener.failure(new LottusseException(-100007,
												"Error downloading/updating site content named \"" + contentName + "\" for country " + site.getCountryCode() +
														" and language " + site.getLanguageCode() + " with LottusseUpdateStatus " + status.getName()));
									}
								});
							}
							// Stopping here skips the remaining items and the load, while files
							// already written by earlier syncs stay in the documents folder.
							return;
						}
					}

					for (final String contentName : site.getBinaryContentNames()) {
						final LottusseUpdateStatus status = syncSiteBinaryContent(contentName, site.getCountryCode(), site.getLanguageCode());
						if (!LottusseUtils.isUpToDate(status)) {
							if (listener != null) {
								uiThreadHandler.post(new Runnable() {
									@Override
									public void run() {
										listener.failure(new LottusseException(-100007,
												"Error downloading/updating site content named \"" + contentName + "\" for country " + site.getCountryCode() +
														" and language " + site.getLanguageCode() + " with LottusseUpdateStatus " + status.getName()));
									}
								});
							}
							return;
						}
					}

					// forceReload is true so the freshly written files are parsed even when this
					// site is already marked as loaded.
					if (loadContentWhenFinished) {
						try {
							loadSiteContentForSite(site, true);
						} catch (final LottusseException e) {
							if (listener != null) {
								uiThreadHandler.post(new Runnable() {
									@Override
									public void run() {
										listener.failure(e);
									}
								});
							}
							return;
						}
					}

					if (listener != null) {
						uiThreadHandler.post(new Runnable() {
							@Override
							public void run() {
								listener.success();
							}
						});
					}
				} catch (final Exception e) {
					if (listener != null) {
						uiThreadHandler.post(new Runnable() {
							@Override
							public void run() {
								listener.failure(new LottusseException(-100001, "Error downloading content", e));
							}
						});
					}
				}
			}
		});
	}

	/**
	 * Chooses selectedSite in order: an exact match on saved (or device) codes, then the
	 * autoselectSite fallback, then the global default site. global must be non-null when this
	 * runs.
	 */
	void ensureSelectedSite() {
		String countryCode = LottusseSavedPreferences.getLastSelectedCountryCode(context, clientName, appName, contentVersion);
		String languageCode = LottusseSavedPreferences.getLastSelectedLanguageCode(context, clientName, appName, contentVersion);
		// If either saved code is missing, both come from the device, so a saved country is never
		// paired with a device language.
		if (countryCode == null || languageCode == null) {
			countryCode = getDeviceCountryCode(context);
			languageCode = getDeviceLanguageCode(context);
		}

		boolean defaultSiteSet = false;
		Set<LottusseSite> globalSites = global.getSites();
		for (LottusseSite site : globalSites) {
			// The loop has no break, so if several sites match, the last one in the set's
			// iteration order is kept.
			if (site.getCountryCode().equals(countryCode) && site.getLanguageCode().equals(languageCode)) {
				selectedSite = site;
				defaultSiteSet = true;
			}
		}

		// Example: codes ES/ca, mode COUNTRY_THEN_LANGUAGE and sites ES/es and FR/ca. There is no
		// exact match, and the country pass picks ES/es before language is tried.
		switch (autoselectSite) {
			case COUNTRY:
				if (!defaultSiteSet) {
					for (LottusseSite site : globalSites) {
						if (site.getCountryCode().equals(countryCode)) {
							selectedSite = site;
							defaultSiteSet = true;
						}
					}
				}
				break;
			case LANGUAGE:
				if (!defaultSiteSet) {
					for (LottusseSite site : globalSites) {
						if (site.getLanguageCode().equals(languageCode)) {
							selectedSite = site;
							defaultSiteSet = true;
						}
					}
				}
				break;
			case COUNTRY_THEN_LANGUAGE:
				if (!defaultSiteSet) {
					for (LottusseSite site : globalSites) {
						if (site.getCountryCode().equals(countryCode)) {
							selectedSite = site;
							defaultSiteSet = true;
						}
					}
					// Language is only a fallback when no site matches the country
					if (!defaultSiteSet) {
						for (LottusseSite site : globalSites) {
							if (site.getLanguageCode().equals(languageCode)) {
								selectedSite = site;
								defaultSiteSet = true;
							}
						}
					}
				}
				break;
			case LANGUAGE_THEN_COUNTRY:
				if (!defaultSiteSet) {
					for (LottusseSite site : globalSites) {
						if (site.getLanguageCode().equals(languageCode)) {
							selectedSite = site;
							defaultSiteSet = true;
						}
					}
					// Country is only a fallback when no site matches the language
					if (!defaultSiteSet) {
						for (LottusseSite site : globalSites) {
							if (site.getCountryCode().equals(countryCode)) {
								selectedSite = site;
								defaultSiteSet = true;
							}
						}
					}
				}
				break;

			default:
				break;
		}

		// NONE, or any mode whose passes found nothing, ends here.
		if (!defaultSiteSet) {
			selectedSite = global.getDefaultSite();
		}
	}

	/**
	 * Decodes the body as UTF-8 whatever the response headers say. A body that is not a JSON
	 * object gives -100003 without a cause, while network errors propagate unchanged from
	 * executeRequest.
	 */
	JSONObject executeJSONRequest(String url) throws LottusseException {
		byte[] data = executeRequest(url);

		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(new String(data, Charset.forName("UTF-8")));
		} catch (Exception e) {
			throw new LottusseException(-100003, "Error converting response to JSON");
		}

		return jsonObject;
	}
	
	/**
	 * Runs the request on a pool thread and posts the parsed object or the error to the main
	 * thread.
	 */
	void executeJSONRequestAsync(final String url, final JSONResponseListener listener) {
		BackgroundExecutor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					final JSONObject json = executeJSONRequest(url);
					if (listener != null) {
						uiThreadHandler.post(new Runnable() {
							@Override
							public void run() {
								listener.onResponse(json);
							}
						});
					}
				} catch (final LottusseException e) {
					if (listener != null) {
						uiThreadHandler.post(new Runnable() {
							@Override
							public void run() {
								listener.onErrorResponse(e);
							}
						});
					}
				}
			}
		});
	}

	/**
	 * Performs a blocking GET that follows redirects and returns the whole body. Any status other
	 * than 200 ends in a LottusseException. Timeouts map to -100002, unknown hosts and socket
	 * errors to -100004, and anything else is wrapped as -100001. Must not be called on the main
	 * thread.
	 */
	byte[] executeRequest(String url) throws LottusseException {
		HttpURLConnection connection = null;
		InputStream inputStream = null;
		ByteArrayOutputStream outputStream = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setInstanceFollowRedirects(true);
			connection.setConnectTimeout(DEFAULT_CONNECTION_TIMEOUT);
			connection.setDoInput(true);
			connection.setDoOutput(false);
			connection.setRequestMethod("GET");

			int statusCode = connection.getResponseCode();

			// HttpURLConnection returns -1 when the response is not valid HTTP and no status can
			// be read.
			if (statusCode == -1) {
				throw new LottusseException(-100005, "Could not retrieve response code from connection.");
			}

			if (statusCode != HttpURLConnection.HTTP_OK) {
				throw new LottusseException(-100005, "Request returned HTTP status code: " + statusCode);
			}

			// If getInputStream throws, the error stream is used. getErrorStream can return null,
			// in which case copy writes nothing and an empty array is returned.
			try {
				inputStream = connection.getInputStream();
			} catch (IOException e) {
				inputStream = connection.getErrorStream();
			}

			outputStream = new ByteArrayOutputStream();
			copy(inputStream, outputStream);

			return outputStream.toByteArray();

		} catch (final SocketTimeoutException e) {
			throw new LottusseException(-100002, "Timeout connecting to server", e);
		} catch (final UnknownHostException e) {
			throw new LottusseException(-100004, "There is no connectivity with server", e);
		} catch (final SocketException e) {
			throw new LottusseException(-100004, "There is no connectivity with server", e);
		} catch (final Exception e) {
			throw new LottusseException(-100001, "An Exception occurred", e);

		} finally {
			// Runs on every path, including after the body has been returned, so no stream or
			// connection outlives the call.
			closeSilently(inputStream);
			closeSilently(outputStream);
			disconnectSilently(connection);
		}
	}

	/**
	 * Byte-level counterpart of executeJSONRequestAsync, with the same threading and delivery
	 * rules.
	 */
	void executeRequestAsync(final String url, final ResponseListener listener) {
		BackgroundExecutor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					final byte[] data = executeRequest(url);
					if (listener != null) {
						uiThreadHandler.post(new Runnable() {
							@Override
							public void run() {
								listener.onResponse(data);
							}
						});
					}
				} catch (final LottusseException e) {
					if (listener != null) {
						uiThreadHandler.post(new Runnable() {
							@Override
							public void run() {
								listener.onErrorResponse(e);
							}
						});
					}
				}
			}
		});
	}

	String extractStringEncodingFromContentType(String contentType) {
		String encoding = "";
		if (contentType != null) {
			String[] params = contentType.split(";");
			for (String param : params) {
				String cleanParam = param.trim();
				if (cleanParam.toLowerCase(Locale.US).startsWith("charset=")) {
					encoding = cleanParam.substring("charset=".length());
				}
			}
		}

		return "".equals(encoding) ? "UTF-8" : encoding;
	}

	boolean fileExistsInBundle(String filename) {
		try {
			List<String> files = Arrays.asList(context.getResources().getAssets().list("lottusse"));
			return files.contains(filename);
		} catch (IOException e) {
			Log.e(TAG, "Error listing files in lottusse folder of app assets", e);
			return false;
		}
	}

	/**
	 * Also creates the "lottusse" folder as a side effect; writeFileToDocuments uses this only
	 * when overwrite is false.
	 */
	boolean fileExistsInDocuments(String filename) {
		File saveDir = new File(context.getFilesDir(), "lottusse");
		saveDir.mkdirs();

		File outputFile = new File(saveDir, filename);

		return outputFile.exists();
	}

	/**
	 * Uses the same matching order as ensureSelectedSite, but returns the first match, does not
	 * change selectedSite and ignores saved preferences. With no match it returns the default
	 * site.
	 */
	public LottusseSite findSiteForCountryCode(String countryCode, String languageCode) {
		Set<LottusseSite> globalSites = global.getSites();
		for (LottusseSite site : globalSites) {
			if (site.getCountryCode().equals(countryCode) && site.getLanguageCode().equals(languageCode)) {
				return site;
			}
		}

		switch (autoselectSite) {
			case COUNTRY:
				for (LottusseSite site : globalSites) {
					if (site.getCountryCode().equals(countryCode)) {
						return site;
					}
				}
				break;
			case LANGUAGE:
				for (LottusseSite site : globalSites) {
					if (site.getLanguageCode().equals(languageCode)) {
						return site;
					}
				}
				break;
			case COUNTRY_THEN_LANGUAGE:
				for (LottusseSite site : globalSites) {
					if (site.getCountryCode().equals(countryCode)) {
						return site;
					}
				}
				for (LottusseSite site : globalSites) {
					if (site.getLanguageCode().equals(languageCode)) {
						return site;
					}
				}
				break;
			case LANGUAGE_THEN_COUNTRY:
				for (LottusseSite site : globalSites) {
					if (site.getLanguageCode().equals(languageCode)) {
						return site;
					}
				}
				for (LottusseSite site : globalSites) {
					if (site.getCountryCode().equals(countryCode)) {
						return site;
					}
				}
				break;

			default:
				break;
		}

		return global.getDefaultSite();
	}
	
	public String getCurrentVersion() {
		return contentVersion;
	}
	
	public LottusseSite getDefaultSite() {
		return global.getDefaultSite();
	}
	
	/**
	 * The context argument is unused. The code comes from the default Locale, is empty when the
	 * locale has none, and is cut to its first two characters.
	 */
	public String getDeviceCountryCode(Context context) {
		String countryCode = Locale.getDefault().getCountry();
		if (countryCode != null) {
			return countryCode.length() > 2 ? countryCode.substring(0, 2) : countryCode;
		}
		return "";
	}

	/**
	 * The context argument is unused. A language longer than two letters is cut, so "fil" becomes
	 * "fi".
	 */
	public String getDeviceLanguageCode(Context context) {
		String languageCode = Locale.getDefault().getLanguage();
		if (languageCode != null) {
			return languageCode.length() > 2 ? languageCode.substring(0, 2) : languageCode;
		}
		return "";
	}
	
	public LottusseGlobal getGlobal() {
		return global;
	}

	/**
	 * Valid only after loadGlobalContent has set global; the item itself is null if its file could
	 * not be read.
	 */
	public LottusseBinaryContent getGlobalBinaryContent(String contentName) {
		return global.getBinaryContent(contentName);
	}

	/**
	 * Only computes where the file would live and does not check that it exists.
	 */
	public String getGlobalContentFilePathInDocuments(String contentName) {
		File saveDir = new File(context.getFilesDir(), "lottusse");
		File outputFile = new File(saveDir, globalContentFilename(contentName, environment));
		return outputFile.getAbsolutePath();
	}
	
	public String getGlobalFilePathInDocuments() {
		File saveDir = new File(context.getFilesDir(), "lottusse");
		File outputFile = new File(saveDir, globalFilename(environment));
		return outputFile.getAbsolutePath();
	}

	public LottusseStructuredContent getGlobalStructuredContent(String contentName) {
		return global.getStructuredContent(contentName);
	}

	/**
	 * Comes from the parsed global config, so it reflects the last loaded file, not a live server
	 * check.
	 */
	public String getLatestAvailableVersion() {
		return global.getLatestAvailableVersion();
	}
	
	public String getLottusseVersion() {
		if (stagingEnabled) {
			return LOTTUSSE_VERSION + " Staging";
		}
		
		return LOTTUSSE_VERSION;
	}
	
	public LottusseSite getSelectedSite() {
		return selectedSite;
	}
	
	/**
	 * This and the following selected-site getters return null until a site has been selected.
	 */
	public LottusseBinaryContent getSelectedSiteBinaryContent(String contentName) {
		if (selectedSite == null) {
			return null;
		}

		return selectedSite.getBinaryContent(contentName);
	}
	
	public String getSelectedSiteCountryCode() {
		if (selectedSite == null) {
			return null;
		}
		
		return selectedSite.getCountryCode();
	}
	
	public String getSelectedSiteCountryName() {
		if (selectedSite == null) {
			return null;
		}
		
		return selectedSite.getCountryName();
	}
	
	public String getSelectedSiteLanguageCode() {
		if (selectedSite == null) {
			return null;
		}
		
		return selectedSite.getLanguageCode();
	}
	
	public String getSelectedSiteLanguageName() {
		if (selectedSite == null) {
			return null;
		}
		
		return selectedSite.getLanguageName();
	}

	public LottusseStructuredContent getSelectedSiteStructuredContent(String contentName) {
		if (selectedSite == null) {
			return null;
		}
		
		return selectedSite.getStructuredContent(contentName);
	}

	public LottusseStructuredContent getSelectedSiteTranslation() {
		if (selectedSite == null) {
			return null;
		}
		
		return selectedSite.getTranslation();
	}
	
	public String getSiteContentFilePathInDocuments(String contentName, String countryCode, String languageCode) {
		File saveDir = new File(context.getFilesDir(), "lottusse");
		File outputFile = new File(saveDir, siteContentFilename(contentName, countryCode, languageCode, environment));
		return outputFile.getAbsolutePath();
	}

	/**
	 * Example: with no contentServer, stagingEnabled true and environment UAT, the result is
	 * LOTTUSSE_BASE_URL_UAT_STG. The empty start value is returned only if environment matches no
	 * case.
	 */
	String getUrlBase() {
		String urlBase = "";
		
		if (this.contentServer != null) {
			return this.contentServer;
		}

		if (this.stagingEnabled) {
			switch (this.environment) {
			case DEV:
				urlBase = LOTTUSSE_BASE_URL_DEV_STG;
				break;
			case UAT:
				urlBase = LOTTUSSE_BASE_URL_UAT_STG;
				break;
			case LIVE:
				urlBase = LOTTUSSE_BASE_URL_LIVE_STG;
				break;
			}
		} else {
			switch (this.environment) {
			case DEV:
				urlBase = LOTTUSSE_BASE_URL_DEV;
				break;
			case UAT:
				urlBase = LOTTUSSE_BASE_URL_UAT;
				break;
			case LIVE:
				urlBase = LOTTUSSE_BASE_URL_LIVE;
				break;
			}
		}
		
		return urlBase;
	}
	
	/**
	 * The environment prefix keeps DEV, UAT and LIVE copies apart in one folder, and the version
	 * keeps content versions apart. Example: "menu" in DEV for demo/shop/3 gives
	 * "DEV_demo_shop_3_menu".
	 */
	String globalContentFilename(String contentName, LottusseEnvironment environment) {
		String environmentPrefix = null;
		switch (environment) {
			case DEV:
				environmentPrefix = "DEV_";
				break;
			case UAT:
				environmentPrefix = "UAT_";
				break;
			case LIVE:
				environmentPrefix = "";
				break;
		}

		return environmentPrefix + this.clientName + "_" + this.appName + "_" + this.contentVersion + "_" + contentName;
	}

	/**
	 * Example: LIVE for demo/shop/3 gives "demo_shop_3_globalconfig", since LIVE adds no prefix.
	 */
	String globalFilename(LottusseEnvironment environment) {
		String environmentPrefix = null;
		switch (environment) {
			case DEV:
				environmentPrefix = "DEV_";
				break;
			case UAT:
				environmentPrefix = "UAT_";
				break;
			case LIVE:
				environmentPrefix = "";
				break;
		}

		return environmentPrefix + this.clientName + "_" + this.appName + "_" + this.contentVersion + "_globalconfig";
	}
	
	/**
	 * Stores the configuration, reads the optional content server from the manifest, then
	 * synchronously loads global and site content on the calling thread. Calling it again resets
	 * the loaded state and reloads everything.
	 */
	public void init(Context context, String clientName, String appName, String contentVersion, LottusseEnvironment environment, long bundleContentsTimestamp,
			boolean loadFromBundle, LottusseAssertBundleContent assertBundleContentMode, LottusseAutoselectSite autoselectSite) {
		Log.i(TAG, "Initializing Lottusse instance...");

		// Loading from the bundle forces the ALL check, though assertBundleContent still does
		// nothing in non-debuggable builds.
		if (loadFromBundle) {
			assertBundleContentMode = LottusseAssertBundleContent.ALL;
		}

		this.context = context;
		this.clientName = clientName;
		this.appName = appName;
		this.contentVersion = contentVersion;
		this.environment = environment;
		this.bundleContentsTimestamp = bundleContentsTimestamp;
		this.loadFromBundle = loadFromBundle;
		this.autoselectSite = autoselectSite;
		try {
			// metaData is null when the manifest declares none, so a missing bundle and a missing
			// key both leave contentServer null.
			Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			this.contentServer = metaData != null ? metaData.getString(CONTENT_SERVER_SETTING) : null;
		} catch (PackageManager.NameNotFoundException e) {
			this.contentServer = null;
		}

		// Cleared so nothing from an earlier init survives. If the global file cannot be read,
		// global stays null.
		this.global = null;
		this.selectedSite = null;

		this.assertBundleContentMode = assertBundleContentMode;

		assertBundleContent(this.environment, assertBundleContentMode);
		
		// This works only once a global file is readable from documents or assets, since
		// ensureSelectedSite reads global.
		refreshAllContent();
	}
	
	public boolean isStagingEnabled() {
		return stagingEnabled;
	}
	
	/**
	 * Reads and parses the global config, then each global item it names. If the config itself is
	 * unreadable, global is left unchanged. A missing item is skipped rather than reported, unlike
	 * site loading, which throws.
	 */
	void loadGlobalContent() {
		byte[] globalData = readFile(globalFilename(environment));
		if (globalData != null) {
			this.global = LottusseGlobal.parseGlobalData(globalData);
			
			for (String contentName : global.getStructuredContentNames()) {
				byte[] contentData = readFile(globalContentFilename(contentName, environment));
				if (contentData != null) {
					global.setStructuredContent(contentName, LottusseStructuredContent.parseStructuredContentData(contentData));
				}
			}

			for (String contentName : global.getBinaryContentNames()) {
				byte[] contentData = readFile(globalContentFilename(contentName, environment));
				if (contentData != null) {
					global.setBinaryContent(contentName, LottusseBinaryContent.parseBinaryContentData(contentData));
				}
			}
		}
	}

	/**
	 * Non-throwing form that never forces a reload; a load error is logged and returned as false.
	 */
	public boolean loadSiteContentForSite(LottusseSite site) {
		try {
			return loadSiteContentForSite(site, false);
		} catch (LottusseException e) {
			Log.e(TAG, "Error refreshing selected site's content", e);
			return false;
		}
	}

	/**
	 * Without forceReload, it returns true at once when content is already loaded and the site
	 * matches the saved country and language. Otherwise it parses the site and, on success, makes
	 * it the selected and saved site.
	 */
	public boolean loadSiteContentForSite(LottusseSite site, boolean forceReload) throws LottusseException {
		String countryCode = LottusseSavedPreferences.getLastSelectedCountryCode(context, clientName, appName, contentVersion);
		String languageCode = LottusseSavedPreferences.getLastSelectedLanguageCode(context, clientName, appName, contentVersion);
		// The check compares against the saved preference codes, not selectedSite, because
		// selectSite and a successful load both keep the preferences in step.
		if (!forceReload && siteContentLoaded && site.getCountryCode().equals(countryCode) && site.getLanguageCode().equals(languageCode)) {
			return true;
		}

		boolean ok = doLoadSiteContentForSite(site);
		if (ok) {
			// Other sites are cleared only after the new site parsed fully, so a failed load keeps
			// the previous content.
			doUnloadSiteContentButSite(site);
			siteContentLoaded = true;
			
			LottusseSavedPreferences.setLastSelectedCountryCode(context, clientName, appName, contentVersion, site.getCountryCode());
			LottusseSavedPreferences.setLastSelectedLanguageCode(context, clientName, appName, contentVersion, site.getLanguageCode());
			
			this.selectedSite = site;
		}

		return ok;
	}

	byte[] readFile(String filename) {
		return readFile(filename, null);
	}

	/**
	 * Returns the bytes of filename, falling back to defaultFilename, or null. Documents are tried
	 * before the bundle only when bundle loading is off and the saved timestamp is not older than
	 * bundleContentsTimestamp.
	 */
	byte[] readFile(String filename, String defaultFilename) {
		byte[] data = null;

		long fileTimestamp = LottusseSavedPreferences.getFileTimestamp(context, filename);
		// Example: bundleContentsTimestamp 100. A downloaded file saved with 150 is read from
		// documents, while one saved with 50 takes the bundle branch and is replaced by the
		// bundled copy.
		if (!loadFromBundle && (fileTimestamp >= bundleContentsTimestamp)) {
			data = readFileFromDocuments(filename);
			if (data != null) {
				return data;
			}

			Log.e(TAG, "Error reading file " + filename + " from documents");

			data = readFileFromBundle(filename);
			if (data != null) {
				// The copy is stamped with bundleContentsTimestamp, so the next read passes the
				// check above and uses documents directly.
				writeFileToDocuments(filename, data, true, bundleContentsTimestamp);
				return data;
			}

			// Fallback data is returned for filename but stored only under defaultFilename, so
			// filename stays missing and is retried next time.
			if (defaultFilename != null) {
				Log.e(TAG, "Error reading file " + filename + " from bundle. Defaulting to " + defaultFilename);

				data = readFileFromDocuments(defaultFilename);
				if (data != null) {
					return data;
				}

				data = readFileFromBundle(defaultFilename);
				if (data != null) {
					writeFileToDocuments(defaultFilename, data, true, bundleContentsTimestamp);
				}
			}
		} else {
			// Here the bundle is authoritative. Each successful read also refreshes the documents
			// copy.
			data = readFileFromBundle(filename);
			if (data != null) {
				writeFileToDocuments(filename, data, true, bundleContentsTimestamp);
				return data;
			}

			if (defaultFilename != null) {
				Log.e(TAG, "Error reading file " + filename + " from bundle. Defaulting to " + defaultFilename);

				data = readFileFromBundle(defaultFilename);
				if (data != null) {
					writeFileToDocuments(defaultFilename, data, true, bundleContentsTimestamp);
				}
			}
		}

		return data;
	}

	/**
	 * Reads assets/lottusse/filename. Any failure, including a missing asset, is logged and
	 * returns null.
	 */
	byte[] readFileFromBundle(String filename) {
		InputStream inputStream = null;
		ByteArrayOutputStream outputStream = null;

		byte[] data = null;

		try {
			inputStream = context.getAssets().open("lottusse/" + filename);
			outputStream = new ByteArrayOutputStream();
			copy(inputStream, outputStream);
			data = outputStream.toByteArray();

		} catch (Exception e) {
			Log.e(TAG, "Error reading lottusse/" + filename + " from bundle");
		} finally {
			closeSilently(inputStream);
			closeSilently(outputStream);
		}

		return data;
	}

	/**
	 * Creates the folder if needed. A missing file surfaces as an exception that is logged and
	 * turned into null, which readFile uses as its cue to try the bundle.
	 */
	byte[] readFileFromDocuments(String filename) {
		File saveDir = new File(context.getFilesDir(), "lottusse");
		saveDir.mkdirs();

		File outputFile = new File(saveDir, filename);

		BufferedInputStream inputStream = null;
		ByteArrayOutputStream outputStream = null;

		byte[] data = null;

		try {
			inputStream = new BufferedInputStream(new FileInputStream(outputFile));
			outputStream = new ByteArrayOutputStream();
			copy(inputStream, outputStream);
			data = outputStream.toByteArray();

		} catch (Exception e) {
			Log.e(TAG, "Error reading " + outputFile.getAbsolutePath());
		} finally {
			closeSilently(inputStream);
			closeSilently(outputStream);
		}

		return data;
	}

	/**
	 * Refresh all content and returns result
	 * 
	 */
	public boolean refreshAllContent() {
		Log.i(TAG, "Refreshing all content...");

		// Order matters: ensureSelectedSite needs global from loadGlobalContent, and the refresh
		// needs the site that ensureSelectedSite picks.
		loadGlobalContent();
		ensureSelectedSite();
		return refreshSelectedSiteContent();
	}
	
	/**
	 * Always forces a reload of selectedSite, so files written by a sync are parsed. Errors are
	 * logged and give false.
	 */
	public boolean refreshSelectedSiteContent() {
		try {
			return loadSiteContentForSite(selectedSite, true);
		} catch (LottusseException e) {
			Log.e(TAG, "Error refreshing selected site's content", e);
			return false;
		}
	}
	
	public void removeAllLottusseListener() {
		lottusseListeners.clear();
	}
	
	/**
	 * Removes only the first equal entry; addLottusseListener prevents duplicates, so that is the
	 * only one.
	 */
	public void removeLottusseListener(LottusseListener listener) {
		if (lottusseListeners.contains(listener)) {
			lottusseListeners.remove(listener);
		}
	}

	/**
	 * Saves the site's codes and selects it without parsing anything. When the site differs from
	 * the current one, siteContentLoaded is cleared so the next loadSiteContentForSite parses the
	 * new site.
	 */
	public void selectSite(LottusseSite site) {
		if (selectedSite == null || !site.getCountryCode().equals(selectedSite.getCountryCode()) || !site.getLanguageCode().equals(selectedSite.getLanguageCode())) {
			this.siteContentLoaded = false;
		}

		LottusseSavedPreferences.setLastSelectedCountryCode(context, clientName, appName, contentVersion, site.getCountryCode());
		LottusseSavedPreferences.setLastSelectedLanguageCode(context, clientName, appName, contentVersion, site.getLanguageCode());

		this.selectedSite = site;
	}
	
	/**
	 * Affects only URLs built after this call; loaded content and file names stay the same.
	 */
	public void setStagingEnabled(boolean stagingEnabled) {
		this.stagingEnabled = stagingEnabled;
	}

	/**
	 * Example: "menu" for ES/es in UAT with demo/shop/3 gives "UAT_demo_shop_3_ES_es_menu".
	 * readFile uses the default site's name as the fallback.
	 */
	String siteContentFilename(String contentName, String countryCode, String languageCode, LottusseEnvironment environment) {
		String environmentPrefix = null;
		switch (environment) {
			case DEV:
				environmentPrefix = "DEV_";
				break;
			case UAT:
				environmentPrefix = "UAT_";
				break;
			case LIVE:
				environmentPrefix = "";
				break;
		}

		return environmentPrefix + this.clientName + "_" + this.appName + "_" + this.contentVersion + "_" + countryCode + "_" + languageCode + "_" + contentName;
	}
	
	/**
	 * Each sync method follows the same steps: fetch the timestamp JSON, compare it with the
	 * timestamp saved for the local file, download only if newer, then write the file together
	 * with the new timestamp. The status names the first step that failed.
	 */
	LottusseUpdateStatus syncGlobalBinaryContent(String contentName) {
		JSONObject json = null;
		try {
			json = executeJSONRequest(buildGlobalContentTimestampUrl(contentName));
		} catch (LottusseException e) {
			Log.e(TAG, "Error syncing Global Content: " + contentName, e);
		}

		if (json == null) {
			return LottusseUpdateStatus.TIMESTAMP_DOWNLOAD_ERROR;
		}

		// optLong gives 0 when "timestamp" is absent or not numeric, which makes an update needed
		// only when the saved timestamp is below zero.
		long remoteTimestamp = json.optLong("timestamp");

		long currentTimestamp = LottusseSavedPreferences.getFileTimestamp(context, globalContentFilename(contentName, environment));
		// Strictly less: equal timestamps mean no download. For example, saved 1000 and remote
		// 1200 triggers a download, while 1200 and 1200 does not.
		if (currentTimestamp < remoteTimestamp) {
			byte[] data = null;
			try {
				data = executeRequest(buildGlobalBinaryContentUrl(contentName));
			} catch (LottusseException e) {
				Log.e(TAG, "Error syncing Global Config", e);
			}

			if (data == null) {
				return LottusseUpdateStatus.CONTENT_DOWNLOAD_ERROR;
			}

			// An empty download also ends here, because writeFileToDocuments refuses zero-length
			// data.
			if (!writeFileToDocuments(globalContentFilename(contentName, environment), data, true, remoteTimestamp)) {
				return LottusseUpdateStatus.WRITE_FILE_ERROR;
			}
			return LottusseUpdateStatus.UPDATED;
		}

		return LottusseUpdateStatus.NO_UPDATE_NEEDED;
	}

	/**
	 * Syncs the global config file itself, using the same timestamp steps as the content syncs.
	 */
	LottusseUpdateStatus syncGlobalConfig() {
		JSONObject json = null;
		try {
			json = executeJSONRequest(buildGlobalTimestampUrl());
		} catch (LottusseException e) {
			Log.e(TAG, "Error syncing Global Config", e);
		}

		if (json == null) {
			return LottusseUpdateStatus.TIMESTAMP_DOWNLOAD_ERROR;
		}

		long remoteTimestamp = json.optLong("timestamp");

		long currentTimestamp = LottusseSavedPreferences.getFileTimestamp(context, globalFilename(environment));
		if (currentTimestamp < remoteTimestamp) {
			byte[] data = null;
			try {
				data = executeRequest(buildGlobalUrl());
			} catch (LottusseException e) {
				Log.e(TAG, "Error syncing Global Config", e);
			}

			if (data == null) {
				return LottusseUpdateStatus.CONTENT_DOWNLOAD_ERROR;
			}

			if (!writeFileToDocuments(globalFilename(environment), data, true, remoteTimestamp)) {
				return LottusseUpdateStatus.WRITE_FILE_ERROR;
			}
			return LottusseUpdateStatus.UPDATED;
		}

		return LottusseUpdateStatus.NO_UPDATE_NEEDED;
	}

	/**
	 * Same steps as syncGlobalBinaryContent; only the download URL adds ".json".
	 */
	LottusseUpdateStatus syncGlobalStructuredContent(String contentName) {
		JSONObject json = null;
		try {
			json = executeJSONRequest(buildGlobalContentTimestampUrl(contentName));
		} catch (LottusseException e) {
			Log.e(TAG, "Error syncing Global Content: " + contentName, e);
		}

		if (json == null) {
			return LottusseUpdateStatus.TIMESTAMP_DOWNLOAD_ERROR;
		}

		long remoteTimestamp = json.optLong("timestamp");

		long currentTimestamp = LottusseSavedPreferences.getFileTimestamp(context, globalContentFilename(contentName, environment));
		if (currentTimestamp < remoteTimestamp) {
			byte[] data = null;
			try {
				data = executeRequest(buildGlobalStructuredContentUrl(contentName));
			} catch (LottusseException e) {
				Log.e(TAG, "Error syncing Global Config", e);
			}

			if (data == null) {
				return LottusseUpdateStatus.CONTENT_DOWNLOAD_ERROR;
			}

			if (!writeFileToDocuments(globalContentFilename(contentName, environment), data, true, remoteTimestamp)) {
				return LottusseUpdateStatus.WRITE_FILE_ERROR;
			}
			return LottusseUpdateStatus.UPDATED;
		}

		return LottusseUpdateStatus.NO_UPDATE_NEEDED;
	}

	/**
	 * Site counterpart of syncGlobalBinaryContent, keyed by country and language in both the URL
	 * and the file name.
	 */
	LottusseUpdateStatus syncSiteBinaryContent(String contentName, String countryCode, String languageCode) {
		JSONObject json = null;
		try {
			json = executeJSONRequest(buildSiteContentTimestampUrl(contentName, countryCode, languageCode));
		} catch (LottusseException e) {
			Log.e(TAG, "Error syncing Site Content: " + contentName, e);
		}

		if (json == null) {
			return LottusseUpdateStatus.TIMESTAMP_DOWNLOAD_ERROR;
		}

		long remoteTimestamp = json.optLong("timestamp");

		long currentTimestamp = LottusseSavedPreferences.getFileTimestamp(context, siteContentFilename(contentName, countryCode, languageCode, environment));
		if (currentTimestamp < remoteTimestamp) {
			byte[] data = null;
			try {
				data = executeRequest(buildSiteBinaryContentUrl(contentName, countryCode, languageCode));
			} catch (LottusseException e) {
				Log.e(TAG, "Error syncing Site Config", e);
			}

			if (data == null) {
				return LottusseUpdateStatus.CONTENT_DOWNLOAD_ERROR;
			}

			if (!writeFileToDocuments(siteContentFilename(contentName, countryCode, languageCode, environment), data, true, remoteTimestamp)) {
				return LottusseUpdateStatus.WRITE_FILE_ERROR;
			}
			return LottusseUpdateStatus.UPDATED;
		}

		return LottusseUpdateStatus.NO_UPDATE_NEEDED;
	}

	/**
	 * Same steps as syncSiteBinaryContent, but downloading the ".json" URL.
	 */
	LottusseUpdateStatus syncSiteStructuredContent(String contentName, String countryCode, String languageCode) {
		JSONObject json = null;
		try {
			json = executeJSONRequest(buildSiteContentTimestampUrl(contentName, countryCode, languageCode));
		} catch (LottusseException e) {
			Log.e(TAG, "Error syncing Site Content: " + contentName, e);
		}

		if (json == null) {
			return LottusseUpdateStatus.TIMESTAMP_DOWNLOAD_ERROR;
		}

		long remoteTimestamp = json.optLong("timestamp");

		long currentTimestamp = LottusseSavedPreferences.getFileTimestamp(context, siteContentFilename(contentName, countryCode, languageCode, environment));
		if (currentTimestamp < remoteTimestamp) {
			byte[] data = null;
			try {
				data = executeRequest(buildSiteStructuredContentUrl(contentName, countryCode, languageCode));
			} catch (LottusseException e) {
				Log.e(TAG, "Error syncing Site Config", e);
			}

			if (data == null) {
				return LottusseUpdateStatus.CONTENT_DOWNLOAD_ERROR;
			}

			if (!writeFileToDocuments(siteContentFilename(contentName, countryCode, languageCode, environment), data, true, remoteTimestamp)) {
				return LottusseUpdateStatus.WRITE_FILE_ERROR;
			}
			return LottusseUpdateStatus.UPDATED;
		}

		return LottusseUpdateStatus.NO_UPDATE_NEEDED;
	}

	/**
	 * Blocking update of the global config, then global items, then the selected site's items,
	 * posting each status to listeners as it is known. Item names come from the in-memory global
	 * and selectedSite, and the new files are only written here. The parsed objects change only on
	 * a later refreshAllContent or loadSiteContentForSite.
	 */
	public void syncUpdateLottusseContents() {
		final LottusseUpdateResult result = new LottusseUpdateResult();
		
		// A failed global sync does not stop the item syncs that follow.
		final LottusseUpdateStatus status = syncGlobalConfig();
		result.setGlobalUpdateResult(status);
		uiThreadHandler.post(new Runnable()
		{
			public void run() {
				for (LottusseListener listener : lottusseListeners) {
					listener.lottusseGlobalUpdateResult(status);
				}
			}
		});

		for (final String contentName : global.getStructuredContentNames()) {
			final LottusseUpdateStatus contentStatus = syncGlobalStructuredContent(contentName);
			result.setGlobalContentUpdateResult(contentName, contentStatus);
			uiThreadHandler.post(new Runnable()
			{
				public void run() {
					for (LottusseListener listener : lottusseListeners) {
						listener.lottusseGlobalContentUpdateResult(contentStatus, contentName);
					}
				}
			});
			
		}

		for (final String contentName : global.getBinaryContentNames()) {
			final LottusseUpdateStatus contentStatus = syncGlobalBinaryContent(contentName);
			result.setGlobalContentUpdateResult(contentName, contentStatus);
			uiThreadHandler.post(new Runnable()
			{
				public void run() {
					for (LottusseListener listener : lottusseListeners) {
						listener.lottusseGlobalContentUpdateResult(contentStatus, contentName);
					}
				}
			});
		}
		
		for (final String contentName : selectedSite.getStructuredContentNames()) {
			final LottusseUpdateStatus contentStatus = syncSiteStructuredContent(contentName, selectedSite.getCountryCode(), selectedSite.getLanguageCode());
			result.setSiteContentUpdateResult(contentName, contentStatus);
			uiThreadHandler.post(new Runnable()
			{
				public void run() {
					for (LottusseListener listener : lottusseListeners) {
						listener.lottusseSiteContentUpdateResult(contentStatus, contentName);
					}
				}
			});
		}

		for (final String contentName : selectedSite.getBinaryContentNames()) {
			final LottusseUpdateStatus contentStatus = syncSiteBinaryContent(contentName, selectedSite.getCountryCode(), selectedSite.getLanguageCode());
			result.setSiteContentUpdateResult(contentName, contentStatus);
			uiThreadHandler.post(new Runnable()
			{
				public void run() {
					for (LottusseListener listener : lottusseListeners) {
						listener.lottusseSiteContentUpdateResult(contentStatus, contentName);
					}
				}
			});
		}
		
		// Posted last to the same handler, so listeners receive lottusseUpdateFinished after every
		// per-item callback, carrying the statuses gathered above.
		uiThreadHandler.post(new Runnable()
		{
			public void run() {
				for (LottusseListener listener : lottusseListeners) {
					listener.lottusseUpdateFinished(result);
				}
			}
		});
	}
	
	/**
	 * Runs the whole sync on a pool thread and returns at once; results arrive only through the
	 * listeners.
	 */
	public void updateLottusseContents() {
		if (loadFromBundle) {
			return;
		}
		
		BackgroundExecutor.execute(new Runnable() {
			@Override
			public void run() {
				syncUpdateLottusseContents();
			}
		});
	}

	/**
	 * Runs the same sync on the calling thread and blocks until every request finishes, so it must
	 * not be called from the main thread.
	 */
	public void updateLottusseContentsSynchronized() {
		if (loadFromBundle) {
			return;
		}

		syncUpdateLottusseContents();
	}

	/**
	 * Writes data to the documents folder and records its timestamp. It returns false for null or
	 * empty data or a write error, and true on success or on a skipped existing file.
	 */
	boolean writeFileToDocuments(String filename, byte[] data, boolean overwrite, long timestamp) {
		if (data == null || data.length == 0) {
			return false;
		}

		// When overwrite is false and the file exists, only the timestamp is updated, so the
		// existing bytes are kept under the new timestamp.
		if (!overwrite && fileExistsInDocuments(filename)) {
			LottusseSavedPreferences.setFileTimestamp(context, filename, timestamp);
			return true;
		}

		File saveDir = new File(context.getFilesDir(), "lottusse");
		saveDir.mkdirs();

		File outputFile = new File(saveDir, filename);

		FileOutputStream outputStream = null;
		ByteArrayInputStream inputStream = null;
		boolean ok = false;

		try {
			outputStream = new FileOutputStream(outputFile);
			inputStream = new ByteArrayInputStream(data);
			copy(inputStream, outputStream);

			// The timestamp is saved only after the copy completes, so a failed write never marks
			// the file as up to date.
			LottusseSavedPreferences.setFileTimestamp(context, filename, timestamp);
			ok = true;
		} catch (Exception e) {
			Log.e(TAG, "Error writing " + outputFile.getAbsolutePath());
		} finally {
			closeSilently(inputStream);
			closeSilently(outputStream);
		}

		return ok;
	}

}
