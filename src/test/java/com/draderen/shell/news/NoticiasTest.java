/*
 * Runs the news list and its detail screen against StubServer and its SOAP handlers. Before each
 * test the server is started and the static Noticias.news and ShareDialog.lastShared are cleared,
 * so nothing carries over from an earlier test. The list is opened by an app link or by a push
 * intent from the inbox. openLoaded waits for the adapter, and openDetail clicks a row and builds
 * NoticiasPopUp from the intent that click starts. The tests then read titles, dates, the web view
 * body and share results from there.
 */
package com.draderen.shell.news;

import static com.draderen.Wait.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.draderen.helper.WSLottusse;
import com.draderen.library.data.DeviceInfo;
import com.draderen.stubserver.NewsGalleryPart;
import com.draderen.stubserver.SoapService;
import com.draderen.stubserver.StubServer;
import com.facebook.share.widget.ShareDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;


/** The news jobs against the stand-in server: list, detail, push and failure. */
@RunWith(RobolectricTestRunner.class)
public class NoticiasTest {

	@Before
	public void startServer() throws Exception {
		StubServer.start();
		// news is static, so it is cleared to keep one test's items out of the next.
		Noticias.news = null;
		ShareDialog.lastShared = null;
	}

	/** The intent the messages inbox builds for a news message (screen 7). */
	private static Intent fromInbox(String screenData) {
		return new Intent(RuntimeEnvironment.getApplication(), Noticias.class).putExtra("mmm.screenid", 7)
				.putExtra("mmm.campaignid", 7001).putExtra("mmm.screendata", screenData).putExtra("mmm.shortmessage", "Noticias");
	}

	private static Noticias openLoaded(Intent intent) {
		Noticias list = Robolectric.buildActivity(Noticias.class, intent).setup().get();
		// The adapter is set once the SOAP call has answered, which marks the list as loaded.
		waitFor(() -> list.adapter != null);
		return list;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static NoticiasPopUp openDetail(Noticias list, int position) {
		ListView rows = list.getListView();
		// A real item click, with position and id equal, is what starts the detail.
		rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, position);
		Intent detail = shadowOf(list).getNextStartedActivity();
		assertEquals(position, detail.getIntExtra("position", -1));
		return Robolectric.buildActivity(NoticiasPopUp.class, detail).setup().get();
	}

