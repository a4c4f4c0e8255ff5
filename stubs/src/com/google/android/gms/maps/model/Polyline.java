/*
 * Stand-in for Google Play services' Polyline (com.google.android.gms.maps.model), whose host (the
 * map renderer) is not on these machines.
 */
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {

	private final GoogleMap map;
	private final PolylineOptions options;

	public Polyline(GoogleMap map, PolylineOptions options) {
		this.map = map;
		this.options = options;
	}

	public List<LatLng> getPoints() {
		return new ArrayList<LatLng>(options.getPoints());
	}

	public int getColor() {
		return options.getColor();
	}

	public void remove() {
		map.removeShape(this);
	}
}
