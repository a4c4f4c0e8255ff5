package com.draderen.library.mmm;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Pull message received from MMM server
 */
public class MMMPullMessage implements Serializable {
  /**
   * SharedPreferences file that holds only the per-screen last-updated timestamps.
   * resetLastUpdatedPullMessageTimestamp clears the whole file.
   */
  private static final String prefsName = "MMMPullMessage";
  /**
   * Key prefix with the screen id appended, for example screen 7 uses
   * "lastUpdatedPullMessageTimestamp_7".
   */
  private static final String lastUpdatedPullMessageTimestamp = "lastUpdatedPullMessageTimestamp_";
  
  public int                messageId              = 0;
  public String             title                  = null;                                               //  Optional title for the message
  public String             campaignTitle         = null;                                               //  Title for the campaign
  public String             body                   = null;                                               //  Message body
  public String             imageUrl               = null;                                               //  Optional image URL
  public boolean            showBigPic             = false;                                            //  Show big image popup for this message
  public String             coupon                 = null;                                               //  Optional coupon related with this message
  public int                screenId               = 0;                                                 //  Screen ID that identifies the screen to be opened from this pull message
  public String             screenData             = null;                                                //  Data to pass to the screen
  public long               sentTimestamp          = 0L;                                           //  UTC timestamp when this pull message was sent (in milliseconds)
  public long               startDateTimestamp     = 0L;                                           //  UTC timestamp with the start date for this pull message
  public long               validityDateTimestamp  = 0L;                                           //  UTC timestamp with the validity date for this pull message
  public String             idYoutubeVideo         = null;                                                        //  ID Youtube of video
  public String             phoneNumber            = null;                                          //  Phone number for click and call
  public String             shareEmail             = null;                                          //  Email for share
  public String             thumbnailSD            = null;                                         //  Thumbnail SD for pull message
  public String             thumbnailHD            = null;                                         //  Thumbnail HD for pull message
  public String             mainImageSD            = null;                                         //  Main image SD for pull message
  public String             mainImageHD            = null;                                         //  Main image HD for pull message
  public String             promotionsTileSD       = null;                                          //  Promotions tile SD for pull message
  public String             promotionsTileHD       = null;                                          //  Promotions tile HD for pull message
  public List<MMMCustomTag> deviceTags            = null;                                          //  List of custom tags and values for the device
  public List<MMMCustomTag> loyaltyTags           = null;                                          //  List of custom tags and values for the user
  

  public String deviceTagsToString() {
    if (deviceTags == null) {
      return null;
    } else {
      try {
        JSONArray array = new JSONArray();
        for (MMMCustomTag tag : deviceTags) {
          array.put(tag.toJSON());
        }
        return array.toString();
      } catch (Exception e) {
        return null;
      }
    }
  }
  /**
   * Any bad element discards the whole list and sets deviceTags to null, never a partial list. An
   * empty array gives an empty list.
   */
  public void setDeviceTagsFromJSON(JSONArray jsonArray) {
    try {
      if (jsonArray == null) {
        deviceTags = null;
      } else {
        List<MMMCustomTag> list = new ArrayList<MMMCustomTag>();
        int numTags = jsonArray.length();
        for (int i = 0; i < numTags; i++) {
          MMMCustomTag tag = MMMCustomTag.fromJSON(jsonArray.getJSONObject(i));
          list.add(tag);
        }
        deviceTags = list;
      }
    } catch (Exception e) {
      deviceTags = null;
    }
  }
  /**
   * Null or unparsable text gives null tags, the same as no tags.
   */
  public void setDeviceTagsFromString(String string) {
    if (string != null) {
      try {
        setDeviceTagsFromJSON(new JSONArray(string));
        return;
      } catch (Exception e) {
      }
    }
    deviceTags = null;
  }
  
