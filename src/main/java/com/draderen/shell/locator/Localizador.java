/*
 * Shows stations on a Google map as clustered markers and lets the user open a station's detail,
 * its list, a route screen or external directions. onCreate finds the views and attaches
 * listeners, and setupMap creates the ClusterManager and asks for a location fix. When a fix
 * arrives it is stored in ShellHelper.location, the user pushpin is placed and loadStations starts
 * one of two AsyncTasks: one reads a cached file when the intent has extras, the other makes a
 * network query. Each task fills the stations field in the background, rebuilds the cluster items
 * from ShellHelper.nodes on the UI thread, then calls loadMapFragment, which may open one
 * station's detail from the intent's screen data. onClusterItemClick stores selectedStation, which
 * the info window adapter and the GPS button read later.
 */
package com.draderen.shell.locator;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PixelFormat;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.BadTokenException;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.draderen.LocationManager.LocationService;
import com.draderen.helper.NodeFilled;
import com.draderen.helper.ShellHelper;
import com.draderen.helper.Utils;
import com.draderen.helper.WSLottusse;
import com.draderen.library.lottusse.Lottusse;
import com.draderen.library.mmm.MMM;
import com.draderen.shell.locator.map.DealViewHolder;

import org.json.JSONArray;

/**
 * The activity itself receives all four cluster callbacks, and setupMap registers it for each of
 * them with the ClusterManager.
 */
