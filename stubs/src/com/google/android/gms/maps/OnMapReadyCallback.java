/*
 * Stand-in for Google Play services' maps API (com.google.android.gms.maps), whose host (Play
 * services and its map renderer) is not on these machines.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
	void onMapReady(GoogleMap map);
}
