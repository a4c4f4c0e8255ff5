/*
 * Wraps android.util.Log with a global on/off switch and a shared tag. It prefixes each message
 * with a timestamp and the calling class, method and line, taken from the current stack trace.
 * Every level method checks enabled, then Log.isLoggable for the tag and level, then its arguments
 * for null, and logs nothing if any check fails. heap is the exception: it writes memory figures
 * at error level without checking either switch, then requests garbage collection.
 */
package com.draderen.library.utils;

import android.os.Debug;
import android.util.Log;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

///////////////////////////////////////////////////////////////////////////////
/** Debug system to log which class and line belongs the log.
*   This works as a layer for the system Log class but in the end we will have
*   all Log calls over a customized Log class.
*
* - Log.v Shoult display all log levels.
* - Log.d Shoult display DEBUG and upper log levels.
* - Log.i Shoult display INFO and upper log levels.
* - Log.w Shoult display WARNING and upper log levels.
* - Log.e Shoult display only ERROR levels.
*/
///////////////////////////////////////////////////////////////////////////////
public class DLog {
	
	/**
	 * Global switch shared by every caller in the process; setLogEnabled changes it.
	 */
	private static boolean enabled = true;
	/**
	 * Log.isLoggable is asked with this tag, so the system's log level for the tag also controls
	 * output.
	 */
	private static String tag = "DRADEREN";
	
	/**
	 * The formatter and this Date object are reused by every traced message rather than created
	 * per call.
	 */
	private static SimpleDateFormat dateFormatting = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
	private static Date date = new Date();
	
	private static DecimalFormat df = new DecimalFormat();
	
	static {
		// Memory figures always print with exactly two decimals; for example, 3.5 prints as 3.50.
		df.setMaximumFractionDigits(2);
		df.setMinimumFractionDigits(2);
	}
	
	
	/**
	 * With no message, only the time and location prefix is logged, which marks that execution
	 * reached the caller's line.
	 */
	public static void d() {
		if (enabled && Log.isLoggable(tag, Log.DEBUG))
			Log.d(tag, getTracedMessage("", 4));
	}

	
	public static void d(String msg) {
		if (enabled && Log.isLoggable(tag, Log.DEBUG) && msg != null)
			Log.d(tag, getTracedMessage(msg, 4));
	}
	

