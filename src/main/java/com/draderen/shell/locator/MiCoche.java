/*
 * Shows a map with two markers: a pushpin at the device's latest fix, held in the shared
 * ShellHelper.location, and a car icon at the position stored through AppContext. setupMap either
 * sends the user to the location settings or asks LocationService for a fix, and the callback
 * stores that fix and calls loadMapFragment to place both markers. The mark button saves the
 * current fix as the stored position and the delete button clears it. The route button fetches
 * directions between the two points on a background DrawMap task and draws them as a polyline.
 * hasLocation and routeRequested gate the route button.
 */
package com.draderen.shell.locator;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.draderen.LocationManager.LocationService;
import com.draderen.helper.ShellHelper;
import com.draderen.helper.Utils;
import com.draderen.helper.WSLottusse;
import com.draderen.library.net.ServiceResponse;
import com.draderen.shell.AppContext;
import com.draderen.shell.locator.map.GoogleMapsNetworkManager;
import com.draderen.shell.locator.map.Route;

public class MiCoche extends BaseMapActivity {
	
	Context context;
	TextView titleText;
	TextView routeText;
	TextView saveText;
	TextView deleteText;
	/**
	 * Set once a stored position has been placed or saved; llevameClick refuses to route while it
	 * is false.
	 */
	boolean hasLocation;
	/**
	 * Set when a route request starts and cleared by MarcarClick and BorrarClick, so repeated taps
	 * on the route button do nothing until the position is re-marked or deleted.
	 */
	boolean routeRequested;
	/**
	 * Position read back from AppContext storage; the car marker sits here and it is the route's
	 * destination.
	 */
	LatLng myLocation;
	/**
	 * Copy of the device fix from ShellHelper.location; the pushpin sits here and it is the
	 * route's origin.
	 */
	LatLng carLocation;
	private LocationService locationService;
	
	private Marker savedMarker = null;
	private Marker myMarker = null;
	
	/**
	 * Last route fetched by DrawMap, written on the background thread and read in onPostExecute.
	 */
	Route route = null;
	/**
	 * Polyline currently on the map, kept so it can be removed before another route is drawn.
	 */
	Polyline routeLine = null;
	
	private void drawRoute(LatLng orig, LatLng dest) {
		DrawMap dm = new DrawMap(this, orig, dest);
		dm.execute();
	}
	
	/**
	 * Fetches directions off the UI thread. doInBackground only sets owner.route, and all map work
	 * waits for onPostExecute, which runs on the UI thread.
	 */
	class DrawMap extends AsyncTask<Void, Void, Void> {
		
		MiCoche owner;
		LatLng orig;
		LatLng dest;
		
		public DrawMap(MiCoche owner, LatLng orig, LatLng dest) {
			this.owner = owner;
			this.orig = orig;
			this.dest = dest;
		}
		
		/* (non-Javadoc)
		 * @see android.os.AsyncTask#doInBackground(Params[])
		 */
		@Override
		protected Void doInBackground(Void... params) {
			try {
				GoogleMapsNetworkManager nm = new GoogleMapsNetworkManager();
				ServiceResponse response = nm.requestDirections(orig.latitude, orig.longitude, dest.latitude, dest.longitude);
				// A response code of 0 counts as success; any other code clears route so nothing
				// is drawn. If the request throws, route keeps its previous value and
				// onPostExecute draws that earlier route again.
				if (response.responseCode == 0) {
					owner.route = (Route) response.responseData;
				} else {
					owner.route = null;
				}
			} catch (Exception exc) {
				Log.w("RoutePath", exc.toString());
			} catch (Throwable exc) {
				exc.printStackTrace(); 
			}
			return null;
		}

