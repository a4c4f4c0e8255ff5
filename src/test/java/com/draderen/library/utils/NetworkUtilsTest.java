/*
 * Checks NetworkUtils' URL builders for the shortening and geocoding services and its readers of
 * their JSON answers. Query values are URL-encoded (spaces as "+", commas and URL punctuation as
 * percent escapes), coordinates are written as plain "lat,lng", and null inputs give null instead
 * of a URL. The geocoding readers return the short_name of the address component typed "country".
 */
package com.draderen.library.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.location.Location;

import org.apache.http.util.EntityUtils;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilsTest {

	/**
	 * The provider name given to Location is arbitrary; only the coordinates matter here.
	 */
	private static Location at(double lat, double lng) {
		Location location = new Location("test");
		location.setLatitude(lat);
		location.setLongitude(lng);
		return location;
	}

	@Test
	public void buildsUrlsAndReadsAnswers() throws Exception {
		// The long URL is encoded as a whole, so its own ":", "/", "?" and "=" do not break up the
		// outer query.
		assertEquals("http://api.bit.ly/v3/shorten?login=ana&apiKey=k1&format=txt&uri=http%3A%2F%2Fa.es%2Fb%3Fc%3D1&sensor=true",
				NetworkUtils.generateBitlyShorteningUrl("ana", "k1", "http://a.es/b?c=1").toString());
		assertNull(NetworkUtils.generateBitlyShorteningUrl(null, "k1", "http://a.es"));
		assertEquals("http://maps.google.com/maps/api/geocode/json?address=Calle+Mayor+1%2C+Madrid&sensor=true",
				NetworkUtils.generateGoogleGeocodingUrl("Calle Mayor 1, Madrid").toString());
		assertNull(NetworkUtils.generateGoogleGeocodingUrl(null));
		// Coordinates go in unencoded, joined by a comma, for both the reverse-geocoding and route
		// builders.
		assertEquals("http://maps.google.com/maps/api/geocode/json?latlng=40.4,-3.7&sensor=true",
				NetworkUtils.generateGoogleReverseGeocodingURL(at(40.4, -3.7)).toString());
		assertEquals("http://maps.google.com/maps/api/directions/json?origin=40.4,-3.7&destination=41.3,2.1&sensor=true",
				NetworkUtils.generateGoogleRouteURL(at(40.4, -3.7), at(41.3, 2.1)).toString());
		assertEquals("https://www.googleapis.com/urlshortener/v1/url", NetworkUtils.generateGoogleShorteningUrl().toString());
		// The POST data is a JSON entity; the quotes in the URL are escaped so the body parses
		// back to the same string.
		String body = EntityUtils.toString(NetworkUtils.generateGoogleShorteningPOSTData("http://a.es/\"x\""));
		assertEquals("http://a.es/\"x\"", new JSONObject(body).getString("longUrl"));

		JSONObject geocoding = new JSONObject("{\"status\":\"OK\",\"results\":[{\"address_components\":["
				+ "{\"short_name\":\"Madrid\",\"types\":[\"locality\"]},{\"short_name\":\"ES\",\"types\":[\"country\",\"political\"]}]}]}");
		// The locality component is skipped; only the component whose types include "country" is
		// used, and both readers agree on the same answer.
		assertEquals("ES", NetworkUtils.getRegionFromGeocodingResponse(geocoding));
		assertEquals("ES", NetworkUtils.getRegionFromReverseGeocodingResponse(geocoding));
		// A status other than OK gives null, and so does an OK answer with no results.
		assertNull(NetworkUtils.getRegionFromGeocodingResponse(new JSONObject("{\"status\":\"ZERO_RESULTS\"}")));
		assertNull(NetworkUtils.getRegionFromGeocodingResponse(new JSONObject("{\"status\":\"OK\"}")));
		assertEquals("http://goo.gl/x", NetworkUtils.getUrlFromGoogleShorteningResponse(new JSONObject("{\"id\":\"http://goo.gl/x\"}")));
		// An answer without an "id" field gives null.
		assertNull(NetworkUtils.getUrlFromGoogleShorteningResponse(new JSONObject("{}")));
	}
}
