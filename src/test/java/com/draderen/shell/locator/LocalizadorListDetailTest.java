/*
 * Robolectric test that opens the station map at fixed coordinates, waits for stations to load,
 * then taps one station's marker and its info window. The detail activity is built from the intent
 * the map started, so it shows that station. The test then checks the page's text fields, the dial
 * and directions intents, right-arrow paging, and how the title follows the gallery while it
 * scrolls.
 */
package com.draderen.shell.locator;

import static com.draderen.Wait.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.draderen.helper.ShellHelper;
import com.draderen.helper.WSLottusse;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalizadorListDetailTest {

	/**
	 * Reads a gallery page child as plain text so assertions compare strings, not styled text.
	 */
	private static String text(View page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	/** A station's balloon opens its page: address, distance, phone, lists, dial and go. */
	@Test
	public void detailShowsStationAndItsIntents() throws Exception {
		// Called before the map activity is built, so its setup sees these coordinates.
		LocatorTesting.start(40.49, -3.67);
		final Localizador map = Robolectric.buildActivity(Localizador.class,
				new Intent(RuntimeEnvironment.getApplication(), Localizador.class)).setup().get();
		// Both conditions are needed before searching markers; otherwise the loop below finds no
		// station to tap.
		waitFor(() -> ShellHelper.nodes != null && map.getMap().getMarkers().size() > 1);
		GoogleMap googleMap = map.getMap();
		for (Marker m : googleMap.getMarkers()) {
			// An exact double match picks the station whose directions intent later carries
			// 40.529.
			if (m.getPosition().latitude == 40.5290) {
				googleMap.tapMarker(m);
			}
		}
		// Opens the tapped marker's info window, which starts the detail activity; its intent is
		// taken from the map's shadow.
		googleMap.tapInfoWindow();
		LocalizadorListDetail detail = Robolectric.buildActivity(LocalizadorListDetail.class,
				shadowOf(map).getNextStartedActivity()).setup().get();

		assertEquals("Estación Alcobendas Norte", detail.titleText.getText().toString());
		View page = detail.gallery.getSelectedView();
		assertEquals("Carretera A-1 km 15", text(page, R.id.localizador_list_detail_address));
		assertEquals(WSLottusse.getText("station", "distance") + ": 4,72km", text(page, R.id.localizador_list_detail_distance));
		assertEquals(WSLottusse.getText("station", "phone") + ": 915550185", text(page, R.id.localizador_list_detail_telefono));
		// Each list entry is preceded by a newline, so the text starts with one.
		assertEquals("\nTienda\nLavado", text(page, R.id.localizador_list_detail_text_servicios));
		assertEquals("\nGasóleo A\nGasóleo Premium\nAdBlue", text(page, R.id.localizador_list_detail_text_productos));
		assertEquals("\nCafé gratis con repostaje", text(page, R.id.localizador_list_detail_text_promotions));

		// The dial intent carries only the digits, without the label prefix shown on screen.
		page.findViewById(R.id.localizador_list_detail_telefono).performClick();
		Intent dial = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:915550185", dial.getDataString());

		page.findViewById(R.id.btnGoto).performClick();
		Intent go = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, go.getAction());
		// The coordinate prints as 40.529, not 40.5290, the shortest form of the double.
		assertEquals("http://maps.google.com/maps?&daddr=40.529,-3.648", go.getDataString());

		// Title after paging comes from the nodes list, so node order must match gallery order.
		int shown = detail.position;
		detail.rightArrow.performClick();
		assertEquals(shown + 1, detail.position);
		assertEquals(ShellHelper.nodes.get(shown + 1).name, detail.titleText.getText().toString());

		// the next page, bound as it scrolls into view, leaves the title alone; the end of a swipe moves it
		shadowOf(Looper.getMainLooper()).idle();
		shown = detail.gallery.getSelectedItemPosition();
		// A quarter-width drag brings the next page into view.
		detail.gallery.onScroll(null, null, detail.gallery.getWidth() / 4f, 0);
		assertEquals(ShellHelper.nodes.get(shown).name, detail.titleText.getText().toString());
		detail.gallery.onScroll(null, null, detail.gallery.getWidth() / 2f, 0);
		// Advancing 300 ms of simulated time runs the posted work that settles the swipe before
		// selection is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertNotEquals(shown, detail.gallery.getSelectedItemPosition());
		assertEquals(ShellHelper.nodes.get(detail.gallery.getSelectedItemPosition()).name, detail.titleText.getText().toString());
	}
}
