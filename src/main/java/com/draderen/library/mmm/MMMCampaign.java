package com.draderen.library.mmm;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.draderen.library.mmm.MMM.MMMDatabaseHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class representing what a campaign/push message is. A {@link MMMCampaign} contains all the data that is sent from the MMM platform,
 * except for the custom data keys/values defined in the platform.
 */
public class MMMCampaign implements Serializable {

    /**
     * Unique ID of this MMM campaign. Dates of the campaign are stored in {@link #receptionTimestamp}
     * and {@link #validityTimestamp}.
     */
    public int campaignId = 0;
    /**
     * Title of the campaign
     */
    public String campaignTitle = null;
    /**
     * ID of the screen configured in MMM campaign
     */
    public int screenId = 0;
    /**
     * Data with which the screen (in campaign) is configured, i.e. links, url, etc.. Format dependds on the screen
     */
    public String screenData = null;
    /**
     * URL of the thumbnail resource of the campaign
     */
    public String thumbnail = null;
    /**
     * Flag indicating if we should show the thumbnail in big
     */
    public boolean showBigPic = false;
    /**
     * Short message of the campaign
     */
    public String shortMessage = null;
    /**
     * Flag indicating if the campaign is message or not (i.e. silent)
     */
    public boolean isSilent = false;
    /**
     * Flag indicating if the campaign has been read or not
     */
    public boolean isRead = false;
    /**
     * Reception timestamp in milliseconds.
     */
    public long receptionTimestamp = 0;
    /**
     * Validity timestamp in milliseconds.
     */
    public long validityTimestamp = 0;

    // SharedPreferences key for the lastUpdatedInboxMessageTimestamp (it's the last timestamp that we have updated our DB)
	private static final String prefsName = "MMMCampaign";
    private static final String lastUpdatedInboxMessageTimestamp = "lastUpdatedInboxMessageTimestamp";

    /**
     * Delete all stored campaigns (cached from the MMM server) from local DB.
     *
     * @return Boolean value indicating operation resulr
     */
	public static boolean deleteAllCampaigns() {
        MMMDatabaseHelper h = null;
        boolean returnValue = false;
		try{
			// Open the DB
			h = new MMMDatabaseHelper(MMM.getInstance().getContext());
        	SQLiteDatabase db = h.getWritableDatabase();
        	// A where clause of "1" matches every row, so both inbox tables are emptied.
        	db.delete("pushcampaignsinbox", "1", null);
        	db.delete("campaignsinbox", "1", null);
        	returnValue = true;
        	
        	// Reset the stored timestamp
        	resetLastUpdatedInboxMessageTimestamp();
        	
        } catch(Exception e) {
            Log.e("MMM_LIBRARY", "MMMDatabaseHelper", e);
        } finally {
            if(h != null) {
                try {
                    h.close();
                } catch(Exception e) {}
            }
        }
		
		return returnValue;
	}

    /**
     * Delete a specific stored campaigns from local DB
     *
     * @param campaignId Campaign ID
     * @return Boolean value indicating operation resulr
     */
	public static boolean deleteCampaign(int campaignId) {
        MMMDatabaseHelper h = null;
        // Starts true and only turns false on an exception; deleting an id that does not exist
        // still returns true.
        boolean returnValue = true;
		try{
			// Open the DB
			h = new MMMDatabaseHelper(MMM.getInstance().getContext());
        	SQLiteDatabase db = h.getWritableDatabase();
        	db.delete("pushcampaignsinbox", "c_id = ?", new String[] {String.valueOf(campaignId)});
        	db.delete("campaignsinbox", "c_id = ?", new String[] {String.valueOf(campaignId)});
        	
        } catch(Exception e) {
        	returnValue = false;
            Log.e("MMM_LIBRARY", "MMMDatabaseHelper", e);
        } finally {
            if(h != null) {
                try {
                    h.close();
                } catch(Exception e) {}
            }
        }
		
		return returnValue;
	}

