/*
 * Stand-in for android-maps-utils' ClusterManager (com.google.maps.android.clustering), which needs
 * Google Play services' map (not on these machines). It groups the items by distance on screen at
 * the camera's zoom (items within 100 dp of a cluster's first item join it, as the library's
 * default algorithm does), has the renderer draw the groups, re-clusters when the zoom changes and
 * passes marker and info-window clicks on to the cluster listeners.
 */
package com.google.maps.android.clustering;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.MarkerManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ClusterManager<T extends ClusterItem> implements GoogleMap.OnCameraIdleListener,
		GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener {

	public interface OnClusterClickListener<T extends ClusterItem> {
		boolean onClusterClick(Cluster<T> cluster);
	}

	public interface OnClusterInfoWindowClickListener<T extends ClusterItem> {
		void onClusterInfoWindowClick(Cluster<T> cluster);
	}

	public interface OnClusterItemClickListener<T extends ClusterItem> {
		boolean onClusterItemClick(T item);
	}

	public interface OnClusterItemInfoWindowClickListener<T extends ClusterItem> {
		void onClusterItemInfoWindowClick(T item);
	}

	private static final int MAX_DISTANCE_DP = 100;

	private final Context context;
	private final GoogleMap map;
	private final MarkerManager markerManager;
	private final MarkerManager.Collection markers;
	private final MarkerManager.Collection clusterMarkers;
	private final List<T> items = new ArrayList<T>();
	private DefaultClusterRenderer<T> renderer;
	private float clusteredZoom = -1;
	private OnClusterClickListener<T> clusterClickListener;
	private OnClusterInfoWindowClickListener<T> clusterInfoWindowClickListener;
	private OnClusterItemClickListener<T> itemClickListener;
	private OnClusterItemInfoWindowClickListener<T> itemInfoWindowClickListener;

	public ClusterManager(Context context, GoogleMap map) {
		this.context = context;
		this.map = map;
		this.markerManager = new MarkerManager(map);
		this.markers = markerManager.newCollection();
		this.clusterMarkers = markerManager.newCollection();
		this.renderer = new DefaultClusterRenderer<T>(context, map, this);
	}

	public MarkerManager getMarkerManager() {
		return markerManager;
	}

	public MarkerManager.Collection getMarkerCollection() {
		return markers;
	}

	public MarkerManager.Collection getClusterMarkerCollection() {
		return clusterMarkers;
	}

	public void setRenderer(DefaultClusterRenderer<T> renderer) {
		this.renderer.onClustersChanged(new LinkedHashSet<Cluster<T>>());
		this.renderer = renderer;
		renderer.setOnClusterClickListener(clusterClickListener);
		renderer.setOnClusterInfoWindowClickListener(clusterInfoWindowClickListener);
		renderer.setOnClusterItemClickListener(itemClickListener);
		renderer.setOnClusterItemInfoWindowClickListener(itemInfoWindowClickListener);
		cluster();
	}

	public void clearItems() {
		items.clear();
	}

	public void addItem(T item) {
		items.add(item);
	}

	/**
	 * The work runs at once on the calling thread; the library's cluster() runs it as a background
	 * task and renders when it finishes.
	 */
	public void cluster() {
		float zoom = map.getCameraPosition().zoom;
		clusteredZoom = zoom;
		// The zoom enters unrounded here, while the library's default algorithm takes only the
		// whole-number part of the zoom for this span.
		double span = MAX_DISTANCE_DP * context.getResources().getDisplayMetrics().density / (256 * Math.pow(2, zoom));
		Set<Cluster<T>> clusters = new LinkedHashSet<Cluster<T>>();
		List<T> left = new ArrayList<T>(items);
		while (!left.isEmpty()) {
			final T first = left.get(0);
			final List<T> members = new ArrayList<T>();
			// Each item joins the first cluster whose seed box holds it and stays there; the
			// library's algorithm moves an item to a later cluster whose seed is nearer.
			for (T item : left) {
				if (Math.abs(worldX(item.getPosition()) - worldX(first.getPosition())) <= span / 2
						&& Math.abs(worldY(item.getPosition()) - worldY(first.getPosition())) <= span / 2) {
					members.add(item);
				}
			}
			left.removeAll(members);
			clusters.add(new Cluster<T>() {
				@Override
				public LatLng getPosition() {
					return first.getPosition();
				}

				@Override
				public Collection<T> getItems() {
					return members;
				}

				@Override
				public int getSize() {
					return members.size();
				}
			});
		}
		renderer.onClustersChanged(clusters);
	}

	private static double worldX(LatLng p) {
		return p.longitude / 360 + 0.5;
	}

	private static double worldY(LatLng p) {
		double sin = Math.sin(Math.toRadians(p.latitude));
		return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
	}

	@Override
	public void onCameraIdle() {
		if (map.getCameraPosition().zoom != clusteredZoom) {
			cluster();
		}
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		return markerManager.onMarkerClick(marker);
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		markerManager.onInfoWindowClick(marker);
	}

	public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
		clusterClickListener = listener;
		renderer.setOnClusterClickListener(listener);
	}

	public void setOnClusterInfoWindowClickListener(OnClusterInfoWindowClickListener<T> listener) {
		clusterInfoWindowClickListener = listener;
		renderer.setOnClusterInfoWindowClickListener(listener);
	}

	public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
		itemClickListener = listener;
		renderer.setOnClusterItemClickListener(listener);
	}

	public void setOnClusterItemInfoWindowClickListener(OnClusterItemInfoWindowClickListener<T> listener) {
		itemInfoWindowClickListener = listener;
		renderer.setOnClusterItemInfoWindowClickListener(listener);
	}
}
