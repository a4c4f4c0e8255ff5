/*
 * Checks the rules underneath the water reminder's jobs one piece at a time. The goal formula is
 * driven through the register screen's fields. A drink's stored time is checked as 24-hour and
 * matched to its chart hour. AlarmReceiver is called directly to see when it clears the stored
 * sound indices, and HidraUtils is checked for how it groups the history by month. One test
 * changes the default time zone, so every test puts it back afterwards.
 */
package com.draderen.shell.hidratate;

import static com.draderen.shell.hidratate.Hidra.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.draderen.shell.ZoneAt;
import com.draderen.shell.hidratate.alarm.AlarmReceiver;
import com.draderen.shell.hidratate.helper.HidraUtils;
import com.github.mikephil.charting.charts.BarChart;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.TimeZone;

/** The rules the water reminder's jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class HidraRulesTest {

	/**
	 * The zone is captured when each test instance is created, before any test changes it.
	 */
	private final TimeZone zone = TimeZone.getDefault();

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	@Test
	public void dailyGoalFollowsAgeAndTheTranslatedSex() {
		// The register screen is built from the tile intent, which means no user is stored yet.
		HidraRegister register = Robolectric.buildActivity(HidraRegister.class, tileIntent()).setup().get();
		// Each case lists an age, a sex translation key and the expected goal string. Ages under
		// one give "1" with no decimal, and female ages from 14 up give 2.0.
		Object[][] cases = {
				{"30", "registerFemale", "2.0"}, {"30", "registerMale", "2.5"}, {"14", "registerFemale", "2.0"},
				{"10", "registerFemale", "1.9"}, {"13", "registerMale", "2.1"}, {"0", "registerMale", "1"},
				{"1", "registerFemale", "1.2"}, {"3", "registerMale", "1.3"}, {"8", "registerFemale", "1.6"}};
		for (Object[] c : cases) {
			register.yearInput.setText((String) c[0]);
			register.sex = tr((String) c[1]);
			// The case array is the failure message, so a failing row names its own input.
			assertEquals(Arrays.toString(c), c[2], register.activityFactor());
		}
	}

	@Test
	public void anAfternoonDrinkIsDiariedAndChartedAtItsHour() throws Exception {
		// a zone where it is now 15:30, so a 12-hour clock would give another hour, and the test ends within the hour
		ZoneAt.set(15, 30);
		// The hour is read after the zone change, so in this zone it is 15.
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		saveUser();
		allowSounds();
		HidraMain main = openTile();
		main.findViewById(R.id.btnAdd).performClick();
		latestDialog().findViewById(R.id.btnSmall).performClick();

		String time = new JSONObject(prefs("hidratate").getString(dayKey(0), "")).getJSONArray("diary").getJSONObject(0).getString("timeAdd");
		// The first two characters of the stored time must equal the zero-padded 24-hour hour, for
		// example "15" rather than "03".
		assertEquals(String.format("%02d", hour), time.substring(0, 2));
		// The chart is built without an intent and reads today's diary; the small drink of 0.25 L
		// lands in the bucket for the current hour.
		BarChart chart = (BarChart) Robolectric.buildActivity(HidraChart.class).setup().get().findViewById(R.id.chart1);
		assertEquals(0.25f, chart.getData().getDataSets().get(0).getYVals().get(hour).getVal(), 0.001f);
	}

	@Test
	public void periodicAlarmEndsOnceItsNextRunPassesTheStopAndOneShotClears() {
		Calendar stop = Calendar.getInstance();
		// The stop is three hours ahead. The period settings then decide whether the alarm's next
		// run would fall before or after it.
		stop.add(Calendar.HOUR, 3);
		prefs("alarm").edit().putInt("daysound", 1).putInt("dayperiodicity", 0).putInt("dayTimeperiodicity", 2)
				.putLong("dayCalendarStop", stop.getTimeInMillis()).putInt("hoursound", 2).commit();
		Intent periodic = new Intent(ctx(), AlarmReceiver.class).putExtra("message", "m").putExtra("sound", 1).putExtra("isperiodicity", true);
		new AlarmReceiver().onReceive(ctx(), periodic);
		// With a period value of 2 the next run falls before the stop, so "daysound" stays 1.
		assertEquals(1, prefs("alarm").getInt("daysound", -1));

		prefs("alarm").edit().putInt("dayTimeperiodicity", 4).commit();
		// With 4 the next run falls past the three-hour stop, so the periodic reminder is cleared
		// to -1.
		new AlarmReceiver().onReceive(ctx(), periodic);
		assertEquals(-1, prefs("alarm").getInt("daysound", -1));

		prefs("alarm").edit().putInt("daysound", 1).putInt("dayperiodicity", 1).putInt("dayTimeperiodicity", 1).commit();
		new AlarmReceiver().onReceive(ctx(), periodic);
		// With the other "dayperiodicity" value, a count of 1 already passes the stop. Only
		// "daysound" is cleared, and "hoursound" is left alone.
		assertEquals(-1, prefs("alarm").getInt("daysound", -1));
		assertEquals(2, prefs("alarm").getInt("hoursound", -1));

		// A one-shot delivery without a sound extra still clears "hoursound".
		new AlarmReceiver().onReceive(ctx(), new Intent(ctx(), AlarmReceiver.class).putExtra("message", "m").putExtra("isperiodicity", false));
		assertEquals(-1, prefs("alarm").getInt("hoursound", 0));
	}

	@Test
	public void historyGroupsEachDayUnderItsOwnMonth() throws Exception {
		String diary = "{\"diary\":[{\"timeAdd\":\"10:00\",\"count\":\"0.25\"}]}";
		// The index lists a second-month day between two first-month days.
		prefs("hidratate").edit().putString("hidra05-01-2026", diary).putString("hidra03-02-2026", diary).putString("hidra20-01-2026", diary)
				.putString("hidraAna", new JSONArray(Arrays.asList("hidra05-01-2026", "hidra03-02-2026", "hidra20-01-2026")).toString())
				.commit();
		LinkedHashMap<String, LinkedHashMap<String, JSONArray>> months = HidraUtils.loadDiaryMap(ctx(), "Ana");
		// Days are grouped under their two-digit month part, and the months come out in ascending
		// order.
		assertEquals(Arrays.asList("01", "02"), Arrays.asList(months.keySet().toArray()));
		// Inside a month the days come out in day order, not index order.
		assertEquals(Arrays.asList("05-01-2026", "20-01-2026"), Arrays.asList(months.get("01").keySet().toArray()));
		assertEquals(Arrays.asList("03-02-2026"), Arrays.asList(months.get("02").keySet().toArray()));
	}
}