    /**
     * Factory method that construcs a MMMCampaign instance from an open cursor
     *
     * @param cursor Cursor
     * @return A MMMCampaign instance
     */
	static MMMCampaign fromCursor(Cursor cursor) {
		MMMCampaign item = new MMMCampaign();
		
		item.campaignId = cursor.getInt(cursor.getColumnIndex("ci"));
		item.campaignTitle = cursor.getString(cursor.getColumnIndex("ct"));
		item.screenId = cursor.getInt(cursor.getColumnIndex("si"));
		item.screenData = cursor.getString(cursor.getColumnIndex("sd"));
		item.thumbnail = cursor.getString(cursor.getColumnIndex("iu"));
		item.showBigPic = cursor.getInt(cursor.getColumnIndex("sbp")) == 1;
		item.shortMessage = cursor.getString(cursor.getColumnIndex("sm"));
		// Silent is derived from the message, not stored: null or empty short message means
		// silent, which matches the length(sm) filters used by the notification and silent
		// lookups.
		item.isSilent = item.shortMessage == null || item.shortMessage.length() == 0;
        // The database keeps dates in seconds; multiplying by 1000 gives milliseconds, e.g.
        // 1500000000 becomes 1500000000000.
        item.receptionTimestamp = cursor.getLong(cursor.getColumnIndex("rd")) * 1000; // Reception date is a timestamp!
        item.validityTimestamp = cursor.getLong(cursor.getColumnIndex("vd")) * 1000; // Validity date is a timestamp!
		
		return item;
	}

    /**
     * Retrieve all campaigns stored in local DB as {@link MMMCampaign} instances
     *
     * @return List of MMMCampaigns
     */
    public static List<MMMCampaign> getAllCampaigns() {
        return getAllCampaignsWhere("1");
    }

    /**
     * Retrieve all campaigns stored in local DB as {@link MMMCampaign} instances according to the {@code where}
     * filter applied to the SQL queries.
     *
     * @param where SQL condition filter
     * @return List of MMMCampaigns
     */
    private static List<MMMCampaign> getAllCampaignsWhere(String where) {
    	List<MMMCampaign> result = new ArrayList<MMMCampaign>();
		MMMDatabaseHelper h = null;
        try{
			// Open the DB
			h = new MMMDatabaseHelper(MMM.getInstance().getContext());
        	SQLiteDatabase db = h.getReadableDatabase();

            Map<Integer, MMMCampaign> readMap = new HashMap<Integer, MMMCampaign>();
            // Both inbox queries alias their columns to the short names fromCursor reads ("ci",
            // "ct", ...), so any new column must be aliased the same way here and in the second
            // query below. The where string is pasted into the SQL unescaped, so callers must only
            // pass fixed conditions or numbers.
            Cursor cursor = db.rawQuery("SELECT c.`c_id` as ci, c.`ct` as ct, c.`sm` as sm, c.`si` as si, c.`sd` as sd, c.`iu` as iu, c.`sbp` as sbp, c.`rd` as rd, c.`vd` as vd FROM pushcampaignsinbox as c WHERE " + where + " ORDER BY c.`rd` DESC", null);
            while(cursor.moveToNext()) {
            	MMMCampaign item = MMMCampaign.fromCursor(cursor);
            	
            	// The map keys by campaign id so the second pass can find a campaign already read
            	// from the push table instead of adding it twice.
            	readMap.put(cursor.getInt(cursor.getColumnIndex("ci")), item);
            	result.add(item);
            }
            MMM.closeSilentlyCursor(cursor);

            // Campaigns present in the read table are marked as read
            cursor = db.rawQuery("SELECT c.`c_id` as ci, c.`ct` as ct, c.`sm` as sm, c.`si` as si, c.`sd` as sd, c.`iu` as iu, c.`sbp` as sbp, c.`rd` as rd, c.`vd` as vd FROM campaignsinbox as c WHERE " + where + " ORDER BY c.`rd` DESC", null);
            // A campaign found only in the read table is still added to the list, so the result
            // can hold campaigns no longer in the push table. With both passes the list is not
            // strictly ordered by reception date overall.
            while(cursor.moveToNext()) {
            	MMMCampaign item = readMap.get(cursor.getInt(cursor.getColumnIndex("ci")));
            	if (item == null) {
                	item = MMMCampaign.fromCursor(cursor);
                	result.add(item);
                }
            	
            	// Campaigns present in the read table are marked read whether they came from the
            	// push table or not.
            	item.isRead = true;
            }
            MMM.closeSilentlyCursor(cursor);
        } catch(Exception e) {
            Log.e("MMM_LIBRARY", "MMMDatabaseHelper", e);
        } finally {
            if(h != null) {
                try {
                    h.close();
                } catch(Exception e) {}
            }
        }
        
        return result;
    }

