/*
 * Checks that DLog writes under the tag set by setTag at the matching Android level, passes
 * throwables through unchanged, prefixes a timestamp and a bracketed field, and writes nothing
 * once logging is turned off. DLog's settings are static, so the finally block restores the
 * enabled flag and the "DRADEREN" tag to keep other tests unaffected.
 */
package com.draderen.library.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;

@RunWith(RobolectricTestRunner.class)
public class DLogTest {

	@Test
	public void logsUnderItsTagUntilTurnedOff() {
		Exception failure = new IllegalStateException("sin red");
		try {
			DLog.setTag("SHELL");
			DLog.i("arranque");
			DLog.w("aviso", failure);
			DLog.e(failure);
			List<LogItem> logs = ShadowLog.getLogsForTag("SHELL");
			assertEquals(3, logs.size());
			assertEquals(Log.INFO, logs.get(0).type);
			// The message must be a bracketed date and time, then a non-empty bracketed field,
			// then the text.
			assertTrue(logs.get(0).msg, logs.get(0).msg.matches("\\[\\d{4}-\\d\\d-\\d\\d [\\d:.]+\\] \\[.+\\] arranque"));
			assertEquals(Log.WARN, logs.get(1).type);
			assertSame(failure, logs.get(1).throwable);
			assertSame(failure, logs.get(2).throwable);

			DLog.setLogEnabled(false);
			DLog.e("no se ve");
			// A null message with logging off neither throws nor writes anything.
			DLog.i((String) null);
			assertEquals(3, ShadowLog.getLogsForTag("SHELL").size());
		} finally {
			DLog.setLogEnabled(true);
			DLog.setTag("DRADEREN");
		}
	}
}
