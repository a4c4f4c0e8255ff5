/*
 * Helpers the water reminder tests share. They enter the feature through the home tile, then walk
 * from screen to screen: a click is followed by reading the intent it started, and a new activity
 * is built from that intent. They also seed and read shared preferences, answer the date, time and
 * sound dialogs, and pick the reminder alarms out of the alarm manager. Every helper works on
 * Robolectric's shared state: the application, the main looper, the latest dialog and the shadowed
 * alarm manager. Because of that, pickDate and pickTime act on whichever dialog appeared last, so
 * the button that opens it must be clicked first.
 */
package com.draderen.shell.hidratate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.draderen.helper.WSLottusse;
import com.draderen.shell.AppContext;
import com.draderen.shell.homescreen.HomeActivity;
import com.draderen.shell.hidratate.alarm.AlarmReceiver;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** What the water reminder's tests share: the way in from the home tile and the clicks through it. */
final class Hidra {

	static Context ctx() {
		return RuntimeEnvironment.getApplication();
	}

	static String tr(String key) {
		// Looks the key up in the "hidratate" translation group, so expected texts match whatever
		// the screens were given rather than a literal language.
		return WSLottusse.getTranslation("hidratate", key);
	}

	static SharedPreferences prefs(String name) {
		return ctx().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/** The key HidraUtils keeps a day's diary under, days from today. */
	static String dayKey(int days) {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DATE, days);
		// The result is "hidra" followed by a two-digit day, two-digit month and four-digit year.
		// dayKey(0) is today's key and dayKey(-1) is yesterday's, and Calendar.add rolls across
		// month and year ends.
		return "hidra" + new SimpleDateFormat("dd-MM-yyyy").format(cal.getTime());
	}

	static void saveUser() {
		// Stores the same values the register test types by hand: name, year, weight, translated
		// female sex and a 2.0 goal. With a user present, the tile opens the tracker instead of
		// the register screen.
		AppContext.saveUserData(ctx(), "Ana", "30", "60", tr("registerFemale"), "2.0");
	}

	/** Sounds play under Robolectric only with media info for their source. */
	static void allowSounds() {
		// Every data source gets a 500 ms duration and no preparation delay, so prepared players
		// can start.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
	}

	/** Taps the water reminder's home tile and answers the intent it started (register or tracker). */
	static Intent tileIntent() {
		// setup() runs the home activity through create, start and resume before the tile is
		// clicked.
		ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
		home.get().findViewById(com.draderen.shell.homescreen.R.id.main_btn_games).performClick();
		// Three seconds of main-looper time let any start that the click posted with a delay
		// actually run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// getNextStartedActivity removes the intent from the queue, and it is null if the click
		// started nothing.
		Intent opened = shadowOf(home.get()).getNextStartedActivity();
		// The home activity is torn down so it does not stay resumed under the screens the test
		// builds next.
		home.pause().stop().destroy();
		return opened;
	}

	static HidraMain openTile() {
		Intent intent = tileIntent();
		// Only the tracker is accepted here, so callers must store a user (saveUser) first, or
		// this assertion fails.
		assertEquals(HidraMain.class.getName(), intent.getComponent().getClassName());
		assertTrue(intent.getBooleanExtra("hidraUser", false));
		return Robolectric.buildActivity(HidraMain.class, intent).setup().get();
	}

	/** Clicks a view of from and starts the screen the click asked for. */
	static <T extends Activity> T click(Activity from, int id, Class<T> screen) {
		from.findViewById(id).performClick();
		// The clicked activity stays alive; the helper only builds the next one, so a test can
		// come back and click again on from.
		return next(from, screen);
	}

	static <T extends Activity> T next(Activity from, Class<T> screen) {
		// Each started intent can be read only once, so calling next twice for one click fails on
		// a null intent.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// The screen is built with the started intent, so it sees the same extras the caller put
		// on it.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Tile, tracker, alerts menu, then the alert screen behind the given menu button. */
	static <T extends Activity> T openAlert(int button, Class<T> screen) {
		// For example, openAlert(R.id.btnHour, HidraAlertHour.class) goes home tile, then
		// HidraMain, then btnAlerts to HidraMainAlert, then btnHour to HidraAlertHour, asserting
		// the class at every step.
		return click(click(openTile(), R.id.btnAlerts, HidraMainAlert.class), button, screen);
	}

	/** Runs the main looper, a frame ahead so layout passes happen. */
	static void idle() {
		// Fifty milliseconds is about three 16 ms frames, enough for posted layout and dialog
		// callbacks to run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	/** The water reminder's scheduled alarms (the push library schedules its own). */
	static List<ScheduledAlarm> reminders() {
		List<ScheduledAlarm> mine = new ArrayList<>();
		// Each alarm's PendingIntent is unwrapped to its saved intent, and only those aimed at
		// AlarmReceiver are kept, in the order the shadow lists them.
		for (ScheduledAlarm alarm : shadowOf((AlarmManager) ctx().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
			if (AlarmReceiver.class.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
				mine.add(alarm);
			}
		}
		return mine;
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	static void pickDate(Calendar day) {
		// The cast fails unless a date picker was the last dialog shown. Calendar's zero-based
		// month is what updateDate expects, so no offset is applied.
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE));
		// Pressing the positive button runs the dialog's date listener, and idle() then lets any
		// dialog it opens appear.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	static void pickTime(int hour, int minute) {
		TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateTime(hour, minute);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/** Opens the sound picker from an alert screen and taps a row. */
	static HidraAlarmSound tapSound(Activity alert, int row) {
		// Sounds are allowed first because tapping a row plays that sound.
		allowSounds();
		alert.findViewById(R.id.btnSound).performClick();
		HidraAlarmSound picker = next(alert, HidraAlarmSound.class);
		idle();
		ListView list = (ListView) picker.findViewById(R.id.listView);
		// Rows are zero-based, so row 3 is the fourth entry.
		shadowOf(list).performItemClick(row);
		return picker;
	}

	/** Presses the picker's done button and hands its answer back to the alert screen. */
	static void returnSound(Activity alert, HidraAlarmSound picker) {
		picker.findViewById(R.id.btnDone).performClick();
		// Robolectric does not pass results between activities on its own. receiveResult matches
		// the picker's starting intent to the alert's request and calls its onActivityResult with
		// the picker's code and data.
		shadowOf(alert).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	static void pickSound(Activity alert, int row) {
		returnSound(alert, tapSound(alert, row));
	}

	static Dialog latestDialog() {
		return ShadowDialog.getLatestDialog();
	}
}
