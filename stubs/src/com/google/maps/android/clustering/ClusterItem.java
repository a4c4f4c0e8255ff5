/*
 * Stand-in for android-maps-utils' ClusterItem (com.google.maps.android.clustering), which needs
 * Google Play services' map (not on these machines).
 */
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

public interface ClusterItem {
	LatLng getPosition();

	String getTitle();

	String getSnippet();
}
