/*
 * Runs the content update of the Lottusse singleton against StubServer and checks the result for
 * each piece of content through a listener. Newer content on the server must be downloaded,
 * written to the files directory and have its timestamp saved. Content whose saved timestamps
 * already equal the server's must cause only timestamp requests. A stopped server must give a
 * timestamp download error and leave the bundled timestamp in place. The singleton outlives each
 * test, so the listener is added in @Before and removed in @After.
 */
package com.draderen.library.lottusse;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.draderen.shell.AppContext;
import com.draderen.stubserver.StubServer;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Content update against the stand-in content server, which publishes timestamp 1600000000. */
@RunWith(RobolectricTestRunner.class)
public class LottusseUpdateTest {

	/**
	 * Serves both as the preferences key for the config's timestamp and as its file name under
	 * "lottusse/" in the files directory.
	 */
	private static final String CONFIG = "shell_shellapp_1_config";
	/**
	 * Must match the timestamp the server publishes, or the equality checks below fail.
	 */
	private static final long SERVER_TIMESTAMP = 1600000000L;

	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Keyed by content name, with the global config under "globalconfig". A repeated name
	 * overwrites its entry, so the size counts distinct contents.
	 */
	private final Map<String, LottusseUpdateStatus> statuses = new HashMap<String, LottusseUpdateStatus>();
	/**
	 * Stays null until the update reports that it has finished; update() polls for it.
	 */
	private LottusseUpdateResult finished;
	private final LottusseListener listener = new LottusseListener() {
		public void lottusseUpdateFinished(LottusseUpdateResult updateResult) {
			finished = updateResult;
		}

		public void lottusseGlobalUpdateResult(LottusseUpdateStatus updateStatus) {
			statuses.put("globalconfig", updateStatus);
		}

		public void lottusseGlobalContentUpdateResult(LottusseUpdateStatus updateStatus, String contentName) {
			statuses.put(contentName, updateStatus);
		}

		public void lottusseSiteContentUpdateResult(LottusseUpdateStatus updateStatus, String contentName) {
			statuses.put(contentName, updateStatus);
		}
	};

	@Before
	public void listen() throws Exception {
		StubServer.start();
		// The server is started before the listener is added, so the update never runs against a
		// server that is not up, except where a test stops it.
		Lottusse.getInstance().addLottusseListener(listener);
	}

	@After
	public void stopListening() {
		// Without this the singleton keeps the listener, and later tests would write into this
		// test's maps.
		Lottusse.getInstance().removeLottusseListener(listener);
	}

	/**
	 * Starts the update and polls up to 500 times every 20 ms, about 10 s in all. Each round idles
	 * the main looper so callbacks posted there can run. If the update has not finished by then,
	 * the test fails.
	 */
	private void update() throws InterruptedException {
		Lottusse.getInstance().updateLottusseContents();
		for (int i = 0; i < 500 && finished == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNotNull("update finished", finished);
		// globalconfig, webservices, config, products-service, the site's translation
		assertEquals(5, statuses.size());
	}

	@Test
	public void newerContentOnTheServerIsDownloaded() throws Exception {
		update();

		for (LottusseUpdateStatus status : statuses.values()) {
			assertEquals(LottusseUpdateStatus.UPDATED, status);
		}
		assertTrue(StubServer.requests().contains("GET /lottusse/shell/shellapp/1/config.json"));
		assertTrue(StubServer.requests().contains("GET /lottusse/shell/shellapp/1/GB/en/translation.json"));
		// After the download the saved timestamp equals the server's.
		assertEquals(SERVER_TIMESTAMP, LottusseSavedPreferences.getFileTimestamp(context, CONFIG));
		// The written file must equal the bundled asset byte for byte, so the server's config has
		// the same content as the assets.
		byte[] written = Files.readAllBytes(new File(context.getFilesDir(), "lottusse/" + CONFIG).toPath());
		assertArrayEquals(Files.readAllBytes(new File("src/main/assets/lottusse/" + CONFIG).toPath()), written);
	}

	@Test
	public void contentAsNewAsTheServersIsNotDownloaded() throws Exception {
		// Each key is "shell_shellapp_1_" plus the content name, the same pattern as CONFIG.
		// Setting every one to the server's timestamp leaves nothing newer to fetch.
		for (String name : new String[] {"globalconfig", "webservices", "config", "products-service", "GB_en_translation"}) {
			LottusseSavedPreferences.setFileTimestamp(context, "shell_shellapp_1_" + name, SERVER_TIMESTAMP);
		}
		// A snapshot of the request count, so only requests made after this point are checked.
		int before = StubServer.requests().size();

		update();

		for (LottusseUpdateStatus status : statuses.values()) {
			assertEquals(LottusseUpdateStatus.NO_UPDATE_NEEDED, status);
		}
		for (String request : StubServer.requests().subList(before, StubServer.requests().size())) {
			// other tests' background threads may still reach other parts of the server
			assertTrue(request, !request.contains("/lottusse/") || request.endsWith("_timestamp.json"));
		}
	}

	@Test
	public void deadServerGivesTheDownloadError() throws Exception {
		// With the server down, the first step, fetching timestamps, fails.
		StubServer.stop();

		update();

		assertEquals(LottusseUpdateStatus.TIMESTAMP_DOWNLOAD_ERROR, statuses.get("globalconfig"));
		assertEquals(LottusseUpdateStatus.TIMESTAMP_DOWNLOAD_ERROR, statuses.get("translation"));
		assertFalse(StubServer.isRunning());
		// The stored timestamp is still the bundled one, so nothing was overwritten by the failed
		// update.
		assertEquals(AppContext.BUNDLE_CONTENTS_TIMESTAMP, LottusseSavedPreferences.getFileTimestamp(context, CONFIG));
	}
}
