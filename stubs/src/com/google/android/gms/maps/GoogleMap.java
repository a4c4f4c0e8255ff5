/*
 * Stand-in for Google Play services' GoogleMap (com.google.android.gms.maps), whose host (Play
 * services and its map renderer) is not on these machines. It keeps what the app puts on it
 * (markers, lines, camera, listeners) and, in the part marked HOST, takes the touches the
 * renderer would deliver: a marker tap reaches the marker-click listener and, unless that
 * consumes it, centres the marker and shows its info window through the info-window adapter; a
 * tap on the shown window reaches the info-window listener. A camera move ends with camera idle.
 */
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng latLng);
	}

	public interface OnCameraIdleListener {
		void onCameraIdle();
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}

	private final UiSettings uiSettings = new UiSettings();
	private final List<Marker> markers = new ArrayList<Marker>();
	private final List<Polyline> polylines = new ArrayList<Polyline>();
	private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2);
	private OnCameraIdleListener cameraIdleListener;
	private OnMarkerClickListener markerClickListener;
	private OnInfoWindowClickListener infoWindowClickListener;
	private InfoWindowAdapter infoWindowAdapter;
	private OnMapClickListener mapClickListener;
	private Marker infoWindowMarker;
	private View infoWindow;

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(this, options);
		markers.add(marker);
		return marker;
	}

	public Polyline addPolyline(PolylineOptions options) {
		Polyline polyline = new Polyline(this, options);
		polylines.add(polyline);
		return polyline;
	}

	/**
	 * This stub never checks the thread, whereas the real map throws IllegalStateException when
	 * called off the main thread.
	 */
	public void moveCamera(CameraUpdate update) {
		camera = update.position;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (cameraIdleListener != null) {
					cameraIdleListener.onCameraIdle();
				}
			}
		});
	}

	public CameraPosition getCameraPosition() {
		return camera;
	}

	public void clear() {
		markers.clear();
		polylines.clear();
		hideInfoWindow(infoWindowMarker);
	}

	public void setOnCameraIdleListener(OnCameraIdleListener listener) {
		cameraIdleListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
		infoWindowClickListener = listener;
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		infoWindowAdapter = adapter;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		mapClickListener = listener;
	}

	// Called by Marker and Polyline (another package).

	public void removeShape(Object shape) {
		markers.remove(shape);
		polylines.remove(shape);
		hideInfoWindow(shape);
	}

	public void showInfoWindow(Marker marker) {
		View view = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(marker);
		if (view == null && infoWindowAdapter != null) {
			// When both adapter methods give null the shown window stays null in this stub,
			// whereas the real map falls back to its default window.
			view = infoWindowAdapter.getInfoContents(marker);
		}
		infoWindowMarker = marker;
		infoWindow = view;
	}

	public void hideInfoWindow(Object marker) {
		if (marker != null && marker == infoWindowMarker) {
			infoWindowMarker = null;
			infoWindow = null;
		}
	}

	// HOST: what the renderer shows and the touches it delivers.

	public List<Marker> getMarkers() {
		return new ArrayList<Marker>(markers);
	}

	public List<Polyline> getPolylines() {
		return new ArrayList<Polyline>(polylines);
	}

	/** The info window on screen (the adapter's view), or null. */
	public View getShownInfoWindow() {
		return infoWindow;
	}

	public void tapMarker(Marker marker) {
		if (markerClickListener != null && markerClickListener.onMarkerClick(marker)) {
			return;
		}
		// The camera jumps at once here, where the real map animates to centre the tapped marker.
		moveCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), camera.zoom));
		marker.showInfoWindow();
	}

	public void tapInfoWindow() {
		if (infoWindowMarker != null && infoWindowClickListener != null) {
			infoWindowClickListener.onInfoWindowClick(infoWindowMarker);
		}
	}

	public void tapMap(LatLng latLng) {
		hideInfoWindow(infoWindowMarker);
		if (mapClickListener != null) {
			mapClickListener.onMapClick(latLng);
		}
	}
}
