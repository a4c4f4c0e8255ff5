/*
 * Robolectric tests of DataHelper: the seeded lists and items, deletion of a list together with
 * its items, and the checked flag surviving a close and reopen.
 */
package com.draderen.database;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the notes screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class DataHelperTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private static int count(Cursor c) {
		int n = c.getCount();
		c.close();
		return n;
	}

	@Test
	public void builtInListsAndItemsAreSeededAndCannotBeDeleted() {
		DataHelper data = new DataHelper(context);
		Cursor lists = data.getLists();
		// Three built-in lists with ids 1 to 3, none erasable.
		assertEquals(3, lists.getCount());
		while (lists.moveToNext()) {
			assertEquals(lists.getPosition() + 1, lists.getInt(lists.getColumnIndex("_id")));
			assertEquals(0, lists.getInt(lists.getColumnIndex("erasable")));
		}
		lists.close();
		Cursor items = data.getListItems(2);
		assertEquals(12, items.getCount());
		items.moveToFirst();
		// List 2 holds 12 items, the first with id 14.
		assertEquals(14, items.getInt(items.getColumnIndex("_id")));
		items.close();
		assertEquals(13, count(data.getListItems(1)));
		assertEquals(7, count(data.getListItems(3)));

		// Deleting built-in list 1 and built-in item 26 leaves every count unchanged: 3, 13 and 7.
		data.deleteNote("1");
		data.deleteSubNote("26");
		assertEquals(3, count(data.getLists()));
		assertEquals(13, count(data.getListItems(1)));
		assertEquals(7, count(data.getListItems(3)));
	}

	@Test
	public void deletingAListDeletesItsItemsOnly() {
		DataHelper data = new DataHelper(context);
		// The new list is the fourth row, so its items go under id 4; one extra item goes to list
		// 1.
		data.insertList("Playa", 1, data.db);
		data.insertListItem(4, "Toalla", 0, 1, data.db);
		data.insertListItem(4, "Sombrilla", 0, 1, data.db);
		data.insertListItem(1, "Paraguas", 0, 1, data.db);
		assertEquals(2, count(data.getListItems(4)));

		// Only list 4's two items go with it; list 1 keeps its 13 seeded items plus the added one,
		// 14.
		data.deleteNote("4");
		assertEquals(3, count(data.getLists()));
		assertEquals(0, count(data.getListItems(4)));
		assertEquals(14, count(data.getListItems(1)));
	}

	@Test
	public void checkedStateIsKeptAcrossOpenings() {
		DataHelper data = new DataHelper(context);
		data.setSubNoteChecked("5", 1);
		data.setSubNoteChecked("6", 1);
		// Item 6 is set then cleared, and item 7 is never set, so both read 0.
		data.setSubNoteChecked("6", 0);
		// Closed and reopened so the values come from the database, not from the open helper.
		data.close();

		DataHelper reopened = new DataHelper(context);
		assertEquals(1, reopened.getSubNoteChecked("5"));
		assertEquals(0, reopened.getSubNoteChecked("6"));
		assertEquals(0, reopened.getSubNoteChecked("7"));
	}
}
