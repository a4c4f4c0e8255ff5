/*
 * Gives the app the device's location through the platform LocationManager, from one lazily
 * created instance that holds only the application context. The static checks gate every request:
 * a provider must be on, and fine or coarse permission must be granted. start runs a request with
 * no callback, only so that a fix gets fetched. requestLocation answers at once with the newest
 * last known fix of the enabled GPS and network providers. Only when neither has a fix does it ask
 * one provider for a single update, which is delivered on the main looper.
 */
package com.draderen.LocationManager;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * The device's location through Android's own location manager: the newest last known fix, or
 * else one new fix, handed to a ShellLocationCallback on the main thread.
 */
public class LocationService {

	/**
	 * Request code of the permission dialog that checkLocationPermission opens; the user's answer
	 * reaches the activity's onRequestPermissionsResult with this code.
	 */
	public static final int LOCATION_PERMISSION_REQUEST = 1001;

	private static LocationService instance;

	private final Context context;
	private final LocationManager locationManager;

	public static abstract class ShellLocationCallback {
		public abstract void onLocation(Location location);
	}

	private LocationService(Context context) {
		// Keeps the application context rather than the caller's, so the shared instance does not
		// hold on to an activity.
		this.context = context.getApplicationContext();
		this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
	}

	/**
	 * Only the first call's context is used; later calls get the same instance whatever context
	 * they pass. The method is synchronized so two threads cannot create two instances.
	 */
	public static synchronized LocationService getInstance(Context context) {
		if (instance == null) {
			instance = new LocationService(context);
		}
		return instance;
	}

	/** Starts the service and asks for a first fix, so that the screens find one ready. */
	public static void start(Context context) {
		// With no provider or no permission, nothing is requested. The null callback means the fix
		// is only fetched, not delivered.
		if (isServiceAvailable(context) && hasPermission(context)) {
			getInstance(context).requestLocation(null);
		}
	}

	public static boolean isLocationEnabled(Context context) {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// Either provider being on is enough; this says nothing about permission.
		return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
				|| manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	}

	/** A location provider is on and the app may use it. */
	public static boolean isServiceAvailable(Context context) {
		return isLocationEnabled(context) && hasPermission(context);
	}

	private static boolean hasPermission(Context context) {
		// Coarse permission alone counts as granted, so callers may only get network-accuracy
		// fixes.
		return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
				|| ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
	}

	/** True when the permission is granted; otherwise asks the user for it and answers false. */
	public static boolean checkLocationPermission(Activity activity) {
		if (hasPermission(activity)) {
			return true;
		}
		// The answer comes later, through the activity's permission result; this call returns
		// false at once either way.
		ActivityCompat.requestPermissions(activity, new String[] { Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION }, LOCATION_PERMISSION_REQUEST);
		return false;
	}

	public static boolean canRequestLocation(Activity activity) {
		// The provider check runs first, so while location is off the user is never asked for
		// permission.
		return isLocationEnabled(activity) && checkLocationPermission(activity);
	}

	/**
	 * The permission lint is silenced because this method does not check permission itself; start
	 * checks it before calling.
	 */
	@SuppressWarnings("MissingPermission")
	public void requestLocation(final ShellLocationCallback callback) {
		Location best = null;
		// GPS is looked at first, but the newest fix by getTime wins. For example, a GPS fix at
		// time 1000 loses to a network fix at time 2000.
		for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
			if (!locationManager.isProviderEnabled(provider)) {
				continue;
			}
			Location last = locationManager.getLastKnownLocation(provider);
			if (last != null && (best == null || last.getTime() > best.getTime())) {
				best = last;
			}
		}
		// A cached fix is delivered synchronously on the caller's thread, with no age limit, and
		// no new fix is requested.
		if (best != null) {
			if (callback != null) {
				callback.onLocation(best);
			}
			return;
		}
		// With no cached fix, GPS is used when it is on, otherwise the network provider.
		String provider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER
				: LocationManager.NETWORK_PROVIDER;
		// One update only; the callback runs on the main thread through the main looper, whichever
		// thread called.
		locationManager.requestSingleUpdate(provider, new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				if (callback != null) {
					callback.onLocation(location);
				}
			}

			@Override
			public void onStatusChanged(String provider, int status, Bundle extras) {
			}

			@Override
			public void onProviderEnabled(String provider) {
			}

			@Override
			public void onProviderDisabled(String provider) {
			}
		}, Looper.getMainLooper());
	}
}