  public String loyaltyTagsToString() {
    if (loyaltyTags == null) {
      return null;
    } else {
      try {
        JSONArray array = new JSONArray();
        for (MMMCustomTag tag : loyaltyTags) {
          array.put(tag.toJSON());
        }
        return array.toString();
      } catch (Exception e) {
        return null;
      }
    }
  }
  /**
   * Any bad element discards the whole list and sets loyaltyTags to null, never a partial list.
   */
  public void setLoyaltyTagsFromJSON(JSONArray jsonArray) {
    try {
      if (jsonArray == null) {
        loyaltyTags = null;
      } else {
        List<MMMCustomTag> list = new ArrayList<MMMCustomTag>();
        int numTags = jsonArray.length();
        for (int i = 0; i < numTags; i++) {
          MMMCustomTag tag = MMMCustomTag.fromJSON(jsonArray.getJSONObject(i));
          list.add(tag);
        }
        loyaltyTags = list;
      }
    } catch (Exception e) {
      loyaltyTags = null;
    }
  }
  public void setLoyaltyTagsFromString(String string) {
    if (string != null) {
      try {
        setLoyaltyTagsFromJSON(new JSONArray(string));
        return;
      } catch (Exception e) {
      }
    }
    loyaltyTags = null;
  }
  
  
  /**
   * Builds a MMMPullMessage instance from the current row of a cursor
   */
  static MMMPullMessage fromCursor(Cursor cursor) {
    MMMPullMessage pullMessage                   = new MMMPullMessage();
    
    pullMessage.messageId              = cursor.getInt(cursor.getColumnIndex("p_id"));
    pullMessage.campaignTitle         = cursor.getString(cursor.getColumnIndex("ct"));
    pullMessage.sentTimestamp          = cursor.getLong(cursor.getColumnIndex("ts"))*1000;
    pullMessage.startDateTimestamp     = cursor.getLong(cursor.getColumnIndex("sd"))*1000;
    pullMessage.validityDateTimestamp  = cursor.getLong(cursor.getColumnIndex("vd"))*1000;
    pullMessage.imageUrl               = cursor.getString(cursor.getColumnIndex("iu"));
    pullMessage.title                  = cursor.getString(cursor.getColumnIndex("tit"));
    pullMessage.body                   = cursor.getString(cursor.getColumnIndex("txt"));
    pullMessage.screenId               = cursor.getInt(cursor.getColumnIndex("si"));
    pullMessage.screenData             = "";
    pullMessage.body                   = cursor.getString(cursor.getColumnIndex("txt"));
    pullMessage.idYoutubeVideo         = cursor.getString(cursor.getColumnIndex("yv"));
    pullMessage.phoneNumber            = cursor.getString(cursor.getColumnIndex("cn"));
    pullMessage.shareEmail             = cursor.getString(cursor.getColumnIndex("se"));
    pullMessage.thumbnailSD            = cursor.getString(cursor.getColumnIndex("tsd"));
    pullMessage.thumbnailHD            = cursor.getString(cursor.getColumnIndex("thd"));    
    pullMessage.mainImageSD            = cursor.getString(cursor.getColumnIndex("msd"));
    pullMessage.mainImageHD            = cursor.getString(cursor.getColumnIndex("mhd"));
    pullMessage.promotionsTileSD       = cursor.getString(cursor.getColumnIndex("psd"));
    pullMessage.promotionsTileHD       = cursor.getString(cursor.getColumnIndex("phd"));
    pullMessage.coupon                 = cursor.getString(cursor.getColumnIndex("co"));
    pullMessage.setDeviceTagsFromString(cursor.getString(cursor.getColumnIndex("dt")));
    pullMessage.setLoyaltyTagsFromString(cursor.getString(cursor.getColumnIndex("lt")));
    
    return pullMessage;
  }
  
