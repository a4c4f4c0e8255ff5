/*
 * Checks the survey screen, which shows a web page whose address comes from the "webservices"
 * structured content and has JavaScript turned on. The first test follows a link, which stays
 * inside the same web view. It then builds a two-entry history and presses back twice: the first
 * press steps back a page and the second closes the screen. The second test shows that once the
 * finish page is on top, back never calls goBack and the page stays where it is.
 */
package com.draderen.shell.homescreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.webkit.WebView;

import com.draderen.library.lottusse.Lottusse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The survey: its web page, with back walking the page history until it ends. */
@RunWith(RobolectricTestRunner.class)
public class EncuestaTest {

	@Test
	public void loadsTheSurveyAndBackWalksItsHistory() {
		Encuesta survey = Robolectric.buildActivity(Encuesta.class).setup().get();
		WebView web = (WebView) survey.findViewById(R.id.webview);
		// The expected address is read from the same structured content the activity uses, so the
		// test follows whatever value the config holds.
		String url = Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlBase", "urlEncuesta");
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		assertTrue(web.getSettings().getJavaScriptEnabled());

		// a link inside the page stays in the survey's web view; the pages shown form its history
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url + "?page=2"));
		assertEquals(url + "?page=2", shadowOf(web).getLastLoadedUrl());
		// The history is pushed by hand, with page 2 last so it becomes the current entry and the
		// first page sits behind it for goBack to reach.
		shadowOf(web).pushEntryToHistory(url);
		shadowOf(web).pushEntryToHistory(url + "?page=2");

		// With an entry behind the current one, back is consumed by the web view: it returns to
		// the first page and the activity keeps running.
		assertTrue(survey.onKeyDown(KeyEvent.KEYCODE_BACK, null));
		assertEquals(url, web.getUrl());
		assertFalse(survey.isFinishing());
		// Now nothing is left behind the first page, so the same key closes the activity instead.
		assertTrue(survey.onKeyDown(KeyEvent.KEYCODE_BACK, null));
		assertTrue(survey.isFinishing());
	}

	@Test
	public void onceFinishedBackNoLongerWalksTheHistory() {
		Encuesta survey = Robolectric.buildActivity(Encuesta.class).setup().get();
		WebView web = (WebView) survey.findViewById(R.id.webview);
		// The finish page is pushed last, which makes it the current URL when back is pressed.
		shadowOf(web).pushEntryToHistory("http://127.0.0.1:8765/web/encuesta.html");
		shadowOf(web).pushEntryToHistory("http://127.0.0.1:8765/web/encuestaFinish.html");
		// This test passes a real ACTION_DOWN event, unlike the null event in the first test.
		survey.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Zero goBack calls plus the URL still ending in the finish page shows that back did not
		// move through the history.
		assertEquals(0, shadowOf(web).getGoBackInvocations());
		assertTrue(web.getUrl().endsWith("encuestaFinish.html"));
	}
}
