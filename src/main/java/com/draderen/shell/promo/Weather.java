/*
 * Screen showing the current weather and a seven-day forecast for the device's last known
 * location. onCreate reads the service host and key from manifest meta-data, finds the views, then
 * looks up a location and, if one is found, starts a LoadWeatherTask. That task calls the two
 * static fetch methods on a background thread and stores their results in currentWeather and
 * forecasts. On the UI thread it then passes them to showWeather and the forecast adapter. The
 * hosts are static, so a host read by one instance stays for the whole process.
 */
package com.draderen.shell.promo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.draderen.helper.Utils;
import com.draderen.helper.WSLottusse;
import com.draderen.shell.AppContext;
import com.draderen.shell.promo.adapters.AdapterWeather;
import com.draderen.shell.promo.entities.Weathers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Weather extends Activity{
	
	private TextView titleText;
	private TextView cityText;
	private TextView descriptionText;
	private TextView tempText;
	private TextView tempMaxText;
	private TextView tempMinText;
	
	private ImageView iconImage;
	private ListView listView;
	
	/** Manifest meta-data: the weather service's host (with any path before /data) and its key. */
	public static final String HOST_SETTING = "com.draderen.weather.HOST";
	public static final String KEY_SETTING = "com.draderen.weather.API_KEY";

	/**
	 * Replaced in readSettings when the key meta-data is present, and read by the task for both
	 * request URLs.
	 */
	protected String apiKey = "YOUR_OPENWEATHERMAP_API_KEY";
	/**
	 * Base of both request URLs built in LoadWeatherTask.
	 */
	static String apiHost = "https://api.openweathermap.org";
	/**
	 * Prefix for icon URLs in both fetch methods, set equal to apiHost when the host setting
	 * exists.
	 */
	static String iconHost = "https://openweathermap.org";
	/**
	 * Written by the task's background thread and read in its onPostExecute; it is null before
	 * that and after a non-OK response.
	 */
	protected Weathers currentWeather;
	/**
	 * Starts empty and is replaced by the forecast fetch result, which is null on a non-OK status.
	 */
	protected List<Weathers> forecasts = new ArrayList<Weathers>();
	/**
	 * Last known fix from loadLocation, whose latitude and longitude the task reads.
	 */
	protected Location location;
	
	/**
	 * Holds the no-connection dialog builder that the task creates on failure.
	 */
	AlertDialog.Builder dialogBuilder;
	
	/**
	 * Created in initViews and filled by the task with the forecast list.
	 */
	AdapterWeather forecastAdapter;
	
	/**
	 * Makes a blocking HTTP GET, so it runs off the UI thread, as the task does. A 200 response is
	 * parsed for the city, the first weather entry and the temperatures, while any other status
	 * gives null. An exception is printed and the object is returned as filled so far, so a failed
	 * connection still yields a non-null value.
	 */
	public static Weathers fetchCurrentWeather(String jsonUrl) {
		Weathers weather = new Weathers();

		try {
           URI jsonURI = new URI(jsonUrl);
           HttpGet get = new HttpGet(jsonURI);
           HttpClient httpclient = new DefaultHttpClient();
           HttpResponse response = httpclient.execute(get);

           if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

              ByteArrayOutputStream out = new ByteArrayOutputStream();
              response.getEntity().writeTo(out);
              out.close();
              String responseString = out.toString();
              JSONObject object = new JSONObject(responseString);
              weather.setCity(object.getString("name"));
              JSONArray weatherList = object.getJSONArray("weather");
              // getJSONObject(0) throws JSONException on an empty weather array, which lands in
              // the catch below.
              JSONObject weatherObject = weatherList.getJSONObject(0);
              weather.setDescriptions(weatherObject.getString("description"));
              // The icon code becomes a PNG URL, so a code a1 gives iconHost + "/img/w/a1.png".
              weather.setIcon(iconHost + "/img/w/" + weatherObject.getString("icon") + ".png");
              JSONObject mainObject = object.getJSONObject("main");
              weather.setTemp(mainObject.getDouble("temp"));
              weather.setTemp_max(mainObject.getDouble("temp_max"));
              weather.setTemp_min(mainObject.getDouble("temp_min"));
           }
           else {
              // Server returned HTTP error code
        	   Log.e("ERROR al conectar", "HTTP error, invalid server status code: " + response.getStatusLine());
        	   return null;
           }
        }
	    catch (ClientProtocolException e) { e.printStackTrace(); }
        catch (IOException e) { e.printStackTrace(); }
        catch (java.lang.IllegalStateException e) {e.printStackTrace();}
        catch (URISyntaxException e) {e.printStackTrace();}
        catch (JSONException e) {e.printStackTrace();}
        
		return weather;
	}
	
	/**
	 * Only the GPS provider's enabled state is checked; if it is off, a dialog offers the location
	 * settings and nothing is loaded.
	 */
	private void loadLocation(){
		String locationProvider = LocationManager.GPS_PROVIDER;
		LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		if(!locationManager.isProviderEnabled(locationProvider)){
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Error de localizacion");
			builder.setMessage(WSLottusse.getTranslation("general", "error67")).setPositiveButton("Ok", new LocationSettingsListener(this));
			builder.show();
	   	}else{
		   	// Either fine or coarse permission is enough to continue.
		   	if (
	   			ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
	   			&& ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) 
		   	{
		   		// No location permission granted: nothing to load
		   		return;
		   	}
		   	// Tries the last known fix from GPS, then network, then passive, and none of these
		   	// starts a new location request.
		   	location = locationManager.getLastKnownLocation(locationProvider);

			if(location == null) {
				locationProvider = LocationManager.NETWORK_PROVIDER;
				location = locationManager.getLastKnownLocation(locationProvider);
			}
			if(location == null) {
				locationProvider = LocationManager.PASSIVE_PROVIDER;
				location = locationManager.getLastKnownLocation(locationProvider);
			}
			
			// With no fix from any provider, no task starts and no dialog appears, so the screen
			// stays empty.
			if (location != null) {
				LoadWeatherTask loadNewsFeedsTask = new LoadWeatherTask(this, this);
				loadNewsFeedsTask.execute();
			}
	   	}
	}
	
	void showWeather(Weathers weather){
		AppContext.getInstance().getImageLoader().displayImage(weather.getIcon(), iconImage);
		cityText.setText(weather.getCity());
		descriptionText.setText(weather.getDescriptions());
		// intValue truncates toward zero, so 21.7 shows as 21º and -3.6 as -3º.
		tempText.setText(weather.getTemp().intValue() + "\u00ba");
		tempMaxText.setText("Max: " + weather.getTemp_max().intValue() + "\u00ba");
		tempMinText.setText("Min: " + weather.getTemp_min().intValue() + "\u00ba");	
	}
	
	/**
	 * Follows the same request and status rules as fetchCurrentWeather, and an exception returns
	 * the days parsed so far. Each entry of list becomes one Weathers object with its dt
	 * timestamp, daily max and min, and its first description and icon, in response order.
	 */
	public static List<Weathers> fetchForecast(String jsonUrl){
		Weathers forecast = new Weathers();
		List<Weathers> forecasts = new ArrayList<Weathers>();
		
		try {
	           URI jsonURI = new URI(jsonUrl);
	           HttpGet get = new HttpGet(jsonURI);
	           HttpClient httpclient = new DefaultHttpClient();
	           HttpResponse response = httpclient.execute(get);

	           if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
	                  ByteArrayOutputStream out = new ByteArrayOutputStream();
	                  response.getEntity().writeTo(out);
	                  out.close();
	                  String responseString = out.toString();
	                  JSONObject object = new JSONObject(responseString);
	                  JSONArray list = object.getJSONArray("list");
	                  for(int i = 0; i < list.length(); i++){
	                	  forecast = new Weathers();
	                	  JSONObject listObject = list.getJSONObject(i);
	                	  forecast.setTimestamp(listObject.getLong("dt"));
	                	  JSONObject mainObject = listObject.getJSONObject("temp");
	                	  forecast.setTemp_max(mainObject.getDouble("max"));
	                	  forecast.setTemp_min(mainObject.getDouble("min"));
	                	  JSONArray weatherList = listObject.getJSONArray("weather");
	                	  JSONObject weatherObject = weatherList.getJSONObject(0);
	                	  forecast.setDescriptions(weatherObject.getString("description"));
	                	  forecast.setIcon(iconHost + "/img/w/" + weatherObject.getString("icon") + ".png");
	                	  forecasts.add(forecast);
	                  }
	           }
	           else {
	              // Server returned HTTP error code
	        	   Log.e("ERROR al conectar", "HTTP error, invalid server status code: " + response.getStatusLine());
	        	   return null;
	           }
	        }
		    catch (ClientProtocolException e) { e.printStackTrace(); }
	        catch (IOException e) { e.printStackTrace(); }
	        catch (java.lang.IllegalStateException e) {e.printStackTrace();}
	        catch (URISyntaxException e) {e.printStackTrace();}
	        catch (JSONException e) {e.printStackTrace();}
		
		return forecasts;
		
	}

	
	/**
	 * Must run before loadLocation, since the task's onPostExecute writes to these views and to
	 * the adapter.
	 */
	private void initViews() {
		titleText =(TextView)findViewById(R.id.promos_weather_titulo_txt);
		
		cityText = (TextView)findViewById(R.id.txtCity);
		descriptionText = (TextView)findViewById(R.id.txtDescription);
		tempText = (TextView)findViewById(R.id.txtTemp);
		tempMaxText = (TextView)findViewById(R.id.txtTempMax);
		tempMinText = (TextView)findViewById(R.id.txtTempMin);
		iconImage = (ImageView)findViewById(R.id.iconWeather);
		listView = (ListView)findViewById(R.id.listViewWeathers);
		forecastAdapter = new AdapterWeather(this);
		listView.setAdapter(forecastAdapter);

		titleText.setText(WSLottusse.getTranslation("title", "weather"));
	}
	
	/**
	 * The host setting replaces both the data and the icon host; without the settings the public
	 * service and the key above apply.
	 */
	private void readSettings() {
		try {
			Bundle settings = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
			if (settings != null && settings.getString(HOST_SETTING) != null) {
				// Both hosts take the same value, so a host H gives request URLs starting H +
				// "/data/2.5/" and icon URLs H + "/img/w/<code>.png".
				apiHost = iconHost = settings.getString(HOST_SETTING);
			}
			if (settings != null && settings.getString(KEY_SETTING) != null) {
				apiKey = settings.getString(KEY_SETTING);
			}
		} catch (PackageManager.NameNotFoundException e) {
			// If the package lookup fails, the defaults stay.
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Settings are read before anything builds URLs, and loadLocation runs last because it may
		// start the task that fills the views.
		readSettings();
		setContentView(R.layout.promos_weather);
		 Utils.trackScreen("Prevision_Meteorologica_And");
		initViews();
		loadLocation();
	}
}
