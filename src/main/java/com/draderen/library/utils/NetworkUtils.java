package com.draderen.library.utils;

import android.location.Location;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONObject;

public class NetworkUtils {
	/**
	 * Generate the bit.ly URL for shortening an URL. You have to specify your
	 * login and API key. To use bit.ly version 3. Use POST or GET request to
	 * retrieve an output in a specific format
	 * 
	 * @param login
	 *            The bit.ly user login
	 * @param apiKey
	 *            The bit.ly API key
	 * @param uri
	 *            The URL to shorten.
	 * @return The built URL with get parameters
	 */
	public static URL generateBitlyShorteningUrl(String login, String apiKey,
			String uri) {
		// Any null argument gives null rather than a half-built URL.
		if (login == null || apiKey == null || uri == null)
			return null;
		try {
			StringBuilder sb = new StringBuilder();
			// Only the uri is URL-encoded, so a login or key with '&' or '=' would split into
			// extra parameters.
			sb.append("http://api.bit.ly/v3/shorten?login=").append(login)
					.append("&apiKey=").append(apiKey)
					.append("&format=txt&uri=")
					.append(URLEncoder.encode(uri, "UTF-8")).append("&sensor=true");
			return new URL(sb.toString());
		} catch (MalformedURLException e) {
			DLog.e(e);
			return null;
		} catch (UnsupportedEncodingException e) {
			DLog.e(e);
			return null;
		}
	}

	/**
	 * Generate the Google Geocoding API URL to retrieve informations from a
	 * readable address
	 * 
	 * @param address
	 *            The address to use to retrieve informations
	 * @return The URL ready for use, null if some errors occurred
	 */
	public static URL generateGoogleGeocodingUrl(String address) {
		if (address == null)
			return null;
		try {
			StringBuilder sb = new StringBuilder();
			sb.append("http://maps.google.com/maps/api/geocode/json?address=")
					.append(URLEncoder.encode(address, "UTF-8"))
					.append("&sensor=true");
			return new URL(sb.toString());
		} catch (MalformedURLException e) {
			DLog.e(e);
			return null;
		} catch (UnsupportedEncodingException e) {
			DLog.e(e);
			return null;
		}
	}

	/**
	 * Generate the Google Geocoding API reverse URL to retrieve a geolocation
	 * object from latitude and longitude pair
	 * 
	 * @param latitude
	 *            The location latitude
	 * @param longitude
	 *            The location longitude
	 * @return The URL ready for use, null if some errors occurred
	 */
	public static URL generateGoogleReverseGeocodingURL(double latitude,
			double longitude) {
		try {
			StringBuilder sb = new StringBuilder();
			// Doubles print with Java's default formatting, so very small values come out as
			// exponents such as 1.0E-5 in the query.
			sb.append("http://maps.google.com/maps/api/geocode/json?latlng=")
					.append(latitude).append(",").append(longitude)
					.append("&sensor=true");
			return new URL(sb.toString());
		} catch (MalformedURLException e) {
			DLog.e(e);
			return null;
		}
	}

	/**
	 * Generate the URL, ready for use, to retrieve geolocation informations
	 * from a Location object
	 * 
	 * @param location
	 *            The location of the places
	 * @return The URL, ready for use, null if some errors occurred
	 */
	public static URL generateGoogleReverseGeocodingURL(Location location) {
		// A null location throws NullPointerException here; unlike the String overloads there is
		// no null check.
		return generateGoogleReverseGeocodingURL(location.getLatitude(),
				location.getLongitude());
	}

	/**
	 * Generate the google REST API URL to retrieve a JSON document used to
	 * build a Route based on the parameters
	 * 
	 * @param latA
	 *            The route starting latitude
	 * @param lngA
	 *            The route starting longitude
	 * @param latB
	 *            The route destination latitude
	 * @param lngB
	 *            The route destination longitude
	 * @return The URL, ready for use, null if some errors occured
	 */
	public static URL generateGoogleRouteURL(double latA, double lngA,
			double latB, double lngB) {
		try {
			StringBuilder sb = new StringBuilder();
			sb.append("http://maps.google.com/maps/api/directions/json?origin=")
					.append(latA).append(",").append(lngA).append("&destination=")
					.append(latB).append(",").append(lngB).append("&sensor=true");
			return new URL(sb.toString());
		} catch (MalformedURLException e) {
			DLog.e(e);
			return null;
		}
	}

