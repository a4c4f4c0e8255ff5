/*
 * Runs the home screen with the "large" qualifier, so the isTablet resource is true. Tiles open
 * their screen at once, without the phone's flight. A stub SOAP server started once per class
 * answers the news request. The test polls until the grid has an adapter, then checks the last
 * received request and compares the grid against the SoapObject home kept. Finally it opens an
 * item's detail.
 */
package com.draderen.shell.homescreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.draderen.helper.ShellHelper;
import com.draderen.stubserver.SoapService;
import com.draderen.stubserver.StubServer;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.serialization.SoapObject;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The home screen on a large screen: tiles open at once, and the news grid comes over SOAP. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "large")
public class HomeTabletTest {

	@BeforeClass
	public static void startServer() throws Exception {
		// The server is started once for all tests in the class, before any home asks for news.
		StubServer.start();
	}

	@Test
	public void tilesOpenAtOnceAndTheNewsGridLoadsAndOpensTheNews() throws Exception {
		// Clearing the static news result makes this home fetch the news again rather than reuse
		// an earlier one.
		HomeActivity.newsSoap = null;
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
		HomeActivity home = controller.get();
		assertTrue(home.getResources().getBoolean(com.draderen.shell.base.R.bool.isTablet));

		home.findViewById(R.id.main_btn_sos).performClick();
		// No looper idling is needed: on a large screen the tile starts its activity right away.
		assertEquals(SosActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		GridView grid = (GridView) home.findViewById(R.id.gridNews);
		// The reply arrives from a background request, so the test waits in real time, up to 10 s,
		// for the adapter to be set.
		long end = System.currentTimeMillis() + 10000;
		while (grid.getAdapter() == null && System.currentTimeMillis() < end) {
			Thread.sleep(50);
			// Idling the main looper runs whatever the background work posted, which is where the
			// adapter gets set.
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNotNull("the news grid was not filled within 10 s", grid.getAdapter());
		List<SoapService.Request> received = SoapService.received();
		// The last request is checked, because earlier tests may have left requests of their own.
		SoapService.Request request = received.get(received.size() - 1);
		assertEquals("ObtenerNoticias", request.method);
		assertEquals("YOUR_WS_USER", request.user);

		SoapObject news = HomeActivity.newsSoap;
		// Reference equality shows the helper's current object and home's news are the same
		// instance, not a copy.
		assertTrue(news == ShellHelper.currentSoapObject);
		// The grid has one item per property of the news SoapObject.
		assertEquals(news.getPropertyCount(), grid.getAdapter().getCount());
		SoapObject first = (SoapObject) news.getProperty(0);
		TextView title = (TextView) grid.getAdapter().getView(0, null, grid).findViewById(com.draderen.shell.base.R.id.tvTitleNews);
		assertEquals(first.getPropertyAsString("Titular"), title.getText().toString());

		grid.performItemClick(grid, 1, 1);
		Intent detail = shadowOf(home).getNextStartedActivity();
		assertEquals("com.draderen.shell.news.NoticiasPopUp", detail.getComponent().getClassName());
		// The detail screen receives the tapped item's index as "position".
		assertEquals(1, detail.getIntExtra("position", -1));
		controller.pause().stop().destroy();
	}
}
