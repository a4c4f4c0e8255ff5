/*
 * Stand-in for android-maps-utils' MarkerManager (com.google.maps.android), which needs Google
 * Play services' map (not on these machines). It keeps markers in named collections and passes
 * the map's marker clicks, info-window clicks and info-window requests to the collection that
 * owns the marker.
 */
package com.google.maps.android;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.HashMap;
import java.util.Map;

public class MarkerManager implements GoogleMap.InfoWindowAdapter, GoogleMap.OnMarkerClickListener,
		GoogleMap.OnInfoWindowClickListener {

	private final GoogleMap map;
	private final Map<Marker, Collection> owners = new HashMap<Marker, Collection>();

	public MarkerManager(GoogleMap map) {
		this.map = map;
	}

	public Collection newCollection() {
		return new Collection();
	}

	@Override
	public View getInfoWindow(Marker marker) {
		Collection c = owners.get(marker);
		return c != null && c.infoWindowAdapter != null ? c.infoWindowAdapter.getInfoWindow(marker) : null;
	}

	@Override
	public View getInfoContents(Marker marker) {
		Collection c = owners.get(marker);
		return c != null && c.infoWindowAdapter != null ? c.infoWindowAdapter.getInfoContents(marker) : null;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		Collection c = owners.get(marker);
		return c != null && c.markerClickListener != null && c.markerClickListener.onMarkerClick(marker);
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		Collection c = owners.get(marker);
		if (c != null && c.infoWindowClickListener != null) {
			c.infoWindowClickListener.onInfoWindowClick(marker);
		}
	}

	public class Collection {

		private GoogleMap.InfoWindowAdapter infoWindowAdapter;
		private GoogleMap.OnMarkerClickListener markerClickListener;
		private GoogleMap.OnInfoWindowClickListener infoWindowClickListener;

		public Marker addMarker(MarkerOptions options) {
			Marker marker = map.addMarker(options);
			owners.put(marker, this);
			return marker;
		}

		public boolean remove(Marker marker) {
			// The marker leaves the map and the owner map whichever collection holds it; the
			// library's collection removes and returns true only for its own markers and leaves
			// others alone.
			marker.remove();
			return owners.remove(marker) != null;
		}

		public void setOnInfoWindowAdapter(GoogleMap.InfoWindowAdapter adapter) {
			infoWindowAdapter = adapter;
		}

		public void setOnMarkerClickListener(GoogleMap.OnMarkerClickListener listener) {
			markerClickListener = listener;
		}

		public void setOnInfoWindowClickListener(GoogleMap.OnInfoWindowClickListener listener) {
			infoWindowClickListener = listener;
		}
	}
}
