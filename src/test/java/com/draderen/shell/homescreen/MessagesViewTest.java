/*
 * Seeds MMM with pushed campaigns, one of them already marked read, then opens the inbox and
 * checks what it lists. Unread rows have a bold title, and a tap marks the campaign read and opens
 * the screen for its screen id. Rows are found by their short message rather than by a fixed
 * index. A second test shows that an empty inbox shows a dialog and closes when it is accepted.
 */
package com.draderen.shell.homescreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.draderen.library.mmm.MMMCampaign;
import com.draderen.shell.WebViewController;
import com.draderen.shell.homescreen.Mensajes.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The inbox: the pushed campaigns, unread ones in bold; a tap marks it read and opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class MessagesViewTest {

	private static int row(MessagesView inbox, String text) {
		// Searches the activity's messages list, so the index matches the adapter position used
		// for clicks.
		for (int i = 0; i < inbox.messages.size(); i++) {
			if (inbox.messages.get(i).getShortMessage().equals(text)) {
				return i;
			}
		}
		// A missing message fails the test here with its text, rather than with an index error
		// later.
		throw new AssertionError(text + " not listed");
	}

	private static boolean bold(ListView list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		Typeface typeface = ((TextView) row.findViewById(R.id.msgTitle)).getTypeface();
		// A null typeface counts as not bold; otherwise the BOLD bit of its style decides.
		return typeface != null && (typeface.getStyle() & Typeface.BOLD) != 0;
	}

	@Test
	public void listsCampaignsAndOpensTheirScreens() {
		// The campaigns use screen ids 6, 11, 1001 and 5; their expected targets are checked
		// below.
		HomeActivityTest.push(21, 6, "Danos tu opinión", "0");
		HomeActivityTest.push(22, 11, "Nuestra web", "0");
		HomeActivityTest.push(23, 1001, "Visítanos", "www.example.org");
		// Only three rows are listed afterwards, so this screen-5 campaign is left out of the
		// inbox.
		HomeActivityTest.push(24, 5, "Oculto", "0");
		// Marking campaign 22 read beforehand gives one row that starts out not bold.
		MMMCampaign.markCampaignAsRead(22);

		MessagesView inbox = Robolectric.buildActivity(MessagesView.class).setup().get();
		ListView list = (ListView) inbox.findViewById(R.id.lvMensajes);
		assertEquals(3, list.getAdapter().getCount());
		int survey = row(inbox, "Danos tu opinión");
		assertTrue(bold(list, survey));
		assertFalse(bold(list, row(inbox, "Nuestra web")));

		// A null view is passed, so the click handler uses only the position.
		list.performItemClick(null, survey, 0);
		Intent opened = shadowOf(inbox).getNextStartedActivity();
		assertEquals(Encuesta.class.getName(), opened.getComponent().getClassName());
		assertEquals(6, opened.getIntExtra("mmm.screenid", 0));
		// The campaign id is passed on as a String, and the short message is passed along with it.
		assertEquals("21", opened.getStringExtra("mmm.campaignid"));
		assertEquals("Danos tu opinión", opened.getStringExtra("mmm.shortmessage"));
		// A single tap starts exactly one activity.
		assertTrue(shadowOf(inbox).getNextStartedActivity() == null);
		assertTrue(MMMCampaign.getCampaignForId(21).isRead);
		// Rendering the row again after the tap shows the title is no longer bold.
		assertFalse(bold(list, survey));

		list.performItemClick(null, row(inbox, "Nuestra web"), 0);
		// Screen id 11 opens WebViewController.
		assertEquals(WebViewController.class.getName(), shadowOf(inbox).getNextStartedActivity().getComponent().getClassName());
		list.performItemClick(null, row(inbox, "Visítanos"), 0);
		Intent web = shadowOf(inbox).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://www.example.org", web.getDataString());
	}

	@Test
	public void anEmptyInboxSaysSoAndGoesBack() {
		MessagesView inbox = Robolectric.buildActivity(MessagesView.class).setup().get();
		// With nothing pushed, the inbox shows a dialog; accepting it closes the screen.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(inbox.isFinishing());
	}
}
