/*
 * Shows a driving route and the stations along it. setupMap turns the "origen" extra into a query
 * value and starts LoadRoute. LoadRoute fetches the directions, then the stations between the
 * route's ends, both off the main thread. Its onPostExecute draws the route with showRoute and
 * fills the list through StationsAdapter. StationsAdapter reads the shared
 * ShellHelper.sortedNodes, which ShellHelper.loadNodes builds from ShellHelper.stations.
 */
package com.draderen.shell.locator;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.PolylineOptions;
import com.draderen.helper.ShellHelper;
import com.draderen.helper.Utils;
import com.draderen.helper.WSLottusse;
import com.draderen.library.lottusse.Lottusse;
import com.draderen.library.net.ServiceResponse;
import com.draderen.shell.locator.map.DealViewHolder;
import com.draderen.shell.locator.map.GoogleMapsNetworkManager;
import com.draderen.shell.locator.map.Route;

import org.json.JSONArray;

/**
 * Route detail. Asks for the driving route from "origen" ("auto" for the current position, else a
 * URL-encoded address) to "destino", draws it with its distance, time and tolls, and lists the
 * stations along it (ShellHelper.sortedNodes); a station opens its detail.
 */
public class LocalizadorRuteDetail extends BaseMapActivity {

	Context context;
	TextView distanceText;
	TextView timeText;
	TextView tollsText;
	ListView stationsList;
	/**
	 * Null until LoadRoute runs, and null again when the directions answer has a code other than
	 * 0; showRoute must only run once it is set.
	 */
	Route route;

	@Override
	protected int getLayoutId() {
		return R.layout.localizador_rute_detail;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		Utils.trackScreen("Localizador_Route_Detail_And");
		TextView title = (TextView) findViewById(R.id.localizador_rute_titulo_txt);
		title.setText(WSLottusse.getTranslation("station", "titleRoute"));
		distanceText = (TextView) findViewById(R.id.ruteDis);
		timeText = (TextView) findViewById(R.id.ruteTime);
		tollsText = (TextView) findViewById(R.id.txPeaje);
		stationsList = (ListView) findViewById(android.R.id.list);
	}

