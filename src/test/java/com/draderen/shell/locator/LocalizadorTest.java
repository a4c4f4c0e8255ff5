/*
 * Exercises the map screen when it opens normally and when it opens from a push. The normal case
 * waits for the station request to StubServer, then checks markers, clustering, the info balloon,
 * the navigation intent and the detail intent. The push cases check that a station name in the
 * push opens its detail. They also check that a push skips the distance request and loads the
 * stored 33 stations instead. Each test resets location and ShellHelper state through
 * LocatorTesting.start, because the screen keeps its stations in those static fields.
 */
package com.draderen.shell.locator;

import static com.draderen.Wait.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.draderen.helper.ShellHelper;
import com.draderen.helper.WSLottusse;
import com.draderen.stubserver.StubServer;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalizadorTest {

	/** Home tile: the user's pin, the nearby stations clustered, a balloon, its detail, navigation and a tap on the map. */
	@Test
	public void mapShowsStationsAroundTheUser() throws Exception {
		LocatorTesting.start(40.49, -3.67);
		// as HomeActivity.openScreen starts it
		final Localizador activity = Robolectric.buildActivity(Localizador.class,
				new Intent(RuntimeEnvironment.getApplication(), Localizador.class)).setup().get();
		// The user's pin alone is one marker, so waiting for more than one means the stations have
		// been drawn.
		waitFor(() -> ShellHelper.nodes != null && activity.getMap().getMarkers().size() > 1);
		GoogleMap map = activity.getMap();

		// The station request uses the device fix and a 10 km radius.
		assertTrue(StubServer.requests().contains("GET /stations/distance?lat=40.49&lng=-3.67&km=10"));
		assertEquals(6, ShellHelper.nodes.size());
		// the pin, Madrid Centro and Sol as one cluster, four single stations
		assertEquals(6, map.getMarkers().size());
		// Marker 0 is the user's pin, and the camera opens at zoom 13.
		assertEquals(R.drawable.localizador_pushpin, map.getMarkers().get(0).getIcon().resourceId);
		assertEquals(13f, map.getCameraPosition().zoom, 0);

		// Madrid Norte is found by its latitude, 40.4530, so the test does not depend on the order
		// of station markers.
		Marker norte = null;
		for (Marker m : map.getMarkers()) {
			if (m.getPosition().latitude == 40.4530) {
				norte = m;
			}
		}
		map.tapMarker(norte);
		View balloon = map.getShownInfoWindow();
		assertEquals("Estación Madrid Norte", ((TextView) balloon.findViewById(R.id.balloon_item_title)).getText().toString());
		// The snippet is the address, a newline, the translated distance label and the distance
		// with a comma decimal: 4,40 km from 40.49,-3.67.
		assertEquals("Paseo de la Castellana 180\n" + WSLottusse.getTranslation("station", "distance") + ": 4,40km",
				((TextView) balloon.findViewById(R.id.balloon_item_snippet)).getText().toString());

		// With a balloon open, the route button sends a view intent to navigate from the fix to
		// the tapped station.
		activity.gpsButton.performClick();
		Intent navigation = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, navigation.getAction());
		assertEquals("https://maps.google.com/maps?&saddr=40.49,-3.67&daddr=40.453,-3.6883", navigation.getDataString());

		map.tapMarker(norte);
		// Tapping the balloon opens the station detail, passing the station's index in
		// ShellHelper.nodes.
		map.tapInfoWindow();
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(LocalizadorListDetail.class.getName(), detail.getComponent().getClassName());
		assertEquals("Estación Madrid Norte", ShellHelper.nodes.get(detail.getIntExtra("position", -1)).name);

		// a tap on the map, a balloon open, hides the balloon and the route button
		map.tapMarker(norte);
		// The route button is visible while a balloon is open.
		assertEquals(View.VISIBLE, activity.gpsButton.getVisibility());
		map.tapMap(norte.getPosition());
		assertEquals(View.GONE, activity.gpsButton.getVisibility());
		assertNull(map.getShownInfoWindow());
	}

	/** A push naming a station opens that station's detail (from the stored or bundled stations). */
	@Test
	public void pushWithStationNameOpensItsDetail() throws Exception {
		LocatorTesting.start(LocatorTesting.MADRID_LAT, LocatorTesting.MADRID_LNG);
		// the extras a tapped MMM notification carries
		Intent push = new Intent(RuntimeEnvironment.getApplication(), Localizador.class)
				.putExtra("mmm.screenid", 2).putExtra("mmm.screendata", " Estación Alcobendas Norte ")
				.putExtra("mmm.campaignid", "7").putExtra("mmm.shortmessage", "Nueva estación");
		final Localizador activity = Robolectric.buildActivity(Localizador.class, push).setup().get();
		// The detail is started only once stations are loaded, so waiting for any started activity
		// covers the load.
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(LocalizadorListDetail.class.getName(), detail.getComponent().getClassName());
		// The name in the push has spaces around it and still matches Alcobendas Norte.
		assertEquals("Estación Alcobendas Norte", ShellHelper.nodes.get(detail.getIntExtra("position", -1)).name);
		// There are 33 stations from the stored or bundled list rather than six from a distance
		// search, and no distance request was made for this fix.
		assertEquals(33, ShellHelper.nodes.size());
		assertTrue(StubServer.requests().stream().noneMatch(r -> r.startsWith("GET /stations/distance?lat=40.4169&")));
	}

	/** A push with a screen id and no station: the stored stations once, no reloading from the server. */
	@Test
	public void pushWithoutStationLoadsOnce() throws Exception {
		LocatorTesting.start(41.65, -0.88);
		Intent push = new Intent(RuntimeEnvironment.getApplication(), Localizador.class).putExtra("mmm.screenid", 2);
		Robolectric.buildActivity(Localizador.class, push).setup();
		// Nothing on screen marks the end here, so the wait runs at least a second after nodes
		// appear to give a second load time to happen.
		final long end = System.currentTimeMillis() + 1000;
		waitFor(() -> ShellHelper.nodes != null && System.currentTimeMillis() > end);

		// The 33 stored stations are still all there, and no distance request went out for this
		// fix.
		assertEquals(33, ShellHelper.nodes.size());
		assertTrue(StubServer.requests().stream().noneMatch(r -> r.startsWith("GET /stations/distance?lat=41.65&")));
	}
}
