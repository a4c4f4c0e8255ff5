/*
 * Stand-in for Google Play services' CameraUpdate (com.google.android.gms.maps), whose host (the
 * map renderer) is not on these machines: the camera position an update moves to.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {

	final CameraPosition position;

	CameraUpdate(CameraPosition position) {
		this.position = position;
	}
}