	public static void e() {
		if (enabled && Log.isLoggable(tag, Log.ERROR))
			Log.e(tag, getTracedMessage("", 4));
	}
	
	
	public static void e(String msg) {
		if (enabled && Log.isLoggable(tag, Log.ERROR) && msg != null)
			Log.e(tag, getTracedMessage(msg, 4));
	}

	
	public static void e(String msg, Throwable tr) {
		// Both msg and tr must be non-null; if either is null, nothing is logged.
		if (enabled && Log.isLoggable(tag, Log.ERROR) && msg != null && tr != null)
			Log.e(tag, getTracedMessage(msg, 4), tr);
	}
	
	
	public static void e(Throwable tr) {
		// This overload logs an empty message without the time and location prefix, so only the
		// throwable's stack trace appears.
		if (enabled && Log.isLoggable(tag, Log.ERROR) && tr != null)
			Log.e(tag, "", tr);
	}
	
	
	/**
	 * Builds "[timestamp] [class method line] msg" from the stack frame at index stackCalls. Index
	 * 4 skips the stack-walking frames, this method and the public DLog method, so it lands on the
	 * code that called DLog. Calling this through one more helper level would report that helper
	 * instead. If the stack is too short, the output falls back to "[timestamp] [_undefined_]
	 * msg".
	 */
	private static String getTracedMessage(String msg, int stackCalls) {
		StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
		date.setTime(System.currentTimeMillis());

		return ((stackTrace.length > stackCalls) 
				? new StringBuilder("[")
					.append(dateFormatting.format(date))
					.append("] [")
					.append(stackTrace[stackCalls].getClassName())
					.append(" ")
					.append(stackTrace[stackCalls].getMethodName())
					.append(" ")
					.append(stackTrace[stackCalls].getLineNumber())
					.append("] ")
					.append(msg)
					.toString()
				: new StringBuilder("[")
					.append(dateFormatting.format(date))
					.append("] [_undefined_] ")
					.append(msg)
					.toString());
	}
	
	
	/** Use this function to debug memory errors with a log that shows the
	 *  left memory and the full memory. This is very usefull for detect
	 *  memory lacks. 
	 *  @param clazz the class to log its name
	*/
	public static void heap(Class clazz) {
		// Native heap byte counts are divided by 1048576 (1024 × 1024) to give megabytes; for
		// example, 3145728 allocated bytes prints as 3.00MB.
		Double allocated = Double.valueOf((double)Debug.getNativeHeapAllocatedSize()) / Double.valueOf((double)1048576.0);
		Double available = Double.valueOf((double)Debug.getNativeHeapSize()) / 1048576.0;
		Double free = Double.valueOf((double)Debug.getNativeHeapFreeSize()) / 1048576.0;
		Log.e(DLog.tag, "debug. =================================");
		Log.e(DLog.tag, "debug.heap native: allocated " + df.format(allocated) + "MB of " + df.format(available) + "MB (" + df.format(free) + "MB free) in [" + clazz.getName().replaceAll("com.myapp.android.", "") + "]");
		// Here the long byte counts are divided before the conversion to double, so fractions are
		// dropped: 1572864 bytes prints as 1.00MB.
		Log.e(DLog.tag, "debug.memory: allocated: " + df.format(Double.valueOf((double)(Runtime.getRuntime().totalMemory()/1048576))) + "MB of " + df.format(Double.valueOf((double)(Runtime.getRuntime().maxMemory()/1048576))) + "MB (" + df.format(Double.valueOf((double)(Runtime.getRuntime().freeMemory()/1048576)))+ "MB free)");
		// Garbage collection is only requested after the figures are logged, so it cannot change
		// the numbers printed by this call.
		System.gc();				
		System.gc();
	}	
	
	
	public static void i() {
		if (enabled && Log.isLoggable(tag, Log.INFO))
			Log.i(tag, getTracedMessage("", 4));
	}
	
	
	public static void i(String msg) {
		if (enabled && Log.isLoggable(tag, Log.INFO) && msg != null)
			Log.i(tag, getTracedMessage(msg, 4));
	}
	
	
	public static void setLogEnabled(boolean active) {
		enabled = active;
	}
	
	
	/**
	 * Keep the tag to 23 characters or fewer, because Log.isLoggable throws
	 * IllegalArgumentException for longer tags on older Android releases.
	 */
	public static void setTag(String value) {
		tag = value;
	}
	
	
	public static void v() {
		if (enabled && Log.isLoggable(tag, Log.VERBOSE))
			Log.v(tag, getTracedMessage("", 4));
	}
	
	
	public static void v(String msg) {
		if (enabled && Log.isLoggable(tag, Log.VERBOSE) && msg != null)
			Log.v(tag, getTracedMessage(msg, 4));
	}
	
	
	public static void w() {
		if (enabled && Log.isLoggable(tag, Log.WARN))
			Log.w(tag, getTracedMessage("", 4));
	}
	
	
	public static void w(String msg) {
		if (enabled && Log.isLoggable(tag, Log.WARN) && msg != null)
			Log.w(tag, getTracedMessage(msg, 4));
	}
	
	
	public static void w(String msg, Throwable tr) {
		if (enabled && Log.isLoggable(tag, Log.WARN) && msg != null && tr != null)
			Log.w(tag, getTracedMessage(msg, 4), tr);
	}
	
	
	public static void w(Throwable tr) {
		// Unlike e(Throwable), this overload keeps the location prefix, with an empty message.
		if (enabled && Log.isLoggable(tag, Log.WARN) && tr != null)
			Log.w(tag, getTracedMessage("", 4), tr);
	}
	
	
	/**
	 * The wtf methods are gated at ASSERT level, and Log.wtf may end the process, depending on
	 * system settings.
	 */
	public static void wtf() {
		if (enabled && Log.isLoggable(tag, Log.ASSERT))
			Log.wtf(tag, getTracedMessage("", 4));
	}
	
	
	public static void wtf(String msg) {
		if (enabled && Log.isLoggable(tag, Log.ASSERT) && msg != null)
			Log.wtf(tag, getTracedMessage(msg, 4));
	}
	
	
	public static void wtf(String msg, Throwable tr) {
		if (enabled && Log.isLoggable(tag, Log.ASSERT) && msg != null && tr != null)
			Log.wtf(tag, getTracedMessage(msg, 4), tr);
	}
	
	
	public static void wtf(Throwable tr) {
		if (enabled && Log.isLoggable(tag, Log.ASSERT) && tr != null)
			Log.wtf(tag, "", tr);
	}
}
