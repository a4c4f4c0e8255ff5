/*
 * Stand-in for Google Play services' instant-apps API (com.google.android.instantapps), whose
 * host (Play services) is not on these machines. The app always runs installed here, so it is
 * never an instant app.
 */
package com.google.android.instantapps;

import android.content.Context;

public class InstantApps {

	public static boolean isInstantApp(Context context) {
		return false;
	}
}
