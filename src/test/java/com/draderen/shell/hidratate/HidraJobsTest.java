/*
 * Tests each job of the water reminder, entering from the home tile: registration, the tracker's
 * drink log, one-shot and repeating reminders, a fired alarm, the sound picker, statistics and
 * settings with logout. The screens share state through the preferences named hidratate and alarm
 * and through AppContext's user data. Assertions read that state back together with shadowed
 * dialogs, toasts, alarms, media players and notifications. Helpers such as tileIntent, saveUser,
 * openAlert, pickDate, dayKey and tr come from Hidra's static members. The ZoneAt rule fixes the
 * clock at 12:00, so dayKey(0) and reminders set for tomorrow stay on the expected days.
 */
package com.draderen.shell.hidratate;

import static com.draderen.shell.hidratate.Hidra.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ListView;
import android.widget.Spinner;

import com.draderen.shell.AppContext;
import com.draderen.shell.ZoneAt;
import com.draderen.shell.hidratate.alarm.AlarmReceiver;
import com.draderen.shell.homescreen.HomeActivity;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** One test per job of the water reminder, each entered from the home tile. */
@RunWith(RobolectricTestRunner.class)
public class HidraJobsTest {

	/** Today stays today while the test runs, whenever it runs. */
	@Rule
	public final ZoneAt noon = new ZoneAt(12, 0);

	private static AlarmManager alarms() {
		return (AlarmManager) ctx().getSystemService(Context.ALARM_SERVICE);
	}

