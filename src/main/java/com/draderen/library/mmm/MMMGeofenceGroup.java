/*
 * Turns rows of geofencegroups into group objects and, from a group, loads the campaigns joined to
 * it. Each query opens its own MMM.MMMDatabaseHelper, walks the cursor, and closes the helper in
 * finally, logging errors and returning whatever was read. MMMGeofenceCampaign.fromCursor calls
 * this class's fromCursor on joined rows, so those queries must also alias gg_id and gg. Campaign
 * lookups match groups by name, not by groupId.
 */
package com.draderen.library.mmm;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MMMGeofenceGroup implements Serializable
{
    public int groupId = 0;
    public String name = null;

    /**
     * Reads the gg_id and gg aliases from the cursor's current row without advancing it.
     */
    static MMMGeofenceGroup fromCursor(Cursor cursor)
    {
        MMMGeofenceGroup group = new MMMGeofenceGroup();
        group.groupId = cursor.getInt(cursor.getColumnIndex("gg_id"));
        group.name = cursor.getString(cursor.getColumnIndex("gg"));
        return group;
    }

    public static List<MMMGeofenceGroup> getAllGroups()
    {
        List<MMMGeofenceGroup> groups = new ArrayList<MMMGeofenceGroup>();

        MMM.MMMDatabaseHelper db = null;
        try {
            db = new MMM.MMMDatabaseHelper(MMM.getInstance().getContext());
            // WHERE 1 keeps every group, ordered by ascending id.
            Cursor cursor = db.getReadableDatabase().rawQuery("SELECT g.`gg_id` as gg_id, g.`gg` as gg FROM geofencegroups as g WHERE 1 ORDER BY g.`gg_id` ASC", null);
            while (cursor.moveToNext()) {
                groups.add(MMMGeofenceGroup.fromCursor(cursor));
            }
            MMM.closeSilentlyCursor(cursor);
        } catch (Exception e) {
            Log.e("MMM_LIBRARY", "MMMDatabaseHelper", e);
        } finally {
            if (db != null) {
                try {
                    db.close();
                } catch (Exception e) {
                }
            }
        }

        return groups;
    }

    /**
     * Matches on name, so groups sharing a name all contribute campaigns; results run by gt
     * ascending, earliest end first. String.valueOf turns a null name into the text "null", which
     * matches only a group literally named that.
     */
    public List<MMMGeofenceCampaign> getGroupCampaigns()
    {
        List<MMMGeofenceCampaign> campaigns = new ArrayList<MMMGeofenceCampaign>();
        MMM.MMMDatabaseHelper db = null;
        try {
            db = new MMM.MMMDatabaseHelper(MMM.getInstance().getContext());
            Cursor cursor = db.getReadableDatabase().rawQuery("SELECT c.`c_id` as ci, c.`ct` as ct, c.`sm` as sm, c.`si` as si, c.`sd` as sd, c.`iu` as iu, c.`sbp` as sbp, c.`gv` as gv, c.`bh` as bh, g.`gg_id` as gg_id, g.`gg` as gg, c.`gf` as gf, c.`gt` as gt, c.`go` as go FROM geofencecampaigns as c, geofencegroups as g WHERE c.`gg_id` = g.`gg_id` AND g.`gg` = ? ORDER BY c.`gt` ASC", new String[] { String.valueOf(this.name) });
            while (cursor.moveToNext()) {
                campaigns.add(MMMGeofenceCampaign.fromCursor(cursor));
            }
            MMM.closeSilentlyCursor(cursor);
        } catch (Exception e) {
            // On failure the list holds the campaigns added before the exception, possibly none.
            Log.e("MMM_LIBRARY", "MMMDatabaseHelper", e);
        } finally {
            if (db != null) {
                try {
                    db.close();
                } catch (Exception e) {
                }
            }
        }
        return campaigns;
    }

    /**
     * Same name match and order as getGroupCampaigns, plus a strict active window in seconds: gf
     * must be before now and gt after it.
     */
    public List<MMMGeofenceCampaign> getGroupCampaignsCurrentlyActive()
    {
        List<MMMGeofenceCampaign> campaigns = new ArrayList<MMMGeofenceCampaign>();
        MMM.MMMDatabaseHelper db = null;
        try {
            db = new MMM.MMMDatabaseHelper(MMM.getInstance().getContext());
            SQLiteDatabase database = db.getReadableDatabase();
            // Whole seconds to match gf and gt; e.g. 1,234,567,890,123 ms becomes 1234567890.
            long currentTs = (long) (System.currentTimeMillis() / 1000.0);
            Cursor cursor = database.rawQuery("SELECT c.`c_id` as ci, c.`ct` as ct, c.`sm` as sm, c.`si` as si, c.`sd` as sd, c.`iu` as iu, c.`sbp` as sbp, c.`gv` as gv, c.`bh` as bh, g.`gg_id` as gg_id, g.`gg` as gg, c.`gf` as gf, c.`gt` as gt, c.`go` as go FROM geofencecampaigns as c, geofencegroups as g WHERE c.`gg_id` = g.`gg_id` AND g.`gg` = ? AND c.`gf` < ? AND c.`gt` > ? ORDER BY c.`gt` ASC", new String[]{ this.name, String.valueOf(currentTs), String.valueOf(currentTs) });
            while (cursor.moveToNext()) {
                campaigns.add(MMMGeofenceCampaign.fromCursor(cursor));
            }
            MMM.closeSilentlyCursor(cursor);
        } catch (Exception e) {
            Log.e("MMM_LIBRARY", "MMMDatabaseHelper", e);
        } finally {
            if (db != null) {
                try {
                    db.close();
                } catch (Exception e) {
                }
            }
        }
        return campaigns;
    }
}
