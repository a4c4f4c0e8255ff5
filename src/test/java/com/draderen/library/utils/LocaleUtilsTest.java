/*
 * Checks LocaleUtils date formatting and parsing with the default pattern and with custom ones,
 * how null, empty and unparseable input is treated, padded times, grouped decimals, and the locale
 * switch. The switch changes the JVM default locale, so the finally block puts the previous one
 * back.
 */
package com.draderen.library.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.Context;

import java.text.ParseException;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocaleUtilsTest {

	@Test
	public void formatsParsesAndSwitchesLocale() throws Exception {
		Date date = LocaleUtils.parseDate("2024-03-05 10:20:30");
		// The default pattern is year-month-day with 24-hour time, as the round trip shows.
		assertEquals("2024-03-05 10:20:30", LocaleUtils.formatDate(date));
		assertEquals("05/03/2024", LocaleUtils.formatDate(date, "dd/MM/yyyy"));
		assertEquals(date, LocaleUtils.parseDate("05/03/2024 10:20:30", "dd/MM/yyyy HH:mm:ss"));
		assertNull(LocaleUtils.formatDate(null));
		// Empty text gives null, while text that is not a date throws ParseException just below.
		assertNull(LocaleUtils.parseDate(""));
		try {
			LocaleUtils.parseDate("mañana");
			fail("a text that is no date is refused");
		} catch (ParseException expected) {
		}
		// Hours and minutes are zero-padded to two digits.
		assertEquals("05:07", LocaleUtils.formatTime(5, 7));
		// Rounds to two places and groups thousands: 1234.5678 becomes "1,234.57".
		assertEquals("1,234.57", LocaleUtils.formatDecimal(1234.5678, 2));

		Context context = RuntimeEnvironment.getApplication();
		Locale before = Locale.getDefault();
		try {
			LocaleUtils.changeAndForceNewLocale(context, "es");
			assertEquals("es", Locale.getDefault().getLanguage());
			// The app's resource configuration follows the new locale too, not just the JVM
			// default.
			assertEquals("es", context.getResources().getConfiguration().locale.getLanguage());
		} finally {
			Locale.setDefault(before);
		}
	}
}
