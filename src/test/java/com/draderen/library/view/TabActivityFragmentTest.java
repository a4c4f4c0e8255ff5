package com.draderen.library.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TabHost;
import android.widget.TextView;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlags;
import com.android.sdksandbox.flags.Flags;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TabActivityFragmentTest.RealTabHost.class, TabActivityFragmentTest.RealTabSpec.class})
public class TabActivityFragmentTest {

	/** Robolectric's own TabHost shadows keep tabs in a list and never show their content; these let the framework's TabHost run. */
	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	public static class Embedded extends Activity {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			TextView text = new TextView(this);
			text.setId(42);
			text.setText("Dentro de la pestaña");
			setContentView(text);
		}
	}

	/**
	 * Robolectric's ActivityThread at sdk 35 checks, with this flag on, whether an activity started through
	 * LocalActivityManager belongs to an SDK sandbox, which asks the package manager for what Robolectric does not
	 * serve (IPackageManager.getSdkSandboxPackageName); an app's own activity is no sandbox activity, so the
	 * test turns that check off while it runs.
	 */
	@Test
	public void hostsTheActivityItIsGiven() throws Exception {
		Field field = Flags.class.getDeclaredField("FEATURE_FLAGS");
		field.setAccessible(true);
		FeatureFlags original = (FeatureFlags) field.get(null);
		FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(original);
		flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
		field.set(null, flags);
		try {
			hostActivity();
		} finally {
			field.set(null, original);
		}
	}

	private void hostActivity() {
		ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
		// the embedded activity is declared, as an app declares it in its manifest
		ActivityInfo declared = new ActivityInfo();
		declared.name = Embedded.class.getName();
		declared.packageName = host.get().getPackageName();
		shadowOf(host.get().getPackageManager()).addOrUpdateActivity(declared);
		TabActivityFragment fragment = new TabActivityFragment(Embedded.class);
		host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

		Activity embedded = fragment.getMainActivity();
		assertTrue(String.valueOf(embedded), embedded instanceof Embedded);
		// the embedded window shows inside the fragment's tab content
		assertSame(((TabHost) fragment.getView()).getTabContentView(), embedded.getWindow().getDecorView().getParent());
		assertEquals("Dentro de la pestaña", ((TextView) embedded.findViewById(42)).getText().toString());

		// the system recreates the fragment, as after a turn of the screen, and it hosts the activity again
		host.recreate();
		TabActivityFragment recreated = (TabActivityFragment) host.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
		assertTrue(String.valueOf(recreated.getMainActivity()), recreated.getMainActivity() instanceof Embedded);

		host.pause().stop().destroy();
		assertTrue(embedded.isDestroyed());
	}
}