	@Override
	protected void setupMap() {
		// Both extras are expected: a missing "origen" leaves origin null and the equals call
		// throws.
		String origin = getIntent().getStringExtra("origen");
		if (origin.equals("auto")) {
			// With no known position there is nothing to route from, so no request starts and the
			// dialog's OK closes the screen.
			if (ShellHelper.location == null) {
				new AlertDialog.Builder(LocalizadorRuteDetail.this).setTitle("Error")
						.setMessage(WSLottusse.getTranslation("general", "error1"))
						.setPositiveButton("OK", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								finish();
							}
						}).show();
				return;
			}
			// The current fix becomes "lat,lng" by string concatenation: latitude 40.4 and
			// longitude -3.7 give "40.4,-3.7".
			origin = ShellHelper.location.getLatitude() + "," + ShellHelper.location.getLongitude();
		}
		new LoadRoute().execute(origin, getIntent().getStringExtra("destino"));
	}

	final void showRoute() {
		distanceText.setText(route.distance);
		timeText.setText(route.duration);
		// GONE rather than INVISIBLE, so a route without tolls leaves no gap where the notice was.
		tollsText.setVisibility(route.tolls ? View.VISIBLE : View.GONE);

		getMap().addPolyline(new PolylineOptions().width(8.0F).color(Color.BLUE).addAll(route.getOverviewPoints()));
		// The bounds grow to hold every overview point, so the camera frames the whole route with
		// map_padding pixels spare; this form of newLatLngBounds needs the map view already laid
		// out.
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		for (LatLng point : route.getOverviewPoints()) {
			builder.include(point);
		}
		getMap().moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(),
				getResources().getDimensionPixelSize(R.dimen.map_padding)));
	}

	/**
	 * position is the row's index in ShellHelper.sortedNodes; the detail screen also gets isPath
	 * set to true.
	 */
	final void openStation(int position) {
		Intent intent = new Intent(context, LocalizadorListDetail.class);
		intent.putExtra("position", position);
		intent.putExtra("isPath", true);
		startActivity(intent);
	}

	/**
	 * Gets the route, then the stations between its first and last point; both run off the main
	 * thread and are shown in onPostExecute.
	 */
	class LoadRoute extends AsyncTask<String, Void, JSONArray> {

		@Override
		protected JSONArray doInBackground(String... places) {
			ServiceResponse response = new GoogleMapsNetworkManager().requestDirections(places[0], places[1]);
			// Anything but code 0 is treated as no route; the cast relies on a successful answer
			// carrying a Route.
			route = response.responseCode == 0 ? (Route) response.responseData : null;
			if (route == null) {
				return null;
			}
			// Only the two ends of the route feed the station search: its first and last overview
			// points.
			LatLng from = route.getOverviewPoints().get(0);
			LatLng to = route.getOverviewPoints().get(route.getOverviewPoints().size() - 1);
			// The content's urlStationRoute template holds four placeholders, each replaced with
			// one coordinate as text, so a start latitude of 40.4 appears as "40.4" in the URL.
			String url = Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlShell", "urlStationRoute")
					.replace(ShellHelper.latFromPlaceholder, String.valueOf(from.latitude))
					.replace(ShellHelper.lonFromPlaceholder, String.valueOf(from.longitude))
					.replace(ShellHelper.latToPlaceholder, String.valueOf(to.latitude))
					.replace(ShellHelper.lonToPlaceholder, String.valueOf(to.longitude));
			return (JSONArray) ShellHelper.fetchJson(url);
		}

		@Override
		protected void onPostExecute(JSONArray stations) {
			// Tested on the route, not on stations: only a failed directions call closes the
			// screen, while a missing station list still shows the route.
			if (route == null) {
				new AlertDialog.Builder(context).setTitle("Error")
						.setMessage(WSLottusse.getTranslation("general", "error1"))
						.setPositiveButton("OK", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								((Activity) context).finish();
							}
						}).show();
				return;
			}
			showRoute();
			if (stations != null) {
				// Order matters: stations are stored first, loadNodes(true) rebuilds sortedNodes
				// from them (by distance, as ShellHelperStationsTest checks), and only then does
				// the adapter read that list.
				ShellHelper.stations = stations;
				ShellHelper.loadNodes(true);
				stationsList.setAdapter(new StationsAdapter());
			}
		}
	}

	/**
	 * One deal_cell row per station of ShellHelper.sortedNodes: name, address and distance, and
	 * the info button that opens its detail.
	 */
	class StationsAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return ShellHelper.sortedNodes.size();
		}

		@Override
		public Object getItem(int position) {
			return ShellHelper.sortedNodes.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A fresh row is inflated only when no recycled view is offered; its holder is stored
			// as the tag so later binds skip findViewById.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.deal_cell, parent, false);
				DealViewHolder holder = new DealViewHolder();
				holder.title = (TextView) convertView.findViewById(R.id.title);
				holder.subtitle = (TextView) convertView.findViewById(R.id.text);
				holder.actionButton = (Button) convertView.findViewById(R.id.info);
				convertView.setTag(holder);
			}
			DealViewHolder holder = (DealViewHolder) convertView.getTag();
			holder.title.setText(ShellHelper.sortedNodes.get(position).name);
			holder.subtitle.setText(ShellHelper.sortedNodes.get(position).address + "\n"
					+ WSLottusse.getTranslation("station", "distance") + ": " + ShellHelper.sortedNodes.get(position).distance);
			holder.actionButton.setText(WSLottusse.getTranslation("station", "info"));
			// The listener is replaced on every bind, so a recycled row opens the station it now
			// shows, not the one it was built for.
			holder.actionButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openStation(position);
				}
			});
			return convertView;
		}
	}
}
