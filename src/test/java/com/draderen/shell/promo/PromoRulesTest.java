/*
 * Checks the rules under the promo screens by feeding them chosen inputs. OfertasDetail picks a
 * barcode type from the coupon's length. PromosMisChequesCheque takes its amount from fixed
 * characters of the cheque number and its expiry from the UTC day. OfertasList and ChequesList
 * filter MMM pull messages and do not repeat items on repeated loads. Barcodes are compared with
 * ZXing's own writers column by column, so a change of symbology or scale fails. Screens are kept
 * and destroyed after each test as in PromoJobsTest, and the message test checks in through
 * PromoJobsTest.checkIn.
 */
package com.draderen.shell.promo;

import static com.draderen.Wait.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.draderen.library.mmm.MMMPullMessage;
import com.draderen.shell.promo.entities.Cheques;
import com.draderen.shell.promo.entities.Ofertas;
import com.draderen.stubserver.StubServer;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.oned.EAN13Writer;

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
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

/** The rules the promo jobs rest on: barcode type, cheque amount and expiry, which messages list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "es-rES")
public class PromoRulesTest {

	private final List<ActivityController<?>> started = new ArrayList<ActivityController<?>>();

	/** The message lists pull their screen's messages from the MMM server. */
	@Before
	public void setUp() throws Exception {
		// Started before each test, so a screen that pulls during setup always finds the server.
		StubServer.start();
	}

	@After
	public void tearDown() {
		for (ActivityController<?> controller : started) {
			// Destroying each screen keeps it from reacting to the next test's pulls.
			controller.pause().stop().destroy();
		}
	}

	private <T extends Activity> T start(Class<T> screen, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
		started.add(controller);
		return controller.get();
	}

	private OfertasDetail offer(String coupon) {
		// An empty image URL and fixed texts leave the coupon as the only input that changes.
		return start(OfertasDetail.class, new Intent(RuntimeEnvironment.getApplication(), OfertasDetail.class)
				.putExtra("title", "Oferta").putExtra("content", "Texto").putExtra("urlImage", "").putExtra("coupon", coupon));
	}

	/** The barcode drawn is the matrix of that symbology, pixel for pixel along the middle row. */
	private static void assertBarcode(BitMatrix expected, ImageView view) {
		// The widths must match first, so a bitmap drawn at another size fails before any pixel is
		// read.
		Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
		assertEquals(expected.getWidth(), shown.getWidth());
		for (int x = 0; x < expected.getWidth(); x++) {
			// Row 50 is the middle of the 400×100 encoding; each set module must be black and each
			// clear one white.
			assertEquals(expected.get(x, 50) ? Color.BLACK : Color.WHITE, shown.getPixel(x, 50));
		}
	}

	@Test
	public void thirteenCharactersGiveAnEan13EighteenACode128AndOtherLengthsNoBarcode() throws Exception {
		OfertasDetail ean = offer("4006381333931");
		// Thirteen characters give an EAN-13 in the inline barcode view.
		assertBarcode(new EAN13Writer().encode("4006381333931", BarcodeFormat.EAN_13, 400, 100, null), (ImageView) ean.findViewById(R.id.imageCode));
		assertEquals(View.VISIBLE, ean.findViewById(R.id.backgroundCodigoBarras).getVisibility());

		OfertasDetail code128 = offer("SHELL2024OFERTA018");
		// Eighteen characters give a Code 128, checked here in the full-size view together with
		// its text.
		assertBarcode(new Code128Writer().encode("SHELL2024OFERTA018", BarcodeFormat.CODE_128, 400, 100, null), (ImageView) code128.findViewById(R.id.codeFull));
		assertEquals("SHELL2024OFERTA018", ((TextView) code128.findViewById(R.id.textCodeFull)).getText().toString());

		OfertasDetail none = offer("LAV30");
		// Five characters match neither length, so the barcode block is GONE and the code text
		// stays empty.
		assertEquals(View.GONE, none.findViewById(R.id.backgroundCodigoBarras).getVisibility());
		assertEquals("", ((TextView) none.findViewById(R.id.textCode)).getText().toString());
	}

	private PromosMisChequesCheque cheque(String number, long expiry) {
		return start(PromosMisChequesCheque.class, new Intent(RuntimeEnvironment.getApplication(), PromosMisChequesCheque.class)
				.putExtra("NumCheque", number).putExtra("fecha", expiry).putExtra("urlImage", ""));
	}

	@Test
	public void chequeAmountIsCharacters12To15AndExpiryTheUtcDayWhateverTheDeviceZone() {
		TimeZone zone = TimeZone.getDefault();
		// In New York the UTC midnight of the test's timestamp is still the evening before, so the
		// shown day proves the expiry is formatted in UTC.
		TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
		try {
			PromosMisChequesCheque cheque = cheque("990012345678123499", 1735603200000L); // 2024-12-31 00:00 UTC
			// Characters 12 to 15 of "990012345678123499" are "1234", shown as "12,34".
			assertEquals("12,34", ((TextView) cheque.findViewById(R.id.cheque_euros)).getText().toString());
			assertEquals("Caduca el 31/12/2024", ((TextView) cheque.findViewById(R.id.cheque_date)).getText().toString());
		} finally {
			// Restored in finally so a failing check does not leave other tests in the changed
			// zone.
			TimeZone.setDefault(zone);
		}

		PromosMisChequesCheque shortNumber = cheque("1234567890", 1735603200000L);
		// A 10-character number has no characters 12 to 15, so no amount is shown and the download
		// error dialog appears.
		assertEquals("", ((TextView) shortNumber.findViewById(R.id.cheque_euros)).getText().toString());
		assertEquals("No se ha podido descargar el cheque.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	private static MMMPullMessage message(int id, String image, long validity, String coupon) {
		MMMPullMessage message = new MMMPullMessage();
		message.messageId = id;
		message.title = "Mensaje " + id;
		message.body = "Texto";
		message.imageUrl = image;
		message.validityDateTimestamp = validity;
		message.coupon = coupon;
		return message;
	}

	/** The message ids a list shows, in order. */
	private static List<Integer> ids(ListView list) {
		List<Integer> ids = new ArrayList<Integer>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			// Cheques and offers lists hold different item types, so each is cast by its type to
			// read its message id.
			ids.add(item instanceof Cheques ? ((Cheques) item).getMessageID() : ((Ofertas) item).getMessageID());
		}
		return ids;
	}

	@Test
	public void onlyMessagesWithImageAndValidityAreListedAndASecondUpdateListsThemOnce() throws Exception {
		PromoJobsTest.checkIn();
		// Message 1 has everything, 2 has no image, 3 has zero validity and 4 has an empty coupon,
		// so only 1 and 4 pass the image and validity rule.
		List<MMMPullMessage> messages = Arrays.asList(message(1, "http://127.0.0.1:8765/images/icon.png", 1735603200000L, "4006381333931"),
				message(2, null, 1735603200000L, ""), message(3, "http://127.0.0.1:8765/images/icon.png", 0, "X"),
				message(4, "http://127.0.0.1:8765/images/icon.png", 1735603200000L, ""));

		OfertasList offers = start(OfertasList.class, new Intent(RuntimeEnvironment.getApplication(), OfertasList.class));
		offers.showOffers(messages);
		// Loading the same messages twice must replace the list, not append, so the count stays
		// two.
		offers.showOffers(messages);
		ListView offerList = (ListView) offers.findViewById(R.id.listView1);
		assertEquals(2, offerList.getAdapter().getCount());
		assertEquals(4, ((Ofertas) offerList.getAdapter().getItem(1)).getMessageID());

		ChequesList cheques = start(ChequesList.class, new Intent(RuntimeEnvironment.getApplication(), ChequesList.class));
		cheques.loadCheques(messages);
		cheques.loadCheques(messages);
		ListView chequeList = (ListView) cheques.findViewById(R.id.listView1);
		assertEquals(2, chequeList.getAdapter().getCount());
		assertTrue(((Cheques) chequeList.getAdapter().getItem(0)).getIsValid());
		// Both cheques are listed, but only the one with a coupon is marked valid.
		assertFalse("no coupon", ((Cheques) chequeList.getAdapter().getItem(1)).getIsValid());

		// the screens' own pulls stored their screen's messages and took the progress dialogs away
		waitFor(() -> offers.progressDialog == null && cheques.progressDialog == null);
		// a second success after the progress dialog went away
		offers.mmmUpdatePullMessagesSuccess(12);
		offers.mmmUpdatePullMessagesSuccess(12);
		cheques.mmmUpdatePullMessagesSuccess(5);
		cheques.mmmUpdatePullMessagesSuccess(5);
		// The success handlers post their list updates, so the looper is idled before the ids are
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		// the stored messages that have started and not expired, newest first, each listed once
		assertEquals(Arrays.asList(301, 303, 304), ids(offerList));
		assertEquals(Arrays.asList(401, 402), ids(chequeList));
	}
}
