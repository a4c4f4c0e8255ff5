/*
 * Drives each of the three base activity types through a full Robolectric lifecycle and checks
 * which listeners saw each step. Every listener is a Recorder that appends "who:event:class" to a
 * list. The App set in @Config supplies the default listener, each activity subclass supplies the
 * extra one, and both write into the shared CALLS, so their order can be compared. A third
 * listener is added by hand after setup() and sees only the later steps. After the loop the
 * DeviceInfo screen fields must have been filled.
 */
package com.draderen.library.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.draderen.library.data.DeviceInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The three base activities pass each lifecycle call to the app's default listeners and their own extra ones. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DraderenActivityTest.App.class)
public class DraderenActivityTest {

	/** Writes "name:event:activity class" for every call it gets. */
	static class Recorder implements DraderenActivityListener {
		final String name;
		/**
		 * The list is supplied by the caller, so several recorders can write into one list and
		 * their calls stay in a single order.
		 */
		final List<String> calls;

		Recorder(String name, List<String> calls) { this.name = name; this.calls = calls; }

		/**
		 * For example, the default listener on a Plain activity being created adds
		 * "app:create:Plain".
		 */
		private void add(Activity a, String event) { calls.add(name + ":" + event + ":" + a.getClass().getSimpleName()); }

		public void onActivityResultEvent(Activity a, int requestCode, int resultCode, Intent data) {
			// With request code 9 and Activity.RESULT_OK, which is -1, this records "result 9/-1".
			add(a, "result " + requestCode + "/" + resultCode);
		}
		public void onCreateEvent(Activity a, Bundle bundle) { add(a, "create"); }
		public void onDestroyEvent(Activity a) { add(a, "destroy"); }
		public void onPauseEvent(Activity a) { add(a, "pause"); }
		public void onResumeEvent(Activity a) { add(a, "resume"); }
		public void onStartEvent(Activity a) { add(a, "start"); }
		public void onStopEvent(Activity a) { add(a, "stop"); }
	}

	/**
	 * These are static because the application and activities are built by Robolectric, not by the
	 * test, so they can only reach shared state.
	 */
	static final List<String> CALLS = new ArrayList<>();
	static final DraderenActivityListener APP_LISTENER = new Recorder("app", CALLS);
	static final DraderenActivityListener EXTRA_LISTENER = new Recorder("extra", CALLS);

	public static class App extends DraderenApplicationContext {
		@Override
		public List<DraderenActivityListener> getDefaultListeners() { return Collections.singletonList(APP_LISTENER); }
	}

	public static class Plain extends DraderenActivity {
		@Override
		protected List<DraderenActivityListener> getExtraListeners() { return Collections.singletonList(EXTRA_LISTENER); }
	}

	public static class Fragments extends DraderenFragmentActivity {
		@Override
		protected List<DraderenActivityListener> getExtraListeners() { return Collections.singletonList(EXTRA_LISTENER); }
	}

	public static class Listed extends DraderenListActivity {
		@Override
		protected List<DraderenActivityListener> getExtraListeners() { return Collections.singletonList(EXTRA_LISTENER); }
	}

	@Test
	public void lifecycleReachesTheListeners() {
		for (Class<? extends Activity> type : Arrays.asList(Plain.class, Fragments.class, Listed.class)) {
			// CALLS is static and outlives each pass of the loop, so it is emptied before every
			// activity type.
			CALLS.clear();
			// setup() runs create, start and resume, so the listener added below misses those
			// three.
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(type).setup();
			List<String> added = new ArrayList<>();
			Activity activity = controller.get();
			DraderenActivityListener manual = new Recorder("manual", added);
			// The three base types share no type that has addListener here, so each is tried;
			// exactly one cast matches.
			if (activity instanceof DraderenActivity) ((DraderenActivity) activity).addListener(manual);
			if (activity instanceof DraderenFragmentActivity) ((DraderenFragmentActivity) activity).addListener(manual);
			if (activity instanceof DraderenListActivity) ((DraderenListActivity) activity).addListener(manual);
			// The result arrives while the activity is resumed, so it is recorded before the
			// pause.
			shadowResult(activity);
			controller.pause().stop().destroy();

			String n = type.getSimpleName();
			List<String> expected = new ArrayList<>();
			// For each event the default listener must come before the extra one, e.g.
			// "app:create:Plain" then "extra:create:Plain".
			for (String event : new String[] {"create", "start", "resume", "result 9/-1", "pause", "stop", "destroy"})
				for (String who : new String[] {"app", "extra"})
					expected.add(who + ":" + event + ":" + n);
			assertEquals(n, expected, CALLS);
			// The hand-added listener sees only what happened after setup(): the result, pause,
			// stop and destroy.
			assertEquals(Arrays.asList("manual:result 9/-1:" + n, "manual:pause:" + n, "manual:stop:" + n,
					"manual:destroy:" + n), added);
		}
		// This is checked once after the loop, so at least one of the runs must have set these
		// fields.
		assertTrue(DeviceInfo.screenVariablesInitialized);
		assertTrue(DeviceInfo.screenWidth > 0 && DeviceInfo.screenHeight > 0 && DeviceInfo.screenDensity > 0);
	}

	/**
	 * startActivityForResult records the pending request, and receiveResult then delivers
	 * RESULT_OK with an empty Intent for request code 9 through onActivityResult.
	 */
	private static void shadowResult(Activity activity) {
		Intent pick = new Intent("pick");
		activity.startActivityForResult(pick, 9);
		org.robolectric.Shadows.shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent());
	}
}
