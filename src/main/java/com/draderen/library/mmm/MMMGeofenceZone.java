/*
 * Holds a serializable geofence zone built from rows that join the geofencezones and
 * geofencegroups tables in the library's SQLite database. Each static loader opens a database
 * helper, runs its query, maps every row through fromCursor and closes the helper. Business hours
 * live in a transient JSONObject, so custom serialization writes them as a string after the
 * default fields and reads them back in the same order.
 */
package com.draderen.library.mmm;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Geofence zone
 */
public class MMMGeofenceZone implements Serializable {
  public int             zoneId             = 0;
  public double          latitude          = 0D;
  public double          longitude         = 0D;
  public int             radius            = 0;
  /**
   * Zones whose value here is above 0 are the ones returned by getAllZonesBeingMonitored.
   */
  public int             monitoredRegionId = 0;
  public String          name             = null;
  public String          iBeaconUUID      = null;
  public MMMGeofenceGroup geofenceGroup    = null;
  /**
   * Kept out of default serialization; writeObject and readObject carry it as a JSON string
   * instead.
   */
  public transient JSONObject businessHours = null;

  private void writeObject(ObjectOutputStream out) throws IOException {
    out.defaultWriteObject();
    // Writes null when there are no hours or toString fails, and readObject turns that back into a
    // null field.
    out.writeObject(businessHoursToString());
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    in.defaultReadObject();
    // Must read in the same order writeObject wrote: default fields first, then the hours string.
    setBusinessHoursFromString((String) in.readObject());
  }

  static MMMGeofenceZone fromCursor(Cursor cursor) {
    MMMGeofenceZone geofenceZone = new MMMGeofenceZone();
    
    geofenceZone.zoneId             = cursor.getInt(cursor.getColumnIndex("g_id"));
    // The table stores coordinates as integers, which MMM.coordinateToDouble converts to degrees.
    geofenceZone.latitude          = MMM.coordinateToDouble(cursor.getInt(cursor.getColumnIndex("lat")));
    geofenceZone.longitude         = MMM.coordinateToDouble(cursor.getInt(cursor.getColumnIndex("lng")));
    geofenceZone.radius            = cursor.getInt(cursor.getColumnIndex("rad"));
    geofenceZone.monitoredRegionId = cursor.getInt(cursor.getColumnIndex("ri"));
    geofenceZone.name             = cursor.getString(cursor.getColumnIndex("n"));
    geofenceZone.iBeaconUUID      = cursor.getString(cursor.getColumnIndex("ib"));
    // The group is read from the gg_id and gg columns of this same joined row, so any query
    // feeding fromCursor must select them.
    geofenceZone.geofenceGroup    = MMMGeofenceGroup.fromCursor(cursor); //  Load the geofence group from the same row
    geofenceZone.setBusinessHoursFromString(cursor.getString(cursor.getColumnIndex("bh")));
    
    return geofenceZone;
  }
  
  /**
   * Attempts to load all geofence zones from the database
   * @return All geofence zones in the database
   */
  public static List<MMMGeofenceZone> getAllZones() {
    SQLiteDatabase db = null;
    MMM.MMMDatabaseHelper dbHelper = null;
    List<MMMGeofenceZone> list = new ArrayList<MMMGeofenceZone>();

    try {
      dbHelper = new MMM.MMMDatabaseHelper(MMM.getInstance().getContext());
      db = dbHelper.getReadableDatabase();
      // The inner join drops any zone whose gg_id matches no group row.
      Cursor cursor = db.rawQuery("SELECT g.`gg_id` as gg_id, g.`gg` as gg, f.`lat` as lat, f.`lng` as lng, f.`rad` as rad, f.`n` as n, f.`ib` as ib, f.`bh` as bh, f.`ri` as ri, f.`g_id` as g_id FROM geofencezones as f, geofencegroups as g WHERE g.`gg_id` = f.`gg_id` ORDER BY g_id ASC", null);
      while (cursor.moveToNext()) {
        list.add(fromCursor(cursor));
      }
      MMM.closeSilentlyCursor(cursor);
    } catch (Exception e) {
      // Failures are only logged, so callers receive the zones read before the error, or an empty
      // list, never an exception.
      Log.e("MMM_LIBRARY", "MMMDatabaseHelper", e);
    } finally {
      if (dbHelper != null) {
        try {
          // Closing the helper also closes the database it opened; close errors are ignored.
          dbHelper.close();
        } catch (Exception e) {}
      }
    }
    
    return list;
  }
  
  /**
   * Attempts to load all geofence zones that have a monitored region id above 0
   * @return Geofence zones being monitored
   */
  public static List<MMMGeofenceZone> getAllZonesBeingMonitored() {
    SQLiteDatabase db = null;
    MMM.MMMDatabaseHelper dbHelper = null;
    List<MMMGeofenceZone> list = new ArrayList<MMMGeofenceZone>();

    try {
      dbHelper = new MMM.MMMDatabaseHelper(MMM.getInstance().getContext());
      db = dbHelper.getReadableDatabase();
      // Same join as getAllZones, narrowed to rows with ri > 0.
      Cursor cursor = db.rawQuery("SELECT g.`gg_id` as gg_id, g.`gg` as gg, f.`lat` as lat, f.`lng` as lng, f.`rad` as rad, f.`n` as n, f.`ib` as ib, f.`bh` as bh, f.`ri` as ri, f.`g_id` as g_id FROM geofencezones as f, geofencegroups as g WHERE g.`gg_id` = f.`gg_id` AND f.`ri` > 0 ORDER BY g_id ASC", null);
      while (cursor.moveToNext()) {
        list.add(fromCursor(cursor));
      }
      MMM.closeSilentlyCursor(cursor);
    } catch (Exception e) {
      Log.e("MMM_LIBRARY", "MMMDatabaseHelper", e);
    } finally {
      if (dbHelper != null) {
        try {
          dbHelper.close();
        } catch (Exception e) {}
      }
    }
    
    return list;
  }
  
  public String businessHoursToString() {
    if (businessHours == null) {
      return null;
    } else {
      try {
        return businessHours.toString();
      } catch (Exception e) {
        return null;
      }
    }
  }
  public void setBusinessHoursFromString(String string) {
    if (string != null) {
      try {
        businessHours = new JSONObject(string);
        return;
      } catch (Exception e) {
      }
    }
    // A null string or one that fails to parse (for example "{") both clear any earlier value to
    // null.
    businessHours = null;
  }
}
