/*
 * Stand-in for Google Play services' CameraUpdateFactory (com.google.android.gms.maps), whose host
 * (the map renderer) is not on these machines. Bounds are framed on a 256-pixel-per-tile
 * Mercator world, as the renderer frames them, in a view of VIEW_PIXELS pixels.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

	static final int VIEW_PIXELS = 480;

	public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
		return new CameraUpdate(new CameraPosition(latLng, zoom));
	}

	public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
		double spanX = (bounds.northeast.longitude - bounds.southwest.longitude) / 360.0;
		double spanY = Math.abs(mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude));
		double span = Math.max(Math.max(spanX, spanY), 1e-9);
		double pixels = Math.max(VIEW_PIXELS - 2 * padding, 1);
		// The fixed VIEW_PIXELS size stands in for the map view's real size, which the real
		// factory frames the bounds in.
		float zoom = (float) Math.min(21, Math.log(pixels / (256 * span)) / Math.log(2));
		return new CameraUpdate(new CameraPosition(bounds.getCenter(), zoom));
	}

	/** World y in [0,1] of a latitude on the Mercator projection. */
	static double mercatorY(double latitude) {
		double sin = Math.sin(Math.toRadians(latitude));
		return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
	}
}
