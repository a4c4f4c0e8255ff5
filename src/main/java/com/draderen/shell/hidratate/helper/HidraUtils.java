/*
 * Stores a daily drink diary in the private "hidratate" preferences. Each day is kept under
 * "hidra" plus its dd-MM-yyyy date as a JSON object whose "diary" array holds the entries. A
 * separate index key, "hidra" plus the caller's today argument, holds a JSON array that lists
 * those day keys. registerDayAndGetDiary adds the current date to the index before reading it,
 * saveDiary overwrites the current date's object, loadDiaryMap walks the index to group stored
 * days, and clearDay deletes every indexed day, the index and the profile keys.
 */
package com.draderen.shell.hidratate.helper;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HidraUtils {

    /**
     * Formats yesterday's date. A missing entry parses the default empty string, which throws
     * JSONException and leaves the empty array to be returned.
     */
    public static JSONArray getYesterdayDiary(Context ctx){
        JSONArray diary = new JSONArray();
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd-MM-yyyy");
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        String today = dayFormat.format(calendar.getTime());
        SharedPreferences preferences = ctx.getSharedPreferences("hidratate", Context.MODE_PRIVATE);
        try {
            JSONObject dayDiary  = new JSONObject(preferences.getString("hidra" + today, ""));
            diary = dayDiary.getJSONArray("diary");
        } catch (JSONException e) {}
        return diary;
    }
    
    /**
     * The day that is read is always the device's current date; the today argument only names the
     * index the date is registered in.
     */
    public static JSONArray registerDayAndGetDiary(Context ctx, String today){
        JSONArray diary = new JSONArray();
        
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd-MM-yyyy");
        String day = dayFormat.format(new Date().getTime());
        
        SharedPreferences preferences = ctx.getSharedPreferences("hidratate", Context.MODE_PRIVATE);
        
        addDayKey(ctx, day, today);
        
        try {
            JSONObject dayDiary  = new JSONObject(preferences.getString("hidra" + day, ""));
            diary = dayDiary.getJSONArray("diary");
        } catch (JSONException e) {
            diary = new JSONArray();
        }
        
        return diary;
    }
    
    /**
     * Duplicates are found by searching the serialized index for the quoted key, so a day already
     * listed is not appended a second time.
     */
    public static void addDayKey(Context ctx, String newDay, String today){
                            
        SharedPreferences preferences = ctx.getSharedPreferences("hidratate", Context.MODE_PRIVATE);
        
        try {
            JSONArray days = new JSONArray(preferences.getString("hidra" + today, ""));

            if(!days.toString().contains("\"hidra" + newDay + "\"") ){
                days.put("hidra" + newDay);

                SharedPreferences.Editor editor2 = preferences.edit();
                editor2.putString("hidra" + today, days.toString());
                editor2.commit();
            }
        } catch (JSONException e) {
            // With no readable index, a new one holding only this day is written, replacing
            // whatever text was stored under the index key.
            JSONArray days = new JSONArray();
            days.put("hidra" + newDay);

            SharedPreferences.Editor editor2 = preferences.edit();
            editor2.putString("hidra" + today, days.toString());
            editor2.commit();
        }
    }
    
    /**
     * Replaces the whole entry for the current date, so callers must pass the full diary and not
     * only new items. This method does not add the day to the index.
     */
    public static void saveDiary(Context ctx, JSONArray diary){
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd-MM-yyyy");
        Date now = new Date();
        String today = dayFormat.format(now.getTime());

        try {

            JSONObject dayDiary = new JSONObject();
            dayDiary.put("diary", diary);

            SharedPreferences preferences = ctx.getSharedPreferences("hidratate", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("hidra" + today, dayDiary.toString());
            editor.commit();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Outer keys follow the order in which months first appear in the index, and inner maps keep
     * the index order. Index entries whose day was never saved are skipped.
     */
    public static LinkedHashMap<String, LinkedHashMap<String, JSONArray>> loadDiaryMap(Context ctx, String today){
        LinkedHashMap<String, LinkedHashMap<String, JSONArray>> days = new LinkedHashMap<String, LinkedHashMap<String, JSONArray>>();
        
        SharedPreferences preferences = ctx.getSharedPreferences("hidratate", Context.MODE_PRIVATE);

        try {
            JSONArray daysArray = new JSONArray(preferences.getString("hidra" + today, ""));

            
            for (int i = 0; i<daysArray.length(); i++){
                String hidrakey = daysArray.getString(i);
                String storedDay = preferences.getString(hidrakey, null);
                if (storedDay == null) {
                    continue;
                }
                JSONObject dayJSONObject = new JSONObject(storedDay);
                // Keys look like "hidra" + dd-MM-yyyy: substring(5) gives "dd-MM-yyyy" and
                // substring(8, 10) gives "MM". Each month has its own inner map of its days. One
                // bad entry stops the loop and returns what was read so far.
                String numberDay = hidrakey.substring(8, 10);
                LinkedHashMap<String, JSONArray> day = days.get(numberDay);
                if (day == null) {
                    day = new LinkedHashMap<String, JSONArray>();
                    days.put(numberDay, day);
                }
                day.put(hidrakey.substring(5), dayJSONObject.getJSONArray("diary"));
            }
            
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return days;
    }

    
    /**
     * If the index is missing or unreadable, the exception is thrown before commit, so nothing is
     * removed, profile keys included.
     */
    public static void clearDay(Context ctx, String today){
        SharedPreferences preferences = ctx.getSharedPreferences("hidratate", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        
        try {
            JSONArray days = new JSONArray(preferences.getString("hidra" + today, ""));
            for (int i = 0; i < days.length(); i++){
                editor.remove(days.getString(i));
            }
            
            editor.remove("hidra" + today);
            editor.remove("hidraName");
            editor.remove("hidraYear");
            editor.remove("hidraWeight");
            editor.remove("hidraSex");
            editor.remove("hidraQuant");
            editor.commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
}
