/*
 * Walks the SmartClub login starting from CatalogoInfo, where a button in the third group leads to
 * login with fromHome set. A wrong password gets the error41 message. The right password with
 * "remember" checked opens the member area with the card's points and number. It also stores the
 * card and password in the "Shell" preferences and the card as the MMMSavedPreferences user id.
 */
package com.draderen.shell;

import static com.draderen.shell.ClubsTesting.alert;
import static com.draderen.shell.ClubsTesting.next;
import static com.draderen.shell.ClubsTesting.nextAlert;
import static com.draderen.shell.ClubsTesting.start;
import static com.draderen.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.draderen.helper.WSLottusse;
import com.draderen.library.mmm.MMMSavedPreferences;
import com.draderen.shell.myclub.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1 of the SmartClub: from the catalogue info to the login, a wrong password, then remember and the member area. */
@RunWith(RobolectricTestRunner.class)
public class SmartClubLoginTest {

	@Before
	public void setUp() throws Exception {
		ClubsTesting.startServer();
	}

	@Test
	public void loginRefusesAWrongPasswordThenRemembersTheCardAndOpensTheMemberArea() throws Exception {
		CatalogoInfo info = start(new Intent(RuntimeEnvironment.getApplication(), CatalogoInfo.class));
		ExpandableListView groups = info.getExpandableListView();
		// Group index 2 is expanded, then measured and laid out, so its child view can be built
		// with the list as parent.
		groups.expandGroup(2);
		groups.measure(0, 0);
		groups.layout(0, 0, 480, 4000);
		// The child view is built straight from the adapter and its button clicked, without
		// scrolling the list.
		groups.getExpandableListAdapter().getChildView(2, 0, true, null, groups).findViewById(R.id.button1).performClick();
		Intent toLogin = next(info);
		assertTrue(toLogin.getBooleanExtra("fromHome", false));

		SmartClub login = start(toLogin);
		((EditText) login.findViewById(R.id.smartclub_edt_user)).setText("70044000000000017");
		((EditText) login.findViewById(R.id.smartclub_edt_password)).setText("9999");
		login.findViewById(R.id.smartclub_btn_entrar).performClick();
		// null lets nextAlert accept any new message dialog.
		assertEquals(WSLottusse.getTranslation("general", "error41"), nextAlert(null));

		((EditText) login.findViewById(R.id.smartclub_edt_password)).setText("1234");
		((CheckBox) login.findViewById(R.id.recordar_pass)).setChecked(true);
		login.findViewById(R.id.smartclub_btn_entrar).performClick();
		// peek leaves the intent queued, so next() below can still take it.
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		Intent toUser = next(login);
		assertEquals("2500", toUser.getStringExtra("puntos"));
		assertEquals("70044000000000017", toUser.getStringExtra("numero_tarjeta"));
		SharedPreferences shell = login.getSharedPreferences("Shell", Context.MODE_PRIVATE);
		assertEquals("70044000000000017", shell.getString("usuario", null));
		assertEquals("1234", shell.getString("password", null));
		assertEquals("70044000000000017", MMMSavedPreferences.getUserId(login));

		SmartClubUser user = start(toUser);
		// The member screen shows the points passed in the intent.
		assertEquals("2500", ((TextView) user.findViewById(R.id.smartclub_user_txt4)).getText().toString());
	}
}
