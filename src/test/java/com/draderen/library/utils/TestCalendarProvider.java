/*
 * Stands in for the device calendar provider, holding each table as a map from id to row values in
 * insertion order. insert checks the provider's rules and assigns ids from one counter shared by
 * all tables; query, update and delete all pick rows through rows, which filters by an id in the
 * uri and by one simple selection, and query turns the result into a MatrixCursor. The tables only
 * exist after onCreate, so the provider must be set up before any call.
 */
package com.draderen.library.utils;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Plays the device's calendar provider in tests: tables calendars, events and reminders kept in memory, the
 * provider's insert rules (an event needs an existing calendar, a start, an end and a time zone; a reminder needs
 * an existing event), rows by id (table/#) or by one "column=value" selection.
 */
public class TestCalendarProvider extends ContentProvider {

	/**
	 * Matches one comparison with optional quotes: "_id=4" gives column "_id" and value "4", and
	 * "event_id = '4'" gives the same shape; anything compound fails to match.
	 */
	private static final Pattern SELECTION = Pattern.compile("\\s*(\\w+)\\s*=\\s*'?([^']*)'?\\s*");
	/**
	 * Package-visible so tests in the same package can inspect the tables directly.
	 */
	final Map<String, Map<Long, ContentValues>> tables = new HashMap<>();
	/**
	 * Shared by all tables and never reused after a delete, so an id is unique across calendars,
	 * events and reminders.
	 */
	private long nextId = 1;

	@Override
	public boolean onCreate() {
		for (String name : new String[] {"calendars", "events", "reminders"})
			tables.put(name, new LinkedHashMap<>());
		return true;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// The first path segment names the table, so inserting to ".../events" stores into
		// "events".
		String table = uri.getPathSegments().get(0);
		if (table.equals("events") && (!exists("calendars", values.getAsLong(Events.CALENDAR_ID))
				|| values.get(Events.DTSTART) == null || values.get(Events.DTEND) == null
				|| values.get(Events.EVENT_TIMEZONE) == null))
			throw new IllegalArgumentException("event needs calendar_id, dtstart, dtend and eventTimezone: " + values);
		if (table.equals("reminders") && !exists("events", values.getAsLong(Reminders.EVENT_ID)))
			throw new IllegalArgumentException("reminder needs the id of an existing event: " + values);
		long id = nextId++;
		// The values are copied so later changes to the caller's object do not alter the stored
		// row.
		tables.get(table).put(id, new ContentValues(values));
		// The returned uri ends with the new id, which callers read back with ContentUris.parseId.
		return ContentUris.withAppendedId(uri, id);
	}

	private boolean exists(String table, Long id) {
		// A missing id column arrives as null and counts as no such row.
		return id != null && tables.get(table).containsKey(id);
	}

	/** The rows the uri and selection name, with their ids. */
	private List<Map.Entry<Long, ContentValues>> rows(Uri uri, String selection) {
		List<Map.Entry<Long, ContentValues>> found = new ArrayList<>();
		List<String> path = uri.getPathSegments();
		// A null selection matches every row; a selection the pattern cannot read throws rather
		// than matching nothing.
		Matcher m = selection == null ? null : SELECTION.matcher(selection);
		if (m != null && !m.matches())
			throw new IllegalArgumentException("selection not understood: " + selection);
		for (Map.Entry<Long, ContentValues> row : tables.get(path.get(0)).entrySet()) {
			// A second path segment limits the match to the row with that id, as in events/4.
			if (path.size() > 1 && row.getKey() != Long.parseLong(path.get(1)))
				continue;
			// Values are compared as strings: "_id" against the row's key, other columns through
			// getAsString, so a stored Long 4 matches "4" and a missing column never matches.
			if (m != null && !m.group(2).equals(m.group(1).equals("_id") ? String.valueOf(row.getKey())
					: row.getValue().getAsString(m.group(1))))
				continue;
			found.add(row);
		}
		return found;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
		List<Map.Entry<Long, ContentValues>> found = rows(uri, selection);
		// With no projection the columns are "_id" followed by every key seen in the matched rows
		// in first-seen order; with no matches only "_id" remains.
		if (projection == null) {
			List<String> columns = new ArrayList<>();
			columns.add("_id");
			for (Map.Entry<Long, ContentValues> row : found)
				for (String key : row.getValue().keySet())
					if (!columns.contains(key)) columns.add(key);
			projection = columns.toArray(new String[0]);
		}
		MatrixCursor cursor = new MatrixCursor(projection);
		for (Map.Entry<Long, ContentValues> row : found) {
			Object[] values = new Object[projection.length];
			for (int i = 0; i < projection.length; i++)
				values[i] = projection[i].equals("_id") ? row.getKey() : row.getValue().get(projection[i]);
			cursor.addRow(values);
		}
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		List<Map.Entry<Long, ContentValues>> found = rows(uri, selection);
		for (Map.Entry<Long, ContentValues> row : found)
			row.getValue().putAll(values);
		return found.size();
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		// Rows are collected first and removed afterwards, so the map is never changed while it is
		// being iterated.
		List<Map.Entry<Long, ContentValues>> found = rows(uri, selection);
		for (Map.Entry<Long, ContentValues> row : found)
			tables.get(uri.getPathSegments().get(0)).remove(row.getKey());
		return found.size();
	}

	@Override
	public String getType(Uri uri) {
		// No MIME types are reported for any uri.
		return null;
	}
}
