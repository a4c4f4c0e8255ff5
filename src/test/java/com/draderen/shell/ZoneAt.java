/*
 * Pins the default time zone for each test; apply saves the old zone, set picks the new one, and
 * the old one is restored afterwards.
 */
package com.draderen.shell;

import java.util.TimeZone;

import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;

/**
 * Runs each test in a time zone of fixed offset in which the clock reads the given time as the test
 * starts, and puts the default zone back after it. A test of seconds so never crosses midnight or
 * an hour, whenever it runs: the app, the stand-in server and the test all read the default zone.
 */
public final class ZoneAt implements TestRule {

	/**
	 * Target wall-clock time; applied by set when each test starts.
	 */
	private final int hour;
	private final int minute;

	public ZoneAt(int hour, int minute) {
		this.hour = hour;
		this.minute = minute;
	}

	/** Makes the default zone one in which it is now hour:minute (within the minute). */
	public static void set(int hour, int minute) {
		// Worked example: at 15:20 UTC, utcMinute is 920. For 12:00 the target is 720, and (720 −
		// 920) mod 1440 is 1240. That is above 840, so it becomes −200, giving GMT-03:20.
		long utcMinute = Math.floorMod(System.currentTimeMillis() / 60000, 24 * 60);
		int offset = (int) Math.floorMod(hour * 60 + minute - utcMinute, 24 * 60);
		if (offset > 14 * 60) {
			offset -= 24 * 60; // zones run from -12:00 to +14:00
		}
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60)));
	}

	@Override
	public Statement apply(Statement base, Description description) {
		return new Statement() {
			@Override
			public void evaluate() throws Throwable {
				// The old zone is saved before set and restored in finally, even when the test
				// fails.
				TimeZone zone = TimeZone.getDefault();
				set(hour, minute);
				try {
					base.evaluate();
				} finally {
					TimeZone.setDefault(zone);
				}
			}
		};
	}
}
