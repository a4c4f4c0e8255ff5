/*
 * Checks AlertUtils alerts, pickers and toasts under Robolectric, calling each once from the main
 * thread and once from a worker thread. Robolectric's shadows expose the latest dialog or toast,
 * and every listener built by recorder appends "name which" to the shared clicks list. Calls from
 * a worker only take effect once the main looper runs, so fromWorker and click idle it before
 * anything is read.
 */
package com.draderen.library.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.draderen.shell.base.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AlertUtilsTest {

	/**
	 * JUnit builds a new instance per test, so each test gets its own activity and an empty clicks
	 * list.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final List<String> clicks = new ArrayList<>();

	private DialogInterface.OnClickListener recorder(final String name) {
		// For example, pressing the positive button records "yes -1", since
		// DialogInterface.BUTTON_POSITIVE is -1.
		return (dialog, which) -> clicks.add(name + " " + which);
	}

	/** Runs the call on a worker thread; what it shows appears once the main looper runs. */
	private void fromWorker(Runnable call) throws InterruptedException {
		Thread worker = new Thread(call);
		worker.start();
		// The join is bounded at five seconds; idling afterwards runs whatever the worker posted
		// to the main thread.
		worker.join(5000);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idling lets the click's listener and the dialog's dismissal run before the test asserts
		// on them.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void alertsFromMainAndWorkerThreads() throws Exception {
		AlertUtils.showAlert(activity, "Aviso", "¿Borrar la nota?", "Sí", recorder("yes"), "No", recorder("no"));
		AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Aviso", shadowOf(first).getTitle().toString());
		assertEquals("¿Borrar la nota?", shadowOf(first).getMessage().toString());
		assertEquals("Sí", first.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		// The second label goes on the neutral button, not the negative one.
		assertEquals("No", first.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
		assertFalse(shadowOf(first).isCancelable());
		click(first, AlertDialog.BUTTON_POSITIVE);
		assertEquals(Arrays.asList("yes " + AlertDialog.BUTTON_POSITIVE), clicks);
		assertFalse(first.isShowing());

		fromWorker(() -> AlertUtils.showAlert(activity, R.string.app_name, android.R.string.httpErrorBadUrl,
				android.R.string.ok, recorder("ok")));
		AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(first, second);
		assertEquals(activity.getString(R.string.app_name), shadowOf(second).getTitle().toString());
		assertEquals(activity.getString(android.R.string.ok), second.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
		// a new alert closes the one still showing
		AlertUtils.showAlert(activity, "Sin título", "OK", null);
		assertFalse(second.isShowing());
		// The latest dialog is the new one, and this variant can be cancelled.
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).isCancelable());
	}

	@Test
	public void pickersFromMainAndWorkerThreads() throws Exception {
		AlertUtils.showPicker(activity, "Combustible", new String[] {"Diésel", "Gasolina"}, recorder("fuel"));
		ShadowAlertDialog picker = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Combustible", picker.getTitle().toString());
		// Items appear in the order given.
		assertEquals(Arrays.asList("Diésel", "Gasolina"), Arrays.asList(picker.getItems()));
		// The listener's which is the item index, so clicking item 1 records "fuel 1".
		picker.clickOnItem(1);
		assertEquals(Arrays.asList("fuel 1"), clicks);

		fromWorker(() -> AlertUtils.showPicker(activity, R.string.app_name, R.array.provincias,
				recorder("province")));
		ShadowAlertDialog provinces = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(activity.getString(R.string.app_name), provinces.getTitle().toString());
		// Items come from the string-array resource R.array.provincias.
		assertEquals("Álava", provinces.getItems()[0].toString());
		provinces.clickOnItem(2);
		// Index 1 because "fuel 1" from the first picker is still at index 0.
		assertEquals("province 2", clicks.get(1));
	}

	@Test
	public void toastsFromMainAndWorkerThreads() throws Exception {
		AlertUtils.showToast(activity, "Estación guardada");
		assertEquals("Estación guardada", ShadowToast.getTextOfLatestToast());
		// The text-only overload shows the toast with LENGTH_LONG.
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());

		// Arguments after the text are duration, gravity, x offset 0 and y offset 40.
		fromWorker(() -> AlertUtils.showToast(activity, R.string.app_name, AlertUtils.LENGTH_SHORT, Gravity.TOP, 0, 40));
		Toast toast = ShadowToast.getLatestToast();
		assertEquals(activity.getString(R.string.app_name), ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_SHORT, toast.getDuration());
		assertEquals(Gravity.TOP, toast.getGravity());
		assertEquals(40, toast.getYOffset());
		// Both toasts count, the one from the main thread and the one from the worker.
		assertEquals(2, ShadowToast.shownToastCount());
	}
}