    /**
     * Retrieve all campaigns that are actually push notifications stored in local DB as {@link MMMCampaign} instances
     *
     * @return List of MMMCampaign
     */
    public static List<MMMCampaign> getAllNotificationCampaigns() {
        return getAllCampaignsWhere("length(c.`sm`) > 0");
    }

    /**
     * Retrieve all campaigns that are actually not push notifications stored in local DB as {@link MMMCampaign} instances
     *
     * @return List of MMMCampaign
     */
    public static List<MMMCampaign> getAllSilentCampaigns() {
        return getAllCampaignsWhere("length(c.`sm`) = 0");
    }

    /**
     * Retrieve a MMMCampaign instance with {@code campaignId} id
     *
     * @param campaignId The id of the MMMCampaign
     * @return Returns a MMMCampaign instance or null if it is not found
     */
    public static MMMCampaign getCampaignForId(int campaignId) {
        List<MMMCampaign> campaigns = getAllCampaignsWhere("c_id = " + campaignId);
        // A campaign that is in both tables is merged into one entry, so exactly one element means
        // found; anything else returns null.
        if (campaigns.size() == 1) return campaigns.get(0);
        return null;
    }

    /**
     * Returns the last modification tiemstamp of our local DB: it gets the last updated timestamp if previously set or returns 0
     *
     * @return timestamp in milliseconds
     */
	public static long getLastUpdatedInboxMessageTimestamp() {
        SharedPreferences pref = MMM.getInstance().getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return pref.getLong(lastUpdatedInboxMessageTimestamp, 0);
	}
	
	/**
     * Simply get the maximum reception timestamp from our DB's 'pushcampaignsinbox' and 'campaignsinbox' tables
     * @return maximum reception timestamp from the DB.
     */
	public static long getMaxReceptionTimestamp() {
        // If lastUpdatedInboxMessageTimestamp is 0 (SharedPreferences), we must assign a timestamp!
		long maxTimestamp = MMMCampaign.getLastUpdatedInboxMessageTimestamp();
        // With no stored timestamp the first fetch window starts one year ago: 365 * 86400000 ms
        // is 31536000000 ms.
        if (maxTimestamp == 0) {
            MMMSavedPreferences.setFirstInboxRequest(MMM.getInstance().getContext(), true);
        	maxTimestamp = System.currentTimeMillis() - (365 * 86400000L); // minus 1 year
            saveMaxReceptionTimestamp(maxTimestamp);
        }

        MMMDatabaseHelper h = null;
    	long maxTs = 0;
        try{
			h = new MMMDatabaseHelper(MMM.getInstance().getContext());
        	SQLiteDatabase db = h.getReadableDatabase();

        	Cursor cursor = db.rawQuery("SELECT MAX(rd) as max_rd FROM pushcampaignsinbox", null);
            while(cursor.moveToNext()) {
            	// MAX over an empty table yields NULL, which getInt reads as 0, so an empty table
            	// leaves maxTs unchanged.
            	long tmp = cursor.getInt(cursor.getColumnIndex("max_rd"));
            	if (maxTs < tmp) maxTs = tmp;
            }
            MMM.closeSilentlyCursor(cursor);

        	cursor = db.rawQuery("SELECT MAX(rd) as max_rd FROM campaignsinbox", null);
            while(cursor.moveToNext()) {
            	long tmp = cursor.getInt(cursor.getColumnIndex("max_rd"));
            	if (maxTs < tmp) maxTs = tmp;
            }
            MMM.closeSilentlyCursor(cursor);
        } catch(Exception e) {
            Log.e("MMM_LIBRARY", "MMMDatabaseHelper", e);
        } finally {
            if(h != null) {
                try {
                    h.close();
                } catch(Exception e) {}
            }
        }
        
        // DB reception dates are in seconds
        maxTimestamp = Math.max(maxTs * 1000, maxTimestamp);
        
        return maxTimestamp;
	}

