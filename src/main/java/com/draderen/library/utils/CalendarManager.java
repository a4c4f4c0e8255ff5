/*
 * Reads and writes calendar events, reminders and calendar lists through the system Calendar
 * content provider. On Android 4.0 and later every method uses the CalendarContract URIs; on older
 * releases it builds URIs from the authority that getCalendarUriBase finds by probing. Reminders
 * are tied to events by event id, so the id returned by addEvent is the one that addReminder,
 * updateReminder and deleteEventAndItsReminder take, and addReminder also flags the event as
 * having an alarm. Failures are caught and logged through DLog, and each method reports them as 0
 * or false instead of throwing.
 */
package com.draderen.library.utils;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/** Java utils for using the Calendar provider. */
@SuppressLint("NewApi")
public class CalendarManager {
	/**
	 * Private constructor: the class only has static members, so no instances are made.
	 */
	private CalendarManager() {}
	
	
	/**
	 * Inserts one event row into the given calendar and returns the new row id, parsed from the
	 * URI the provider returns; for example, a URI ending in /events/42 gives 42. A dateBegin or
	 * dateEnd of 0 leaves that column out of the row. Any exception is logged and turned into a
	 * return of 0, so callers must treat 0 as "no event created". This includes a null URI from
	 * insert or a last segment that is not a number.
	 */
	public static int addEvent(Context context, int calendar_id, String title, String description, long dateBegin, long dateEnd) {
		try {
			Uri uriEvent;
			Uri eventContentUri =  Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH ? Events.CONTENT_URI : Uri.parse(getCalendarUriBase(context) + "events");
	        ContentValues event = new ContentValues(5);
	        event.put(Events.CALENDAR_ID, calendar_id);
	        // The zone id is read from the JVM default at call time, so it follows the device's
	        // current zone.
	        event.put(Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
	        
		    if  (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
		    	event.put(Events.TITLE, title);
		        event.put(Events.DESCRIPTION, description);
		        if (dateBegin != 0)
		        	event.put(Events.DTSTART, dateBegin);
		        if (dateEnd != 0)
		        	event.put(Events.DTEND, dateEnd);
		        event.put(Events.DELETED, 0);
		        uriEvent = context.getContentResolver().insert(eventContentUri, event);
		    } else {
		    	event.put(Events.TITLE, title);
		        event.put(Events.DESCRIPTION, description);
		        if (dateBegin != 0)
		        	event.put(Events.DTSTART, dateBegin);
		        if (dateEnd != 0)
		        	event.put(Events.DTEND, dateEnd);
		        // Before 4.0 the deleted flag is written under its literal column name.
		        event.put("deleted", 0);
		        uriEvent = context.getContentResolver().insert(eventContentUri, event);
		    }
	        
	        // The last path segment of the URI returned by insert is the id of the new row.
	        return Integer.parseInt(uriEvent.getLastPathSegment());
		} catch (Exception e) {
			DLog.e("Error addEventAndReminder", e);
		}
		return 0;
	}
	
	
	/**
	 * Marks the event as having an alarm, then inserts a reminder row for it and returns the
	 * reminder id parsed from the returned URI. Returns 0 when event_id is not positive or when
	 * any step throws. The reminder insert runs whatever row count the alarm update returns, so
	 * only the insert decides the result.
	 */
	public static int addReminder(Context context, int event_id, int reminderMinutesBefore) {
		try {
			if (event_id > 0) {
				Uri uriEvent;
				Uri eventContentUri =  Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH ? Events.CONTENT_URI : Uri.parse(getCalendarUriBase(context) + "events");
		        ContentValues event = new ContentValues(2);
		        
			    if  (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
					uriEvent = ContentUris.withAppendedId(eventContentUri, event_id);
			        event.put(Events.HAS_ALARM, 1);
			    } else {
			    	uriEvent = ContentUris.withAppendedId(eventContentUri, event_id);
			        event.put(Events.HAS_ALARM, 1);
			    }
			    
			    // If this update throws, the catch skips the reminder insert and the method
			    // returns 0.
			    context.getContentResolver().update(uriEvent, event, null, null);
			    
				Uri uriReminder;
				Uri remindersContentUri =  Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH ? Reminders.CONTENT_URI : Uri.parse(getCalendarUriBase(context) + "reminders");
		        ContentValues reminder = new ContentValues(1);
		        // This event_id column is the only link between the reminder and its event.
		        reminder.put(Reminders.EVENT_ID, event_id);
		        
			    if  (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			        reminder.put(Reminders.MINUTES, reminderMinutesBefore);
			        uriReminder = context.getContentResolver().insert(remindersContentUri, reminder);
			    } else {
			        // Before 4.0 the minutes column is given by its literal name.
			        reminder.put("minutes", reminderMinutesBefore);
			        uriReminder = context.getContentResolver().insert(remindersContentUri, reminder);
			    }
			    return Integer.parseInt(uriReminder.getLastPathSegment());
			}
		} catch (Exception e) {
			DLog.e("Error addReminder", e);
		}
		return 0;
	}
	
	
	/**
	 * Deletes every reminder of the event, then the event row itself. Returns true when the event
	 * delete removed at least one row. A non-positive id counts as nothing to delete and returns
	 * true. An exception returns false, possibly after the reminders are already gone.
	 */
	public static boolean deleteEventAndItsReminder(Context context, int event_id) {
		if (event_id > 0) {
			try {
				Uri uriRemider;
				Uri remidersContentUri =  Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH ? Reminders.CONTENT_URI : Uri.parse(getCalendarUriBase(context) + "reminders");
				// Reminders are removed through a selection on their event_id column rather than
				// by row id, which reaches every reminder of the event at once.
				context.getContentResolver().delete(remidersContentUri, "event_id=" + event_id, null);

				uriRemider =  ContentUris.withAppendedId(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH ? Events.CONTENT_URI : 
							  Uri.parse(getCalendarUriBase(context) + "events"), event_id);
				int rows = context.getContentResolver().delete(uriRemider, null, null);
				// The result reflects only the event delete; the number of reminders removed above
				// is not used.
				return (rows > 0);
			} catch (Exception e) {
				DLog.e("Error deleteEventAndReminder", e);
				return false;
			}
		}
		return true;
	}
	
	
	/**
	 * Deletes one reminder by its row id and returns true when a row was removed. Non-positive ids
	 * return true without touching the provider, and exceptions return false.
	 */
	public static boolean deleteReminder(Context context, int reminder_id) {
		try {
			if (reminder_id > 0) {
				Uri uriRemider;
				uriRemider =  ContentUris.withAppendedId(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH ? 
													     Reminders.CONTENT_URI : 
													     Uri.parse(getCalendarUriBase(context) + "reminders"), reminder_id);
				int rows = context.getContentResolver().delete(uriRemider, null, null);
				return (rows > 0);
			}
		} catch (Exception e) {
			DLog.e("Error deleteReminder", e);
			return false;
		}
		return true;
	}
	
	
	/**
	 * Queries the table named by provider, for example "calendars", under the authority found by
	 * getCalendarUriBase. The where string is passed as a raw selection with no arguments. Returns
	 * null when the provider rejects the URI with IllegalArgumentException; other exceptions
	 * propagate. The caller owns the returned cursor and must close it.
	 */
	public static Cursor getCalendarCursor(Context context, String[] projection, String where, String provider) {
		Uri uri = Uri.parse(getCalendarUriBase(context) + provider);
		Cursor cursor = null;
		
        try {
            cursor = context.getContentResolver().query(uri, projection, where, null, null);
        } catch (IllegalArgumentException e) {
        	DLog.w("Failed to get provider at [" + uri.toString() + "]");
        }

        return cursor;
    }

	
    public static String getCalendarUriBase(Context context) {
        String calendarUriBase = null;
        Uri calendars = Uri.parse("content://calendar/calendars");
        Cursor managedCursor = null;
        try {
            managedCursor = context.getContentResolver().query(calendars, null, null, null, null);
            // The cursor only proves the authority exists, so it is closed at once. If query
            // returns null, close throws a NullPointerException that the empty catch swallows.
            // That leaves managedCursor null, so the next authority is tried.
            managedCursor.close();
        } catch (Exception e) {}
        if (managedCursor != null) {
            calendarUriBase = "content://calendar/";
        } else {
            calendars = Uri.parse("content://com.android.calendar/calendars");
            try {
                managedCursor = context.getContentResolver().query(calendars, null, null, null, null);
                managedCursor.close();
            } catch (Exception e) { }
            if (managedCursor != null) {
                calendarUriBase = "content://com.android.calendar/";
            }
        }
        return calendarUriBase;
    }
    
    
    /**
     * Lists the calendars the user shows. On 4.0 and later these are rows with VISIBLE=1 and their
     * display name; before that, rows with selected=1 and their NAME column. Null names become
     * empty strings and ids are narrowed from long to int. After an exception the method returns
     * whatever rows it had collected, possibly none. The finally block closes the cursor when one
     * is open.
     */
    public static List<CalendarName> listSelectedCalendars(Context context) {
		List<CalendarName> result = new ArrayList<CalendarName>();
		Cursor cursor = null;
		int colId = 0;
		int colName = 0;
		
		try {
			cursor = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH ? 
					  context.getContentResolver().query(Calendars.CONTENT_URI, new String[]{Calendars._ID, Calendars.CALENDAR_DISPLAY_NAME} , Calendars.VISIBLE + "=1", null, null) : 
					  getCalendarCursor(context, new String[]{Calendars._ID, Calendars.NAME}, "selected=1", "calendars"));
			
			// Column indexes are looked up once before the loop, matching the projection chosen
			// for the API level.
			colName = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH ? cursor.getColumnIndex(Calendars.CALENDAR_DISPLAY_NAME) : cursor.getColumnIndex(Calendars.NAME));
			colId  = cursor.getColumnIndex(Calendars._ID);
			
	        if (cursor != null && cursor.moveToFirst()) {
	        	do {
	        		CalendarName calendar = new CalendarName();
	        		
	        		calendar.id =   (int) cursor.getLong(colId);
		        	calendar.name = cursor.getString(colName);
		            if (calendar.name == null)
		            	calendar.name = "";
		            result.add(calendar);
	            } while (cursor.moveToNext());
	        } else {
	        	DLog.w("No Calendars");
	        }
		} catch (Exception e) {
			DLog.e("Error CalendarManager", e);
		} finally {
			try {
				if (cursor != null && !cursor.isClosed())
					cursor.close();
			} catch (Exception e) {
				DLog.e(e);
			}
		}
		
