/*
 * Static holder of screen density and pixel size, filled by initDeviceInfo from the activity's
 * default display. The values stay 0 until it is called, and width and height follow the
 * orientation at the time of that call.
 */
package com.draderen.library.data;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen facts of the device, read once per process from the first activity's display metrics.
 */
public class DeviceInfo {

	public static boolean screenVariablesInitialized = false;
	public static float screenDensity;
	public static int screenWidth;
	public static int screenHeight;

	public static void initDeviceInfo(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenDensity = metrics.density;
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
	}
}
