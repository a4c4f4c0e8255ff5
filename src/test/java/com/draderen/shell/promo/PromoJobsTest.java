/*
 * Runs each promo screen from start to end under the Spanish locale against StubServer, which
 * answers the app's web, SOAP and MMM calls and records them. Screens are started from the intents
 * the promo menu or a push would give, because Robolectric records a started activity without
 * launching it. Every controller is kept in started, so tearDown can destroy it before the next
 * test pulls MMM messages. Tests that read MMM messages first run checkIn so the server releases
 * them. Background loads are then awaited with waitFor polling until adapters or views change.
 */
package com.draderen.shell.promo;

import static com.draderen.Wait.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.draderen.helper.ShellHelper;
import com.draderen.helper.WSLottusse;
import com.draderen.library.mmm.MMM;
import com.draderen.library.mmm.MMMSavedPreferences;
import com.draderen.stubserver.MmmPart;
import com.draderen.stubserver.SoapService;
import com.draderen.stubserver.StubServer;
import com.facebook.share.widget.ShareDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** The promo jobs, each started as the app starts it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "es-rES")
public class PromoJobsTest {

	/**
	 * Every controller built through start, in order, so tearDown can destroy each one.
	 */
	private final List<ActivityController<?>> started = new ArrayList<ActivityController<?>>();

	@Before
	public void setUp() throws Exception {
		// Started before each test because every screen here loads from the server during setup.
		StubServer.start();
	}

	/** Destroyed, so no screen of this test stays an MMM listener of the next. */
	@After
	public void tearDown() {
		for (ActivityController<?> controller : started) {
			// pause, stop and destroy run in that order so each screen goes through its normal
			// teardown and leaves the MMM listeners.
			controller.pause().stop().destroy();
		}
	}

	<T extends Activity> T start(Class<T> screen, Intent intent) {
		// setup() runs the whole launch sequence, so network loads begin before the caller gets
		// the activity.
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
		started.add(controller);
		return controller.get();
	}

