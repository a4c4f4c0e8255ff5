/*
 * Drives the MyClub screen in its two modes, chosen by the openCatalogue extra. Club mode shows
 * the club title and labels, and catalogue mode shows the catalogue title and labels. Each button
 * opens a dialog, and tap presses one of its buttons and reads the intent that followed. That
 * intent must be for WebViewController with the address in url_click, and tap returns null when
 * nothing was started. Expected labels and addresses are read from Lottusse and WSLottusse at run
 * time.
 */
package com.draderen.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.draderen.helper.WSLottusse;
import com.draderen.library.lottusse.Lottusse;
import com.draderen.shell.myclub.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** My club: the two clubs' buttons, or the two catalogues', each opening its web page after asking. */
@RunWith(RobolectricTestRunner.class)
public class MyClubTest {

	/**
	 * The extra is added only for catalogue mode; without it the screen opens in club mode.
	 */
	private static MyClub open(boolean catalogue) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyClub.class);
		if (catalogue) {
			intent.putExtra("openCatalogue", true);
		}
		return Robolectric.buildActivity(MyClub.class, intent).setup().get();
	}

	/** Taps the button, answers the dialog with the given button and answers the page opened. */
	private static String tap(MyClub club, int id, int answer) {
		club.findViewById(id).performClick();
		// The latest dialog is the one this click just opened.
		ShadowAlertDialog.getLatestAlertDialog().getButton(answer).performClick();
		// Idling runs any work the dialog answer posted, so a started activity is queued before it
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent opened = shadowOf(club).getNextStartedActivity();
		if (opened == null) {
			return null;
		}
		assertEquals(WebViewController.class.getName(), opened.getComponent().getClassName());
		return opened.getStringExtra("url_click");
	}

	private static String dialogUrl(String key) {
		// Reads the entry named by key from the "dialogMsg" group of the "config" content.
		return Lottusse.getInstance().getGlobalStructuredContent("config").getString("dialogMsg", key);
	}

	@Test
	public void clubButtonsOpenTheClubPages() {
		MyClub club = open(false);
		assertEquals(View.VISIBLE, club.findViewById(R.id.smartclub_titulo_txt).getVisibility());
		assertEquals(View.INVISIBLE, club.findViewById(R.id.smartclub_titulo_txt_cat).getVisibility());
		assertEquals(WSLottusse.getTranslation("miclub", "shellBtn"), ((Button) club.findViewById(R.id.btnSmartShell)).getText().toString());

		// Cancelling must start nothing. Because next-started intents are consumed, the following
		// taps on the same screen each see only their own intent.
		assertNull(tap(club, R.id.btnSmartShell, DialogInterface.BUTTON_NEGATIVE));
		assertEquals(dialogUrl("clubSmart"), tap(club, R.id.btnSmartShell, DialogInterface.BUTTON_POSITIVE));
		assertEquals(WSLottusse.getClubDisaWebUrl(), tap(club, R.id.btnClubDisa, DialogInterface.BUTTON_POSITIVE));
	}

	@Test
	public void catalogueModeOpensTheCataloguePages() {
		MyClub club = open(true);
		assertEquals(View.VISIBLE, club.findViewById(R.id.smartclub_titulo_txt_cat).getVisibility());
		assertEquals(WSLottusse.getTranslation("catalogue", "disaBtn"), ((Button) club.findViewById(R.id.btnClubDisa)).getText().toString());

		assertEquals(dialogUrl("catalogo"), tap(club, R.id.btnSmartShell, DialogInterface.BUTTON_POSITIVE));
		assertEquals(WSLottusse.getClubDisaWebUrl(), tap(club, R.id.btnClubDisa, DialogInterface.BUTTON_POSITIVE));
	}
}
