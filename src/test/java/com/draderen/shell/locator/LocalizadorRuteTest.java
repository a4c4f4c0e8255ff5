/*
 * Plans driving routes through the route screen and checks the detail screen that follows.
 * planRoute takes the same path a user would: map, options, the route button, then the route
 * activity, which finishes once it has started LocalizadorRuteDetail. The detail is then built
 * from that recorded intent. Directions requests go to StubServer, whose request log the tests
 * search. The detail's polylines, distance, time, toll label and station list are compared with
 * the canned answers.
 */
package com.draderen.shell.locator;

import static com.draderen.Wait.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.draderen.helper.ShellHelper;
import com.draderen.helper.WSLottusse;
import com.draderen.stubserver.StubServer;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LocalizadorRuteTest {

	/** Types the destination (and the origin when given) and returns the route detail it opens. */
	private static LocalizadorRuteDetail planRoute(String origin, String destination) throws Exception {
		// The map must have filled ShellHelper.nodes before the route button is used.
		final Localizador map = Robolectric.buildActivity(Localizador.class,
				new Intent(RuntimeEnvironment.getApplication(), Localizador.class)).setup().get();
		waitFor(() -> ShellHelper.nodes != null);
		map.optionsButton.performClick();
		map.routeButton.performClick();
		final LocalizadorRute rute = Robolectric.buildActivity(LocalizadorRute.class, shadowOf(map).getNextStartedActivity()).setup().get();
		// A null origin keeps the current position as origin; otherwise the position button is
		// tapped before the origin field is filled.
		if (origin != null) {
			rute.findViewById(R.id.planificador_btn_introducir_posicion).performClick();
			((EditText) rute.findViewById(R.id.planificador_edt_origin)).setText(origin);
		}
		EditText to = (EditText) rute.findViewById(R.id.planificador_edt_to);
		to.setText(destination);
		// The done action starts planning, and the route screen finishes after it launches the
		// detail, which is what the wait detects.
		to.onEditorAction(EditorInfo.IME_ACTION_DONE);
		waitFor(() -> rute.isFinishing());
		return Robolectric.buildActivity(LocalizadorRuteDetail.class, shadowOf(rute).getNextStartedActivity()).setup().get();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** From here to a typed place: the route drawn with distance, time and tolls, and the stations on it. */
	@Test
	public void routeFromHereShowsItAndItsStations() throws Exception {
		LocatorTesting.start(LocatorTesting.MADRID_LAT, LocatorTesting.MADRID_LNG);
		final LocalizadorRuteDetail detail = planRoute(null, "Toledo");
		// The station list's adapter is set only after the directions answer, so it marks the end
		// of loading.
		waitFor(() -> detail.stationsList.getAdapter() != null);

		// The origin is the device fix written as lat,lng, and the destination is sent as typed.
		assertTrue(StubServer.requests().contains("GET /maps/api/directions/json?origin=40.4169,-3.7035&destination=Toledo"
				+ "&sensor=true&language=es&mode=driving&key=STAND_IN_KEY"));
		// Distance and time are the service's own texts, and this route shows the toll label.
		assertEquals("67,5 km", detail.distanceText.getText().toString());
		assertEquals("40 min", detail.timeText.getText().toString());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.txPeaje).getVisibility());
		List<Polyline> lines = detail.getMap().getPolylines();
		assertEquals(1, lines.size());
		List<LatLng> points = lines.get(0).getPoints();
		// The drawn line starts at the device fix and ends near Toledo.
		assertEquals(new LatLng(40.4169, -3.7035), points.get(0));
		assertEquals(new LatLng(39.8628, -4.0273), points.get(points.size() - 1));

		ListAdapter stations = detail.stationsList.getAdapter();
		// There are nine stations along the route; the last, index 8, is Toledo Centro at 67,48
		// km, in line with the 67,5 km route length.
		assertEquals(9, stations.getCount());
		View last = stations.getView(8, null, detail.stationsList);
		assertEquals("Estación Toledo Centro", text(last, R.id.title));
		assertEquals("Avenida de Europa 30\n" + WSLottusse.getTranslation("station", "distance") + ": 67,48km", text(last, R.id.text));
		// The row's info view opens the station page with isPath set, and that page shows the same
		// station.
		last.findViewById(R.id.info).performClick();
		Intent station = shadowOf(detail).getNextStartedActivity();
		assertTrue(station.getBooleanExtra("isPath", false));
		LocalizadorListDetail page = Robolectric.buildActivity(LocalizadorListDetail.class, station).setup().get();
		assertEquals("Estación Toledo Centro", page.titleText.getText().toString());
	}

	/** A typed origin is sent as typed; a place the directions service does not know ends in an error. */
	@Test
	public void typedOriginAndUnknownPlace() throws Exception {
		LocatorTesting.start(LocatorTesting.MADRID_LAT, LocatorTesting.MADRID_LNG);
		final LocalizadorRuteDetail detail = planRoute("Guadalajara", "Valencia");
		waitFor(() -> detail.stationsList.getAdapter() != null);
		// The typed origin is sent unchanged, not replaced by coordinates.
		assertTrue(StubServer.requests().stream().anyMatch(r -> r.contains("origin=Guadalajara&destination=Valencia&")));
		assertEquals(View.GONE, detail.findViewById(R.id.txPeaje).getVisibility());
		// For this route ShellHelper.sortedNodes starts with the Guadalajara station at the typed
		// origin.
		assertEquals("Estación Guadalajara Centro", ShellHelper.sortedNodes.get(0).name);

		final LocalizadorRuteDetail nowhere = planRoute(null, "Atlantis");
		// A progress dialog shows while the request runs, so the wait skips it and waits for the
		// alert that follows.
		waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
		AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(WSLottusse.getTranslation("general", "error1"), shadowOf(error).getMessage().toString());
		assertEquals(0, nowhere.getMap().getPolylines().size());
		// Confirming the error closes the detail; the looper is idled so the click's posted work
		// runs before the finishing check.
		error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(nowhere.isFinishing());
	}
}
