/*
 * Gathers what the SmartClub tests share. startServer starts StubServer and resets ClubsPart and
 * ShellHelper.lastSoapObject, so each test begins from the same data. start and next follow an
 * intent from one screen to the activity it names. nextAlert waits for a new message dialog. start
 * idles the main looper after setup, so work posted during creation has run before the test looks
 * at the screen.
 */
package com.draderen.shell;

import static com.draderen.Wait.waitFor;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;

import com.draderen.helper.ShellHelper;
import com.draderen.stubserver.ClubsPart;
import com.draderen.stubserver.StubServer;


import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** What the club tests share: the stand-in server with its data as shipped, and following the app's intents. */
final class ClubsTesting {

	/**
	 * Holds only static helpers, so it is never instantiated.
	 */
	private ClubsTesting() {
	}

	static void startServer() throws Exception {
		StubServer.start();
		ClubsPart.reset();
		// Clearing this static keeps the previous test's SOAP object from being seen by the next
		// one.
		ShellHelper.lastSoapObject = null;
	}

	/** Starts the activity an intent names, as the host does. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T start(Intent intent) throws Exception {
		// The class comes from the intent's component name. The cast is unchecked, so a T that
		// does not match fails only where the caller uses the result.
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	/** The next activity the screen started; fails when it started none. */
	static Intent next(Activity from) {
		// getNextStartedActivity takes the intent off the queue, so each started activity is
		// handed out once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no activity started", intent);
		return intent;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for a message dialog (not a progress one) other than the given one and answers its message. */
	static String nextAlert(AlertDialog before) throws InterruptedException {
		waitFor(() -> {
			AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
			// The condition skips the given dialog, progress dialogs and hidden ones, so a
			// leftover dialog or a loading spinner is never taken for the answer. Passing null
			// accepts any new showing message dialog.
			return latest != null && latest != before && !(latest instanceof ProgressDialog) && latest.isShowing();
		});
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/**
	 * Returns the latest dialog of any kind, or null when none has been shown.
	 */
	static AlertDialog alert() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}
}
