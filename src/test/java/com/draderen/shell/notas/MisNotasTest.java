/*
 * Drives the notes screens in Robolectric the way a user would. The home tile opens MisNotas,
 * whose list holds three built-in lists plus a footer row. User lists are added through
 * MisNotasAddToList and deleted after a confirm dialog. MisSubNotas shows one list's items with
 * check toggles. Before each test the static database helper field is cleared, so ShellHelper
 * opens the database again. The restart test clears it in the middle of the test to show that
 * checks and added items come back from storage, not from the views. Helpers idle the main looper
 * wherever dialogs or posted work need to run.
 */
package com.draderen.shell.notas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.draderen.helper.ShellHelper;
import com.draderen.helper.WSLottusse;
import com.draderen.shell.homescreen.HomeActivity;
import com.facebook.share.widget.ShareDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.time.Duration;

/** The notes jobs, from the home tile: lists, items, sharing. */
@RunWith(RobolectricTestRunner.class)
public class MisNotasTest {

	/**
	 * Also called in the middle of a test through freshDatabaseQuietly, so that the next screen
	 * works as if after a process restart.
	 */
	@Before
	public void freshDatabase() throws Exception {
		// the helper is a process-wide singleton; each test has a new app and database
		Field helper = ShellHelper.class.getDeclaredField("databaseHelper");
		// The field is declared in ShellHelper and read reflectively, so access must be forced;
		// passing null as the target works only because the field is static.
		helper.setAccessible(true);
		helper.set(null, null);
	}