  /**
   * Attempts to get all MMM pull messages for a screen currently being stored in the database
   */
  static public List<MMMPullMessage> getPullMessagesForScreenId(int screenId) {
    SQLiteDatabase db = null;
    MMM.MMMDatabaseHelper dbHelper = null;
    List<MMMPullMessage> list = new ArrayList<MMMPullMessage>();
    
    try {
      dbHelper = new MMM.MMMDatabaseHelper(MMM.getInstance().getContext());
      db = dbHelper.getReadableDatabase();
      Cursor cursor = db.rawQuery("SELECT c.`p_id` as p_id, c.`ct` as ct, c.`ts` as ts, c.`sd` as sd, c.`vd` as vd, c.`iu` as iu, c.`tit` as tit, c.`txt` as txt, c.`si` as si, c.`yv` as yv, c.`cn` as cn, c.`se` as se, c.`tsd` as tsd, c.`thd` as thd, c.`msd` as msd, c.`mhd` as mhd, c.`psd` as psd, c.`phd` as phd, c.`co` as co, c.`dt` as dt, c.`lt` as lt FROM pullcampaignsinbox as c WHERE c.`si` = ? ORDER BY c.`ts` DESC", new String[] {String.valueOf(screenId)});
      while (cursor.moveToNext()) {
        list.add(MMMPullMessage.fromCursor(cursor));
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
  
  /**
   * Attempts to get all MMM pull messages for a screen currently being stored in the database which have started and not yet expired
   */
  static public List<MMMPullMessage> getPullMessagesCurrentlyActiveForScreenId(int screenId) {
    SQLiteDatabase db = null;
    MMM.MMMDatabaseHelper dbHelper = null;
    List<MMMPullMessage> list = new ArrayList<MMMPullMessage>();
      
    try {
      dbHelper = new MMM.MMMDatabaseHelper(MMM.getInstance().getContext());
      db = dbHelper.getReadableDatabase();
      // Whole seconds to match the stored columns. Passing milliseconds here would match no row.
      long nowTimestamp = (long)((double)System.currentTimeMillis()/1000D);
      Cursor cursor = db.rawQuery("SELECT c.`p_id` as p_id, c.`ct` as ct, c.`ts` as ts, c.`sd` as sd, c.`vd` as vd, c.`iu` as iu, c.`tit` as tit, c.`txt` as txt, c.`si` as si, c.`yv` as yv, c.`cn` as cn, c.`se` as se, c.`tsd` as tsd, c.`thd` as thd, c.`msd` as msd, c.`mhd` as mhd, c.`psd` as psd, c.`phd` as phd, c.`co` as co, c.`dt` as dt, c.`lt` as lt FROM pullcampaignsinbox as c WHERE c.`si` = ? AND c.`sd` < ? AND c.`vd` > ? ORDER BY c.`ts` DESC", new String[] {String.valueOf(screenId), String.valueOf(nowTimestamp), String.valueOf(nowTimestamp)});
      while (cursor.moveToNext()) {
        list.add(MMMPullMessage.fromCursor(cursor));
      }
      MMM.closeSilentlyCursor(cursor);
    } catch (Exception e) {
      Log.e("MMM_LIBRARY", "MMMDatabaseHelper", e);
    } finally {
      if (dbHelper != null) {
        try {
          dbHelper.close();
        } catch (Exception e) {
        }
      }
    }
    
    return list;
  }
  
  /*
   * Attempts to delete all MMM pull messages currently being stored in the database
   */
  static public boolean deleteAllMessages() {
    boolean ok = false;
    SQLiteDatabase db = null;
    MMM.MMMDatabaseHelper dbHelper = null;

    try {
      dbHelper = new MMM.MMMDatabaseHelper(MMM.getInstance().getContext());
      db = dbHelper.getWritableDatabase();
      // The where clause "1" makes SQLite delete every row.
      db.delete("pullcampaignsinbox", "1", null);
      ok = true;
      resetLastUpdatedPullMessageTimestamp();
    } catch (Exception e) {
      Log.e("MMM_LIBRARY", "MMMDatabaseHelper", e);
    } finally {
      if (dbHelper != null) {
        try {
          dbHelper.close();
        } catch (Exception e) {
        }
      }
    }
    return ok;
  }
  
  
  /**
   * Delete a message
   */
  static public boolean deleteMessage(int messageId) {
    boolean ok = false;
    SQLiteDatabase db = null;
    MMM.MMMDatabaseHelper dbHelper = null;

    try {
      dbHelper = new MMM.MMMDatabaseHelper(MMM.getInstance().getContext());
      db = dbHelper.getWritableDatabase();
      db.delete("pullcampaignsinbox", "p_id = ?", new String[] {String.valueOf(messageId)});
      ok = true;
    } catch (Exception e) {
      Log.e("MMM_LIBRARY", "MMMDatabaseHelper", e);
    } finally {
      if (dbHelper != null) {
        try {
          dbHelper.close();
        } catch (Exception e) {
        }
      }
    }
    return ok;
  }
  

  /*
   * Sets the LastUpdatedPullMessage Timestamp
   */
  static public void setLastUpdatedPullMessageTimestamp(int screenId, long timestamp) {
    SharedPreferences sharedPreferences = MMM.getInstance().getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sharedPreferences.edit();
    editor.putLong(lastUpdatedPullMessageTimestamp+screenId, timestamp);
    editor.commit();
  }
  
  /*
   * Sets the LastUpdatedPullMessage Timestamp
   */
  static public void saveMaxReceptionTimestampForScreenId(long timestamp, int screenId) {
    MMMPullMessage.setLastUpdatedPullMessageTimestamp(screenId, timestamp);
  }
  
  /*
   * Resets the LastUpdatedPullMessage Timestamp
   */
  static public void resetLastUpdatedPullMessageTimestamp() {
    // Get Preferences to save the lastUpdatedPullMessages timestamp
    SharedPreferences sharedPreferences = MMM.getInstance().getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sharedPreferences.edit();
    editor.clear();
    editor.commit();
  }
  
  /*
   * Gets the LastUpdatedPullMessage Timestamp
   */
  static public long getLastUpdatedPullMessageTimestamp(int screenId) {
    SharedPreferences sharedPreferences = MMM.getInstance().getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    return sharedPreferences.getLong(lastUpdatedPullMessageTimestamp+screenId, 0L);
  }
  
  /**
   * Max Pull Message Timestamp
   * @param screenId
   * @return The later of the newest stored message timestamp and the last updated timestamp, in milliseconds
   */
  public static long getMaxReceptionTimestampForScreenId(int screenId) {
    SQLiteDatabase db = null;
    MMM.MMMDatabaseHelper dbHelper = null;
    
    long maxTimestamp = 0L;
    long timestamp = getLastUpdatedPullMessageTimestamp(screenId);
	// On the first call for a screen a lookback of 365 days, 31536000000 ms before now, is stored
	// so later calls return the same floor.
	if(timestamp==0L) {
      // If no message has been stored inside the SDK look for any message in the last year
	  timestamp = System.currentTimeMillis() - (86400000L*365);
      MMMPullMessage.saveMaxReceptionTimestampForScreenId(timestamp, screenId);
	}
    try {
      dbHelper = new MMM.MMMDatabaseHelper(MMM.getInstance().getContext());
      db = dbHelper.getReadableDatabase();
      Cursor cursor = db.rawQuery("SELECT MAX(ts) as max_ts FROM pullcampaignsinbox WHERE si = ?", new String[] {String.valueOf(screenId)});
      while (cursor.moveToNext()) {
        // getInt truncates any ts above the int range. MAX over no rows gives NULL, which reads as
        // 0, so the preference value wins.
        long localTimestamp = cursor.getInt(cursor.getColumnIndex("max_ts"));
        if(maxTimestamp<localTimestamp){
          maxTimestamp = localTimestamp;
        }
      }
      MMM.closeSilentlyCursor(cursor);
    } catch (Exception e) {
      Log.e("MMM_LIBRARY", "MMMDatabaseHelper", e);
    } finally {
      if (dbHelper != null) {
        try {
          dbHelper.close();
        } catch (Exception e) {
        }
      }
    }
    // We have stored timestamps in seconds in the DB and need milliseconds in here
    return Math.max(maxTimestamp*1000L ,timestamp);
  }
}
