/*
 * Exercises DragStrikeableTextFitTextView's horizontal drag. The text follows the finger, and on
 * release it animates back, toggles the strike line and reports start, strike and end to the
 * listener. The strike is observed by drawing into a Robolectric canvas and counting its line
 * draws. The timed parts are driven by advancing the main looper's clock and calling computeScroll
 * by hand.
 */
package com.draderen.library.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup.LayoutParams;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DragStrikeableTextFitTextViewTest {

	private static void touch(DragStrikeableTextFitTextView view, int action, float x) {
		// Each event gets its own down time and a fixed y of 10, so only the action and x matter
		// to the view.
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, 10, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** How many strike lines the view draws now. */
	private static int strikeLines(DragStrikeableTextFitTextView view) {
		// A fresh canvas on every call means the line count covers this one draw only.
		Canvas canvas = new Canvas(Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888));
		view.draw(canvas);
		return shadowOf(canvas).getLinePaintHistoryCount();
	}

	@Test
	public void dragScrollsTogglesStrikeAndTellsTheListener() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		DragStrikeableTextFitTextView view = new DragStrikeableTextFitTextView(activity);
		view.setText("Comprar pan");
		activity.setContentView(view, new LayoutParams(400, 100));
		final List<String> calls = new ArrayList<>();
		view.setListener(new DragStrikeableTextFitTextView.Listener() {
			public void onDragStart(DragStrikeableTextFitTextView v) { calls.add("start"); }
			public void onStrikeCompleted(DragStrikeableTextFitTextView v) { calls.add("strike"); }
			public void onDragEnd(DragStrikeableTextFitTextView v) { calls.add("end"); }
		});
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, strikeLines(view));

		touch(view, MotionEvent.ACTION_DOWN, 100);
		// Moving from x=100 to x=60 is a 40-pixel drag to the left, which shows up as scrollX 40.
		touch(view, MotionEvent.ACTION_MOVE, 60);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		// Advancing the clock alone does not move the view; computeScroll applies the scroller's
		// current position to scrollX.
		view.computeScroll();
		assertEquals(40, view.getScrollX());
		touch(view, MotionEvent.ACTION_UP, 60);
		// 600 ms of looper time lets the return animation run out, so scrollX comes back to 0.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		view.computeScroll();
		assertEquals(0, view.getScrollX());
		// The callbacks must arrive in this order, with the strike reported between drag start and
		// drag end.
		assertEquals(Arrays.asList("start", "strike", "end"), calls);
		assertEquals(1, strikeLines(view));

		// the next drag takes the strike off again
		touch(view, MotionEvent.ACTION_DOWN, 50);
		// A drag of only 2 pixels still removes the strike, but it reports just start and end,
		// with no strike callback.
		touch(view, MotionEvent.ACTION_UP, 52);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, strikeLines(view));
		assertEquals(Arrays.asList("start", "strike", "end", "start", "end"), calls);
	}
}
