/*
 * Formats and parses dates and numbers through shared static formatters, and can switch the
 * process-wide locale. The date methods reuse one SimpleDateFormat for parsing and one for
 * formatting. Before every use they reapply the requested pattern, or "yyyy-MM-dd HH:mm:ss" when
 * none is given, and they are synchronized because that pattern change alters shared state. The
 * date formatters are fixed to Locale.US, while formatDecimal follows the default locale in effect
 * when the class was loaded.
 */
package com.draderen.library.utils;

import android.content.Context;
import android.content.res.Configuration;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Contains locale specific utils for working with data depending of
    the system configuration. This can be used to change system locale
    and formatting date and number depending on the current locale of the
    system.
*/
public class LocaleUtils {
	
	/**
	 * "#00.###" prints integers with at least two digits: 5 becomes "05", while 125 stays "125".
	 */
	private static final DecimalFormat TIME_FORMAT = new DecimalFormat("#00.###");
	private static final SimpleDateFormat DATE_PARSING = new SimpleDateFormat("", Locale.US);
	private static final SimpleDateFormat DATE_FORMATTING = new SimpleDateFormat("", Locale.US);
	
	private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat();

	
	static {
		// Integer inputs therefore never get a trailing decimal separator.
		TIME_FORMAT.setDecimalSeparatorAlwaysShown(false);
	}
	
	
	/** Prevent inheritance */
	private LocaleUtils() {}
	
	/** Forces application to change the locale. This is just used for internal 
	 *  formatting, use it carefully.
	*/
	@SuppressWarnings("deprecation")
	public static void changeAndForceNewLocale(Context context, String lang) {
		// new Locale(lang) sets only a language, with no country. Locale.setDefault changes the
		// default for the whole process, not just for this context.
		java.util.Locale locale = new java.util.Locale(lang);
		Locale.setDefault(locale);
		
		Configuration config = context.getResources().getConfiguration();
		config.locale = locale;
		
		// Pushes the changed configuration so resources resolve against the new locale; the null
		// argument passes no new display metrics.
		context.getResources().updateConfiguration(config, null);
	}
	
	
	/** Format a date and time text by a default format.
	*  @param date the date to format.
	*  @return the formatted date or null if date is null.
	*/
	public static String formatDate(Date date) {
		return formatDate(date, null);
	}
	
	
	/** Format a date by custom format pattern. See a valid pattern in Javadoc
	*  of SimpleDateFormat.
	*  @param date the date to convert to string.
	*  @param format the format pattern to use in the conversion. If is null
	*         the default format is used.
	*  @return the string representation of a date time.
	*/
	public static synchronized String formatDate(Date date, String format) {
		if (date == null)
			return null;
		
		// The pattern stays applied after the method returns, which is why every call, including
		// the default path, sets it again.
		if (format != null)
			DATE_FORMATTING.applyPattern(format);
		else
			DATE_FORMATTING.applyPattern("yyyy-MM-dd HH:mm:ss");
		
		return DATE_FORMATTING.format(date);
	}
	
	
	/** Formats a decimal number by its current system locale. The number
	 *	of decimal precision of the number can be configured.
	*  @param value the number to format.
	*  @param decimals maximum number of decimals shown.
	*  @return the formatted string representation of the number.
	*/
	public static String formatDecimal(double value, int decimals) {
		// The fraction limit is written to the shared formatter on every call. Extra digits are
		// rounded half-even: with 0 decimals, 2.5 formats as "2" and 3.5 as "4".
		DECIMAL_FORMAT.setMaximumFractionDigits(decimals);
		return DECIMAL_FORMAT.format(value);
	}
	
	
	/** Formats an hour data in string. This type of formatting should be
	 *  used only for timers and countdowns.
	*  @param hours the hours of the time.
	*  @param minutes the minutes of the time.
	*/
	public static String formatTime(int hours, int minutes) {
		// formatTime(5, 7) gives "05:07". Values are not range-checked, so 100 minutes prints as
		// "100".
		StringBuilder fTime = new StringBuilder(TIME_FORMAT.format(hours)).append(":").append(TIME_FORMAT.format(minutes));
		return fTime.toString(); 
	}
	
	
	/** parses a string date with a default format (yyyy-MM-dd HH:mm:ss).
	*  @param date the string representation of the date.
	*  @throws ParseException if date cannot be parsed.
	*  @return the Date object.
	*/
	public static Date parseDate(String date) throws ParseException {
		return parseDate(date, null);
	}
	
	
	/** Parses a string date by custom format pattern. See a valid pattern in Javadoc
	*  of SimpleDateFormat.
	*  @param date the string representation of the date.
	*  @param format the format pattern to use in the conversion. If is null
	*         the default format is used.
	*  @throws ParseException if date cannot be parsed.
	*  @return the Date object, or null if date is null or empty.
	*/
	public static synchronized Date parseDate(String date, String format) throws ParseException {
		// Null or empty input returns null instead of throwing ParseException.
		if (date == null || date.length() == 0)
			return null;
		
		if (format != null)
			DATE_PARSING.applyPattern(format);
		else
			DATE_PARSING.applyPattern("yyyy-MM-dd HH:mm:ss");
		
		// SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
		// failing; for example, month 13 becomes January of the next year. Text left over after
		// the pattern is matched is ignored.
		return DATE_PARSING.parse(date);
	}
}
