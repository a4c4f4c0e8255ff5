/*
 * Checks the SmartClub member area. The card screen draws the number as digit images, "my data"
 * shows a message, and help opens its own screen. Privacy is reached from the login screen and the
 * data clause from the registration form. Logout clears the stored login. The test first stores a
 * remembered login, as a login with "remember" checked leaves it, so logout has something to
 * clear.
 */
package com.draderen.shell;

import static com.draderen.shell.ClubsTesting.next;
import static com.draderen.shell.ClubsTesting.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;
import android.webkit.WebView;

import com.draderen.helper.WSLottusse;
import com.draderen.library.mmm.MMMSavedPreferences;
import com.draderen.shell.myclub.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 2 of the SmartClub: the member area's card, my data, help, privacy, clause and logout. */
@RunWith(RobolectricTestRunner.class)
public class SmartClubMemberAreaTest {

	@Before
	public void setUp() throws Exception {
		ClubsTesting.startServer();
	}

	@Test
	public void memberAreaShowsCardDataHelpPrivacyClauseAndLogsOut() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("Shell", Context.MODE_PRIVATE).edit().putString("usuario", "70044000000000017")
				.putString("password", "1234").commit();
		// The same card is set as the MMMSavedPreferences user id, so logout can be seen clearing
		// it.
		MMMSavedPreferences.setUserId(app, "70044000000000017");
		Intent intent = new Intent(app, SmartClubUser.class).putExtra("puntos", "2500").putExtra("numero_tarjeta", "70044000000000017");
		SmartClubUser user = start(intent);

		user.findViewById(R.id.smartclub_btn_ver_tarjeta).performClick();
		SmartClubUserCard card = start(next(user));
		// In 70044000000000017 the digits at positions 0, 15 and 16 are 7, 1 and 7. The images
		// there must be the siete, uno and siete drawables.
		assertEquals(R.drawable.siete_card2x, shadowOf(((ImageView) card.findViewById(R.id.smcartclub_user_card_num0)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.uno_card2x, shadowOf(((ImageView) card.findViewById(R.id.smcartclub_user_card_num15)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.siete_card2x, shadowOf(((ImageView) card.findViewById(R.id.smcartclub_user_card_num16)).getDrawable()).getCreatedFromResId());

		user.findViewById(R.id.smartclub_btn_misdatos).performClick();
		// "My data" shows a dialog rather than starting a screen.
		assertEquals(WSLottusse.getTranslation("clubSmart", "myData"), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		user.findViewById(R.id.smartclub_btn_ayuda).performClick();
		SmartClubAyuda help = start(next(user));
		assertEquals(WSLottusse.getTranslation("title", "clubSmartHelp"), ((TextView) help.findViewById(R.id.smartclub_titulo_txt)).getText().toString());

		// Privacy is on the login screen, the data protection clause on the registration form.
		SmartClub login = start(new Intent(app, SmartClub.class));
		login.findViewById(R.id.smartclub_btn_privacy_policy).performClick();
		SmartClubPrivacyPolicy privacy = start(next(login));
		// The privacy screen loads the privacy policy address into its WebView.
		assertEquals(WSLottusse.getPrivacyPolicyUrl(), shadowOf((WebView) privacy.findViewById(R.id.webview)).getLastLoadedUrl());
		login.findViewById(R.id.smartclub_btn_crear_usuario).performClick();
		SmartClubCrearUsuario form = start(next(login));
		// Tapping the data protection box on the form starts the clause screen.
		form.findViewById(R.id.aceptoProteccion).performClick();
		SmartClubClausula clause = start(next(form));
		assertEquals(WSLottusse.getTranslation("title", "dataProtection"), ((TextView) clause.findViewById(R.id.smartclub_titulo_txt)).getText().toString());

		// Logout removes the stored card and password and closes the member screen.
		user.findViewById(R.id.smartclub_btn_logout).performClick();
		assertNull(app.getSharedPreferences("Shell", Context.MODE_PRIVATE).getString("usuario", null));
		assertNull(app.getSharedPreferences("Shell", Context.MODE_PRIVATE).getString("password", null));
		// The user id becomes the empty string rather than null.
		assertEquals("", MMMSavedPreferences.getUserId(app));
		assertTrue(user.isFinishing());
	}
}
