/*
 * Stand-in for Google Play services' BitmapDescriptor (com.google.android.gms.maps.model), whose
 * host (the map renderer) is not on these machines: names the image resource a marker shows.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

	/**
	 * Public here; the real descriptor exposes no resource id.
	 */
	public final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}
}
