/*
 * Turns rows of the geofencecampaigns table, joined with geofencegroups, into campaign objects,
 * and keeps a reception-timestamp watermark in shared preferences. Each database method opens its
 * own MMM.MMMDatabaseHelper, reads or deletes, and closes the helper in finally, so failures are
 * logged rather than thrown and list queries return what was read before the error.
 * getMaxReceptionTimestamp combines the stored watermark with the largest rd in the table, and
 * deleteAllCampaigns clears that watermark so the next call starts again from a year back. All
 * methods need MMM.getInstance() to supply a context.
 */
package com.draderen.library.mmm;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MMMGeofenceCampaign implements Serializable
{
    /**
     * resetLastUpdatedGeofencesMessageTimestamp clears every key in this preference file, not just
     * the timestamp key.
     */
    private static final String prefsName = "MMMGeofenceCampaign";
    private static final String lastUpdatedGeofencesMessageTimestamp = "lastUpdatedGeofencesMessageTimestamp";

    public int campaignId = 0;
    public String campaignTitle = null;
    public int screenId = 0;
    public String screenData = null;
    public String thumbnail = null;
    public boolean showBigPic = false;
    public String shortMessage = null;
    public boolean isSilent = false;
    public MMMGeofenceGroup geofenceGroup = null;
    /**
     * Milliseconds: fromCursor scales the stored seconds by 1000, while the SQL filters compare
     * against seconds.
     */
    public long geofenceActiveFrom = 0;
    public long geofenceActiveTo = 0;
    public boolean triggerOnce = false;
    public boolean businessHours = false;

    /**
     * Reads only the cursor's current row and does not advance it; the query must alias its
     * columns as ci, ct, sm, si, sd, iu, sbp, gf, gt, go and bh, plus gg_id and gg for the nested
     * group. The gv column is selected by callers but never read here.
     */
    static MMMGeofenceCampaign fromCursor(Cursor cursor)
    {
        MMMGeofenceCampaign campaign = new MMMGeofenceCampaign();
        campaign.campaignId = cursor.getInt(cursor.getColumnIndex("ci"));
        campaign.campaignTitle = cursor.getString(cursor.getColumnIndex("ct"));
        campaign.shortMessage = cursor.getString(cursor.getColumnIndex("sm"));
        // A null or empty short message marks the campaign silent, e.g. sm = "" gives isSilent
        // true.
        campaign.isSilent = campaign.shortMessage == null || campaign.shortMessage.length() == 0;
        campaign.screenId = cursor.getInt(cursor.getColumnIndex("si"));
        campaign.screenData = cursor.getString(cursor.getColumnIndex("sd"));
        campaign.thumbnail = cursor.getString(cursor.getColumnIndex("iu"));
        campaign.showBigPic = cursor.getInt(cursor.getColumnIndex("sbp")) == 1;
        // e.g. a stored gf of 1500 seconds becomes 1,500,000 ms.
        campaign.geofenceActiveFrom = cursor.getLong(cursor.getColumnIndex("gf")) * 1000;
        campaign.geofenceActiveTo = cursor.getLong(cursor.getColumnIndex("gt")) * 1000;
        campaign.triggerOnce = cursor.getInt(cursor.getColumnIndex("go")) == 1;
        campaign.businessHours = cursor.getInt(cursor.getColumnIndex("bh")) == 1;
        campaign.geofenceGroup = MMMGeofenceGroup.fromCursor(cursor);
        return campaign;
    }

    public static List<MMMGeofenceCampaign> getAllCampaigns()
    {
        List<MMMGeofenceCampaign> campaigns = new ArrayList<MMMGeofenceCampaign>();
        MMM.MMMDatabaseHelper db = null;
        try {
            db = new MMM.MMMDatabaseHelper(MMM.getInstance().getContext());
            // The join in WHERE drops campaigns whose gg_id has no matching group; rows come back
            // in ascending campaign id.
            Cursor cursor = db.getReadableDatabase().rawQuery("SELECT c.`c_id` as ci, c.`ct` as ct, c.`sm` as sm, c.`si` as si, c.`sd` as sd, c.`iu` as iu, c.`sbp` as sbp, c.`gv` as gv, c.`gf` as gf, c.`gt` as gt, c.`go` as go, c.`bh` as bh, g.`gg_id` as gg_id, g.`gg` as gg FROM geofencecampaigns as c, geofencegroups as g WHERE g.`gg_id` = c.`gg_id` ORDER BY c.`c_id` ASC", null);
            while (cursor.moveToNext()) {
                campaigns.add(MMMGeofenceCampaign.fromCursor(cursor));
            }
            MMM.closeSilentlyCursor(cursor);
        } catch (Exception e) {
            // On failure the caller still gets the campaigns added before the exception, possibly
            // none.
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

    public static List<MMMGeofenceCampaign> getAllCampaignsCurrentlyActive()
    {
        List<MMMGeofenceCampaign> campaigns = new ArrayList<MMMGeofenceCampaign>();

        MMM.MMMDatabaseHelper db = null;
        try {
            db = new MMM.MMMDatabaseHelper(MMM.getInstance().getContext());
            SQLiteDatabase database = db.getReadableDatabase();
            // Whole seconds to match gf and gt; e.g. 1,234,567,890,123 ms becomes 1234567890.
            long currentTs = (long) (System.currentTimeMillis() / 1000.0);
            // Both bounds are strict, so a campaign whose gf or gt equals the current second is
            // excluded.
            Cursor cursor = database.rawQuery("SELECT c.`c_id` as ci, c.`ct` as ct, c.`sm` as sm, c.`si` as si, c.`sd` as sd, c.`iu` as iu, c.`sbp` as sbp, c.`gv` as gv, c.`gf` as gf, c.`gt` as gt, c.`go` as go, c.`bh` as bh, g.`gg_id` as gg_id, g.`gg` as gg FROM geofencecampaigns as c, geofencegroups as g WHERE g.`gg_id` = c.`gg_id` AND c.`gf` < ? AND c.`gt` > ? ORDER BY c.`c_id` ASC", new String[]{ String.valueOf(currentTs), String.valueOf(currentTs) });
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

    public static void setLastUpdatedGeofencesMessageTimestamp(long lastUpdatedGeofencesMessageTimestamp)
    {
        SharedPreferences preferences = MMM.getInstance().getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(MMMGeofenceCampaign.lastUpdatedGeofencesMessageTimestamp, lastUpdatedGeofencesMessageTimestamp);
        // commit writes synchronously, so the value is stored before the method returns.
        editor.commit();
    }

    public static long getLastUpdatedGeofencesMessageTimestamp()
    {
        SharedPreferences preferences = MMM.getInstance().getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // Returns 0 when never set or after a reset; getMaxReceptionTimestamp treats 0 as unset.
        return preferences.getLong(MMMGeofenceCampaign.lastUpdatedGeofencesMessageTimestamp, 0);
    }

    public static void resetLastUpdatedGeofencesMessageTimestamp()
    {
        SharedPreferences preferences = MMM.getInstance().getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Returns milliseconds: the larger of MAX(rd) scaled by 1000 and the watermark. With no
     * watermark the watermark becomes now minus one year and is saved; if MAX(rd) is 1000 seconds,
     * that gives 1,000,000 ms and the year-old watermark wins.
     */
    public static long getMaxReceptionTimestamp()
    {
        long lastTimestamp = MMMGeofenceCampaign.getLastUpdatedGeofencesMessageTimestamp();
        long maxTimestamp = 0;

        // Setup from one year ago
        if (lastTimestamp == 0) {
            // 365 days is 31,536,000,000 ms; the L keeps the product in long, since it exceeds the
            // int maximum of about 2.1 billion.
            lastTimestamp = System.currentTimeMillis() - 365L * 24 * 3600 * 1000;
            MMMGeofenceCampaign.saveMaxReceptionTimestamp(lastTimestamp);
        }

        MMM.MMMDatabaseHelper db = null;
        try {
            db = new MMM.MMMDatabaseHelper(MMM.getInstance().getContext());
            Cursor cursor = db.getReadableDatabase().rawQuery("SELECT MAX(rd) as max_rd FROM geofencecampaigns", null);
            while (cursor.moveToNext()) {
                // The aggregate yields a single row, so the loop runs once; rd is read as an int
                // and treated as seconds.
                long maxValue = cursor.getInt(cursor.getColumnIndex("max_rd"));
                if (maxTimestamp < maxValue) {
                    maxTimestamp = maxValue;
                }
            }
            MMM.closeSilentlyCursor(cursor);
        } catch (Exception e) {
            Log.e("MMM_LIBRARY", "MMMDatabaseHelper", e);
        } finally {
            try {
                if (db != null) {
                    db.close();
                }
            } catch (Exception e) {
            }
        }

        // rd is scaled from seconds to milliseconds before being compared with the millisecond
        // watermark.
        return Math.max(maxTimestamp * 1000, lastTimestamp);
    }

    /**
     * Returns true even when no row has that id; false only when an exception is thrown.
     */
    public static boolean deleteCampaign(int campaignId)
    {
        boolean success = true;
        MMM.MMMDatabaseHelper db = null;
        try {
            db = new MMM.MMMDatabaseHelper(MMM.getInstance().getContext());
            db.getWritableDatabase().delete("geofencecampaigns", "c_id = ?", new String[]{ String.valueOf(campaignId) });
        } catch (Exception e) {
            Log.e("MMM_LIBRARY", "MMMDatabaseHelper", e);
            success = false;
        } finally {
            try {
                if (db != null) {
                    db.close();
                }
            } catch (Exception e) {
            }
        }
        return success;
    }

    public static boolean deleteAllCampaigns()
    {
        // Set true only once the delete has run; if it throws, the watermark reset below is also
        // skipped.
        boolean success = false;
        MMM.MMMDatabaseHelper db = null;
        try {
            db = new MMM.MMMDatabaseHelper(MMM.getInstance().getContext());
            // The where clause "1" matches every row; geofencegroups is left untouched.
            db.getWritableDatabase().delete("geofencecampaigns", "1", null);
            success = true;

            // With the watermark cleared, the next getMaxReceptionTimestamp starts again from one
            // year ago.
            MMMGeofenceCampaign.resetLastUpdatedGeofencesMessageTimestamp();
        } catch (Exception e) {
            Log.e("MMM_LIBRARY", "MMMDatabaseHelper", e);
        } finally {
            try {
                if (db != null) {
                    db.close();
                }
            } catch (Exception e) {
            }
        }
        return success;
    }

    /**
     * Same as setLastUpdatedGeofencesMessageTimestamp; getMaxReceptionTimestamp calls it to
     * persist its default.
     */
    public static void saveMaxReceptionTimestamp(long timestamp)
    {
        MMMGeofenceCampaign.setLastUpdatedGeofencesMessageTimestamp(timestamp);
    }
}