	private static String body(NoticiasPopUp detail) {
		// Returns the HTML last given to the web view through loadDataWithBaseURL.
		return shadowOf((WebView) detail.findViewById(R.id.noticias_popup_text)).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void newsListFromItsInstantUrl() {
		Intent url = new Intent(Intent.ACTION_VIEW, Uri.parse("https://instant-host.example/news"))
				.setPackage(RuntimeEnvironment.getApplication().getPackageName()).addCategory(Intent.CATEGORY_BROWSABLE);
		// The app link must resolve to Noticias inside this package.
		ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(url, 0);
		assertEquals(Noticias.class.getName(), target.activityInfo.name);

		Noticias list = openLoaded(url);
		// The last SOAP call received is the list's news request, made with the configured web
		// service user.
		SoapService.Request call = SoapService.received().get(SoapService.received().size() - 1);
		assertEquals("ObtenerNoticias", call.method);
		assertEquals("YOUR_WS_USER", call.user);

		ListView rows = list.getListView();
		assertEquals(3, rows.getAdapter().getCount());
		View first = rows.getAdapter().getView(0, null, rows);
		assertEquals("Carburante de verano", text(first, R.id.noticias_list_inflated_title));
		assertEquals("05/15", text(first, R.id.noticias_list_inflated_date));
		assertEquals("Consejos para ahorrar en los viajes de verano.", text(first, R.id.noticias_list_inflated_text));
		assertEquals("Premios del club", text(rows.getAdapter().getView(2, null, rows), R.id.noticias_list_inflated_title));
		// The row tag is a URL on the local StubServer address; only the prefix is checked because
		// the port varies.
		assertTrue(String.valueOf(first.getTag()).startsWith("https://127.0.0.1:"));
	}

	@Test
	public void newsDetailShowsItsItemAndShares() {
		// Row 1 is the Telde item.
		NoticiasPopUp detail = openDetail(openLoaded(fromInbox("0")), 1);
		assertEquals("Nueva estación en Telde", text(detail.getWindow().getDecorView(), R.id.noticias_popup_title));
		assertEquals("03/15", text(detail.getWindow().getDecorView(), R.id.noticias_popup_date));
		assertTrue(body(detail).contains("La nueva estación de Telde abre las 24 horas"));

		// The image loads in the background; once it is in, it is stretched to the full screen
		// width and the info title shows.
		waitFor(() -> detail.imageLoaded);
		assertEquals(DeviceInfo.screenWidth, detail.mainImage.getLayoutParams().width);
		assertEquals(View.VISIBLE, detail.findViewById(R.id.info_titulo_txt).getVisibility());

		detail.findViewById(R.id.noticias_popup_compartir).performClick();
		// Item 0 of the share dialog sends mail through a chooser, and the actual ACTION_SEND
		// intent sits inside EXTRA_INTENT.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent chooser = shadowOf(detail).getNextStartedActivity();
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals("Nueva estación en Telde", email.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(email.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains("La nueva estación de Telde abre las 24 horas"));

		detail.findViewById(R.id.noticias_popup_compartir).performClick();
		// Item 1 shares through ShareDialog, which records the title, a description starting with
		// the newsFBBody text, and the share URL in lastShared.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("Nueva estación en Telde", ShareDialog.lastShared.getContentTitle());
		assertTrue(ShareDialog.lastShared.getContentDescription().startsWith(WSLottusse.getTranslation("share", "newsFBBody")));
		assertTrue(ShareDialog.lastShared.getContentDescription().contains("tienda, lavado y aire para los neumáticos."));
		assertEquals(WSLottusse.getShareUrl(), ShareDialog.lastShared.getContentUrl().toString());
	}

	@Test
	public void emptyBodyShowsSummaryAndArrowsWrapAround() {
		// Item 0 has no body, so its summary from the list is shown in its place.
		NoticiasPopUp detail = openDetail(openLoaded(fromInbox("0")), 0);
		assertTrue(body(detail).contains("Consejos para ahorrar en los viajes de verano."));

		// Left from the first item wraps to the last, index 2, and right from there wraps back to
		// the first.
		detail.findViewById(R.id.noticias_popup_flecha_iz).performClick();
		assertEquals("Premios del club", text(detail.getWindow().getDecorView(), R.id.noticias_popup_title));
		detail.findViewById(R.id.noticias_popup_flecha_de).performClick();
		assertEquals("Carburante de verano", text(detail.getWindow().getDecorView(), R.id.noticias_popup_title));
	}

	@Test
	public void pushOpensTheItemItNames() {
		// The push names N-101, the item at position 1, so its detail opens straight away without
		// a tap.
		Noticias list = openLoaded(fromInbox("N-101"));
		Intent detail = shadowOf(list).getNextStartedActivity();
		assertEquals(NoticiasPopUp.class.getName(), detail.getComponent().getClassName());
		assertEquals(1, detail.getIntExtra("position", -1));
	}

	@Test
	public void failedCallShowsErrorAndLeaves() {
		// With no handler for ObtenerNoticias the call fails; the finally block puts the handler
		// back so later tests still get news.
		SoapService.unregister("ObtenerNoticias");
		try {
			Noticias list = Robolectric.buildActivity(Noticias.class, fromInbox("0")).setup().get();
			// A progress dialog shows first, and the wait skips past it to the error alert.
			waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
					&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
			AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(WSLottusse.getTranslation("general", "errorNetwork"), shadowOf(error).getMessage().toString());
			// Confirming the error finishes the list; idling runs the posted click handling before
			// the check.
			error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(list.isFinishing());
		} finally {
			SoapService.register("ObtenerNoticias", NewsGalleryPart::news);
		}
	}
}
