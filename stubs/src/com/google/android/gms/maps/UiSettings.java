/*
 * Stand-in for Google Play services' map UiSettings (com.google.android.gms.maps), whose host
 * (the map renderer) is not on these machines; it keeps the settings it is given.
 */
package com.google.android.gms.maps;

public final class UiSettings {

	/**
	 * Nothing reads these outside the package; the real class has public is...Enabled getters.
	 */
	boolean zoomControlsEnabled = true;
	boolean compassEnabled = true;
	boolean myLocationButtonEnabled = true;
	boolean mapToolbarEnabled = true;

	public void setZoomControlsEnabled(boolean enabled) {
		zoomControlsEnabled = enabled;
	}

	public void setCompassEnabled(boolean enabled) {
		compassEnabled = enabled;
	}

	public void setMyLocationButtonEnabled(boolean enabled) {
		myLocationButtonEnabled = enabled;
	}

	public void setMapToolbarEnabled(boolean enabled) {
		mapToolbarEnabled = enabled;
	}
}