	/** Taps the home screen's notes tile, lets its flight run and opens the screen it started. */
	private static MisNotas openNotesFromHome() {
		// setup() takes the activity through create, start, resume and visible; idling for zero
		// time then runs only the posts already due, not the home screen's delayed ones.
		ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ZERO);
		home.get().findViewById(com.draderen.shell.homescreen.R.id.main_btn_misnotas).performClick();
		// Moves the looper clock three seconds so the delayed work that ends in starting the notes
		// screen runs; if that start came later, opened would be null and the component check
		// would throw.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent opened = shadowOf(home.get()).getNextStartedActivity();
		// home's timers run on their own threads until it is destroyed
		home.pause().stop().destroy();
		// Checked only after home is destroyed, so even a failing check leaves no home timers
		// running into the next test.
		assertEquals(MisNotas.class.getName(), opened.getComponent().getClassName());
		// Robolectric only records started intents, so the recorded one is replayed to build the
		// notes screen with the same extras.
		return Robolectric.buildActivity(MisNotas.class, opened).setup().get();
	}

	/**
	 * Opens the items screen directly with the list id in the "id" extra, the same extra a list
	 * row puts on its intent.
	 */
	private static MisSubNotas openList(int id) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MisSubNotas.class).putExtra("id", id);
		return Robolectric.buildActivity(MisSubNotas.class, intent).setup().get();
	}

	/** The row at a position, bound as the list shows it. */
	private static View row(ListView list, int position) {
		// A fresh view is bound with no convertView, so it reflects the adapter's current data
		// rather than a laid-out child; it is not attached to the list, yet listeners the adapter
		// sets on it still fire.
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(ListView list, int position, int textId) {
		return ((TextView) row(list, position).findViewById(textId)).getText().toString();
	}

	private static void idle() {
		// Runs every task already due on the main looper; dialog button handling and the list
		// refresh that follows are posted, so assertions after a click need this.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Types a name in the name entry the footer opens and hands its result back. */
	private static void addThroughFooter(Activity caller, View footer, String name) {
		footer.performClick();
		// The footer starts the entry for a result, so the intent comes from the for-result queue,
		// not from getNextStartedActivity.
		Intent entryIntent = shadowOf(caller).getNextStartedActivityForResult().intent;
		MisNotasAddToList entry = Robolectric.buildActivity(MisNotasAddToList.class, entryIntent).setup().get();
		entry.nameInput.setText(name);
		entry.confirmButton.performClick();
		// A finishing entry means the name passed its check; an empty name keeps it open with an
		// alert and sends nothing back.
		assertTrue(entry.isFinishing());
		// Robolectric does not deliver results by itself; receiveResult hands the entry's code and
		// data to the caller's onActivityResult, after which the caller's adapter shows the new
		// row.
		shadowOf(caller).receiveResult(entryIntent, shadowOf(entry).getResultCode(), shadowOf(entry).getResultIntent());
	}

	private static void confirmLatestDialog() {
		// Takes the newest AlertDialog, so this must run right after the click that shows the
		// confirmation.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	@Test
	public void listsShowBuiltInsAddAndDeleteUserLists() {
		MisNotas notes = openNotesFromHome();
		ListView list = notes.getListView();
		// getAdapter returns the wrapper that also counts the footer, hence three built-in lists
		// plus one.
		assertEquals(3 + 1, list.getAdapter().getCount());
		assertEquals(WSLottusse.getTranslation("note", "note0"), text(list, 0, R.id.misnotas_lista_txt));
		assertEquals(WSLottusse.getTranslation("note", "note2"), text(list, 2, R.id.misnotas_lista_txt));
		// Built-in lists are bound without a delete button, so looking it up gives null.
		assertNull(row(list, 0).findViewById(R.id.misnotas_lista_btn_borrar));

		// an empty name is refused with its alert
		notes.footerView.performClick();
		Intent entryIntent = shadowOf(notes).getNextStartedActivityForResult().intent;
		MisNotasAddToList entry = Robolectric.buildActivity(MisNotasAddToList.class, entryIntent).setup().get();
		assertEquals(WSLottusse.getTranslation("note", "addNameList"), entry.nameInput.getHint().toString());
		entry.confirmButton.performClick();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertTrue(!entry.isFinishing());

		// A new list goes after the built-ins, at position 3, and the count grows to four plus the
		// footer.
		addThroughFooter(notes, notes.footerView, "Playa");
		assertEquals(4 + 1, list.getAdapter().getCount());
		assertEquals("Playa", text(list, 3, R.id.misnotas_lista_txt));

		// delete after confirming: the listener reads the list id from the row
		View userRow = row(list, 3);
		// The row's view id carries the list's database id, 4 for the first list added after the
		// three built-ins.
		assertEquals(4, userRow.getId());
		userRow.findViewById(R.id.misnotas_lista_btn_borrar).performClick();
		confirmLatestDialog();
		assertEquals(3 + 1, list.getAdapter().getCount());

		// a row opens its items
		list.performItemClick(row(list, 1), 1, 2);
		Intent items = shadowOf(notes).getNextStartedActivity();
		assertEquals(MisSubNotas.class.getName(), items.getComponent().getClassName());
		assertEquals(2, items.getIntExtra("id", -1));
	}

	@Test
	public void itemsAddCheckKeptAcrossRestartAndDelete() {
		MisSubNotas items = openList(1);
		ListView list = items.getListView();
		assertEquals("Revisión del coche", ((TextView) items.findViewById(R.id.misnotas_sub_cabezera_txt)).getText().toString());
		// List 1 has thirteen built-in items, plus the footer row.
		assertEquals(13 + 1, list.getAdapter().getCount());
		assertEquals(WSLottusse.getTranslation("note", "note1element0"), text(list, 0, R.id.misnotas_sub_lista_txt));
		assertEquals(WSLottusse.getTranslation("note", "note1element12"), text(list, 12, R.id.misnotas_sub_lista_txt));

		ImageView check = (ImageView) row(list, 0).findViewById(R.id.misnotas_sub_lista_btn_check);
		// The check icon keeps its state in its tag, "off" or "on", and the test reads that tag
		// rather than the image.
		assertEquals("off", check.getTag());
		check.performClick();
		assertEquals("on", check.getTag());

		// Items are added through the same name entry and result path as lists, and land after the
		// thirteen built-ins.
		addThroughFooter(items, items.footerView, "Crema solar");
		assertEquals(14 + 1, list.getAdapter().getCount());
		assertEquals("Crema solar", text(list, 13, R.id.misnotas_sub_lista_txt));

		// restart: a new process opens the database again
		items.finish();
		// With the helper cleared, the reopened screen reads from a newly opened database; seeing
		// the check and the added item again shows both were written, not just shown.
		freshDatabaseQuietly();
		MisSubNotas again = openList(1);
		ListView list2 = again.getListView();
		View checked = row(list2, 0).findViewById(R.id.misnotas_sub_lista_btn_check);
		assertEquals("on", checked.getTag());
		// Only the tapped item was stored as checked; the next one still reads "off".
		assertEquals("off", row(list2, 1).findViewById(R.id.misnotas_sub_lista_btn_check).getTag());
		checked.performClick();
		// The row is bound again after the click, so "off" here shows that the stored state
		// changed, not just the old view's tag.
		assertEquals("off", row(list2, 0).findViewById(R.id.misnotas_sub_lista_btn_check).getTag());
		assertNull(row(list2, 0).findViewById(R.id.misnotas_sub_lista_btn_borrar));

		// Position 13 is the user-added item, which unlike the built-ins has a delete button.
		row(list2, 13).findViewById(R.id.misnotas_sub_lista_btn_borrar).performClick();
		confirmLatestDialog();
		assertEquals(13 + 1, list2.getAdapter().getCount());
	}

	/**
	 * Wraps the checked exception from freshDatabase so the test method needs no throws clause.
	 */
	private void freshDatabaseQuietly() {
		try {
			freshDatabase();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void shareListByEmailAndFacebook() {
		MisSubNotas items = openList(1);
		// Checking the first item makes the shared text hold one checked and one unchecked marker.
		row(items.getListView(), 0).findViewById(R.id.misnotas_sub_lista_btn_check).performClick();

		items.shareButton.performClick();
		// In the share chooser, item 1 is email and item 0 is the Facebook share.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent email = shadowOf(items).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals("text/html", email.getType());
		assertEquals(WSLottusse.getTranslation("share", "noteSubject"), email.getStringExtra(Intent.EXTRA_SUBJECT));
		String body = email.getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
		// Checked items are written with "(V)" and unchecked ones with "(X)", each before " - "
		// and the item text.
		assertTrue(body, body.contains("(V) - Aceite"));
		assertTrue(body, body.contains("(X) - Agua"));

		items.shareButton.performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertNotNull(ShareDialog.lastShared);
		// In the Facebook description the items follow each other with no separator between them.
		assertTrue(ShareDialog.lastShared.getContentDescription().contains("(V) - Aceite(X) - Agua"));
		assertEquals(WSLottusse.getShareUrl(), ShareDialog.lastShared.getContentUrl().toString());
	}
}
