/*
 * Stand-in for Google Play services' CameraPosition (com.google.android.gms.maps.model), whose
 * host (the map renderer) is not on these machines.
 */
package com.google.android.gms.maps.model;

public final class CameraPosition {

	public final LatLng target;
	/**
	 * No tilt or bearing is kept, which the real class also carries.
	 */
	public final float zoom;

	public CameraPosition(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}
}
