/*
 * Follows the car-finder screen through a full cycle: first-run instructions, saving the car's
 * place, reopening elsewhere, asking for a route and clearing it. open builds the screen and waits
 * until carLocation is set. The saved place lives in AppContext storage, so it carries over
 * between the two screens built here. The test checks it both there and on the map.
 */
package com.draderen.shell.locator;

import static com.draderen.Wait.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Looper;

import com.draderen.helper.WSLottusse;
import com.draderen.shell.AppContext;
import com.draderen.stubserver.StubServer;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MiCocheTest {

	private static MiCoche open() throws Exception {
		// as the promotions menu starts it
		final MiCoche screen = Robolectric.buildActivity(MiCoche.class,
				new Intent(RuntimeEnvironment.getApplication(), MiCoche.class)).setup().get();
		// carLocation is filled after startup, so the buttons are used only once it is set.
		waitFor(() -> screen.carLocation != null);
		return screen;
	}

	/** Mark where the car is, walk away, come back: the route to the car; then clear it. */
	@Test
	public void markRouteToTheCarAndClear() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		LocatorTesting.start(LocatorTesting.MADRID_LAT, LocatorTesting.MADRID_LNG);
		MiCoche here = open();
		// The instructions dialog appears on this first open, and confirming it records that it
		// was shown.
		AlertDialog instructions = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(WSLottusse.getText("car", "instructions"), shadowOf(instructions).getMessage().toString());
		instructions.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(AppContext.isInstructionsShown(app));

		// Marking stores the current fix, here the Madrid point.
		here.findViewById(R.id.marcarText).performClick();
		Location car = AppContext.getSavedLocation(app);
		assertEquals(LocatorTesting.MADRID_LAT, car.getLatitude(), 1e-9);
		assertEquals(LocatorTesting.MADRID_LNG, car.getLongitude(), 1e-9);
		// The first screen is finished so the second one is built on its own.
		here.finish();

		// The device moves to 40.49,-3.67 before reopening, so the route has two different ends.
		LocatorTesting.moveTo(40.49, -3.67);
		final MiCoche later = open();
		GoogleMap map = later.getMap();
		// The car marker is the last one added, with the micoche icon at the saved point.
		Marker carMarker = map.getMarkers().get(map.getMarkers().size() - 1);
		assertEquals(R.drawable.micoche, carMarker.getIcon().resourceId);
		assertEquals(new LatLng(LocatorTesting.MADRID_LAT, LocatorTesting.MADRID_LNG), carMarker.getPosition());

		later.findViewById(R.id.rutaText).performClick();
		waitFor(() -> later.getMap().getPolylines().size() == 1);
		// The route request goes from the new fix to the saved car point.
		assertTrue(StubServer.requests().contains("GET /maps/api/directions/json?origin=40.49,-3.67&destination=40.4169,-3.7035"
				+ "&sensor=true&language=es&mode=driving&key=STAND_IN_KEY"));
		Polyline route = map.getPolylines().get(0);
		assertEquals(Color.BLUE, route.getColor());
		List<LatLng> points = route.getPoints();
		assertEquals(new LatLng(40.49, -3.67), points.get(0));
		assertEquals(new LatLng(LocatorTesting.MADRID_LAT, LocatorTesting.MADRID_LNG), points.get(points.size() - 1));
		LatLng centre = map.getCameraPosition().target;
		// The camera centres halfway between the two ends: (40.49 + 40.4169) / 2 = 40.45345.
		assertEquals((40.49 + LocatorTesting.MADRID_LAT) / 2, centre.latitude, 1e-9);

		// marking again with location off forgets the car: no route to the old point
		shadowOf((android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, false);
		later.findViewById(R.id.marcarText).performClick();
		assertNull(AppContext.getSavedLocation(app));
		later.findViewById(R.id.rutaText).performClick();
		// Asking for a route with no saved place shows the lostCar toast instead.
		assertEquals(WSLottusse.getText("car", "lostCar"), ShadowToast.getTextOfLatestToast());

		// Clearing removes every marker and leaves no saved place.
		later.findViewById(R.id.borrarText).performClick();
		assertNull(AppContext.getSavedLocation(app));
		assertEquals(0, map.getMarkers().size());
		later.findViewById(R.id.rutaText).performClick();
		assertEquals(WSLottusse.getText("car", "lostCar"), ShadowToast.getTextOfLatestToast());
	}
}
