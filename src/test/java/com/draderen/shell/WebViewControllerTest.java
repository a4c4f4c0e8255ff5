/*
 * Tests WebViewController in two modes. It either shows the URL from the intent under an optional
 * header, or opens the page for a pushed campaign screen and marks that campaign read. Links stay
 * inside the viewer, and back steps through the WebView's history before the activity finishes.
 */
package com.draderen.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.draderen.helper.WSLottusse;
import com.draderen.library.mmm.MMMCampaign;
import com.draderen.shell.base.R;
import com.draderen.shell.homescreen.HomeActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The web viewer: the page it is given, under its header, or the pushed web screen (11). */
@RunWith(RobolectricTestRunner.class)
public class WebViewControllerTest {

	/**
	 * setup() takes the activity through resume, so the page is already loaded when the viewer is
	 * returned.
	 */
	private static WebViewController open(Intent intent) {
		return Robolectric.buildActivity(WebViewController.class, intent).setup().get();
	}

	@Test
	public void showsTheGivenPageUnderItsHeader() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewController.class);
		intent.putExtra("url_click", "http://127.0.0.1:8765/web/noticias.html");
		intent.putExtra("header", "Noticias");
		WebViewController viewer = open(intent);
		WebView web = (WebView) viewer.findViewById(R.id.webview_noticiasPromociones);
		assertEquals("http://127.0.0.1:8765/web/noticias.html", shadowOf(web).getLastLoadedUrl());
		// The header bar shows only when a "header" extra is given; without one it is GONE.
		assertEquals(View.VISIBLE, viewer.findViewById(R.id.titleLayout).getVisibility());
		assertEquals("Noticias", ((TextView) viewer.findViewById(R.id.info_titulo_txt)).getText().toString());

		// links stay in the viewer, and back walks its pages before leaving
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1:8765/web/otra.html"));
		assertEquals("http://127.0.0.1:8765/web/otra.html", shadowOf(web).getLastLoadedUrl());
		// While the WebView can go back, back goes one page back and the activity stays open.
		shadowOf(web).setCanGoBack(true);
		viewer.onBackPressed();
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		shadowOf(web).setCanGoBack(false);
		// With no history left, back finishes the activity.
		viewer.onBackPressed();
		assertTrue(viewer.isFinishing());

		// The same intent is reused without the header extra, to show the bar hidden.
		intent.removeExtra("header");
		assertEquals(View.GONE, open(intent).findViewById(R.id.titleLayout).getVisibility());
	}

	@Test
	public void pushedWebScreenOpensItsPageAndMarksTheCampaignRead() {
		// Campaign 31 for screen 11 is set up first, so the viewer can look it up by the ids in
		// the intent.
		HomeActivityTest.push(31, 11, "Nuestra web", "0");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewController.class);
		intent.putExtra("mmm.screenid", 11);
		intent.putExtra("mmm.campaignid", 31);
		WebViewController viewer = open(intent);
		WebView web = (WebView) viewer.findViewById(R.id.webview_noticiasPromociones);
		// A pushed web screen loads WSLottusse.getUrl(), not a URL from the intent.
		assertEquals(WSLottusse.getUrl(), shadowOf(web).getLastLoadedUrl());
		assertTrue(MMMCampaign.getCampaignForId(31).isRead);
	}
}