public class Localizador extends BaseMapActivity
		implements
		ClusterManager.OnClusterClickListener<Localizador.MapStation>,
		ClusterManager.OnClusterInfoWindowClickListener<Localizador.MapStation>,
		ClusterManager.OnClusterItemClickListener<Localizador.MapStation>,
		ClusterManager.OnClusterItemInfoWindowClickListener<Localizador.MapStation> {

	/**
	 * Raw station data written on a task's background thread. onPostExecute checks it for null to
	 * choose between filling the map and showing the error dialog.
	 */
	JSONArray stations;
	Context context;
	/**
	 * Coordinates as strings, set by loadStations before a task starts and read by
	 * LoadLocalizador.doInBackground to build its query.
	 */
	String latitude, longitude;
	private LocationService locationService;

	private Button centerButton;
	Button optionsButton;
	Button gpsButton, listButton, routeButton;
	DealViewHolder dealViewHolder;
	/**
	 * Marker whose info window MyInfoWindowAdapter built last, kept so the window can be hidden
	 * after the detail screen opens.
	 */
	Marker selectedMarker;
	ContentLoadingProgressBar progressBar;
	/**
	 * Action name shared by every click tracking event here.
	 */
	private final String clickAction = "click";

	ClusterManager<MapStation> clusterManager;

	/**
	 * The user's pushpin, kept so the center button can remove it before placing a new one.
	 */
	Marker lastMarker = null;
	/**
	 * Station item clicked last. onClusterItemClick sets it before the map asks the adapter for
	 * info contents, which reads it.
	 */
	MapStation selectedStation = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFormat(PixelFormat.RGBA_8888);
		// A value of -1 means the intent has no screen id, and only intents carrying one trigger
		// the legacy tracking and the push check.
		int id = getIntent().getIntExtra("mmm.screenid", -1);
		if (id != -1) {
			Log.i("inicializando traker", "Inicializando tracker");
			Utils.trackScreenLegacy("UA-00000000-0", 30, this);
			Utils.trackLegacyEvent(1, "Android1", "av1");
			MMM.getInstance().checkPushInIntentExtras(getIntent().getExtras());
		}
		Utils.trackScreen("Localizador_And");
		// initViews must run before setListeners, because the listeners are attached to buttons
		// that initViews looks up.
		initViews();
		setListeners();
		Intent intent = getIntent();
		intent.getAction();
		intent.getData();
	}

	@Override
	protected void onDestroy() {
		releaseResources();
		super.onDestroy();
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Reads the screen id from the new intent passed in.
		int id = intent.getIntExtra("mmm.screenid", -1);
		// Same handling as onCreate, applied to the new intent. getIntent() is not replaced here,
		// so loadStations and loadMapFragment still read the first intent's extras.
		if (id != -1) {
			Log.i("inicializando traker", "Inicializando tracker");
			Utils.trackScreenLegacy("UA-00000000-0", 30, this);
			Utils.trackLegacyEvent(1, "Android1", "av1");
			MMM.getInstance().checkPushInIntentExtras(intent.getExtras());
		}
	}

	private void initViews() {
		context = this;

		centerButton = (Button) findViewById(R.id.localizador_center_img);
		optionsButton = (Button) findViewById(R.id.localizador_boton_opciones);
		listButton = (Button) findViewById(R.id.localizador_boton_ver_lista);
		routeButton = (Button) findViewById(R.id.localizador_boton_ver_ruta);
		gpsButton = (Button) findViewById(R.id.localizador_gps_img);

		progressBar = (ContentLoadingProgressBar) findViewById(R.id.loaderView);
		// Tints the indeterminate spinner with a color resource from the base module.
		progressBar.setIndeterminateTintList(ColorStateList
				.valueOf(getResources().getColor(com.draderen.shell.base.R.color.yellow_shell)));

		// "tancat" is the state in which the list and route buttons are hidden, and the options
		// click toggles between it and "obert".
		optionsButton.setTag("tancat");

		setLabels();
	}

	private void setLabels() {
		TextView title = (TextView) findViewById(R.id.localizador_titulo_txt);
		title.setText(WSLottusse.getTranslation("title", "station"));
		optionsButton.setText(WSLottusse.getTranslation("station", "option"));
		listButton.setText(WSLottusse.getTranslation("station", "searchList"));
		routeButton.setText(WSLottusse.getTranslation("station", "searchPath"));
	}

	private void setListeners() {
		centerButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Removing the old pushpin first keeps a single user marker, and placeUserMarker
				// then stores the new one in lastMarker.
				if (lastMarker != null) {
					lastMarker.remove();
					lastMarker = null;
				}
				placeUserMarker();
			}
		});

		gpsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Builds directions from the current fix to the station clicked last and hands
				// them to whatever app handles ACTION_VIEW for the URL.
				double lat = selectedStation.getPosition().latitude;
				double longi = selectedStation.getPosition().longitude;
				Intent directionsIntent = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("https://maps.google.com/maps?&saddr="
								+ ShellHelper.location.getLatitude() + ","
								+ ShellHelper.location.getLongitude() + "&daddr="
								+ lat + "," + longi));
				context.startActivity(directionsIntent);
				gpsButton.setVisibility(View.GONE);
			}
		});

		/*
		 * Listener de botones
		 */
		optionsButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Utils.trackEventWithValue(clickAction,
						"Options_localizador_And", "Options_And", -1);
				int vis = -1;
				// Hiding slides the list button down 75 px and the route button down 50 px over
				// 300 ms, then sets both GONE. Showing slides both up from a 50 px offset over 200
				// ms.
				if (optionsButton.getTag().equals("obert")) {
					optionsButton.setTag("tancat");
					vis = View.GONE;
					TranslateAnimation animTrans = new TranslateAnimation(0, 0,
							0, 50);
					animTrans.setDuration(300);

					TranslateAnimation animTrans2 = new TranslateAnimation(0, 0,
							0, 75);
					animTrans2.setDuration(300);

					listButton.setAnimation(animTrans2);
					routeButton.setAnimation(animTrans);
				} else {
					optionsButton.setTag("obert");
					vis = View.VISIBLE;
					TranslateAnimation animTrans = new TranslateAnimation(0, 0,
							50, 0);
					animTrans.setDuration(200);
					listButton.setAnimation(animTrans);
					routeButton.setAnimation(animTrans);
				}
				listButton.setVisibility(vis);
				routeButton.setVisibility(vis);
			}
		});

		listButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils.trackEventWithValue(clickAction, "Localizador_list_And",
						"Localizador_And", -1);
				Intent intent = new Intent(context, LocalizadorList.class);
				startActivity(intent);

			}
		});
		routeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils.trackEventWithValue(clickAction, "Localizador_Rute_And",
						"LocalizadorRute_And", -1);

				Intent intent = new Intent(context, LocalizadorRute.class);
				startActivity(intent);

			}
		});
	}

	final void loadStations() {

		// With no fix, "0.0","0.0" is still passed on to the query.
		if (ShellHelper.location == null) {
			latitude = "0.0";
			longitude = "0.0";
		} else {
			latitude = Double.toString(ShellHelper.location.getLatitude());
			longitude = String.valueOf(ShellHelper.location.getLongitude());
		}

		Log.v("lat :", latitude);
		Log.v("long :", longitude);

		// Any extras at all, not only screen data, choose the cached file path. Extras that remain
		// after loadMapFragment removes "mmm.screendata" still choose it.
		if (getIntent().getExtras() != null) {
			new LoadLocalizadorCached(context, this).execute();

		} else {
			new LoadLocalizador(context, this).execute();
		}

	}

	final void placeUserMarker() {
		// Without a fix nothing is drawn and the camera stays where it is.
		if (ShellHelper.location == null)
			return;

		GoogleMap map = getMap();

		LatLng userPosition = new LatLng(ShellHelper.location.getLatitude(),
				ShellHelper.location.getLongitude());

		lastMarker = map
				.addMarker(new MarkerOptions()
						.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.localizador_pushpin)).position(
								userPosition));
		// Centers on the user at zoom level 13.
		getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(userPosition, 13));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.localizador;
	}

	/**
	 * If the name matches, the station's index in ShellHelper.nodes opens its detail. If not, a
	 * network reload runs, and its onPostExecute calls loadMapFragment again; that extra is
	 * already removed by then, so this does not repeat.
	 */
	public void selectStation(String stationName) {
		int positionOfStation = -1;

		// Names are compared after trimming the stored name and ignoring case. The first
		// match wins.
		for (int i = 0; i < ShellHelper.nodes.size(); i++) {
			if (ShellHelper.nodes.get(i).name.trim().equalsIgnoreCase(
					stationName)) {
				positionOfStation = i;
				break;
			}
		}

		if (positionOfStation != -1) {
			Intent intent = new Intent(context, LocalizadorListDetail.class);
			// Pasem la posicio de la estacio
			intent.putExtra("position", positionOfStation);
			context.startActivity(intent);
		} else {
			new LoadLocalizador(context, this).execute();
		}
	}

	@Override
	public boolean onClusterClick(
			Cluster<Localizador.MapStation> serviceCluster) {
		try {

			// Zooms one level closer, centered on the cluster, for example 13 to 14. Any failure
			// is printed and ignored.
			getMap().moveCamera(
					CameraUpdateFactory.newLatLngZoom(serviceCluster.getPosition(),
							getMap().getCameraPosition().zoom + 1));
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Returning true consumes the click, so the map's default marker behaviour does not also
		// run.
		return true;
	}

	@Override
	public void onClusterItemInfoWindowClick(
			Localizador.MapStation serviceClusterItem) {
		// Label is "InfoStation:" plus the title, and a null title is concatenated as the text
		// "null".
		Utils.trackEventWithValue(clickAction, "ButtonInfoStation_And",
				"InfoStation:" + (serviceClusterItem.getTitle() != null ? serviceClusterItem
						.getTitle() : null), -1);

		Intent intent = new Intent(context, LocalizadorListDetail.class);
		// Pasem la posicio de la estacio
		int position = ShellHelper.nodes.indexOf(serviceClusterItem.station);
		intent.putExtra("position", position);
		context.startActivity(intent);

		// Leaving for the detail screen hides the directions button and the balloon.
		gpsButton.setVisibility(View.GONE);
		selectedMarker.hideInfoWindow();
	}

	@Override
	public boolean onClusterItemClick(Localizador.MapStation station) {
		// event tracking
		Utils.trackEventWithValue(clickAction, "ButtonStation_And", "Station:"
				+ (station.getTitle() != null ? station.getTitle() : null), -1);

		selectedStation = station;

		// don't consume the event, so the map goes on processing it and
		// shows the info window
		return false;
	}

	@Override
	public void onClusterInfoWindowClick(
			Cluster<Localizador.MapStation> serviceCluster) {
	}

	@Override
	protected void setupMap() {
		// The cluster manager must be assigned before PectenRenderer is built, because the
		// renderer's constructor reads the clusterManager field.
		clusterManager = new ClusterManager<MapStation>(this, getMap());

		clusterManager.setRenderer(new PectenRenderer());
		// Routes map events through the cluster manager: camera idle triggers re-clustering, and
		// marker and info window clicks reach the listeners set below. Its marker manager
		// delegates info windows to the adapter set on the marker collection.
		getMap().setOnCameraIdleListener(clusterManager);
		getMap().setOnMarkerClickListener(clusterManager);
		getMap().setOnInfoWindowClickListener(clusterManager);
		getMap().setInfoWindowAdapter((GoogleMap.InfoWindowAdapter) clusterManager.getMarkerManager());

		// A tap on empty map hides the directions button that getInfoContents showed.
		getMap().setOnMapClickListener(new GoogleMap.OnMapClickListener() {
			@Override
			public void onMapClick(LatLng latLng) {
				gpsButton.setVisibility(View.GONE);
			}
		});

		clusterManager.setOnClusterClickListener(this);
		clusterManager.setOnClusterInfoWindowClickListener(this);
		clusterManager.setOnClusterItemClickListener(this);
		clusterManager.setOnClusterItemInfoWindowClickListener(this);

		clusterManager.getMarkerCollection().setOnInfoWindowAdapter(
				new MyInfoWindowAdapter());

		this.locationService = LocationService.getInstance(this);
		// With location disabled, no stations are loaded. OK finishes the activity and opens the
		// location settings.
		if (!this.locationService.isLocationEnabled(this)) {
			// Location is unavailable: offer the location settings
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle("Error de localizacion");
			builder.setMessage(WSLottusse.getTranslation("general", "error66"))
					.setPositiveButton(
							"Ok",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
									finish();
									startActivity(new Intent(
											Settings.ACTION_LOCATION_SOURCE_SETTINGS));
								}
							});

			builder.show();

		} else {
			// Station loading depends on this callback. If a location cannot be requested, nothing
			// is loaded from this branch.
			if (LocationService.canRequestLocation(this)) {
				this.locationService
						.requestLocation(new LocationService.ShellLocationCallback() {
							@Override
							public void onLocation(Location location) {
								ShellHelper.location = location;

								placeUserMarker();
								loadStations();
							}
						});

			}
		}

	}

	/**
	 * Draws clusters and single stations with the same drawable.
	 */
	class PectenRenderer extends DefaultClusterRenderer<MapStation> {

		public PectenRenderer() {
			super(getApplicationContext(), Localizador.this.getMap(),
					Localizador.this.clusterManager);

		}

		@Override
		protected void onBeforeClusterRendered(
				Cluster<MapStation> cluster,
				MarkerOptions markerOptions) {
			markerOptions.icon(BitmapDescriptorFactory
					.fromResource(R.drawable.shell_logo_cell));
		}

		@Override
		protected void onBeforeClusterItemRendered(
				MapStation item, MarkerOptions markerOptions) {
			markerOptions.icon(BitmapDescriptorFactory
					.fromResource(R.drawable.shell_logo_cell));
		}

		// Render as a cluster only when it holds more than one station
		@Override
		protected boolean shouldRenderAsCluster(Cluster cluster) {
			// Two or more grouped stations draw one cluster marker, and a lone station is drawn as
			// its own item.
			return cluster.getSize() > 1;
		}
	}

	/**
	 * Wraps a station node as a cluster item. Its position is parsed from the node's coordinate
	 * strings by the load tasks.
	 */
	public static class MapStation implements ClusterItem {
		public LatLng position;
		public NodeFilled station;

		public MapStation(LatLng latLng, NodeFilled aStation) {
			position = latLng;
			station = aStation;
		}

		// Position of the station on the map
		@Override
		public LatLng getPosition() {
			return position;
		}

		// Both texts of the item are the station name
		@Override
		public String getTitle() {
			return station.name;
		}

		@Override
		public String getSnippet() {
			return station.name;
		}
	}

	/**
	 * Works once per extra: it removes "mmm.screendata" before selecting, so later calls after a
	 * reload find nothing to open.
	 */
	public void loadMapFragment() {
		Bundle bundle = getIntent().getExtras();
		String screenData = null;

		if (bundle != null) {

			if (bundle.getString("mmm.screendata") != null) {
				screenData = (String) bundle.get("mmm.screendata");
			}

			getIntent().removeExtra("mmm.screendata");

			if (screenData != null) {
				selectStation(screenData.trim());
			}
		}
		return;
	}

	/**
	 * Inflates one balloon view in the constructor and reuses it for every marker, with its child
	 * views held in the activity's dealViewHolder.
	 */
	class MyInfoWindowAdapter implements
			GoogleMap.InfoWindowAdapter {

		private final RelativeLayout contentView;

		public MyInfoWindowAdapter() {

			contentView = (RelativeLayout) getLayoutInflater().inflate(
					R.layout.balloon_overlay, null);

			dealViewHolder = new DealViewHolder();
			dealViewHolder.title = (TextView) contentView
					.findViewById(R.id.balloon_item_title);
			dealViewHolder.subtitle = (TextView) contentView
					.findViewById(R.id.balloon_item_snippet);
			dealViewHolder.actionButton = (Button) contentView
					.findViewById(R.id.ballon_detail_button);
			dealViewHolder.actionButton.setText(WSLottusse.getTranslation("station",
					"info"));

			// Gives the balloon a fixed size taken from dimension resources.
			contentView.setLayoutParams(new ViewGroup.LayoutParams(
					getResources().getDimensionPixelSize(
							R.dimen.info_bubble_width), getResources()
							.getDimensionPixelSize(
									R.dimen.info_bubble_height)));
		}

		// Fills the balloon with the selected station's name and distance
		@Override
		public View getInfoContents(Marker marker) {
			// Content comes from selectedStation, not from the marker argument, so it relies on
			// onClusterItemClick having run first.
			selectedMarker = marker;
			String infoDistance = "";
			NodeFilled item = selectedStation.station;

			dealViewHolder.actionButton.setVisibility(View.VISIBLE);
			dealViewHolder.title.setText(item.name);
			infoDistance = item.description;

			// If the item has no distance, a node with the same coordinates is looked up. With
			// description "X" and distance "2 km" the subtitle reads "X", a newline, then the
			// translated distance label, ": 2 km".
			if (item.distance != null) {
				infoDistance = item.description + "\n"
						+ WSLottusse.getTranslation("station", "distance") + ": "
						+ item.distance;
			} else {

				NodeFilled itemNode = ShellHelper.findNodeByCoords(item.latitude,
						item.longitude);
				if (itemNode != null && itemNode.distance != null)
					infoDistance = item.description + "\n"
							+ WSLottusse.getTranslation("station", "distance") + ": "
							+ itemNode.distance;

			}

			dealViewHolder.subtitle.setText(infoDistance);

			// The directions button stays visible while the balloon is open.
			gpsButton.setVisibility(View.VISIBLE);
			return contentView;
		}

		@Override
		public View getInfoWindow(Marker marker) {
			// Returning null keeps the map's default frame, with getInfoContents supplying what
			// goes inside it.
			return null;
		}
	}

	public void releaseResources() {
		System.gc();
		stations = null;
	}

	/**
	 * Reads stations from a file instead of the network, and shows no progress spinner.
	 */
	class LoadLocalizadorCached extends AsyncTask<Object, Object, Object> {

		Context context;
		Localizador localizador;

		public LoadLocalizadorCached(Context context,
									 Localizador localizador) {
			super();
			this.context = context;
			this.localizador = localizador;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected Object doInBackground(Object... params) {
			// Writes the activity's stations field off the UI thread, and onPostExecute reads it
			// after this returns.
			stations = ShellHelper.loadStationsFromFile(this.context);
			return null;
		}

		@Override
		protected void onProgressUpdate(Object... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			if (stations != null) {
				ShellHelper.loadNodes(false);

				// Clearing first keeps repeated loads from duplicating markers, and cluster()
				// redraws once every item has been added.
				clusterManager.clearItems();

				for (int i = 0; i < ShellHelper.nodes.size(); i++) {
					final NodeFilled item = ShellHelper.nodes.get(i);
					// Coordinates may use a comma as the decimal separator, so "41,38" becomes
					// "41.38" before Double.valueOf. Text that still cannot be parsed throws
					// NumberFormatException.
					String lati = item.latitude.replace(",", ".");
					String longitu = item.longitude.replace(",", ".");

					MapStation mapStation = new MapStation(
							new LatLng(Double.valueOf(lati), Double
									.valueOf(longitu)), item);
					clusterManager.addItem(mapStation);
				}
				clusterManager.cluster();
				localizador.loadMapFragment();
			} else {

				// show() throws BadTokenException if the activity's window is gone, and that case
				// is only logged. OK finishes the activity.
				try {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							this.context);
					builder.setTitle("Error");
					builder.setMessage(
							WSLottusse.getTranslation("general", "error1"))
							.setPositiveButton(
									"OK",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											((Activity) context).finish();
										}
									}).show();
				} catch (BadTokenException e) {
					Log.e("Cannot show alert", "window is not visible", e);
				}
			}

		}

	}

	/**
	 * Queries stations within the configured radius of the current coordinates, showing the
	 * spinner while it runs.
	 */
	class LoadLocalizador extends AsyncTask<Object, Object, Object> {

		Context context;
		Localizador localizador;

		public LoadLocalizador(Context context,
							   Localizador localizador) {
			super();
			this.context = context;
			this.localizador = localizador;
		}

		public void showProgress() {
			progressBar.setVisibility(View.VISIBLE);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgress();

		}

		@Override
		protected Object doInBackground(Object... params) {

			// The radius comes from the "radius_km" entry of the global "config" content.
			String query = WSLottusse.getStationDistanceUrl(
					latitude + "", longitude + "",
					Lottusse.getInstance().getGlobalStructuredContent("config")
							.getString("radius_km"));
			stations = ShellHelper.loadStations(this.context, query);

			return null;
		}

		@Override
		protected void onProgressUpdate(Object... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);

			// The spinner is hidden before either outcome, success or error.
			progressBar.setVisibility(View.GONE);

			if (stations != null) {
				ShellHelper.loadNodes(false);

				clusterManager.clearItems();

				for (int i = 0; i < ShellHelper.nodes.size(); i++) {
					final NodeFilled item = ShellHelper.nodes.get(i);
					String lati = item.latitude.replace(",", ".");
					String longitu = item.longitude.replace(",", ".");

					MapStation mapStation = new MapStation(
							new LatLng(Double.valueOf(lati), Double
									.valueOf(longitu)), item);
					clusterManager.addItem(mapStation);
				}
				clusterManager.cluster();
				localizador.loadMapFragment();
			} else {
				try {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							this.context);
					builder.setTitle("Error");
					builder.setMessage(
							WSLottusse.getTranslation("general", "error1"))
							.setPositiveButton(
									"OK",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											((Activity) context).finish();
										}
									}).show();
				} catch (BadTokenException e) {
					Log.e("Cannot show alert", "window is not visible", e);
				}
			}

		}

	}

}
