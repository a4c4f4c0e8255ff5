/*
 * Sets the emulated external storage state through ShadowEnvironment and checks that StorageUtils'
 * readability and writability tests and its app-directory helpers follow it. Mounted storage gives
 * the app's external files directory, with or without a subdirectory type; read-only storage
 * allows reading but refuses writing; removed storage refuses even reading.
 */
package com.draderen.library.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.os.Environment;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StorageUtilsTest {

	@Test
	public void appDirsFollowTheStorageState() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The no-argument form matches getExternalFilesDir(null), and the typed form matches the
		// same call with that type.
		assertEquals(context.getExternalFilesDir(null), StorageUtils.ensureWritableExternalStorageAppDir(context));
		assertEquals(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
				StorageUtils.ensureReadableExternalStorageAppDir(context, Environment.DIRECTORY_PICTURES));

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
		assertTrue(StorageUtils.isExternalStorageReadable());
		assertFalse(StorageUtils.isExternalStorageWritable());
		// Reading still works on read-only storage and returns the same directory as when mounted.
		assertEquals(context.getExternalFilesDir(null), StorageUtils.ensureReadableExternalStorageAppDir(context));
		try {
			StorageUtils.ensureWritableExternalStorageAppDir(context, Environment.DIRECTORY_MUSIC);
			fail("a read-only card is refused for writing");
		} catch (IOException expected) {
			// The message ends with the storage state, so the cause of the refusal can be read
			// from the exception.
			assertTrue(expected.getMessage().endsWith(Environment.MEDIA_MOUNTED_READ_ONLY));
		}

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		try {
			// Called by its name exactly as declared; with the storage removed it throws
			// IOException.
			StorageUtils.ensureExtenalStorageReadable();
			fail("a removed card is refused");
		} catch (IOException expected) {
		}
	}
}
