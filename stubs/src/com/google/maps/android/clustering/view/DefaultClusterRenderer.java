/*
 * Stand-in for android-maps-utils' DefaultClusterRenderer (com.google.maps.android.clustering.view),
 * which needs Google Play services' map (not on these machines). It draws each cluster that
 * shouldRenderAsCluster accepts as one marker, and every other cluster as one marker per item,
 * letting the subclass set the marker options first; clicks on those markers reach the cluster
 * listeners with the cluster or item behind the marker.
 */
package com.google.maps.android.clustering.view;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DefaultClusterRenderer<T extends ClusterItem> {

	private static final int MIN_CLUSTER_SIZE = 4;

	private final ClusterManager<T> clusterManager;
	private final Map<Marker, T> itemMarkers = new HashMap<Marker, T>();
	private final Map<Marker, Cluster<T>> clusterMarkers = new HashMap<Marker, Cluster<T>>();
	private ClusterManager.OnClusterClickListener<T> clusterClickListener;
	private ClusterManager.OnClusterInfoWindowClickListener<T> clusterInfoWindowClickListener;
	private ClusterManager.OnClusterItemClickListener<T> itemClickListener;
	private ClusterManager.OnClusterItemInfoWindowClickListener<T> itemInfoWindowClickListener;

	/**
	 * The context and map are ignored here, while the library's renderer uses them to build the
	 * cluster icons and scale them to screen density.
	 */
	public DefaultClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
		this.clusterManager = clusterManager;
	}

	/**
	 * Empty in this stub, so a cluster marker keeps the default pin; the library's default sets an
	 * icon showing the cluster's size.
	 */
	protected void onBeforeClusterRendered(Cluster<T> cluster, MarkerOptions markerOptions) {
	}

	protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
	}

	protected boolean shouldRenderAsCluster(Cluster<T> cluster) {
		return cluster.getSize() > MIN_CLUSTER_SIZE;
	}

	/** Replaces the drawn markers with the given clusters. */
	public void onClustersChanged(Set<? extends Cluster<T>> clusters) {
		// All markers are replaced at once, on the calling thread, every time this is called; the
		// library renders on a worker thread and animates markers between zoom levels.
		for (Marker marker : itemMarkers.keySet()) {
			clusterManager.getMarkerCollection().remove(marker);
		}
		for (Marker marker : clusterMarkers.keySet()) {
			clusterManager.getClusterMarkerCollection().remove(marker);
		}
		itemMarkers.clear();
		clusterMarkers.clear();
		for (Cluster<T> cluster : clusters) {
			if (shouldRenderAsCluster(cluster)) {
				MarkerOptions options = new MarkerOptions().position(cluster.getPosition());
				onBeforeClusterRendered(cluster, options);
				clusterMarkers.put(clusterManager.getClusterMarkerCollection().addMarker(options), cluster);
			} else {
				for (T item : cluster.getItems()) {
					MarkerOptions options = new MarkerOptions().position(item.getPosition());
					onBeforeClusterItemRendered(item, options);
					itemMarkers.put(clusterManager.getMarkerCollection().addMarker(options), item);
				}
			}
		}
		// These listeners are set again on every change, whereas the library installs them once
		// when the renderer is added.
		clusterManager.getMarkerCollection().setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				return itemClickListener != null && itemClickListener.onClusterItemClick(itemMarkers.get(marker));
			}
		});
		clusterManager.getMarkerCollection().setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
			@Override
			public void onInfoWindowClick(Marker marker) {
				if (itemInfoWindowClickListener != null) {
					itemInfoWindowClickListener.onClusterItemInfoWindowClick(itemMarkers.get(marker));
				}
			}
		});
		clusterManager.getClusterMarkerCollection().setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				return clusterClickListener != null && clusterClickListener.onClusterClick(clusterMarkers.get(marker));
			}
		});
		clusterManager.getClusterMarkerCollection().setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
			@Override
			public void onInfoWindowClick(Marker marker) {
				if (clusterInfoWindowClickListener != null) {
					clusterInfoWindowClickListener.onClusterInfoWindowClick(clusterMarkers.get(marker));
				}
			}
		});
	}

	public void setOnClusterClickListener(ClusterManager.OnClusterClickListener<T> listener) {
		clusterClickListener = listener;
	}

	public void setOnClusterInfoWindowClickListener(ClusterManager.OnClusterInfoWindowClickListener<T> listener) {
		clusterInfoWindowClickListener = listener;
	}

	public void setOnClusterItemClickListener(ClusterManager.OnClusterItemClickListener<T> listener) {
		itemClickListener = listener;
	}

	public void setOnClusterItemInfoWindowClickListener(ClusterManager.OnClusterItemInfoWindowClickListener<T> listener) {
		itemInfoWindowClickListener = listener;
	}
}