	/**
	 * The first Done has a name, a year and a sex but no weight, so an error dialog shows and no
	 * user is saved. Once the weight is typed, the save goes through, the tracker opens next and
	 * the register screen finishes.
	 */
	@Test
	public void registerRefusesAnEmptyFieldThenSavesTheUserAndOpensTheTracker() throws Exception {
		Intent tile = tileIntent();
		assertEquals(HidraRegister.class.getName(), tile.getComponent().getClassName());
		HidraRegister register = Robolectric.buildActivity(HidraRegister.class, tile).setup().get();
		type(register, R.id.etName, "Ana");
		type(register, R.id.etYear, "30");
		((Spinner) register.findViewById(R.id.spinnerSex)).setSelection(2);
		register.findViewById(R.id.btnDone).performClick();
		assertEquals(tr("registerError"), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertNull(AppContext.getUserData(ctx()));

		type(register, R.id.etWeight, "60");
		register.findViewById(R.id.btnDone).performClick();
		assertEquals("Ana", AppContext.getUserData(ctx()).get("name"));
		assertEquals(tr("registerFemale"), prefs("hidratate").getString("hidraSex", ""));
		// Spinner position 2 is stored as the female label, and the daily target derived at
		// registration is stored as the text 2.0.
		assertEquals("2.0", prefs("hidratate").getString("hidraQuant", ""));
		assertTrue(register.isFinishing());
		next(register, HidraMain.class);
	}

	@Test
	public void trackerAddsADrinkSwitchesToYesterdayAndShowsTheDiary() throws Exception {
		// Without saved user data, the tracker finishes as soon as it is created.
		assertTrue("no user yet: the tracker closes", Robolectric.buildActivity(HidraMain.class).setup().get().isFinishing());
		saveUser();
		allowSounds();
		List<ShadowMediaPlayer> players = new ArrayList<>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		// Yesterday's diary is seeded under dayKey(-1) as JSON holding one 0.5 L drink at 21:30.
		prefs("hidratate").edit().putString(dayKey(-1), "{\"diary\":[{\"timeAdd\":\"21:30\",\"count\":\"0.5\"}]}").commit();
		HidraMain main = openTile();
		idle();
		assertEquals("2.0 L", text(main, R.id.tvTarget1));

		main.findViewById(R.id.btnAdd).performClick();
		// The drink's time is read during the click, so the minute can change in between.
		// Accepting the minute read before or after keeps the test stable across a minute
		// boundary.
		String before = new SimpleDateFormat("HH:mm").format(new Date());
		latestDialog().findViewById(R.id.btnMedium).performClick();
		String after = new SimpleDateFormat("HH:mm").format(new Date());
		idle();
		JSONObject drink = new JSONObject(prefs("hidratate").getString(dayKey(0), "")).getJSONArray("diary").getJSONObject(0);
		assertEquals("0.33", drink.getString("count"));
		assertTrue(drink.getString("timeAdd").equals(before) || drink.getString("timeAdd").equals(after));
		assertEquals(tr("todayDrink").replace("[QUANTITY]", "0.33"), text(main, R.id.btnCount));
		// The create listener collects every MediaPlayer created, and the first of them plays the
		// drink sound.
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
		int mask = main.findViewById(R.id.imgMask).getHeight();
		assertTrue(mask > 0);
		// The fill height is the share of the target drunk times the mask height, truncated to an
		// int. With 0.33 L of 2.0 and a 400 px mask, that is (int)(0.165 * 400) = 66.
		assertEquals((int) (0.33 / 2.0 * mask), main.findViewById(R.id.viewLoader).getLayoutParams().height);

		main.findViewById(R.id.btnYesterday).performClick();
		idle();
		// Yesterday's 0.5 L fills a quarter of the mask, and the count shows two decimals. Adding
		// is hidden in this view, and the day button now offers to switch back to today.
		assertEquals((int) (0.5 / 2.0 * mask), main.findViewById(R.id.viewLoader).getLayoutParams().height);
		assertEquals(tr("yesterdayDrinked").replace("[QUANTITY]", "0.50"), text(main, R.id.btnCount));
		assertEquals(View.GONE, main.findViewById(R.id.btnAdd).getVisibility());
		assertEquals(tr("today"), text(main, R.id.btnYesterday));

		main.findViewById(R.id.btnCount).performClick();
		// The diary dialog lists the drinks of the day on show, so its single row is yesterday's
		// 21:30 drink.
		ListView diary = (ListView) latestDialog().findViewById(R.id.listView);
		View row = diary.getAdapter().getView(0, null, diary);
		assertEquals(1, diary.getAdapter().getCount());
		assertEquals("21:30 h", ((TextView) row.findViewById(R.id.tvHour)).getText().toString());
		assertEquals("0.5 L", ((TextView) row.findViewById(R.id.tvQuantity)).getText().toString());
	}

	/**
	 * A one-shot reminder is scheduled as an exact alarm for the chosen date and time, with the
	 * title and sound in its intent. Reopening the screen offers to cancel it, and pressing Done
	 * cancels it.
	 */
	@Test
	public void oneShotReminderSetsAnExactAlarmAndPressingAgainCancelsIt() {
		saveUser();
		HidraAlertHour hour = openAlert(R.id.btnHour, HidraAlertHour.class);
		Calendar when = Calendar.getInstance();
		when.add(Calendar.DATE, 1);
		hour.findViewById(R.id.btnDate).performClick();
		// pickDate and pickTime answer the date and time pickers that the buttons have just
		// opened.
		pickDate(when);
		hour.findViewById(R.id.btnHour).performClick();
		pickTime(18, 30);
		pickSound(hour, 2);
		type(hour, R.id.etTitleAlarm, "Bebe agua");
		hour.findViewById(R.id.btnDone).performClick();

		// The alarm is an exact RTC_WAKEUP alarm for tomorrow at 18:30:00. Times are compared in
		// whole seconds because the Calendar keeps the current milliseconds.
		ScheduledAlarm alarm = reminders().get(0);
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		assertEquals(ShadowAlarmManager.WINDOW_EXACT, alarm.getWindowLengthMs());
		when.set(Calendar.HOUR_OF_DAY, 18);
		when.set(Calendar.MINUTE, 30);
		when.set(Calendar.SECOND, 0);
		assertEquals(when.getTimeInMillis() / 1000, alarm.getTriggerAtMs() / 1000);
		Intent fired = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(AlarmReceiver.class.getName(), fired.getComponent().getClassName());
		assertEquals("Bebe agua", fired.getStringExtra("message"));
		// Sound index 2 from the picker travels as an intent extra and is also saved as hoursound,
		// which marks the reminder as active.
		assertEquals(2, fired.getIntExtra("sound", -1));
		assertFalse(fired.getBooleanExtra("isperiodicity", true));
		assertEquals(tr("activateMsg"), ShadowToast.getTextOfLatestToast());
		assertEquals(2, prefs("alarm").getInt("hoursound", -1));
		assertTrue(hour.isFinishing());

		// Reopening while active shows Done as deactivate and the saved time. Pressing it cancels
		// the alarm and resets hoursound to -1.
		HidraAlertHour again = openAlert(R.id.btnHour, HidraAlertHour.class);
		assertEquals(tr("desactivate"), text(again, R.id.btnDone));
		assertEquals("18:30", text(again, R.id.btnHour));
		again.findViewById(R.id.btnDone).performClick();
		assertTrue(reminders().isEmpty());
		assertEquals(tr("desactivateMsg"), ShadowToast.getTextOfLatestToast());
		assertEquals(-1, prefs("alarm").getInt("hoursound", -1));
	}

	/**
	 * Done is refused while period, start and stop are untouched. Once they are set, the reminder
	 * repeats every two hours from the start time and saves its stop time. Pressing Done again
	 * cancels it, and a new reminder takes its own title and sound.
	 */
	@Test
	public void repeatingReminderRefusesUntouchedFieldsThenRepeatsUntilCancelled() {
		saveUser();
		HidraAlertDay day = openAlert(R.id.btnDiary, HidraAlertDay.class);
		pickSound(day, 1);
		type(day, R.id.etTitleAlarm, "Agua");
		// Only the sound and title are set, so Done shows the error dialog and no alarm is
		// scheduled.
		day.findViewById(R.id.btnDone).performClick();
		assertEquals(tr("registerError"), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertTrue(reminders().isEmpty());

		Calendar start = Calendar.getInstance();
		start.add(Calendar.DATE, 1);
		Calendar stop = (Calendar) start.clone();
		stop.add(Calendar.DATE, 3);
		day.findViewById(R.id.btnPeriod).performClick();
		// Choosing item 0 and confirming without typing a number leaves the period button on its
		// default label.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("an empty period sets none", ctx().getString(com.draderen.shell.base.R.string.hidraAlarmPeriodicity), text(day, R.id.btnPeriod));
		setEveryTwoHours(day, start, stop);
		assertEquals("2 " + tr("hours"), text(day, R.id.btnPeriod));
		day.findViewById(R.id.btnDone).performClick();

		// The first trigger is the start day at 09:00:00, and the interval is 2 × 3600000 =
		// 7200000 ms. The intent is marked as periodic.
		ScheduledAlarm alarm = reminders().get(0);
		start.set(Calendar.HOUR_OF_DAY, 9);
		start.set(Calendar.MINUTE, 0);
		start.set(Calendar.SECOND, 0);
		assertEquals(start.getTimeInMillis() / 1000, alarm.getTriggerAtMs() / 1000);
		assertEquals(2 * 3600000L, alarm.getIntervalMs());
		assertTrue(shadowOf(alarm.operation).getSavedIntent().getBooleanExtra("isperiodicity", false));
		assertEquals(ctx().getString(com.draderen.shell.base.R.string.hidraAlarmToast), ShadowToast.getTextOfLatestToast());
		// The stop time is 21:00 on the start day plus three, saved in milliseconds as
		// dayCalendarStop and compared in seconds.
		stop.set(Calendar.HOUR_OF_DAY, 21);
		stop.set(Calendar.MINUTE, 0);
		stop.set(Calendar.SECOND, 0);
		assertEquals(stop.getTimeInMillis() / 1000, prefs("alarm").getLong("dayCalendarStop", 0) / 1000);

		// Reopening while active shows the cancel label and a stop button ending in 21:00.
		// Pressing it cancels the alarm and resets daysound to -1.
		HidraAlertDay again = openAlert(R.id.btnDiary, HidraAlertDay.class);
		assertEquals(ctx().getString(com.draderen.shell.base.R.string.hidraAlarmNoDone), text(again, R.id.btnDone));
		assertTrue(text(again, R.id.btnDateStop).endsWith(" 21:00"));
		again.findViewById(R.id.btnDone).performClick();
		assertTrue(reminders().isEmpty());
		assertEquals(-1, prefs("alarm").getInt("daysound", -1));

		// A reminder set after cancelling carries its own title and sound, not those of the first
		// one.
		HidraAlertDay other = openAlert(R.id.btnDiary, HidraAlertDay.class);
		pickSound(other, 2);
		type(other, R.id.etTitleAlarm, "Otro vaso");
		setEveryTwoHours(other, start, stop);
		other.findViewById(R.id.btnDone).performClick();
		Intent fired = shadowOf(reminders().get(0).operation).getSavedIntent();
		assertEquals("Otro vaso", fired.getStringExtra("message"));
		assertEquals(2, fired.getIntExtra("sound", -1));
	}

	/**
	 * Sets the start to 09:00 and the stop to 21:00 on the given days, then chooses period item 0
	 * and types 2 into that dialog's edit field. The looper is idled at the end so the button
	 * labels can be checked right after.
	 */
	private static void setEveryTwoHours(HidraAlertDay day, Calendar start, Calendar stop) {
		day.findViewById(R.id.btnDateStart).performClick();
		pickDate(start);
		pickTime(9, 0);
		day.findViewById(R.id.btnDateStop).performClick();
		pickDate(stop);
		pickTime(21, 0);
		day.findViewById(R.id.btnPeriod).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		android.app.AlertDialog period = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(period).getView()).setText("2");
		period.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/**
	 * A one-shot reminder for tomorrow at 08:00 is fired directly, and the test expects the
	 * receiver to post notification 1500 and clear the saved reminder.
	 */
	@Test
	public void firedAlarmPostsItsNotificationAndClearsTheOneShotReminder() {
		saveUser();
		HidraAlertHour hour = openAlert(R.id.btnHour, HidraAlertHour.class);
		hour.findViewById(R.id.btnDate).performClick();
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DATE, 1);
		pickDate(tomorrow);
		hour.findViewById(R.id.btnHour).performClick();
		pickTime(8, 0);
		pickSound(hour, 4);
		type(hour, R.id.etTitleAlarm, "Hora de beber");
		hour.findViewById(R.id.btnDone).performClick();

		// Firing sends the alarm's PendingIntent to AlarmReceiver, and idling runs the work that
		// posts the notification.
		shadowOf(alarms()).fireAlarm(reminders().get(0));
		idle();
		NotificationManager manager = (NotificationManager) ctx().getSystemService(Context.NOTIFICATION_SERVICE);
		Notification n = shadowOf(manager).getNotification(1500);
		assertEquals("Alarm", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Hora de beber", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// Sound index 4 is expected as raw sound5 on the notification's channel. The notification
		// cancels itself when tapped, its tap opens HomeActivity, and hoursound goes back to -1.
		assertEquals(Uri.parse("android.resource://" + ctx().getPackageName() + "/" + R.raw.sound5), manager.getNotificationChannel(n.getChannelId()).getSound());
		assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		assertEquals(HomeActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
		assertEquals(-1, prefs("alarm").getInt("hoursound", 0));
	}

	/**
	 * Tapping a row in the sound picker plays that sound and stops the others. Returning gives the
	 * row index back to the reminder screen.
	 */
	@Test
	public void soundPickerPlaysTheTappedSoundAndReturnsIt() {
		saveUser();
		HidraAlertHour hour = openAlert(R.id.btnHour, HidraAlertHour.class);
		// tapSound opens the picker from the reminder screen and taps row 3. That row's player is
		// started, row 0's is stopped, and only row 3 shows the check mark.
		HidraAlarmSound picker = tapSound(hour, 3);
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(picker.players.get(3)).getState());
		assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(picker.players.get(0)).getState());
		ListView list = (ListView) picker.findViewById(R.id.listView);
		assertEquals(View.VISIBLE, list.getAdapter().getView(3, null, list).findViewById(R.id.imgCheck).getVisibility());
		assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.imgCheck).getVisibility());
		// The result extra carries index 3, and the reminder screen shows it one-based, as Sonido
		// 4.
		returnSound(hour, picker);
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		assertEquals(3, shadowOf(picker).getResultIntent().getIntExtra("result", -1));
		assertEquals("Sonido 4", text(hour, R.id.btnSound));
	}

	/**
	 * Seeds today's diary and one earlier day, then reads the hourly chart and the monthly
	 * history.
	 */
	@Test
	public void statisticsChartTodayByHourAndHistoryByMonth() throws Exception {
		saveUser();
		prefs("hidratate").edit()
				.putString(dayKey(0), "{\"diary\":[{\"timeAdd\":\"09:10\",\"count\":\"0.33\"},{\"timeAdd\":\"14:05\",\"count\":\"0.25\"},"
						+ "{\"timeAdd\":\"14:40\",\"count\":\"0.5\"}]}")
				.putString(dayKey(-40), "{\"diary\":[{\"timeAdd\":\"10:00\",\"count\":\"0.25\"}]}")
				.putString("hidraAna", new JSONArray().put(dayKey(-40)).toString()).commit();
		// Three drinks are seeded for today, at hours 9 and 14. A single day 40 days back is
		// listed in the hidra-prefixed key that the history reads.
		HidraStatitics stats = click(openTile(), R.id.btnStatistics, HidraStatitics.class);

		BarData data = ((BarChart) click(stats, R.id.btnChart, HidraChart.class).findViewById(R.id.chart1)).getData();
		BarDataSet bars = data.getDataSets().get(0);
		// There is one bar per hour, 24 in all. Hour 14 sums 0.25 + 0.5 = 0.75, hour 9 holds 0.33,
		// and hours without drinks are 0.
		assertEquals(24, data.getXVals().size());
		assertEquals("14:00", data.getXVals().get(14));
		assertEquals(0.75f, bars.getYVals().get(14).getVal(), 0.001f);
		assertEquals(0.33f, bars.getYVals().get(9).getVal(), 0.001f);
		assertEquals(0f, bars.getYVals().get(10).getVal(), 0f);
		assertEquals(tr("statisticsGraphicLeyend"), bars.getLabel());
		assertFalse(bars.getLabel().isEmpty());

		ExpandableListView history = (ExpandableListView) click(stats, R.id.btnCalendar, HidraCalendar.class).findViewById(R.id.listView);
		ExpandableListAdapter months = history.getExpandableListAdapter();
		String[] names = {"Enero", "Febrero", "Marzo", "Abril", "Mayo", "Junio", "Julio", "Agosto", "Septiembre", "Octubre",
				"Noviembre", "Diciembre"};
		// Forty days always lands in an earlier month, so the history has two groups: that month
		// first, then the current one, one day each. Month names are indexed by Calendar.MONTH,
		// which counts from 0.
		Calendar past = Calendar.getInstance();
		past.add(Calendar.DATE, -40);
		assertEquals(2, months.getGroupCount());
		assertEquals(names[past.get(Calendar.MONTH)], months.getGroup(0));
		assertEquals(names[Calendar.getInstance().get(Calendar.MONTH)], months.getGroup(1));
		assertEquals(1, months.getChildrenCount(0));
		assertEquals(1, months.getChildrenCount(1));
		View today = months.getChildView(1, 0, true, null, history);
		// Today's row totals 0.33 + 0.25 + 0.5 = 1.08 L and shows one icon per drink, so three.
		assertEquals("1.08 L", ((TextView) today.findViewById(R.id.tvQuantity)).getText().toString());
		assertEquals(3, ((LinearLayout) today.findViewById(R.id.llIcon)).getChildCount());
	}

	/**
	 * Settings opens the recommendations and the alerts, and logout clears the user's data and
	 * closes the tracker.
	 */
	@Test
	public void settingsShowRecommendationsAndAlertsAndLogoutClosesTheTracker() {
		saveUser();
		prefs("hidratate").edit().putString(dayKey(0), "{\"diary\":[{\"timeAdd\":\"10:00\",\"count\":\"0.5\"}]}").commit();
		org.robolectric.android.controller.ActivityController<HidraMain> tracker =
				Robolectric.buildActivity(HidraMain.class, tileIntent()).setup();
		// The tracker is kept as a controller so that, after logout, pausing and resuming it shows
		// that it finishes once there is no user.
		HidraSettings settings = click(tracker.get(), R.id.btnSettings, HidraSettings.class);

		HidraRecom recom = click(settings, R.id.btnRecom, HidraRecom.class);
		assertEquals(Html.fromHtml(ctx().getString(com.draderen.shell.base.R.string.hidraRecomDesc)).toString(),
				text(recom, R.id.tvDescription));
		click(settings, R.id.btnAlert, HidraMainAlert.class);

		// Logout finishes settings and removes the user data, today's diary and the history key
		// from the hidratate preferences.
		settings.findViewById(R.id.btnLogout).performClick();
		assertTrue(settings.isFinishing());
		assertNull(AppContext.getUserData(ctx()));
		assertFalse(prefs("hidratate").contains(dayKey(0)));
		assertFalse(prefs("hidratate").contains("hidraAna"));
		tracker.pause().resume();
		assertTrue(tracker.get().isFinishing());
	}
}