	/** The check-in the app makes at start, without which the MMM server keeps its messages. */
	static void checkIn() throws Exception {
		// The MID is read first so the wait below knows which device record must show up on the
		// server.
		String mid = MMMSavedPreferences.getMID(RuntimeEnvironment.getApplication());
		MMM.getInstance().updateUserInfoInMMMServer();
		// The update runs in the background; polling until the server holds this device makes
		// later pulls see a checked-in device.
		waitFor(() -> MmmPart.device(mid) != null);
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static View row(ListView list, int position) {
		// populateItems lays out the list's children so getChildAt finds them; unlike a freshly
		// bound view, the position must be among the rows laid out.
		shadowOf(list).populateItems();
		return list.getChildAt(position);
	}

	private Promos menu() {
		return start(Promos.class, new Intent(RuntimeEnvironment.getApplication(), Promos.class));
	}

	private Intent clickMenuRow(Promos menu, int position) {
		ListView list = menu.getListView();
		// Passes the position as both position and id, so the menu's item listener gets the row as
		// a real tap would deliver it.
		list.performItemClick(row(list, position), position, position);
		// Returns the recorded intent; the caller builds the screen from it if it needs one.
		return shadowOf(menu).getNextStartedActivity();
	}

	@Test
	public void menuListsNineRowsAndOpensLubricantsMyCarAndWeather() {
		Promos menu = menu();
		ListView list = menu.getListView();

		// Nine menu rows, from offers at position 0 to weather at position 8.
		assertEquals(9, list.getAdapter().getCount());
		assertEquals("Ofertas", ((TextView) row(list, 0).findViewById(R.id.promos_inflated_txt)).getText().toString());
		assertEquals("El tiempo", ((TextView) row(list, 8).findViewById(R.id.promos_inflated_txt)).getText().toString());
		// Row 5 opens the web view screen with its page in "url_click" and its title in "header".
		Intent lubricants = clickMenuRow(menu, 5);
		assertEquals("com.draderen.shell.WebViewController", lubricants.getComponent().getClassName());
		assertEquals("http://127.0.0.1:8765/web/lubricantes.html", lubricants.getStringExtra("url_click"));
		assertEquals("Lubricantes", lubricants.getStringExtra("header"));
		assertEquals("com.draderen.shell.locator.MiCoche", clickMenuRow(menu, 7).getComponent().getClassName());
		assertEquals(Weather.class.getName(), clickMenuRow(menu, 8).getComponent().getClassName());
		// the cached products and services for their screens
		assertTrue(menu.getSharedPreferences("ProductsServices", 0).getString("ShellProductsArray", "").contains("Shell V-Power"));
	}

	@Test
	public void offersListTheScreen12MessagesAndTheDetailShowsTextLinksImageBarcodeAndStations() throws Exception {
		checkIn();
		// Menu row 0 opens the offers list; its intent is replayed as is.
		OfertasList offers = start(OfertasList.class, clickMenuRow(menu(), 0));
		ListView list = (ListView) offers.findViewById(R.id.listView1);
		// The adapter is set only once the MMM pull finishes, so it stays null until then.
		waitFor(() -> list.getAdapter() != null);

		// Three offer messages are listed for screen 12.
		assertEquals(3, list.getAdapter().getCount());
		View second = row(list, 1);
		assertEquals("10% en tienda", ((TextView) second.findViewById(R.id.promos_promociones_list_inflated_title)).getText().toString());
		// The expiry is shown as "Caduca el" followed by a dd/mm/yyyy day; only the shape is
		// checked because the day depends on the server's data.
		assertTrue(((TextView) second.findViewById(R.id.promos_promociones_list_inflated_date)).getText().toString().matches("Caduca el \\d\\d/\\d\\d/20\\d\\d"));
		// The tap target is the row's inner relative layout, not the list item, so performClick on
		// it opens the detail.
		second.findViewById(R.id.ofertas_promociones_list_inflated_relative).performClick();

		OfertasDetail detail = start(OfertasDetail.class, shadowOf(offers).getNextStartedActivity());
		assertEquals("10% en tienda", text(detail, R.id.titulo));
		TextView content = (TextView) detail.findViewById(R.id.content);
		assertEquals("Descuento en la tienda con tu repostaje. Condiciones en http://127.0.0.1:8765/web/ofertas.html", content.getText().toString());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.backgroundCodigoBarras).getVisibility());
		// A 13-character coupon gets its text shown and a barcode bitmap drawn.
		assertEquals("4006381333931", text(detail, R.id.textCode));
		assertNotNull(((BitmapDrawable) ((ImageView) detail.findViewById(R.id.imageCode)).getDrawable()).getBitmap());

		// The link inside the content text is turned into a clickable span, and there must be
		// exactly one.
		ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
		assertEquals(1, links.length);
		// Robolectric does not route touches through spans, so the span's onClick is called
		// directly with the text view.
		links[0].onClick(content);
		Intent web = shadowOf(detail).getNextStartedActivity();
		assertEquals("com.draderen.shell.WebViewController", web.getComponent().getClassName());
		assertEquals("http://127.0.0.1:8765/web/ofertas.html", web.getStringExtra("url_click"));

		detail.findViewById(R.id.image).performClick();
		assertEquals(View.VISIBLE, detail.findViewById(R.id.relative_imageFull).getVisibility());
		// The full-size image is closed again before the barcode is tapped, so only the code
		// overlay is open for the next check.
		detail.findViewById(R.id.relative_imageFull).performClick();
		detail.findViewById(R.id.imageCode).performClick();
		assertEquals(View.VISIBLE, detail.findViewById(R.id.relative_codeFull).getVisibility());

