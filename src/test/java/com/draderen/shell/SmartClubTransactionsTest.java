/*
 * Tests the SmartClub transaction screen and shares its helpers with TransactionRulesTest and
 * TuClubDisaTest. open starts the screen and confirms its first dialog, which searches the last
 * month. searchFrom sets a start date some months back and searches again. transactionQueries
 * parses the server's request log into parameter maps, rows flattens the list into comparable
 * strings, and daysAgo formats dates as the rows show them. Every date depends on the default time
 * zone, which the ZoneAt rule pins for each test.
 */
package com.draderen.shell;

import static com.draderen.shell.ClubsTesting.next;
import static com.draderen.shell.ClubsTesting.start;
import static com.draderen.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.draderen.helper.WSLottusse;
import com.draderen.shell.Transacciones.SmartClubTransaccion;
import com.draderen.shell.myclub.R;
import com.draderen.stubserver.StubServer;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Job 6 of the SmartClub: transactions of the last month or of a picked range; the rules of dates and signature. */
@RunWith(RobolectricTestRunner.class)
public class SmartClubTransactionsTest {

	/** Today stays today while the test runs, whenever it runs. */
	@Rule
	public final ZoneAt noon = new ZoneAt(12, 0);

	/**
	 * Set anew before each test from the Robolectric application.
	 */
	private Context app;

	@Before
	public void setUp() throws Exception {
		ClubsTesting.startServer();
		app = RuntimeEnvironment.getApplication();
	}

	/** Starts the screen for the card and confirms its first dialog: the last month is searched. */
	static <T extends Activity> T open(Intent intent) throws Exception {
		T screen = start(intent);
		// The positive button of the screen's first alert starts the last-month search; idling the
		// looper lets the progress dialog appear before it is read.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ClubsTesting.idle();
		Dialog progress = ShadowDialog.getLatestDialog();
		// Waiting for the progress dialog to close means the results are in the list when open
		// returns.
		waitFor(() -> !progress.isShowing());
		return screen;
	}

	/** Picks a start date that many months back and searches. */
	static void searchFrom(Activity screen, int monthsBack, int searchButton) throws Exception {
		Calendar start = Calendar.getInstance();
		// Calendar clamps the day on month arithmetic: from 31 March, one month back gives the
		// last day of February, not an invalid date.
		start.add(Calendar.MONTH, -monthsBack);
		screen.findViewById(R.id.btnDateStart).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePickerDialog uses zero-based months like Calendar, so Calendar.MONTH is passed
		// through unchanged.
		picker.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ClubsTesting.idle();
		screen.findViewById(searchButton).performClick();
		// The latest dialog after the search click is taken as its progress dialog; waiting for it
		// to close makes the new rows ready to read.
		Dialog progress = ShadowDialog.getLatestDialog();
		waitFor(() -> !progress.isShowing());
	}

	/** The query parameters of the transaction requests that reached the server, oldest first. */
	static List<Map<String, String>> transactionQueries() throws Exception {
		List<Map<String, String>> queries = new ArrayList<Map<String, String>>();
		for (String request : StubServer.requests()) {
			if (request.startsWith("GET /transacciones/")) {
				Map<String, String> q = new HashMap<String, String>();
				// Everything after the first '?' is split on '&', and each pair is split at its
				// first '='; the value is URL-decoded and the key is not. For example,
				// "?metodo=ObtenerTransacciones&clCliente=SC0001" gives two entries. A repeated
				// key keeps its last value, and a pair without '=' throws.
				for (String pair : request.substring(request.indexOf('?') + 1).split("&")) {
					q.put(pair.substring(0, pair.indexOf('=')), URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), "UTF-8"));
				}
				queries.add(q);
			}
		}
		return queries;
	}

	static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// A null convertView makes the adapter build a fresh row for each index, so rows read
			// earlier are not reused.
			android.view.View row = list.getAdapter().getView(i, null, list);
			// Fields are joined with '|', and newlines in the date and points become spaces, so
			// the whole list compares as one string.
			rows.add(((TextView) row.findViewById(R.id.articuloTV)).getText() + "|" + ((TextView) row.findViewById(R.id.estacionTV)).getText()
					+ "|" + ((TextView) row.findViewById(R.id.fechaTV)).getText().toString().replace('\n', ' ') + "|"
					+ ((TextView) row.findViewById(R.id.puntosTV)).getText().toString().replace('\n', ' '));
		}
		return rows;
	}

	static String daysAgo(int days) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, -days);
		// Formats in the default zone, the same one the server and the screen use, so the day
		// matches the rows.
		return new SimpleDateFormat("dd/MM/yyyy").format(c.getTime());
	}

	@Test
	public void lastMonthThenARangeOfEightMonthsWithTheSecondCall() throws Exception {
		SmartClubUser user = start(new Intent(app, SmartClubUser.class).putExtra("puntos", "2500").putExtra("numero_tarjeta", "70044000000000017"));
		user.findViewById(R.id.smartclub_btn_transacciones).performClick();
		SmartClubTransaccion screen = open(next(user));
		ListView list = (ListView) screen.findViewById(R.id.lvTransacciones);
		// The first search covers one month, so only the rows from 5 and 20 days ago appear.
		assertEquals("[GASOLINA 95|ESTACION CENTRO|" + daysAgo(5) + " 09:30:15|Puntos: 40, DIESEL|ESTACION NORTE|" + daysAgo(20)
				+ " 18:12:00|Puntos: 50]", rows(list).toString());
		assertEquals(WSLottusse.getTranslation("clubSmart", "resultTrans").replace("[numTran]", "2"),
				((TextView) screen.findViewById(R.id.tvEncontrados)).getText().toString());

		searchFrom(screen, 8, R.id.smartclub_btn_buscar);
		// Eight months back takes in two more rows, the oldest being the one from 200 days ago,
		// fourth in the list.
		assertEquals(4, list.getAdapter().getCount());
		assertTrue(rows(list).get(3).startsWith("GASOLINA 98|ESTACION SUR|" + daysAgo(200)));
		List<Map<String, String>> queries = transactionQueries();
		// The range search identifies the client by clCliente, and uses a different method from
		// the last-month search made just before it.
		assertEquals("SC0001", queries.get(queries.size() - 1).get("clCliente"));
		assertEquals("ObtenerTransacciones", queries.get(queries.size() - 2).get("metodo"));
		assertEquals("ObtenerTransaccionesHistorico", queries.get(queries.size() - 1).get("metodo"));
	}
}
