/*
 * Tests login, the member area, gift cheques and transactions. The screens share state through the
 * "MisPreferencias" preferences: login writes the card, password, logged-in flag and points there,
 * and logout removes them. The other tests seed the same keys so that the member screen opens
 * directly. Helpers come from SmartClubTransactionsTest, SmartClubCatalogueTest and
 * SmartClubChequesTest, because these screens use the same row layouts and flows.
 */
package com.draderen.shell;

import static com.draderen.shell.ClubsTesting.next;
import static com.draderen.shell.ClubsTesting.nextAlert;
import static com.draderen.shell.ClubsTesting.start;
import static com.draderen.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.net.HttpURLConnection;
import java.net.URL;

import com.draderen.helper.WSLottusse;
import com.draderen.shell.ChequesRegalo.ChequesRegaloDisa;
import com.draderen.shell.Transacciones.DisaClubTransaccion;
import com.draderen.shell.myclub.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** TuClubDisa jobs 1, 2, 4 and 5: login, the member area, gift cheques and transactions. */
@RunWith(RobolectricTestRunner.class)
public class TuClubDisaTest {

	/** Today stays today while the test runs, whenever it runs. */
	@Rule
	public final ZoneAt noon = new ZoneAt(12, 0);

	/**
	 * The Robolectric application, set before each test.
	 */
	private Context app;
	/**
	 * The same preference file the screens read and write, so the test can seed it and check it.
	 */
	private SharedPreferences prefs;

	@Before
	public void setUp() throws Exception {
		ClubsTesting.startServer();
		app = RuntimeEnvironment.getApplication();
		prefs = app.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
	}


	@Test
	public void loginRefusesAWrongPasswordAndOpensTheMemberArea() throws Exception {
		TuClubDisa login = start(new Intent(app, TuClubDisa.class));
		((EditText) login.findViewById(R.id.etNCard)).setText("60011000000000012");
		((EditText) login.findViewById(R.id.etPassword)).setText("0000");
		login.findViewById(R.id.btn_enter).performClick();
		// A wrong password shows the "error41" translation and stores nothing, so the card key
		// stays absent.
		assertEquals(WSLottusse.getTranslation("general", "error41"), nextAlert(null));
		assertFalse(prefs.contains("disaCard"));

		((EditText) login.findViewById(R.id.etPassword)).setText("4321");
		login.findViewById(R.id.btn_enter).performClick();
		// The right password logs in asynchronously; the test waits until the member screen has
		// been started.
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		assertEquals(TuClubDisaUser.class.getName(), next(login).getComponent().getClassName());
		assertEquals("60011000000000012", prefs.getString("disaCard", null));
		assertEquals("4321", prefs.getString("disaPass", null));
		assertTrue(prefs.getBoolean("disaLogged", false));
		// The points come from the server's answer, since the test never wrote them.
		assertEquals(1200, prefs.getInt("disaPoint", 0));
		// Login finishes itself, so back from the member area does not return to it.
		assertTrue(login.isFinishing());
	}

	@Test
	public void memberAreaShowsPointsCardInfoPrivacyAndLogsOut() throws Exception {
		// No points are seeded, so the 1200 shown must be fetched from the server; the wait covers
		// that load.
		prefs.edit().putString("disaCard", "60011000000000012").putString("disaPass", "4321").putBoolean("disaLogged", true).commit();
		TuClubDisaUser user = start(new Intent(app, TuClubDisaUser.class));
		TextView points = (TextView) user.findViewById(R.id.tvPointUser);
		waitFor(() -> points.getText().toString().equals("1200"));

		user.findViewById(R.id.btnShowCard).performClick();
		ClubDisaUserCard card = start(next(user));
		assertEquals("60011000000000012", ((TextView) card.findViewById(R.id.tvNCard)).getText().toString());
		user.findViewById(R.id.btnInfo).performClick();
		DisaInfo info = start(next(user));
		assertEquals(WSLottusse.getTranslation("title", "info"), ((TextView) info.findViewById(R.id.tvTitleInfo)).getText().toString());
		user.findViewById(R.id.btnPP).performClick();
		DisaPrivacyPolicy privacy = start(next(user));
		String page = shadowOf((WebView) privacy.findViewById(R.id.webview)).getLastLoadedUrl();
		// A real HTTP request to the loaded URL proves the privacy page is served, not just named.
		assertEquals(200, ((HttpURLConnection) new URL(page).openConnection()).getResponseCode());

		user.findViewById(R.id.btnLogout).performClick();
		// Logout removes all four keys, not only the flag.
		assertFalse(prefs.contains("disaCard") || prefs.contains("disaPass") || prefs.contains("disaLogged") || prefs.contains("disaPoint"));
		TuClubDisa login = start(next(user));
		// The member screen finishes and the login screen it started stays open.
		assertTrue(user.isFinishing());
		assertFalse(login.isFinishing());
	}

	@Test
	public void chequesAreListedAndAChequesPdfIsSavedAndShown() throws Exception {
		prefs.edit().putString("disaCard", "60011000000000012").putString("disaPass", "4321").putBoolean("disaLogged", true).commit();
		TuClubDisaUser user = start(new Intent(app, TuClubDisaUser.class));
		user.findViewById(R.id.btnShowChecks).performClick();
		ChequesRegaloDisa cheques = start(next(user));
		ListView list = (ListView) cheques.findViewById(R.id.list1);
		waitFor(() -> list.getAdapter() != null);
		// The cheque rows use the same layout as the catalogue rows, so SmartClubCatalogueTest's
		// helper reads them.
		assertEquals("[Cheque de 3 euros en tienda]", SmartClubCatalogueTest.rows(list, R.id.title).toString());

		// Opening, saving and showing the cheque PDF follows the same flow as in
		// SmartClubChequesTest, here for reference "DR-0100".
		SmartClubChequesTest.openFirstCheque(cheques, list, "DR-0100");
	}

	@Test
	public void transactionsOfTheLastMonthThenOfSixMonths() throws Exception {
		prefs.edit().putString("disaCard", "60011000000000012").putString("disaPass", "4321").putBoolean("disaLogged", true).commit();
		TuClubDisaUser user = start(new Intent(app, TuClubDisaUser.class));
		user.findViewById(R.id.btnShowTransaction).performClick();
		// open confirms the first dialog, so the list starts with the last month: one row from 3
		// days ago.
		DisaClubTransaccion screen = SmartClubTransactionsTest.open(next(user));
		ListView list = (ListView) screen.findViewById(R.id.lvTransacciones);
		assertEquals("[GASOLINA 95|DISA PUERTO|" + SmartClubTransactionsTest.daysAgo(3) + " 10:10:10|Puntos: 25]",
				SmartClubTransactionsTest.rows(list).toString());
		assertEquals(WSLottusse.getTranslation("clubSmart", "dateLastM"), ((TextView) screen.findViewById(R.id.clubdisa_txBuscar)).getText().toString());

		// Six months back takes in one more row, and the found-count text shows 2.
		SmartClubTransactionsTest.searchFrom(screen, 6, R.id.clubdisa_btn_buscar);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals(WSLottusse.getTranslation("clubSmart", "resultTrans").replace("[numTran]", "2"),
				((TextView) screen.findViewById(R.id.tvEncontrados)).getText().toString());
	}
}