		return result;
	}

    
	/**
	 * Rewrites the title and description of an existing event, and its start and end only when
	 * they are non-zero, and also sets DELETED to 0. Returns true when the provider updated at
	 * least one row, and false for a non-positive id or any exception. Passing 0 for a date keeps
	 * the stored value, because that column is left out of the update.
	 */
	public static boolean updateEvent(Context context, int event_id, String title, String description, long dateBegin, long dateEnd) {
		try {
			if (event_id > 0) {
				Uri uriRemider;
		        ContentValues event = new ContentValues(5);
		        
			    if  (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
					uriRemider = ContentUris.withAppendedId(Events.CONTENT_URI, event_id);
			    	event.put(Events.TITLE, title);
			        event.put(Events.DESCRIPTION, description);
			        if (dateBegin != 0)
			        	event.put(Events.DTSTART, dateBegin);
			        if (dateEnd != 0)
			        	event.put(Events.DTEND, dateEnd);
			        event.put(Events.DELETED, 0);
			    } else {
			    	uriRemider = ContentUris.withAppendedId(Uri.parse(getCalendarUriBase(context) + "events"), event_id);
			    	event.put(Events.TITLE, title);
			        event.put(Events.DESCRIPTION, description);
			        if (dateBegin != 0)
			        	event.put(Events.DTSTART, dateBegin);
			        if (dateEnd != 0)
			        	event.put(Events.DTEND, dateEnd);
			        event.put(Events.DELETED, 0);
			    }
			    
			    return context.getContentResolver().update(uriRemider, event, null, null) > 0;
			}
		} catch (Exception e) {
			DLog.e("Error updateEvent", e);
		}
		
		return false;
	}

	
	/**
	 * Runs two independent updates. With a positive event_id, the event is marked not deleted and
	 * as having an alarm. With a positive reminder_id, that reminder's minutes are changed. Only
	 * the reminder update decides the result, so a call with reminder_id 0 returns false even
	 * after the event row was updated.
	 */
	public static boolean updateReminder(Context context, int event_id, int reminder_id, int minutesBefore) {
		try {
			if (event_id > 0) {
				Uri uriRemider;
		        ContentValues event = new ContentValues(2);
		        
			    if  (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
					uriRemider = ContentUris.withAppendedId(Events.CONTENT_URI, event_id);
			        event.put(Events.DELETED, 0);
			        event.put(Events.HAS_ALARM, 1);
			    } else {
			    	uriRemider = ContentUris.withAppendedId(Uri.parse(getCalendarUriBase(context) + "events"), event_id);
			        event.put(Events.DELETED, 0);
			        event.put(Events.HAS_ALARM, 1);
			    }
			    
			    context.getContentResolver().update(uriRemider, event, null, null);
			}
			    
			if (reminder_id > 0) {
				Uri uriRemider;
				ContentValues reminder = new ContentValues(1);

				if  (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
					reminder.put(Reminders.MINUTES, minutesBefore);
					uriRemider = ContentUris.withAppendedId(Reminders.CONTENT_URI, reminder_id);
				} else {
					reminder.put("minutes", minutesBefore);
					uriRemider = ContentUris.withAppendedId(Uri.parse(getCalendarUriBase(context) + "reminders"), reminder_id);
				}
				
				int rows = context.getContentResolver().update(uriRemider, reminder, null, null);
				
				return (rows > 0);
			}
		} catch (Exception e) {
			DLog.e("Error updateReminder", e);
		}
		
		return false;
	}


	/**
	 * Holder for one row returned by listSelectedCalendars: the calendar id and its name, which
	 * that method never leaves null.
	 */
	public static class CalendarName {
		public int id = 0;
		public String name = null;
	}

}
