/*
 * Fetches a driving route from the Directions service and turns its JSON into a Route. A request
 * builds the URL from the host given in manifest meta-data, or the default host when that is
 * absent. It downloads the URL through the inherited generic_getStringByGET and, on response code
 * 0, hands the body to parseDirections. Parsing reads only the first route and its first leg,
 * decodes the overview polyline, and joins every step polyline into one list with
 * appendDecodedPolyline. Failures come back as ServiceResponse codes rather than as exceptions.
 */
package com.draderen.shell.locator.map;

import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;
import com.draderen.library.net.NetworkManager;
import com.draderen.library.net.ServiceResponse;
import com.draderen.library.utils.DLog;
import com.draderen.shell.AppContext;
import com.draderen.shell.base.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GoogleMapsNetworkManager extends NetworkManager
{
	/** Manifest meta-data naming the directions host (scheme, host and port). */
	public static final String DIRECTIONS_HOST_SETTING = "com.draderen.maps.DIRECTIONS_HOST";

	/**
	 * Decodes an encoded polyline and appends its points to the given list.
	 * If the list already has points, the first decoded point is skipped
	 * because it repeats the last point of the previous segment.
	 */
	public static List<LatLng> appendDecodedPolyline(String encodedPoints, List<LatLng> polyline)
	{
		int index = 0, len = encodedPoints.length();
		int lat = 0, lng = 0;

		boolean first = (polyline.size() != 0);

		int pos = 0;
		// Each point is two variable-length values, latitude then longitude. Every character minus
		// 63 gives six bits: the low five are data, placed little-endian, and bit 0x20 says
		// another chunk follows. For example 'A' gives 2, which ends the value at once.
		while (index < len) {
			int b, shift = 0, result = 0;
			do {
				b = encodedPoints.charAt(index++) - 63;
				result |= (b & 0x1f) << shift;
				shift += 5;
			} while (b >= 0x20);
			// Low bit set means negative: result 2 gives 1, while '@' gives result 1 and so ~0 =
			// -1. Values are deltas from the previous point in 1e-5 degrees, so lat and lng are
			// running sums.
			int dlat = (((result & 1) != 0) ? ~(result >> 1) : (result >> 1));
			lat += dlat;

			shift = 0;
			result = 0;
			do {
				b = encodedPoints.charAt(index++) - 63;
				result |= (b & 0x1f) << shift;
				shift += 5;
			} while (b >= 0x20);
			int dlng = (((result & 1) != 0) ? ~(result >> 1) : (result >> 1));
			lng += dlng;

			// The skipped point still updates lat and lng, so the deltas of later points stay
			// correct.
			if (first && pos == 0) {
				first = false;
				pos++;
			} else {
				// A running lat of 4040000, for example, becomes 40.4 degrees.
				polyline.add(new LatLng((double) lat / 1E5, (double) lng / 1E5));
				pos++;
			}
		}
		return polyline;
	}
	
	public static List<LatLng> decodePolyline(String encodedPoints)
	{
		return appendDecodedPolyline(encodedPoints, new ArrayList<LatLng>());
	}
	
	/**
	 * Calls the Google Directions API to calculate the driving route from
	 * (originLat,originLng) to (destLat,destLng) and parses the result.
	 */
	public ServiceResponse requestDirections(double originLat, double originLng, double destLat, double destLng) {
		// Doubles print with Java's default formatting, so 40.4 and -3.7 give the text 40.4,-3.7.
		return requestDirections(originLat + "," + originLng, destLat + "," + destLng);
	}

	/**
	 * The same request between two places given as "lat,lng" or as URL-encoded addresses. The
	 * host is the manifest setting DIRECTIONS_HOST_SETTING when present.
	 */
	public ServiceResponse requestDirections(String sCurrentLoc, String sDestLoc) {
		
		
		final String directionsApiBaseUrl = directionsHost() + "/maps/api/directions/json?";

		// Origin and destination go into the query exactly as given, with no encoding here; the
		// key comes from string resources.
		String sStringUrl = directionsApiBaseUrl + "origin=" + sCurrentLoc + "&destination=" + sDestLoc + "&sensor=true" + "&language=es" + "&mode=driving" + "&key=" + AppContext.getInstance().getString(R.string.directions_api_key);
		
		ServiceResponse directionsResponse = generic_getStringByGET(sStringUrl);
		if(directionsResponse.responseCode != 0)
		{
			// Could not download directions
			return directionsResponse;
		}
		else
		{
			directionsResponse = parseDirections((String)directionsResponse.responseData);
		}
		
		return directionsResponse;
	}

	public ServiceResponse parseDirections(String directionsString)
	{
		try {
			// ===============================
			// PARSEO
			// ===============================
			
			JSONObject directionsJSON = new JSONObject(directionsString);
			JSONArray routesArray;
			
			// Any status other than OK yields -200001, while a missing status key throws and ends
			// in -100005.
			if(!directionsJSON.getString("status").equals("OK"))
			{
				return new ServiceResponse(-200001);
			}
			else
			{
				routesArray = directionsJSON.getJSONArray("routes");
				
				// With zero routes, control falls through to the final -200001 return.
				if(routesArray.length() > 0) {
					
					JSONObject route = routesArray.getJSONObject(0);
					Route result = new Route();
					
					// Only the first leg is read, so distance and duration are that leg's display
					// texts.
					result.distance = route.getJSONArray("legs").getJSONObject(0).getJSONObject("distance").getString("text");
					result.duration = route.getJSONArray("legs").getJSONObject(0).getJSONObject("duration").getString("text");
					String sLocations = route.getJSONObject("overview_polyline").getString("points");
					
					result.getOverviewPoints().addAll(decodePolyline(sLocations));
					
					JSONArray stepsArray = route.getJSONArray("legs").getJSONObject(0).getJSONArray("steps");
					List<LatLng> allPoints = new ArrayList<LatLng>();
					for(int stepIndex = 0, length = stepsArray.length() ; stepIndex < length ; ++stepIndex)
					{
						// Tolls are detected by the word peajes appearing in the instruction HTML
						// of any step.
						if(stepsArray.getJSONObject(stepIndex).getString("html_instructions").contains("peajes"))
						{
							result.tolls = true;
						}
						
						// After the first step allPoints is no longer empty, so each later step
						// drops its first decoded point when it is appended.
						allPoints = appendDecodedPolyline(stepsArray.getJSONObject(stepIndex).getJSONObject("polyline").getString("points"), allPoints);
					}
					result.getStepPoints().addAll(allPoints);
					
					return new ServiceResponse(0, result);
					
				}
			}
		} catch (Throwable e)
		{
			// Any parse failure, such as malformed JSON or a missing key, is logged and returned
			// as -100005 with the exception message.
			DLog.e(e.getMessage(), e);
			return new ServiceResponse(-100005, e.getLocalizedMessage());
		}
		return new ServiceResponse(-200001);
	}

	private static String directionsHost() {
		try {
			Bundle metaData = AppContext.getInstance().getPackageManager().getApplicationInfo(AppContext.getInstance().getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			// Missing meta-data or a missing key falls back to the default host. The value should
			// not end in a slash, because the path is appended directly.
			if (metaData != null && metaData.getString(DIRECTIONS_HOST_SETTING) != null) {
				return metaData.getString(DIRECTIONS_HOST_SETTING);
			}
		} catch (PackageManager.NameNotFoundException e) {
			DLog.e(e.getMessage(), e);
		}
		return "https://maps.google.com";
	}

	public ServiceResponse requestDirectionsBetween(Location origin, Location destination)
	{
		// Only the latitude and longitude of each Location are used.
		return requestDirections(origin.getLatitude(), origin.getLongitude(), destination.getLatitude(), destination.getLongitude());
	}
}