		// The stations button shows only after the offer's stations are loaded; by then
		// ShellHelper.pendingNodes holds them in the server's order.
		waitFor(() -> detail.findViewById(R.id.btnStations).getVisibility() == View.VISIBLE);
		assertEquals(2, ShellHelper.pendingNodes.size());
		assertEquals("1001", ShellHelper.pendingNodes.get(0).id);
		assertEquals("1033", ShellHelper.pendingNodes.get(1).id);
		detail.findViewById(R.id.btnStations).performClick();
		Intent stations = shadowOf(detail).getNextStartedActivity();
		assertEquals("com.draderen.shell.locator.LocalizadorList", stations.getComponent().getClassName());
		// The locator is started with the fromOferts flag set, unlike a plain locator start.
		assertTrue(stations.getBooleanExtra("fromOferts", false));
	}

	@Test
	public void aPushOpensItsOffer() throws Exception {
		checkIn();
		// The push extras name screen 12 and screen data 304, so the list, once loaded, opens
		// message 304 by itself.
		Intent push = new Intent(RuntimeEnvironment.getApplication(), OfertasList.class)
				.putExtra("mmm.screenid", 12).putExtra("mmm.screendata", "304").putExtra("mmm.campaignid", "5100");
		OfertasList offers = start(OfertasList.class, push);
		waitFor(() -> ((ListView) offers.findViewById(R.id.listView1)).getAdapter() != null);

		Intent opened = shadowOf(offers).getNextStartedActivity();
		assertEquals(OfertasDetail.class.getName(), opened.getComponent().getClassName());
		// The detail intent carries message 304's title and its 18-character coupon.
		assertEquals("Repostaje premiado", opened.getStringExtra("title"));
		assertEquals("SHELL2024OFERTA018", opened.getStringExtra("coupon"));

		// a second pull for screen 12 finds no screen data left: it opens nothing, the list stays
		ListView list = (ListView) offers.findViewById(R.id.listView1);
		Object firstAdapter = list.getAdapter();
		MMM.getInstance().updatePullMessages(12);
		// A new adapter is the sign that the second pull was handled; comparing by identity needs
		// no knowledge of its contents.
		waitFor(() -> list.getAdapter() != firstAdapter);
		// No new activity means the screen data was used up by the first pull.
		assertNull(shadowOf(offers).getNextStartedActivity());
		assertFalse(offers.isFinishing());
	}

	@Test
	public void chequesShowTheirBarcodeAmountExpiryAndConditionsOrTheirErrorWithMoreInfo() throws Exception {
		checkIn();
		// Menu row 6 opens the cheques list.
		ChequesList cheques = start(ChequesList.class, clickMenuRow(menu(), 6));
		ListView list = (ListView) cheques.findViewById(R.id.listView1);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(2, list.getAdapter().getCount());

		// without a coupon: the error, whose more info shows the message's text
		row(list, 0).findViewById(R.id.lyCheque).performClick();
		AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No se ha podido cargar el cheque.", shadowOf(error).getMessage().toString());
		// The neutral button opens a second dialog with the message's own text; it is shown by
		// posted work, hence the idle before reading it.
		error.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Canjeable en tienda", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		row(list, 1).findViewById(R.id.lyCheque).performClick();
		Intent opened = shadowOf(cheques).getNextStartedActivity();
		// The opened cheque takes the coupon as its number in the "NumCheque" extra.
		assertEquals("990012345678055012", opened.getStringExtra("NumCheque"));
		PromosMisChequesCheque cheque = start(PromosMisChequesCheque.class, opened);
		// The amount is characters 12 to 15 of the number with a comma before the last two: "0550"
		// from the 18-character code gives "05,50".
		assertEquals("05,50", text(cheque, R.id.cheque_euros));
		assertEquals("990012345678055012", text(cheque, R.id.txt_cheque_code));
		assertTrue(text(cheque, R.id.cheque_date).matches("Caduca el \\d\\d/\\d\\d/20\\d\\d"));
		assertNotNull(((ImageView) cheque.findViewById(R.id.cheque_code)).getDrawable());
		// button1 shows the conditions panel with the message's title and body.
		cheque.findViewById(R.id.button1).performClick();
		assertEquals(View.VISIBLE, cheque.findViewById(R.id.conditionsCheque).getVisibility());
		assertEquals("Condiciones del cheque", text(cheque, R.id.titleConditions));
		assertEquals("Válido en estaciones adheridas.", text(cheque, R.id.bodyConditions));
	}

	@Test
	public void promotionsListThePopupPagesWithLinksFullImageAndShares() throws Exception {
		// Menu row 1 opens the promotions list, loaded through SOAP.
		PromosPromociones promotions = start(PromosPromociones.class, clickMenuRow(menu(), 1));
		ListView list = promotions.getListView();
		waitFor(() -> list.getAdapter() != null);

		assertEquals("running today only", 2, list.getAdapter().getCount());
		// The last SOAP call received is the promotions request, sent with the configured web
		// service user.
		SoapService.Request call = SoapService.received().get(SoapService.received().size() - 1);
		assertEquals("ObtenerPromociones", call.method);
		assertEquals("YOUR_WS_USER", call.user);
		// Tapping row 1 opens the popup on that promotion, then the arrows step between the
		// promotions' pages.
		list.performItemClick(row(list, 1), 1, 1);
		PromosPromocionesPopUp popup = start(PromosPromocionesPopUp.class, shadowOf(promotions).getNextStartedActivity());
		assertEquals("Lavado a mitad de precio", text(popup, R.id.noticias_popup_title));
		popup.findViewById(R.id.noticias_popup_flecha_de).performClick();
		assertEquals("Doble de puntos", text(popup, R.id.noticias_popup_title));
		popup.findViewById(R.id.noticias_popup_flecha_iz).performClick();
		popup.findViewById(R.id.noticias_popup_flecha_iz).performClick();
		assertEquals("Doble de puntos", text(popup, R.id.noticias_popup_title));

		popup.findViewById(R.id.promos_promociones_img).performClick();
		assertEquals(View.VISIBLE, popup.findViewById(R.id.promo_imagen_full_size).getVisibility());
		// Back first hides the full-size image instead of closing the popup.
		popup.onBackPressed();
		assertEquals(View.GONE, popup.findViewById(R.id.promo_imagen_full_size).getVisibility());

		WebView description = (WebView) popup.findViewById(R.id.noticias_popup_text);
		// The description's WebViewClient is called as a tapped link would call it: a web page
		// opens in the app's web view with the link in "url_click".
		shadowOf(description).getWebViewClient().shouldOverrideUrlLoading(description, "http://127.0.0.1:8765/web/ofertas.html");
		assertEquals("http://127.0.0.1:8765/web/ofertas.html", shadowOf(popup).getNextStartedActivity().getStringExtra("url_click"));
		shadowOf(description).getWebViewClient().shouldOverrideUrlLoading(description, "http://127.0.0.1:8765/web/bases.pdf");
		// A link ending in .pdf is sent out with the application/pdf type instead.
		assertEquals("application/pdf", shadowOf(popup).getNextStartedActivity().getType());

		popup.findViewById(R.id.noticias_popup_compartir).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		// The email option starts a chooser, so the send intent itself is read from its
		// EXTRA_INTENT.
		Intent email = shadowOf(popup).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertTrue(email.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().startsWith("Mira esta promoción: Doble de puntos en Shell V-Power."));
		popup.findViewById(R.id.noticias_popup_compartir).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		// The Facebook share carries the app's share link and the promotion's image.
		assertEquals(WSLottusse.getShareUrl(), ShareDialog.lastShared.getContentUrl().toString());
		assertEquals("http://127.0.0.1:8765/images/promo/promo71.png", ShareDialog.lastShared.getImageUrl().toString());
	}

	@Test
	public void productsAndServicesGalleriesSlideTheirInfoAndArrowsStopAtTheLastOne() throws Exception {
		// Menu row 2 opens the products gallery with two products.
		PromosProductos products = start(PromosProductos.class, clickMenuRow(menu(), 2));
		Gallery gallery = (Gallery) products.findViewById(R.id.gallery);
		assertEquals(2, gallery.getAdapter().getCount());
		// The info panel appears after an animation, so its visibility is polled rather than read
		// at once.
		waitFor(() -> products.findViewById(R.id.scrollView1).getVisibility() == View.VISIBLE);
		assertEquals("Carburante de alto rendimiento.", text(products, R.id.promos_productos_info_txt_bold));
		products.findViewById(R.id.promos_productos_btn_close).performClick();
		// Close hides the panel with INVISIBLE, not GONE.
		waitFor(() -> products.findViewById(R.id.scrollView1).getVisibility() == View.INVISIBLE);

		products.findViewById(R.id.promos_productos_next_page_clickArea).performClick();
		// The next area moves the gallery selection, and the info text follows it.
		waitFor(() -> gallery.getSelectedItemPosition() == 1);
		assertEquals("Ahorra combustible.", text(products, R.id.promos_productos_info_txt_bold));
		// On the last product the next arrow is hidden and the previous arrow is shown.
		assertEquals(View.INVISIBLE, products.findViewById(R.id.promos_productos_next_page_layout).getVisibility());
		assertEquals(View.VISIBLE, products.findViewById(R.id.promos_productos_previous_page_layout).getVisibility());

		// Menu row 3 opens services, which behave the same way; here the service name is shown in
		// promos_servicios_info_img.
		PromosServicios services = start(PromosServicios.class, clickMenuRow(menu(), 3));
		waitFor(() -> services.findViewById(R.id.scrollView_servicios).getVisibility() == View.VISIBLE);
		assertEquals("Lavado", text(services, R.id.promos_servicios_info_img));
		services.findViewById(R.id.promos_servicios_next_page).performClick();
		waitFor(() -> text(services, R.id.promos_servicios_info_img).equals("Tienda"));
		assertEquals(View.INVISIBLE, services.findViewById(R.id.promos_servicios_next_page).getVisibility());
		assertEquals(View.VISIBLE, services.findViewById(R.id.promos_servicios_previous_page).getVisibility());
	}

	@Test
	public void efficientDrivingBuildsItsTipsFromTheContent() throws Exception {
		// Menu row 4 opens efficient driving, which builds its views from the downloaded content.
		PromosConduccionEficiente driving = start(PromosConduccionEficiente.class, clickMenuRow(menu(), 4));

		// The title is split over two views; the first part keeps its trailing space.
		assertEquals("Conducción ", text(driving, R.id.logo_titulo1a));
		assertEquals("Consejos para ahorrar.", text(driving, R.id.logo_titulo2));
		LinearLayout content = (LinearLayout) driving.findViewById(R.id.layoutContent);
		// Content alternates one advice header view with one tip group, whose child 1 is the tip's
		// title and child 2 its text.
		assertEquals("advice, tip, advice, tip", 4, content.getChildCount());
		assertEquals("Antes de salir", ((TextView) content.getChildAt(0)).getText().toString());
		assertEquals("Marchas largas", ((TextView) ((android.view.ViewGroup) content.getChildAt(3)).getChildAt(1)).getText().toString());
		assertEquals("Cambia pronto de marcha.", ((TextView) ((android.view.ViewGroup) content.getChildAt(3)).getChildAt(2)).getText().toString());
		// The info button shows the panel once its animation ends.
		driving.findViewById(R.id.promos_servicios_info_btn).performClick();
		waitFor(() -> driving.findViewById(R.id.scrollView_servicios).getVisibility() == View.VISIBLE);
	}

	@Test
	public void weatherShowsTheNearestPlaceNowAndItsWeekOrAsksToTurnLocationOn() throws Exception {
		LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
		// The permission and an enabled GPS provider are both needed before the screen uses the
		// last known location.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location near = new Location(LocationManager.GPS_PROVIDER);
		near.setLatitude(37.40);
		near.setLongitude(-5.99);
		shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, near);

		Weather weather = start(Weather.class, clickMenuRow(menu(), 8));
		ListView week = (ListView) weather.findViewById(R.id.listViewWeathers);
		// The forecast arrives in the background; the week list stays empty until then.
		waitFor(() -> week.getAdapter().getCount() > 0);
		// The city shown is the place the weather service returned for these coordinates.
		assertEquals("Sevilla", text(weather, R.id.txtCity));
		assertEquals("24º", text(weather, R.id.txtTemp));
		assertEquals("Max: 28º", text(weather, R.id.txtTempMax));
		assertEquals(7, week.getAdapter().getCount());
		assertEquals("Min: 15º", ((TextView) row(week, 1).findViewById(R.id.txt_temp_min)).getText().toString());
		// The request sends the coordinates as the doubles print, 37.4 and -5.99, and asks for
		// seven days, matching the seven rows.
		assertTrue(StubServer.requests().stream().anyMatch(r -> r.startsWith("GET /weather/data/2.5/forecast/daily?lat=37.4&lon=-5.99&cnt=7&APPID=YOUR_OPENWEATHERMAP_API_KEY")));

		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		// With GPS off, a new weather screen asks for location instead of loading.
		Weather off = start(Weather.class, new Intent(RuntimeEnvironment.getApplication(), Weather.class));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Error de localizacion", shadowOf(dialog).getTitle().toString());
		assertEquals("Activa la localización (GPS) para ver el tiempo de tu zona.", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Confirming finishes the screen and opens the system location settings.
		assertTrue(off.isFinishing());
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(off).getNextStartedActivity().getAction());
	}
}
