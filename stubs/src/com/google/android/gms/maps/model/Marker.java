/*
 * Stand-in for Google Play services' Marker (com.google.android.gms.maps.model), whose host (the
 * map renderer) is not on these machines. Removing a marker twice, or after GoogleMap.clear(),
 * does nothing, as on the real map.
 */
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {

	private final GoogleMap map;
	private final LatLng position;
	/**
	 * Position and icon are fixed at creation; the real marker also has setPosition and setIcon.
	 */
	private final BitmapDescriptor icon;

	public Marker(GoogleMap map, MarkerOptions options) {
		this.map = map;
		this.position = options.getPosition();
		this.icon = options.getIcon();
	}

	public LatLng getPosition() {
		return position;
	}

	public BitmapDescriptor getIcon() {
		return icon;
	}

	public void remove() {
		map.removeShape(this);
	}

	public void showInfoWindow() {
		map.showInfoWindow(this);
	}

	public void hideInfoWindow() {
		map.hideInfoWindow(this);
	}
}
