/*
 * Checks rules the transaction screen must keep, using the helpers of SmartClubTransactionsTest. A
 * start date older than twelve months is moved forward to twelve months back. Every transaction
 * request carries an MD5 signature. An unknown card, or a server that is down, ends the wait with
 * an empty list.
 */
package com.draderen.shell;

import static com.draderen.shell.SmartClubTransactionsTest.open;
import static com.draderen.shell.SmartClubTransactionsTest.searchFrom;
import static com.draderen.shell.SmartClubTransactionsTest.transactionQueries;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.ListView;

import com.draderen.shell.Transacciones.SmartClubTransaccion;
import com.draderen.shell.myclub.R;
import com.draderen.stubserver.StubServer;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the transactions rest on: the start date within twelve months, the signed requests, and the error paths. */
@RunWith(RobolectricTestRunner.class)
public class TransactionRulesTest {

	/** Today stays today while the test runs, whenever it runs. */
	@Rule
	public final ZoneAt noon = new ZoneAt(12, 0);

	@Before
	public void setUp() throws Exception {
		ClubsTesting.startServer();
	}

	/**
	 * Opens the screen for a card; open also confirms the first dialog and waits out the
	 * last-month search.
	 */
	private static SmartClubTransaccion openFor(String card) throws Exception {
		return open(new Intent(RuntimeEnvironment.getApplication(), SmartClubTransaccion.class).putExtra("numero_tarjeta", card));
	}

	private static String md5(String text) throws Exception {
		// The BigInteger with signum 1 reads the digest as unsigned, and %032x restores leading
		// zeros. A digest starting with byte 0x0f so yields "0f…" rather than a 31-character
		// string.
		return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
	}

	@Test
	public void aStartMoreThanTwelveMonthsBackIsMovedToTwelveMonthsBack() throws Exception {
		SmartClubTransaccion screen = openFor("70044000000000017");
		searchFrom(screen, 14, R.id.smartclub_btn_buscar);
		Calendar limit = Calendar.getInstance();
		// The expected start is today minus twelve months, formatted as yyyyMMdd, the form the
		// request uses.
		limit.add(Calendar.MONTH, -12);
		// The log is parsed twice here; the last query is the range search just made.
		Map<String, String> last = transactionQueries().get(transactionQueries().size() - 1);
		assertEquals(new SimpleDateFormat("yyyyMMdd").format(limit.getTime()), last.get("fechaInicio"));
		// The row of 420 days ago stays out; the four of the last twelve months are shown.
		assertEquals(4, ((ListView) screen.findViewById(R.id.lvTransacciones)).getAdapter().getCount());
	}

	@Test
	public void everyRequestIsSigned() throws Exception {
		openFor("70044000000000017");
		for (Map<String, String> q : transactionQueries()) {
			// The signature must equal the MD5 of the signing string followed by the request's
			// timestamp and method name. If no request reached the server, the loop checks
			// nothing.
			assertEquals(md5("YOUR_SIGNING_SECRET" + q.get("timestamp") + q.get("metodo")), q.get("firma"));
		}
	}

	@Test
	public void anUnknownCardOrNoServerEndsTheWaitWithNoRows() throws Exception {
		SmartClubTransaccion unknown = openFor("99999999999999999");
		// For an unknown card the search button is left unclickable, so no range search can
		// follow.
		assertFalse(unknown.findViewById(R.id.smartclub_btn_buscar).isClickable());
		assertEquals(0, ((ListView) unknown.findViewById(R.id.lvTransacciones)).getAdapter().getCount());

		// The finally block restarts the server even if an assertion fails, so later tests still
		// find it.
		StubServer.stop();
		try {
			SmartClubTransaccion offline = openFor("70044000000000017");
			assertEquals(0, ((ListView) offline.findViewById(R.id.lvTransacciones)).getAdapter().getCount());
		} finally {
			StubServer.start();
		}
	}
}
