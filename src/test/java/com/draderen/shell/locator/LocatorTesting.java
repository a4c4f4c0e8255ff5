/*
 * Shared setup for the locator tests: start clears the static state the screens keep between tests
 * and places the emulated device at a given point, and moveTo moves it again later within a test.
 */
package com.draderen.shell.locator;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.draderen.LocationManager.LocationService;
import com.draderen.helper.ShellHelper;
import com.draderen.stubserver.StubServer;


import org.robolectric.RuntimeEnvironment;

/** What the locator tests share: the device's fix, fresh station state, waiting for tasks. */
final class LocatorTesting {

	static final double MADRID_LAT = 40.4169, MADRID_LNG = -3.7035;

	/** The stand-in server up, location on and allowed with a fix, and no stations loaded yet. */
	static void start(double lat, double lng) throws Exception {
		StubServer.start();
		// LocationService keeps a private static instance, and clearing it by reflection stops a
		// service from an earlier test being reused.
		java.lang.reflect.Field instance = LocationService.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		// Every ShellHelper field the screens fill is cleared, so each test sees a first load, and
		// no earlier screen's listener is left to be notified.
		ShellHelper.location = null;
		ShellHelper.nodes = null;
		ShellHelper.sortedNodes = null;
		ShellHelper.pendingNodes = null;
		ShellHelper.stations = null;
		ShellHelper.listener = null;
		Application app = RuntimeEnvironment.getApplication();
		// Both location permissions are granted so the screens can read the fix.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		moveTo(lat, lng);
	}

	/**
	 * Turns location and GPS on and sets the last known GPS fix, stamped with the current time.
	 */
	static void moveTo(double lat, double lng) {
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setLocationEnabled(true);
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(lng);
		fix.setTime(System.currentTimeMillis());
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
	}

}
