/*
 * Opens Info and checks its translated texts, the version line and the MID label. It then follows
 * the share paths: tapping the MID sends it as plain text through a chooser, the share dialog's
 * second item sends a mail with the translated subject and body, and its first item hands the
 * share address to the share dialog.
 */
package com.draderen.shell.homescreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.draderen.helper.WSLottusse;
import com.draderen.library.mmm.MMMSavedPreferences;
import com.facebook.share.widget.ShareDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Info: its texts with the version and the MID, and sharing. */
@RunWith(RobolectricTestRunner.class)
public class InfoTest {

	private static String text(Info info, int id) {
		// Returns the current text of the TextView with that id.
		return ((TextView) info.findViewById(id)).getText().toString();
	}

	private static Intent chosen(Info info) {
		// Idling runs any posted work first, so the chooser has been started before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent chooser = shadowOf(info).getNextStartedActivity();
		// Each share goes through a chooser; the intent actually being shared travels inside it as
		// EXTRA_INTENT.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void showsTextsVersionAndMidAndShares() {
		Info info = Robolectric.buildActivity(Info.class).setup().get();
		assertEquals(WSLottusse.getTranslation("title", "info"), text(info, R.id.info_titulo_txt));
		assertEquals(WSLottusse.getTranslation("homeInfo", "title"), text(info, R.id.info_bg2_txt1));
		// Only the start of the line is fixed, so the text may continue after the version and
		// build number.
		assertTrue(text(info, R.id.info_sv_txt1).startsWith("Shell V7.4.0 (70315)"));
		// The expected label is "MID:" followed by the id stored in MMM's saved preferences.
		String mid = "MID:" + MMMSavedPreferences.getMID(info);
		assertEquals(mid, text(info, R.id.mid));

		info.findViewById(R.id.mid).performClick();
		Intent midShare = chosen(info);
		assertEquals(Intent.ACTION_SEND, midShare.getAction());
		assertEquals(mid, midShare.getStringExtra(Intent.EXTRA_TEXT));

		info.findViewById(R.id.info_sv_btn_share).performClick();
		// Item 1 of the share dialog is the mail share, sent as text/html.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent mail = chosen(info);
		assertEquals("text/html", mail.getType());
		assertEquals(WSLottusse.getTranslation("share", "infoSubject"), mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(WSLottusse.getTranslation("share", "infoBody"), mail.getStringExtra(Intent.EXTRA_TEXT));

		info.findViewById(R.id.info_sv_btn_share).performClick();
		// Item 0 shares the address from WSLottusse.getShareUrl; the test reads it back from
		// ShareDialog.lastShared.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals(WSLottusse.getShareUrl(), ShareDialog.lastShared.getContentUrl().toString());
	}
}
