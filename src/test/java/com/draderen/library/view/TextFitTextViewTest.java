/*
 * Checks that TextFitTextView keeps its 40-pixel text size when the text fits a 100-pixel exact
 * width. When the text is far longer it must shrink below 3 pixels and be centred vertically. In
 * both cases the measured width stays at 100.
 */
package com.draderen.library.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Robolectric's legacy Paint measures one pixel a character whatever the size, so widths here are in characters. */
@RunWith(RobolectricTestRunner.class)
public class TextFitTextViewTest {

	/**
	 * An exact width of 100 with an unspecified height makes the width the only limit the fit has
	 * to meet.
	 */
	private static TextFitTextView measured(Activity activity, String text) {
		TextFitTextView view = new TextFitTextView(activity);
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40);
		view.setText(text);
		view.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		return view;
	}

	@Test
	public void longTextShrinksToTheWidth() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// "Estación de servicio" is 20 characters, so 20 pixels under this paint, well within 100;
		// the size stays 40.
		TextFitTextView fits = measured(activity, "Estación de servicio");
		assertEquals(40, fits.getTextSize(), 0);
		assertEquals(100, fits.getMeasuredWidth());

		StringBuilder longText = new StringBuilder();
		// Appends 21-character pieces until the length reaches 150: seven give 147, so an eighth
		// brings the text to 168 characters.
		while (longText.length() < 150)
			longText.append("Estación de servicio ");
		TextFitTextView shrunk = measured(activity, longText.toString());
		// The message shows the actual size when it is not below 3.
		assertTrue(String.valueOf(shrunk.getTextSize()), shrunk.getTextSize() < 3);
		assertEquals(Gravity.CENTER_VERTICAL, shrunk.getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
		assertEquals(100, shrunk.getMeasuredWidth());
	}
}
