/*
 * Checks the external storage state through Environment and hands back the app's external files
 * directory. The ensure methods throw an IOException that carries the current state when a check
 * fails. The directory getters run that check first, so a directory is returned only after it
 * passes.
 */
package com.draderen.library.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class StorageUtils {
	/**
	 * The private constructor blocks instantiation, since every member is static.
	 */
	private StorageUtils() {
	}

	public static void ensureExtenalStorageReadable() throws IOException {
		if (!isExternalStorageReadable())
			throw new IOException(
					"External storage not readable, current state: "
							+ Environment.getExternalStorageState());
	}

	public static void ensureExtenalStorageWritable() throws IOException {
		if (!isExternalStorageWritable())
			throw new IOException(
					"External storage not writable, current state: "
							+ Environment.getExternalStorageState());
	}

	public static File ensureReadableExternalStorageAppDir(Context context)
			throws IOException {
		ensureExtenalStorageReadable();
		File retVal = context.getExternalFilesDir(null);
		return retVal;
	}

	/**
	 * A null type gives the root of the app's external files directory, and a non-null type gives
	 * a subdirectory of it.
	 */
	public static File ensureReadableExternalStorageAppDir(Context context,
			String type) throws IOException {
		ensureExtenalStorageReadable();
		return context.getExternalFilesDir(type);
	}

	public static File ensureWritableExternalStorageAppDir(Context context)
			throws IOException {
		ensureExtenalStorageWritable();
		return context.getExternalFilesDir(null);
	}

	public static File ensureWritableExternalStorageAppDir(Context context,
			String type) throws IOException {
		ensureExtenalStorageWritable();
		return context.getExternalFilesDir(type);
	}

	public static boolean isExternalStorageReadable() {
		String state = Environment.getExternalStorageState();
		// Read-only mounts count as readable, so readable always holds whenever writable does.
		return Environment.MEDIA_MOUNTED.equals(state)
				|| Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
	}

	public static boolean isExternalStorageWritable() {
		String state = Environment.getExternalStorageState();
		// Only a full mount passes here, so a read-only mount makes the writable ensure methods
		// throw.
		return Environment.MEDIA_MOUNTED.equals(state);
	}
}
