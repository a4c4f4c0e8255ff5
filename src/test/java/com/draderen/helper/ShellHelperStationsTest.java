/*
 * Tests ShellHelper's station handling: sorting nodes by distance and by name, building
 * sortedNodes from the stations JSON, and loadStations falling back to a stored file and then a
 * bundled list when the search fails.
 */
package com.draderen.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.draderen.stubserver.StubServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShellHelperStationsTest {

	/**
	 * Sets only name and distance, the two fields these sorts order by.
	 */
	private static NodeFilled node(String name, String distance) {
		NodeFilled node = new NodeFilled();
		node.name = name;
		node.distance = distance;
		return node;
	}

	private static List<String> names(List<NodeFilled> nodes) {
		List<String> names = new ArrayList<String>();
		for (NodeFilled node : nodes) {
			names.add(node.name);
		}
		return names;
	}

	@Test
	public void distanceAndNameOrder() throws Exception {
		// Distances use a decimal comma and a km suffix and are compared as numbers: 0,80 before
		// 3,5 before 12.
		List<NodeFilled> nodes = new ArrayList<NodeFilled>(Arrays.asList(node("B", "12km"), node("C", "3,5km"), node("A", "0,80km")));
		ShellHelper.sortNodesByDistance(nodes);
		assertEquals(Arrays.asList("A", "C", "B"), names(nodes));
		ShellHelper.sortNodesByName(nodes);
		assertEquals(Arrays.asList("A", "B", "C"), names(nodes));

		// the stations along a route come in by distance too, and need no station list loaded
		ShellHelper.nodes = null;
		// a station whose entry lacks a field (here all but id and name) is left out, not sorted
		ShellHelper.stations = new JSONArray("[{\"id\":\"3\",\"nombre\":\"Half\"}," + station("1", "Far", "9,5") + "," + station("2", "Near", "1,25") + "]");
		ShellHelper.loadNodes(true);
		// "Half" is missing fields and is dropped; Near at 1,25 comes before Far at 9,5.
		assertEquals(Arrays.asList("Near", "Far"), names(ShellHelper.sortedNodes));
		assertNull(ShellHelper.nodes);
		NodeFilled near = ShellHelper.sortedNodes.get(0);
		// The distance gets "km" added, "1,25" becoming "1,25km"; description comes from dir and
		// town from mun.
		assertEquals("1,25km", near.distance);
		assertEquals("Calle 2", near.description);
		assertEquals("Pueblo", near.town);
	}

	private static String station(String id, String name, String distance) {
		return "{\"id\":\"" + id + "\",\"nombre\":\"" + name + "\",\"mun\":\"Pueblo\",\"prov\":\"Madrid\",\"tel\":\"\",\"dir\":\"Calle "
				+ id + "\",\"gometry\":{\"latitude\":\"40.0\",\"longitude\":\"-3.0\"},\"distancia\":\"" + distance
				+ "\",\"productos\":[],\"servicios\":[],\"promociones\":[]}";
	}

	/** The search failing: the stored answer, else the bundled stations (then stored). */
	@Test
	public void fallsBackToStoredThenBundledStations() throws Exception {
		StubServer.start();
		Context context = RuntimeEnvironment.getApplication();
		File stored = new File(context.getFilesDir(), "estacionesServicio.json");
		String broken = "http://127.0.0.1:8765/stations/distance?lat=none&lng=none&km=10";
		ShellHelper.stations = null;

		// No stored file yet, so the 33 bundled stations come back and are written to the stored
		// file.
		JSONArray bundled = ShellHelper.loadStations(context, broken);
		assertEquals(33, bundled.length());
		assertTrue(stored.isFile());

		JSONArray answer = ShellHelper.loadStations(context, "http://127.0.0.1:8765/stations/distance?lat=39.47&lng=-0.38&km=5");
		assertEquals(2, answer.length());
		// A successful search answers 2 stations and overwrites the stored file with exactly that
		// JSON.
		assertEquals(answer.toString(), new String(Files.readAllBytes(stored.toPath()), StandardCharsets.UTF_8));

		ShellHelper.stations = null;
		// A failing search now returns the 2 stored stations instead of the bundled 33.
		assertEquals(2, ShellHelper.loadStations(context, broken).length());
		// no server at all
		ShellHelper.stations = null;
		// Nothing listens on port 9, so the connection fails and the stored answer is used again.
		assertEquals(2, ShellHelper.loadStations(context, "http://127.0.0.1:9/stations/distance").length());
	}
}
