/*
 * Drives the registration form through a full round trip. The test opens the form from the login
 * screen and fills every field except the card number. It checks that submitting is refused before
 * any request goes out. It then adds the card number and checks the request's parameters, the card
 * stored on the server, the password sent by text message, and a login with that card and
 * password. ClubsTesting starts the activities and reads the next started intent or alert, while
 * SoapService and ClubsPart show what the server received and stored.
 */
package com.draderen.shell;

import static com.draderen.shell.ClubsTesting.next;
import static com.draderen.shell.ClubsTesting.nextAlert;
import static com.draderen.shell.ClubsTesting.start;
import static com.draderen.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.draderen.helper.WSLottusse;
import com.draderen.shell.myclub.R;
import com.draderen.stubserver.ClubsPart;
import com.draderen.stubserver.SoapService;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 3 of the SmartClub: the registration form refuses an empty required field, sends its fields, and the new card logs in. */
@RunWith(RobolectricTestRunner.class)
public class SmartClubRegisterTest {

	@Before
	public void setUp() throws Exception {
		// Runs before each test, so the server is listening before the first screen makes a
		// request.
		ClubsTesting.startServer();
	}

	/**
	 * The cast assumes the id names an EditText; any other view type throws ClassCastException
	 * here.
	 */
	private static void type(SmartClubCrearUsuario form, int id, String text) {
		((EditText) form.findViewById(id)).setText(text);
	}

	@Test
	public void registrationSendsTheFormAndTheNewCardLogsIn() throws Exception {
		SmartClub login = start(new Intent(RuntimeEnvironment.getApplication(), SmartClub.class));
		login.findViewById(R.id.smartclub_btn_crear_usuario).performClick();
		SmartClubCrearUsuario form = start(next(login));
		type(form, R.id.smartclub_crear_usuario_edt_nombre, "Ana");
		type(form, R.id.smartclub_crear_usuario_edt_apellido1, "Pérez");
		type(form, R.id.smartclub_crear_usuario_edt_num_documento, "12345678Z");
		type(form, R.id.smartclub_crear_usuario_edt_date, "01/02/1990");
		type(form, R.id.smartclub_crear_usuario_edt_movil, "600111222");
		type(form, R.id.smartclub_crear_usuario_edt_user, "ana@example.com");
		type(form, R.id.smartclub_crear_usuario_edt_localidad, "Madrid");
		((CheckBox) form.findViewById(R.id.accept_proteccion_datos)).setChecked(true);
		// The request count is taken before the first submit, so the refusal can be shown to send
		// nothing: the count must be unchanged after it.
		int calls = SoapService.received().size();

		// The card number is required.
		form.findViewById(R.id.btn_enter).performClick();
		// Comparing against getTranslation rather than a literal keeps the check valid whatever
		// text the translation holds.
		assertEquals(WSLottusse.getTranslation("clubSmart", "createRequired"), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(calls, SoapService.received().size());

		// Filling the one missing field is all that turns the refused submit into an accepted one.
		type(form, R.id.smartclub_crear_usuario_edt_num_tarjeta, "70044000000000099");
		form.findViewById(R.id.btn_enter).performClick();
		assertEquals(WSLottusse.getTranslation("clubSmart", "createOk"), nextAlert(ShadowAlertDialog.getLatestAlertDialog()));
		List<SoapService.Request> received = SoapService.received();
		// The registration is the latest call made, so it sits at the end of the received list;
		// earlier entries come from earlier screens or tests.
		SoapService.Request sent = received.get(received.size() - 1);
		assertEquals("Madrid", sent.param("Localidad"));
		// Neither value is typed by the test: the form supplies the document type itself, and
		// sends "false" because no SMS choice was ticked.
		assertEquals("NIF", sent.param("TipoDocumento"));
		assertEquals("false", sent.param("AceptaSMS"));
		assertNotNull(ClubsPart.card("smartclub", "70044000000000099"));
		// The first outbox entry is the phone number and the message sent to it. The password is
		// taken as the message's last four characters, so this relies on the message ending with
		// it.
		String[] sms = ClubsPart.outbox.get(0);
		assertEquals("600111222", sms[0]);
		String password = sms[1].substring(sms[1].length() - 4);

		((EditText) login.findViewById(R.id.smartclub_edt_user)).setText("70044000000000099");
		((EditText) login.findViewById(R.id.smartclub_edt_password)).setText(password);
		login.findViewById(R.id.smartclub_btn_entrar).performClick();
		// Login finishes asynchronously, so the test waits until an activity has been started
		// before reading it.
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		Intent toUser = next(login);
		assertEquals("70044000000000099", toUser.getStringExtra("numero_tarjeta"));
		// A card just created carries zero points into the member screen.
		assertEquals("0", toUser.getStringExtra("puntos"));
		// "remember" was not ticked: the password is not kept.
		assertNull(login.getSharedPreferences("Shell", 0).getString("password", null));
	}
}
