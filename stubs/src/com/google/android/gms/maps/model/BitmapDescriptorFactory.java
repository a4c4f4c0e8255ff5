/*
 * Stand-in for Google Play services' BitmapDescriptorFactory (com.google.android.gms.maps.model),
 * whose host (the map renderer) is not on these machines.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

	/**
	 * Needs no map set up first, unlike the real factory, which throws until the maps API is
	 * initialized.
	 */
	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor(resourceId);
	}
}
