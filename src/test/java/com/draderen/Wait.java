/*
 * Test helper that polls a condition, idling Robolectric's main looper between 20 ms sleeps so
 * posted results get to run.
 */
package com.draderen;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Background work answers on the main looper: idles it until the condition holds, 15 s at most. */
public class Wait {

	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		// One idle before the first check lets work already queued run.
		shadowOf(Looper.getMainLooper()).idle();
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
		// A last check after the deadline gives the failure its message.
		assertTrue("the awaited condition still did not hold after 15 s", condition.getAsBoolean());
	}
}