		/* (non-Javadoc)
		 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
		 */
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			if (owner.route != null) {
				// Removing the old line first keeps at most one route on the map.
				if (owner.routeLine != null) owner.routeLine.remove();
				PolylineOptions options = new PolylineOptions();
				options.width(8.0F);
				options.color(Color.BLUE);
				options.geodesic(true);
				// The line follows the route's step points in order, and geodesic bends each
				// segment along the earth's curve.
				options.addAll(owner.route.getStepPoints());
				owner.routeLine = owner.getMap().addPolyline(options);
				// Zooms the camera out so both markers are visible around the new route.
				owner.fitBounds();
			}
			
		}
	}
	
	/**
	 * Puts the pushpin at the fix in ShellHelper.location, then redraws the car marker. The old
	 * pushpin is removed first so repeated calls from the location callback or the route button
	 * don't stack markers. With no fix the pushpin is only removed and carLocation keeps its
	 * earlier value.
	 */
	final void loadMapFragment() {
		
		if (savedMarker != null) savedMarker.remove();
		if (ShellHelper.location != null) {
			carLocation = new LatLng(ShellHelper.location.getLatitude(), ShellHelper.location.getLongitude());		
			MarkerOptions markerOpts = new MarkerOptions();
			markerOpts.icon(BitmapDescriptorFactory.fromResource(R.drawable.localizador_pushpin))
				.position(carLocation);
			savedMarker = getMap().addMarker(markerOpts);
		}
		refreshMyLocation();
	}
	
	
	/**
	 * Redraws the car marker from the stored position, centres the camera on it at zoom 15 and
	 * sets hasLocation. With nothing stored it centres on carLocation instead and leaves
	 * hasLocation unchanged.
	 */
	private void refreshMyLocation()
	{
		if (myMarker != null) myMarker.remove();
		Location lastKnownLocation = AppContext.getSavedLocation(context);
		if (lastKnownLocation != null) {
			myLocation = new LatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude());
			MarkerOptions markerOpts = new MarkerOptions();
			markerOpts.icon(BitmapDescriptorFactory.fromResource(R.drawable.micoche))
				.position(myLocation);
			myMarker = getMap().addMarker(markerOpts);
			getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(myLocation, 15));
			hasLocation = true;
		} else {
			getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(carLocation, 15));
		}
	}
	
	/**
	 * Fits the camera to whichever markers exist, padded by the map_padding dimension. It does
	 * nothing when carLocation's latitude or longitude is exactly 0.
	 */
	final void fitBounds() {
		if (carLocation.latitude != 0 && carLocation.longitude != 0) {
			LatLngBounds.Builder builder = new LatLngBounds.Builder();
			if (savedMarker != null) {
				builder.include(savedMarker.getPosition());
			}
			if (myMarker != null) {
				builder.include(myMarker.getPosition());
			}
			LatLngBounds bounds = builder.build();
			getMap().moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, getResources().getDimensionPixelSize(R.dimen.map_padding)));
		}
	}
	
	/**
	 * Removes the car marker, clears the map and the stored position, and resets both flags, so
	 * the route button shows the lost-car message until a new position is marked.
	 */
	public void BorrarClick(View v){
		if (myMarker != null) myMarker.remove();
		clearMap();
		AppContext.clearSavedLocation(context);
		hasLocation = false;
		routeRequested = false;
		
		Utils.trackEventWithValue("click", "Micoche_And", "Borrar", -1);
	}
	
	/**
	 * The stored position is cleared even when location is disabled or there is no fix yet. In
	 * that case hasLocation is left false.
	 */
	public void MarcarClick(View v){
		if (myMarker != null) myMarker.remove();
		AppContext.clearSavedLocation(context);
		hasLocation = false;
		
		Utils.trackEventWithValue("click", "Micoche_And", "Marcar", -1);
		
		// The current fix becomes the car's position. It is saved first, so refreshMyLocation
		// reads it straight back and puts the car marker on the device's spot. Clearing
		// routeRequested lets a new route be asked for.
		if (LocationService.isLocationEnabled(this)) {
			if (ShellHelper.location != null) {
				hasLocation = true;
				routeRequested = false;
				carLocation = new LatLng(ShellHelper.location.getLatitude(), ShellHelper.location.getLongitude());
				AppContext.saveLocation(context, carLocation.latitude, carLocation.longitude);
				
				refreshMyLocation();
			}
		}
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.micoche_layout;
	}
	
	@Override
	protected void setupMap() {
		// If location is off, an error dialog's Ok closes this screen and opens the system
		// location settings. Otherwise, when the service is available, one fix is requested. When
		// neither holds, no fix is requested and no markers are drawn.
		locationService = LocationService.getInstance(this);
		if (!LocationService.isLocationEnabled(this)) {
			AlertDialog.Builder dlgLocation = new AlertDialog.Builder(context);
			dlgLocation.setTitle("Error de localizacion");
			dlgLocation.setMessage(WSLottusse.getText("general", "error66"))
			.setPositiveButton("Ok",  new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
					finish();
					startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
				}
			});
			dlgLocation.show();
		} else if (LocationService.isServiceAvailable(this)) {
			locationService.requestLocation(new LocationService.ShellLocationCallback() {
		
				@Override
				public void onLocation(Location location) {
					// The fix goes into the shared static first because loadMapFragment reads it
					// from there.
					ShellHelper.location = location;
					loadMapFragment();
				}
			});
		}
	}
	
	/**
	 * Routes from the current fix to the stored position. loadMapFragment runs first so
	 * carLocation matches the latest fix. myLocation is then reloaded from storage, and if nothing
	 * is stored the previous myLocation is kept.
	 */
	public void llevameClick(View v) {
		// the latitud and the Longitud is at Class variable.
		if (!hasLocation) {
			Toast.makeText(context, WSLottusse.getText("car", "lostCar"), Toast.LENGTH_LONG).show();
		} else {
			if (routeRequested) {
				return;
			}
			// Set before the request starts so taps made while it loads are ignored.
			routeRequested = true;
			loadMapFragment();
			Utils.trackEventWithValue("click", "Micoche_And", "Ruta", -1);
			Location loc = AppContext.getSavedLocation(context);
			if (loc != null) {
				myLocation = new LatLng(loc.getLatitude(), loc.getLongitude());
			}
			
			drawRoute(carLocation, myLocation);
		}
	}
	
	@Override
	public void onBackPressed() {
	    finish();
	    overridePendingTransition(com.draderen.shell.base.R.anim.fade_in, com.draderen.shell.base.R.anim.fade_out);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Uses the same fade pair that onBackPressed uses when closing.
		overridePendingTransition(com.draderen.shell.base.R.anim.fade_in, com.draderen.shell.base.R.anim.fade_out);
	    
		super.onCreate(savedInstanceState);
		context = this;
		hasLocation = false;
		routeRequested = false;
				
		titleText = (TextView)findViewById(R.id.titleMicoche);
		saveText = (TextView)findViewById(R.id.marcarText);
		deleteText = (TextView)findViewById(R.id.borrarText);
		routeText = (TextView)findViewById(R.id.rutaText);
		
		// Futura Bold is used only for the title; the three button labels use Futura LT Book.
		Typeface customFont = Typeface.createFromAsset(getAssets(), "fonts/Futura_Bold.ttf");
		Typeface customFont2 = Typeface.createFromAsset(getAssets(), "fonts/Futura_LT_Book.ttf");
		
		saveText.setTypeface(customFont2);
		// Labels come from WSLottusse by section and key, not from string resources.
		saveText.setText(WSLottusse.getText("car", "save"));
		deleteText.setTypeface(customFont2);
		deleteText.setText(WSLottusse.getText("car", "delete"));
		routeText.setTypeface(customFont2);
		routeText.setText(WSLottusse.getText("car", "toCar"));
		titleText.setTypeface(customFont);
		titleText.setText(WSLottusse.getText("car", "myCar"));
		
		Utils.trackScreen("MiCoche_And");
		
		// The instructions dialog keeps appearing until its Ok is pressed once; closing it any
		// other way leaves the flag unset.
		if (!AppContext.isInstructionsShown(context)) {
			AlertDialog.Builder initDlg = new AlertDialog.Builder(context);
			initDlg.setTitle(WSLottusse.getText("title", "instruction"));
			initDlg.setMessage(WSLottusse.getText("car", "instructions"))
			.setPositiveButton("Ok",  new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
					AppContext.setInstructionsShown(context, true);
				}
			});
			initDlg.show();
		}
	}
}