    /**
     * Retrieve the largest distance between validity date and reception date stored in our local DB,
     * or the saved default validity offset if there is none
     * @return maximum validity offset in milliseconds
     */
	public static long getMaxValidityOffset() {
        MMMDatabaseHelper h = null;
        int maxTs = 0;
        try{
            h = new MMMDatabaseHelper(MMM.getInstance().getContext());
        	SQLiteDatabase db = h.getReadableDatabase();

        	// vd - rd is the validity length in seconds for each row; the largest across both
        	// tables is taken.
        	Cursor cursor = db.rawQuery("SELECT MAX(vd - rd) as max_vo FROM pushcampaignsinbox", null);
            while(cursor.moveToNext()) {
            	int tmp = cursor.getInt(cursor.getColumnIndex("max_vo"));
            	if (maxTs < tmp) maxTs = tmp;
            }
            MMM.closeSilentlyCursor(cursor);

        	cursor = db.rawQuery("SELECT MAX(vd - rd) as max_vo FROM campaignsinbox", null);
            while(cursor.moveToNext()) {
            	int tmp = cursor.getInt(cursor.getColumnIndex("max_vo"));
            	if (maxTs < tmp) {
            		maxTs = tmp;
            	}
            }
            MMM.closeSilentlyCursor(cursor);
        } catch(Exception e) {
            Log.e("MMM_LIBRARY", "MMMDatabaseHelper", e);
        } finally {
            if(h != null) {
                try {
                    h.close();
                } catch(Exception e) {}
            }
        }
        
        // When no row gives a positive offset, the saved default offset in seconds is used
        // instead, converted to milliseconds.
        if (maxTs == 0) return MMMSavedPreferences.getInboxPushValidityTimeOffset(MMM.getInstance().getContext()) * 1000L;
        return maxTs * 1000L;
	}

    /**
     * Mark all campaigns stored in the DB as read
     */
    public static void markAllCampaignsAsRead() {
        MMMDatabaseHelper h = null;
        try{
            // copy every push campaign into the read campaigns table
            h = new MMMDatabaseHelper(MMM.getInstance().getContext());
            SQLiteDatabase db = h.getWritableDatabase();

            Cursor cursor = db.rawQuery("SELECT c.`c_id` as ci, c.`ct` as ct, c.`sm` as sm, c.`si` as si, c.`sd` as sd, c.`iu` as iu, c.`sbp` as sbp, c.`rd` as rd, c.`vd` as vd FROM pushcampaignsinbox as c WHERE 1 ORDER BY c.`c_id` ASC", null);
            while(cursor.moveToNext()) {
                ContentValues values = new ContentValues();
                values.put("c_id", cursor.getInt(cursor.getColumnIndex("ci")));
                values.put("ct", cursor.getString(cursor.getColumnIndex("ct")));
                values.put("sm", cursor.getString(cursor.getColumnIndex("sm")));
                values.put("si", cursor.getInt(cursor.getColumnIndex("si")));
                values.put("sd", cursor.getString(cursor.getColumnIndex("sd")));
                values.put("iu", cursor.getString(cursor.getColumnIndex("iu")));
                values.put("sbp", cursor.getInt(cursor.getColumnIndex("sbp")));
                values.put("rd", cursor.getLong(cursor.getColumnIndex("rd")));
                values.put("vd", cursor.getLong(cursor.getColumnIndex("vd")));

                // CONFLICT_REPLACE lets a campaign that is already marked read be copied again
                // without failing.
                boolean successInsert = db.insertWithOnConflict("campaignsinbox", null, values, SQLiteDatabase.CONFLICT_REPLACE) > 0;
                if(!successInsert) Log.e("MMM_LIBRARY", "Error inserting campaign");
            }
            MMM.closeSilentlyCursor(cursor);
        } catch(Exception e) {
            Log.e("MMM_LIBRARY", "MMMDatabaseHelper", e);
        } finally {
            if(h != null) {
                try {
                    h.close();
                } catch(Exception e) {}
            }
        }
    }

