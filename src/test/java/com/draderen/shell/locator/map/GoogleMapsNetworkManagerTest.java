/*
 * Checks GoogleMapsNetworkManager's polyline decoding and directions JSON parsing with no network.
 * answer builds a directions reply with one route and one leg. It uses the same encoded line for
 * the overview and for every step, so every point count follows from the three points that line
 * decodes to.
 */
package com.draderen.shell.locator.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.draderen.library.net.ServiceResponse;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoogleMapsNetworkManagerTest {

	// (38.5,-120.2) (40.7,-120.95) (43.252,-126.453), the encoded-polyline format's own example
	private static final String LINE = "_p~iF~ps|U_ulLnnqC_mqNvxq`@";

	/**
	 * Steps are joined by commas with none in front, and each step gets the given instruction text
	 * and the shared line.
	 */
	private static String answer(String status, String... instructions) {
		StringBuilder steps = new StringBuilder();
		for (String instruction : instructions) {
			steps.append(steps.length() == 0 ? "" : ",").append("{\"html_instructions\":\"").append(instruction)
					.append("\",\"polyline\":{\"points\":\"").append(LINE).append("\"}}");
		}
		return "{\"status\":\"" + status + "\",\"routes\":[{\"overview_polyline\":{\"points\":\"" + LINE + "\"},"
				+ "\"legs\":[{\"distance\":{\"text\":\"812 km\"},\"duration\":{\"text\":\"8 h 5 min\"},\"steps\":[" + steps + "]}]}]}";
	}

	@Test
	public void polylineDecoding() {
		assertEquals(Arrays.asList(new LatLng(38.5, -120.2), new LatLng(40.7, -120.95), new LatLng(43.252, -126.453)),
				GoogleMapsNetworkManager.decodePolyline(LINE));
		// appending drops the first point, the joint the list already ends with
		List<LatLng> line = new ArrayList<LatLng>(Arrays.asList(new LatLng(38.5, -120.2)));
		// The list already ends at the line's first point, so it grows from 1 to 3 points, not to
		// 4.
		GoogleMapsNetworkManager.appendDecodedPolyline(LINE, line);
		assertEquals(3, line.size());
		assertEquals(new LatLng(43.252, -126.453), line.get(2));
	}

	@Test
	public void routeParsing() {
		GoogleMapsNetworkManager manager = new GoogleMapsNetworkManager();
		ServiceResponse ok = manager.parseDirections(answer("OK", "Sigue recto", "Toma la autopista de peajes"));
		assertEquals(0, ok.responseCode);
		Route route = (Route) ok.responseData;
		assertEquals("812 km", route.distance);
		assertEquals("8 h 5 min", route.duration);
		// The toll flag follows the step instructions: it is set here and not below, where only
		// "Sigue recto" is given.
		assertTrue(route.tolls);
		// The overview holds the line's three points; the two steps give 3 + (3 - 1) = 5.
		assertEquals(3, route.getOverviewPoints().size());
		// the steps are chained: each later step's first point is the joint and is dropped
		assertEquals(5, route.getStepPoints().size());

		assertFalse(((Route) manager.parseDirections(answer("OK", "Sigue recto")).responseData).tolls);
		// A status other than OK and an OK reply with no routes both give -200001; text that is
		// not JSON gives -100005.
		assertEquals(-200001, manager.parseDirections(answer("NOT_FOUND")).responseCode);
		assertEquals(-200001, manager.parseDirections("{\"status\":\"OK\",\"routes\":[]}").responseCode);
		assertEquals(-100005, manager.parseDirections("<html>").responseCode);
	}
}