	/**
	 * Generate the google REST API URL to retrieve a JSON document used to
	 * build a Route based on the parameters
	 * 
	 * @param locA
	 *            The route starting location
	 * @param locB
	 *            The route destination location
	 * @return The URL, ready for use, null if some errors occured
	 */
	public static URL generateGoogleRouteURL(Location locA, Location locB) {
		// Both locations must be non-null, or the call throws before any URL is built.
		return generateGoogleRouteURL(locA.getLatitude(), locA.getLongitude(),
				locB.getLatitude(), locB.getLongitude());
	}

	/**
	 * Generate the proper HttpEntity data for POST a google URL shortening
	 * 
	 * @param longUrl
	 *            The URL to shorten
	 * @return The HttpEntity ready for use, null if some errors occurred
	 */
	public static HttpEntity generateGoogleShorteningPOSTData(String longUrl) {
		try {
			// String.valueOf turns a null longUrl into the text "null", so the body is always
			// valid JSON and never null from that cause.
			return new StringEntity("{\"longUrl\":"
					+ JSONObject.quote(String.valueOf(longUrl)) + "}");
		} catch (UnsupportedEncodingException e) {
			DLog.e(e);
			return null;
		}
	}

	/**
	 * Generate the Google URL Shortening service URL to POST for build a
	 * shortened URL
	 * 
	 * @return The shortener API URL, ready for use, null if some errors
	 *         occurred
	 */
	public static URL generateGoogleShorteningUrl() {
		try {
			return new URL("https://www.googleapis.com/urlshortener/v1/url");
		} catch (MalformedURLException e) {
			DLog.e(e);
			return null;
		}
	}

	/**
	 * Retrieves the region (country short name) information from the given
	 * google geocoding JSON response
	 * 
	 * @param jsonObject
	 *            The JSON response coming back from google geocoding API
	 * @return The extracted information, null if some errors occured
	 */
	public static String getRegionFromGeocodingResponse(JSONObject jsonObject) {
		try {
			// Any status other than "OK" skips parsing and returns null without logging.
			if (jsonObject.getString("status").equals("OK")) {
				JSONArray results = jsonObject.getJSONArray("results");
				for (int i = 0, l = results.length(); i < l; i++) {
					JSONArray addressComponentsArray = results.getJSONObject(i)
							.getJSONArray("address_components");
					// Results are scanned in order and the first country component found wins.
					for (int j = 0, ll = addressComponentsArray.length(); j < ll; j++) {
						JSONObject currentAddressComponent = addressComponentsArray
								.getJSONObject(j);
						// Only the first entry of each "types" array is checked, so a component
						// whose "country" tag is not first is passed over.
						if (currentAddressComponent.getJSONArray("types")
								.getString(0).equals("country"))
							return currentAddressComponent
									.getString("short_name");
					}
				}
			}
		} catch (Exception e) {
			DLog.e(e);
			return null;
		}
		return null;
	}

	/**
	 * Retrieves the region (country short name) information from the given
	 * google geolocation JSON response
	 * 
	 * @param jsonObject
	 *            The JSON response coming back from google geolocation API
	 * @return The extracted information, null if some errors occured
	 */
	public static String getRegionFromReverseGeocodingResponse(
			JSONObject jsonObject) {
		return getRegionFromGeocodingResponse(jsonObject);
	}

	/**
	 * Retrieves the url information from the given google shortening JSON
	 * response
	 * 
	 * @param jsonObject
	 *            The JSON response coming back from google shortening API
	 * @return The extracted information, null if some errors occured
	 */
	public static String getUrlFromGoogleShorteningResponse(JSONObject jsonObject) {
		try {
			// has() guards the lookup, so a response without "id" gives null without logging.
			return jsonObject.has("id") ? jsonObject.getString("id") : null;
		} catch (Exception e) {
			DLog.e(e);
			return null;
		}
	}
}
