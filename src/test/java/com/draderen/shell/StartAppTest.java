/*
 * Starts the server once for the class, then builds the home activity with Robolectric. It prints
 * every visible text on the home screen, and on a dialog if one is showing, and draws the window
 * into a PNG file. It then checks the button labels and title against the translations. Drawing
 * needs native graphics mode, and the fixed qualifiers give the window a known size.
 */
package com.draderen.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draderen.helper.WSLottusse;
import com.draderen.shell.homescreen.HomeActivity;
import com.draderen.shell.homescreen.R;
import com.draderen.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README, "Start"): the stand-in server on loopback, then the launcher activity
 * under Robolectric through the manifest's application class; prints the texts on screen and
 * writes target/screenshots/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class StartAppTest {

	/**
	 * Runs once for the whole class, unlike the per-test setup of the other tests; stopServer
	 * releases it after the last test.
	 */
	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.start();
	}

	@AfterClass
	public static void stopServer() {
		StubServer.stop();
	}

	@Test
	public void start() throws Exception {
		// setup() carries the activity through create, start and resume, so its views are laid
		// out.
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
		HomeActivity home = controller.get();
		// Runs work the activity posted to the main looper, such as a dialog or loaded texts,
		// before anything is read.
		shadowOf(Looper.getMainLooper()).idle();
		// Proves the manifest's application class was used to build the app.
		assertTrue(home.getApplication() instanceof AppContext);

		View root = home.getWindow().getDecorView();
		List<String> texts = new ArrayList<String>();
		collectTexts(root, texts);
		System.out.println("== Home screen ==");
		for (String text : texts) {
			System.out.println(text);
		}
		// The latest dialog may be null, or may already be dismissed; only a showing one is
		// printed.
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("== Dialog ==");
			List<String> dialogTexts = new ArrayList<String>();
			collectTexts(dialog.getWindow().getDecorView(), dialogTexts);
			for (String text : dialogTexts) {
				System.out.println(text);
			}
		}

		// The bitmap takes the decor view's laid-out size, which follows the qualifiers: 360×640
		// dp at hdpi's 1.5 scale is 540×960 px.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File out = new File("target/screenshots/home.png");
		// The directory is created first so that the FileOutputStream does not fail on a fresh
		// checkout.
		out.getParentFile().mkdirs();
		FileOutputStream stream = new FileOutputStream(out);
		// PNG is lossless, so the quality argument of 100 has no effect on the file.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		stream.close();
		System.out.println("Screenshot: " + out.getAbsolutePath());

		// Translations pass through Html.fromHtml because the screen shows the rendered text, not
		// the markup.
		assertEquals(html(WSLottusse.getTranslation("home", "btnStation")),
				((TextView) home.findViewById(R.id.main_btn_localizador)).getText().toString());
		assertEquals(html(WSLottusse.getTranslation("home", "btnPromo")),
				((TextView) home.findViewById(R.id.main_btn_promos)).getText().toString());
		assertTrue(texts.contains(html(WSLottusse.getTranslation("home", "titleAndroid"))));
		assertTrue(out.length() > 0);
		// Takes the activity through to destroy, so it does not outlive the test.
		controller.pause().stop().destroy();
	}

	private static String html(String text) {
		return android.text.Html.fromHtml(text).toString();
	}

	/**
	 * Walks the view tree depth first in child order. A view that is not VISIBLE is skipped with
	 * its whole subtree, and blank texts are dropped after trimming.
	 */
	private static void collectTexts(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			String text = ((TextView) view).getText().toString().trim();
			if (text.length() > 0) {
				texts.add(text);
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collectTexts(group.getChildAt(i), texts);
			}
		}
	}
}
