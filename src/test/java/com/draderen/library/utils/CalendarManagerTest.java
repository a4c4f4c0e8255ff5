/*
 * Runs CalendarManager's add, update, list and delete calls through the application's
 * ContentResolver against TestCalendarProvider, registered under the CalendarContract authority so
 * the calls land in its in-memory tables. Results are read back row by row with the row helper.
 * The provider draws ids for all tables from one counter starting at 1, so the expected ids follow
 * from the order of inserts.
 */
package com.draderen.library.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CalendarManagerTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Only the display name and visibility are set; the provider requires nothing else for a
	 * calendar.
	 */
	private ContentValues calendar(String name, int visible) {
		ContentValues values = new ContentValues();
		values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, name);
		values.put(CalendarContract.Calendars.VISIBLE, visible);
		return values;
	}

	private ContentValues row(Uri table, long id) {
		// "_id=N" is a selection the provider's pattern accepts; an id with no row gives null
		// rather than an empty ContentValues.
		try (Cursor c = context.getContentResolver().query(table, null, "_id=" + id, null, null)) {
			if (!c.moveToFirst())
				return null;
			ContentValues values = new ContentValues();
			DatabaseUtils.cursorRowToContentValues(c, values);
			return values;
		}
	}

	@Test
	public void eventAndReminderThroughTheProvider() {
		// Inserting directly into the provider sets up calendars 1 Personal, 2 Trabajo and 3
		// Festivos from the shared counter.
		TestCalendarProvider provider = Robolectric.setupContentProvider(TestCalendarProvider.class, CalendarContract.AUTHORITY);
		provider.insert(CalendarContract.Calendars.CONTENT_URI, calendar("Personal", 1));
		long work = ContentUris.parseId(provider.insert(CalendarContract.Calendars.CONTENT_URI, calendar("Trabajo", 1)));
		provider.insert(CalendarContract.Calendars.CONTENT_URI, calendar("Festivos", 0));

		List<String> names = new ArrayList<>();
		for (CalendarManager.CalendarName c : CalendarManager.listSelectedCalendars(context))
			names.add(c.id + " " + c.name);
		// Only the two visible calendars are listed, in id order.
		assertEquals(Arrays.asList("1 Personal", "2 Trabajo"), names);

		// Times are milliseconds; the event gets id 4, the next value of the counter.
		int event = CalendarManager.addEvent(context, (int) work, "Repostar", "Estacion centro", 1000000L, 4600000L);
		assertTrue(event > 0);
		ContentValues stored = row(Events.CONTENT_URI, event);
		assertEquals(Long.valueOf(work), stored.getAsLong(Events.CALENDAR_ID));
		// addEvent fills in the event time zone with the default zone's id, which the provider
		// requires.
		assertEquals(TimeZone.getDefault().getID(), stored.getAsString(Events.EVENT_TIMEZONE));
		assertEquals("Repostar", stored.getAsString(Events.TITLE));
		// Calendar 99 does not exist, so the provider refuses the insert and addEvent reports 0.
		assertEquals(0, CalendarManager.addEvent(context, 99, "No calendar", "", 1000000L, 4600000L));

		int reminder = CalendarManager.addReminder(context, event, 15);
		assertTrue(reminder > 0);
		assertEquals(Long.valueOf(event), row(Reminders.CONTENT_URI, reminder).getAsLong(Reminders.EVENT_ID));
		// Adding a reminder also marks the event as having an alarm.
		assertEquals(Integer.valueOf(1), row(Events.CONTENT_URI, event).getAsInteger(Events.HAS_ALARM));
		// Event id 0 matches no event, so the reminder is refused and 0 comes back.
		assertEquals(0, CalendarManager.addReminder(context, 0, 15));

		assertTrue(CalendarManager.updateEvent(context, event, "Lavar coche", "Tunel", 2000000L, 5600000L));
		assertEquals("Lavar coche", row(Events.CONTENT_URI, event).getAsString(Events.TITLE));
		assertEquals(Long.valueOf(2000000L), row(Events.CONTENT_URI, event).getAsLong(Events.DTSTART));
		// No row has id 99, so nothing is updated and the call returns false.
		assertFalse(CalendarManager.updateEvent(context, 99, "None", "", 0, 0));
		assertTrue(CalendarManager.updateReminder(context, event, reminder, 30));
		assertEquals(Integer.valueOf(30), row(Reminders.CONTENT_URI, reminder).getAsInteger(Reminders.MINUTES));

		assertTrue(CalendarManager.deleteReminder(context, reminder));
		assertEquals(null, row(Reminders.CONTENT_URI, reminder));
		int second = CalendarManager.addReminder(context, event, 5);
		// A second reminder exists now, and deleting the event removes it along with the event.
		assertTrue(CalendarManager.deleteEventAndItsReminder(context, event));
		assertEquals(null, row(Events.CONTENT_URI, event));
		assertEquals(null, row(Reminders.CONTENT_URI, second));
		// Deleting an event that is already gone returns false.
		assertFalse(CalendarManager.deleteEventAndItsReminder(context, event));
	}
}
