/*
 * Checks that ActivableScrollView scrolls under a finger drag while scrolling is on, and after
 * setScrollable(false) neither takes nor scrolls for the same drag. dragUp builds one gesture, and
 * the single test runs it twice. It resets the scroll position in between so the disabled case
 * starts from zero.
 */
package com.draderen.library.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivableScrollViewTest {

	/** A finger drag upwards from y=280 to y=80; answers whether the view took the gesture. */
	private static boolean dragUp(ActivableScrollView scroll) {
		// Every event of the gesture shares this down time, and each later event is stamped 10 ms
		// after the one before.
		long down = SystemClock.uptimeMillis();
		// Starts true and is ANDed with each dispatch result, so one refused down or move makes
		// the whole drag count as refused. The up event's result is not counted.
		boolean taken = true;
		float[] ys = {280, 240, 160, 80};
		for (int i = 0; i < ys.length; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
			MotionEvent event = MotionEvent.obtain(down, down + i * 10, action, 50, ys[i], 0);
			taken &= scroll.dispatchTouchEvent(event);
			event.recycle();
		}
		MotionEvent up = MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 50, 80, 0);
		scroll.dispatchTouchEvent(up);
		up.recycle();
		return taken;
	}

	@Test
	public void stopsScrollingWhenTurnedOff() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ActivableScrollView scroll = new ActivableScrollView(activity);
		View content = new View(activity);
		// A 3000-pixel child inside a 300-pixel-high viewport leaves a long scroll range.
		content.setMinimumHeight(3000);
		scroll.addView(content);
		activity.setContentView(scroll, new LayoutParams(300, 300));
		// Idling the main looper runs the pending layout, so the scroll range exists before the
		// first drag.
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(dragUp(scroll));
		// A 200-pixel drag, from y=280 to y=80, should scroll past 100 even after touch slop is
		// taken off. The message shows the actual scrollY when it does not.
		assertTrue(String.valueOf(scroll.getScrollY()), scroll.getScrollY() > 100);

		// Returning to 0 first means the later assertion of 0 proves that the disabled drag moved
		// nothing.
		scroll.scrollTo(0, 0);
		scroll.setScrollable(false);
		assertFalse(dragUp(scroll));
		assertEquals(0, scroll.getScrollY());
	}
}
