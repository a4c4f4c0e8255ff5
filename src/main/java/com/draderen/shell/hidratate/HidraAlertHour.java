/*
 * Lets the user schedule one alarm for a chosen date and time with a chosen sound and message, or
 * cancel the alarm already scheduled, and then closes. Whether an alarm exists is read from the
 * "alarm" preferences, where a stored sound index other than -1 marks it active. onCreate derives
 * alarmSet from that before setupViews and setupListeners run, and both of them branch on it.
 * setupViews also shows how much was consumed and how much is left according to the diary. The
 * pickers write into the shared calendar field, and the sound screen returns soundIndex through
 * onActivityResult. The done button then either registers an AlarmManager broadcast to
 * AlarmReceiver and saves message, sound and time, or cancels that broadcast and clears sound and
 * message.
 */
package com.draderen.shell.hidratate;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.AlarmManagerCompat;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.draderen.helper.Utils;
import com.draderen.helper.WSLottusse;
import com.draderen.shell.AppContext;
import com.draderen.shell.hidratate.alarm.AlarmReceiver;
import com.draderen.shell.hidratate.helper.HidraUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HidraAlertHour extends FragmentActivity{

	Context context;
	
		TextView countdownText, countText;

		Button hourButton, dateButton, soundButton;

		TextView alarmTitleLabel;
		
		EditText alarmTitleInput;
		
		Button doneButton;
		
		DatePickerDialog datePickerDialog;
		TimePickerDialog timePickerDialog;
		
		/**
		 * Set in onCreate from isAlarmSet. It decides whether the screen shows the saved alarm and
		 * whether the done button schedules or cancels.
		 */
		boolean alarmSet = false;
		
		/**
		 * The moment the alarm should fire. The date and time pickers each overwrite only their
		 * own fields of this single instance, and its millisecond value is what gets scheduled and
		 * saved.
		 */
		Calendar calendar = Calendar.getInstance();
		
		/**
		 * Index of the chosen sound, -1 while none has been picked. The done button refuses to
		 * schedule while it is -1, and the sound button label shows it plus one.
		 */
		int soundIndex = -1;
		
		private void setupViews()
		{
			String subtitle = WSLottusse.getLiteral("hidratate", "alarmsSubtitle");
			
			((TextView)findViewById(R.id.info_titulo_txt)).setText(WSLottusse.getLiteral("hidratate", "alarmsTitle"));
			((TextView)findViewById(R.id.tbSubtitle)).setText(subtitle);

			Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/Futura_LT_Medium.ttf");
			
			countdownText = (TextView)findViewById(R.id.tvCountdown);
			countText = (TextView)findViewById(R.id.tvCount);
			
			hourButton = (Button)findViewById(R.id.btnHour);
			dateButton = (Button)findViewById(R.id.btnDate);
			soundButton = (Button)findViewById(R.id.btnSound);
			
			hourButton.setText(WSLottusse.getLiteral("hidratate", "hour"));
			dateButton.setText(WSLottusse.getLiteral("hidratate", "day"));
			soundButton.setText(WSLottusse.getLiteral("hidratate", "sound"));
			
			alarmTitleLabel = (TextView)findViewById(R.id.tvTitleAlarm);
			alarmTitleInput = (EditText)findViewById(R.id.etTitleAlarm);
			
			doneButton = (Button)findViewById(R.id.btnDone);
			doneButton.setText(WSLottusse.getLiteral("hidratate", "activate"));
			
			countdownText.setTypeface(tf);
			countText.setTypeface(tf);
			alarmTitleLabel.setTypeface(tf);
			
			HashMap<String,String>  userData = AppContext.getUserData(context);
			JSONArray diary = HidraUtils.registerDayAndGetDiary(context, userData.get("name"));
			
			// total drunk today; any malformed entry resets it to zero
			double sum = 0;
			try{
				for(int i=0;i<diary.length();++i){
	            	JSONObject obj = diary.getJSONObject(i);
	            	sum += obj.getDouble("count");
				}
			}catch (JSONException e) {
				sum = 0;
			}
	        // Holds the amount still remaining: the target quantity minus what was consumed,
	        // clamped at zero. A target of 2.0 with entries summing 2.5 gives -0.5, which is shown
	        // as 0.00.
	        double quantDrankToday = Double.valueOf(userData.get("quant")) -  sum;
	        if(quantDrankToday < 0)
	        	quantDrankToday = 0;
	        
	        // The name is HTML-escaped before it is wrapped in bold tags, so characters such as <
	        // in a name display literally instead of being parsed by Html.fromHtml. Quantities use
	        // grouping and two decimals, so 1234.5 becomes 1,234.50 in an English locale.
	        countdownText.setText(Html.fromHtml(
	        						WSLottusse.getLiteral("hidratate", "todayLeft").replace("[NAME]", "<b>"+TextUtils.htmlEncode(userData.get("name").toUpperCase())+"</b>")
	        						.replace("[QUANTITY]", String.format("%1$,.2f", quantDrankToday))));

	        countText.setText(WSLottusse.getLiteral("hidratate", "todayDrink").replace("[QUANTITY]", String.format("%1$,.2f", sum)));

			
			String text = WSLottusse.getLiteral("hidratate", "alertMessage");
			text = text.replace("[NAME]", userData.get("name").toUpperCase());
			// With an active alarm, the saved message replaces the default greeting text and the
			// saved sound is restored into soundIndex, so the sound label and the cancel branch
			// use it.
			if(alarmSet)
			{
				text = loadMessage();
				soundIndex = loadSound();
			}
			
			
			alarmTitleLabel.setText(text);
			alarmTitleInput.setHint(text);
			
			if(alarmSet)
			{
				// Sound numbers are shown one-based, so saved index 0 appears as 1. The done
				// button switches to the deactivate wording because it now cancels.
				soundButton.setText(WSLottusse.getLiteral("hidratate", "sound") + " " + (soundIndex+1));
				
				doneButton.setText(WSLottusse.getLiteral("hidratate", "desactivate"));
				
				SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
				SimpleDateFormat hourFormat = new SimpleDateFormat("HH:mm");
				
				// Restores the saved trigger time so the date and hour buttons display it. If
				// nothing was saved, loadCalendar yields the epoch.
				calendar = loadCalendar();

				dateButton.setText(dateFormat.format(calendar.getTime()));
				
				hourButton.setText(hourFormat.format(calendar.getTime()));
			}
		}
		
		/**
		 * The three save helpers write to the same "alarm" preferences file that isAlarmSet and
		 * the load methods read. commit writes synchronously, before the activity finishes.
		 */
		private void saveSound(int valueSound){
			SharedPreferences prefs = context.getSharedPreferences("alarm", Context.MODE_PRIVATE);
			SharedPreferences.Editor  editor = prefs.edit();
			editor.putInt("hoursound", valueSound);
			editor.commit();
		}
		
		private void saveCalendarTime(long timeInMilis){
			SharedPreferences prefs = context.getSharedPreferences("alarm", Context.MODE_PRIVATE);
			SharedPreferences.Editor  editor = prefs.edit();
			editor.putLong("hourCalendar", timeInMilis);
			editor.commit();
		}

		private void saveMessage(String message){
			SharedPreferences prefs = context.getSharedPreferences("alarm", Context.MODE_PRIVATE);
			SharedPreferences.Editor  editor = prefs.edit();
			editor.putString("hourMessage", message);
			editor.commit();
		}
		private void setupListeners()
		{
			final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
			final SimpleDateFormat hourFormat = new SimpleDateFormat("HH:mm");	
			
			calendar = Calendar.getInstance();
				
			// Both pickers open on the current calendar values, and their callbacks change the
			// shared calendar. Month is zero-based in both DatePicker and Calendar, so it is
			// passed straight through.
			datePickerDialog = new DatePickerDialog(this,
					new DatePickerDialog.OnDateSetListener() {

				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
					// Sets only year, month and day and leaves any hour and minute already chosen
					// intact, so date and time may be picked in either order.
					calendar.set(year, monthOfYear, dayOfMonth);
					dateButton.setText(dateFormat.format(calendar.getTime()));
				}
			}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
			
			timePickerDialog = new TimePickerDialog(context, 
					new TimePickerDialog.OnTimeSetListener() {
						
						@Override
						public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
							calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
							calendar.set(Calendar.MINUTE, minute);
							// Seconds are cleared so the seconds of the moment the calendar was
							// created are not carried into the alarm time.
							calendar.set(Calendar.SECOND, 0);
							
							hourButton.setText(hourFormat.format(calendar.getTime()));
						}
					}, 
					calendar.get(Calendar.HOUR_OF_DAY), 
					calendar.get(Calendar.MINUTE), true);

			dateButton.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					datePickerDialog.show();
				}
			});
			
			hourButton.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					timePickerDialog.show();
				}
			});
			
			soundButton.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent i = new Intent(context, HidraAlarmSound.class);
					// Request code 1 is what onActivityResult checks to recognise the sound
					// picker's answer.
					startActivityForResult(i, 1);
				}
			});
			
			doneButton.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(alarmSet == false){
						boolean can = true;
						
						// A button still showing its placeholder literal means that value was
						// never picked, since the picker callbacks replace the text with the
						// formatted date or time.
						if(hourButton.getText().toString().equalsIgnoreCase(WSLottusse.getLiteral("hidratate", "hour")))
							can = false;
						if(dateButton.getText().toString().equalsIgnoreCase(WSLottusse.getLiteral("hidratate", "day")))
							can = false;
						if(soundIndex == -1)
							can = false;
						
						if(alarmTitleInput.getText().toString().length() == 0)
							can = false;
						
						if(can == false)
						{
							AlertDialog.Builder builder = new AlertDialog.Builder(context);
							builder.setMessage(WSLottusse.getLiteral("hidratate", "registerError"));
							builder.setPositiveButton("OK", null);
							builder.show();
							return;
						}						
					
						AlarmManager mgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
						Intent intent = new Intent(context, AlarmReceiver.class);
						intent.putExtra("message", alarmTitleInput.getText().toString());
						intent.putExtra("sound", soundIndex);
						intent.putExtra("isperiodicity",false);
						// Request code 1000 and the AlarmReceiver target identify this alarm. The
						// cancel branch rebuilds an intent with the same two to find it.
						PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 1000, intent, PendingIntent.FLAG_ONE_SHOT);
						// RTC_WAKEUP uses wall-clock time and wakes the device when the alarm
						// fires; exact, since plain set() may be deferred from API 19.
						AlarmManagerCompat.setExact(mgr, AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmIntent);
						Toast.makeText(context, WSLottusse.getLiteral("hidratate", "activateMsg"), Toast.LENGTH_SHORT).show();
						
						// Saving a sound index other than -1 is what makes isAlarmSet report an
						// active alarm the next time the screen opens.
						saveMessage(alarmTitleInput.getText().toString());
						saveSound(soundIndex);
						saveCalendarTime(calendar.getTimeInMillis());
					}else{
						AlarmManager mgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
						Intent intent = new Intent(context, AlarmReceiver.class);
						intent.putExtra("message", alarmTitleInput.getText().toString());
						intent.putExtra("sound", soundIndex);
						intent.putExtra("isperiodicity",false);
						// Extras are not part of PendingIntent matching, so this intent, with the
						// same receiver and request code 1000, matches the scheduled one, and
						// cancel removes it.
						PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 1000, intent, PendingIntent.FLAG_ONE_SHOT);
						mgr.cancel(alarmIntent);

						
						// Writing -1 is what marks the alarm inactive for isAlarmSet. The saved
						// trigger time is left in place.
						saveSound(-1);
						saveMessage("");
						
						Toast.makeText(context, WSLottusse.getLiteral("hidratate", "desactivateMsg"), Toast.LENGTH_SHORT).show();
					}
					
					// Reached after either branch succeeds. A failed validation returns earlier
					// and keeps the screen open.
					finish();
				}
			});
		}
		
		/**
		 * Active-alarm state comes only from the stored sound index, not from AlarmManager.
		 */
		private boolean isAlarmSet()
		{
			int sound = loadSound();
			if(sound != -1)
				return true;
			
			return false;
		}
		
		private Calendar loadCalendar(){
			SharedPreferences prefs = context.getSharedPreferences("alarm", Context.MODE_PRIVATE);
			// Defaults to 0, the epoch, when no time has been saved.
			long loadACalendar = prefs.getLong("hourCalendar",0);
			
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(loadACalendar);
			return cal;
		}
		private String loadMessage(){
			SharedPreferences prefs = context.getSharedPreferences("alarm", Context.MODE_PRIVATE);
			return prefs.getString("hourMessage","");
		}

		private int loadSound(){
			SharedPreferences prefs = context.getSharedPreferences("alarm", Context.MODE_PRIVATE);
			// The default of -1 also serves as the no-alarm marker used by isAlarmSet.
			return prefs.getInt("hoursound", -1);
		}
		
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			// Only answers from the sound picker started with request code 1 are handled. A
			// missing result extra reads as -1 and is ignored, so the previous choice stays.
			if(requestCode == 1)
			{
				if(resultCode == RESULT_OK)
				{
					int result = data.getIntExtra("result", -1);
					if(result > -1)
					{
						soundIndex = result;
						// Shown one-based, so result 2 reads as Sonido 3.
						soundButton.setText("Sonido " + (result+1));
					}
				}
			}
		}
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			
			setContentView(R.layout.activity_hidra_alert_hour);
			
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			
			Utils.trackScreen("Hidratate_Ajustes_And");
			
			// context must be assigned before isAlarmSet and setupViews, which read preferences
			// and assets through it.
			this.context = this;


			// Must run before setupViews and setupListeners, which both branch on alarmSet.
			alarmSet = isAlarmSet();
			
			setupViews();
			setupListeners();
		}
	
}
