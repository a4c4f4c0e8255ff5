/*
 * Covers the SOS list. Fixed contacts are shown first. The user adds one through the "add contact"
 * row, which starts a picker; the picker's result is fed back to the list, stored as JSON in
 * shared preferences and shown again on the next visit. The test then dials the selected contact
 * and deletes it. A content provider registered under the contacts authority supplies the phone's
 * contacts. Adding the same contact twice leaves one entry, and a fixed contact offers no delete
 * dialog.
 */
package com.draderen.shell.homescreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.widget.ListView;
import android.widget.TextView;

import com.draderen.helper.WSLottusse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** SOS: the fixed contacts, adding one from the phone's contacts, calling and deleting. */
@RunWith(RobolectricTestRunner.class)
public class SosActivityTest {

	/** The phone's contacts as the contacts provider gives their numbers. */
	public static class PhoneContacts extends ContentProvider {
		@Override
		public boolean onCreate() {
			// Returning true tells the framework the provider started.
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			MatrixCursor cursor = new MatrixCursor(new String[] { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
					ContactsContract.CommonDataKinds.Phone.NUMBER });
			cursor.addRow(new Object[] { "Taller Pérez", "928111222" });
			cursor.addRow(new Object[] { "ana", "600333444" });
			// One contact has an empty number.
			cursor.addRow(new Object[] { "Sin número", "" });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Before
	public void setUp() {
		// Registered under the contacts authority, so the picker's queries are answered by this
		// provider.
		Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
		// The picker reads contacts, so the permission is granted up front.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
	}

	private static String stored() {
		// Returns the saved contact list as JSON, or null when nothing has been saved yet.
		return RuntimeEnvironment.getApplication().getSharedPreferences("ProductsServices", Context.MODE_PRIVATE).getString("CONTACT_SOS", null);
	}

	/** Taps "add contact", picks the given row of the phone's contacts and hands the result back. */
	private static void addFromContacts(SosActivity sos, int row) {
		ListView list = sos.getListView();
		// The adapter's last row is the "add contact" entry; clicking it starts the picker.
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
		Intent pick = shadowOf(sos).getNextStartedActivity();
		// The picker is built from the intent SOS started, so it sees the same request.
		SosContactActivity picker = Robolectric.buildActivity(SosContactActivity.class, pick).setup().get();
		picker.getListView().performItemClick(null, row, row);
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		// The picker's result is handed back to SOS through its request, as the framework would on
		// return.
		shadowOf(sos).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
	}

	@Test
	public void addsCallsAndDeletesContacts() {
		SosActivity sos = Robolectric.buildActivity(SosActivity.class).setup().get();
		ListView list = sos.getListView();
		// Before anything is added, the list holds four entries.
		assertEquals(4, sos.adapter.getCount());
		TextView phone = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tvPhone);
		// The first row shows the configured literal sos/phone1 in parentheses.
		assertEquals("(" + WSLottusse.getLiteral("sos", "phone1") + ")", phone.getText().toString());

		// the picker lists the numbers sorted by name: "ana" comes before "Taller Pérez"
		addFromContacts(sos, 0);
		assertEquals(5, sos.adapter.getCount());
		assertEquals("ana", sos.adapter.getContact(4).getName());
		// Only added contacts are stored, as a JSON array of name and phone.
		assertEquals("[{\"name\":\"ana\",\"phone\":\"600333444\"}]", stored());
		// Picking the same contact again adds nothing; the count stays 5.
		addFromContacts(sos, 0);
		assertEquals(5, sos.adapter.getCount());
		// the next visit shows it too
		assertEquals("600333444", Robolectric.buildActivity(SosActivity.class).setup().get().adapter.getContact(4).getPhone());

		// Clicking the row selects it, and the call button then dials that contact's number with
		// ACTION_DIAL.
		list.performItemClick(null, 4, 4);
		sos.findViewById(R.id.btnCall).performClick();
		Intent dial = shadowOf(sos).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:600333444", dial.getDataString());

		// a fixed contact cannot be deleted; an added one can
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		// A long click on fixed row 0 opens no dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		list.getOnItemLongClickListener().onItemLongClick(list, null, 4, 4);
		// Confirming the delete dialog removes the added contact from the list and from storage,
		// which leaves an empty JSON array.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(4, sos.adapter.getCount());
		assertEquals("[]", stored());
	}
}