    /**
     * Mark campaign stored in the DB as read
     */
    public static void markCampaignAsRead(int campaignId) {
        MMMDatabaseHelper h = null;
        try{
            // copy the push campaign into the read campaigns table
            h = new MMMDatabaseHelper(MMM.getInstance().getContext());
            SQLiteDatabase db = h.getWritableDatabase();

            // The id is bound as a parameter; if it is not in the push table nothing is copied and
            // the campaign stays unread.
            Cursor cursor = db.rawQuery("SELECT c.`c_id` as ci, c.`ct` as ct, c.`sm` as sm, c.`si` as si, c.`sd` as sd, c.`iu` as iu, c.`sbp` as sbp, c.`rd` as rd, c.`vd` as vd FROM pushcampaignsinbox as c WHERE c.`c_id` = ? ORDER BY c.`c_id` ASC", new String[] { String.valueOf(campaignId) });
            while(cursor.moveToNext()) {
                ContentValues values = new ContentValues();
                values.put("c_id", cursor.getInt(cursor.getColumnIndex("ci")));
                values.put("ct", cursor.getString(cursor.getColumnIndex("ct")));
                values.put("sm", cursor.getString(cursor.getColumnIndex("sm")));
                values.put("si", cursor.getInt(cursor.getColumnIndex("si")));
                values.put("sd", cursor.getString(cursor.getColumnIndex("sd")));
                values.put("iu", cursor.getString(cursor.getColumnIndex("iu")));
                values.put("sbp", cursor.getInt(cursor.getColumnIndex("sbp")));
                values.put("rd", cursor.getLong(cursor.getColumnIndex("rd")));
                values.put("vd", cursor.getLong(cursor.getColumnIndex("vd")));

                boolean successInsert = db.insertWithOnConflict("campaignsinbox", null, values, SQLiteDatabase.CONFLICT_REPLACE) > 0;
                if(!successInsert) Log.e("MMM_LIBRARY", "Error inserting campaign");
            }
            MMM.closeSilentlyCursor(cursor);
        } catch(Exception e) {
            Log.e("MMM_LIBRARY", "MMMDatabaseHelper", e);
        } finally {
            if(h != null) {
                try {
                    h.close();
                } catch(Exception e) {}
            }
        }
    }

    /**
     * Removes the lastUpdatedInboxMessageTimestamp from SharedPreferences
     */
    public static void resetLastUpdatedInboxMessageTimestamp() {
        SharedPreferences pref = MMM.getInstance().getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // clear() removes every key in the "MMMCampaign" preferences file, not just the timestamp.
        editor.clear();
        editor.commit();
    }

    /**
     * Stores the given timestamp as the last update timestamp of the local DB.
     */
    public static void saveMaxReceptionTimestamp(long maxTimestamp) {
		setLastUpdatedInboxMessageTimestamp(maxTimestamp);
	}

    /**
     * Set last update timestamp of the local DB.
     *
     * @param timestamp Timestamp to set
     */
	public static void setLastUpdatedInboxMessageTimestamp(long timestamp) {
        SharedPreferences pref = MMM.getInstance().getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong(lastUpdatedInboxMessageTimestamp, timestamp);
        editor.commit();
	}

    /**
     * Mark THAT campaign record on the local DB as read
     */
    public void markAsRead() {
        MMMDatabaseHelper h = null;
        try{
            // insert a new element OR update the existing one as read
            h = new MMMDatabaseHelper(MMM.getInstance().getContext());
            SQLiteDatabase db = h.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("c_id", campaignId);
            // Null text fields are stored as empty strings, so a null short message is read back
            // later as silent.
            values.put("ct", campaignTitle != null ? campaignTitle : "");
            values.put("sm", shortMessage != null ? shortMessage : "");
            values.put("si", screenId);
            values.put("sd", screenData != null ? screenData : "");
            values.put("iu", thumbnail != null ? thumbnail : "");
            values.put("sbp", showBigPic ? 1 : 0);
            // Milliseconds are turned back into the seconds the table stores, dropping any
            // fraction: 1500000000999 ms becomes 1500000000.
            values.put("rd", (long)(1.0 * receptionTimestamp / 1000));
            values.put("vd", (long)(1.0 * validityTimestamp / 1000));

            boolean successInsert = db.insertWithOnConflict("campaignsinbox", null, values, SQLiteDatabase.CONFLICT_REPLACE) > 0;
            if(!successInsert) Log.e("MMM_LIBRARY", "Error inserting campaign");
        } catch(Exception e) {
            Log.e("MMM_LIBRARY", "MMMDatabaseHelper", e);
        } finally {
            if(h != null) {
                try {
                    h.close();
                } catch(Exception e) {}
            }
        }
    }
}
