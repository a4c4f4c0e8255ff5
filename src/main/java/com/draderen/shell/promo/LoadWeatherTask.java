/*
 * Loads the current weather and the daily forecast for the Weather screen's location off the UI
 * thread, behind a progress dialog. The results are written into the screen's fields from the
 * background thread. onPostExecute reads them back on the UI thread and either shows them or opens
 * a no-connection dialog whose button closes the screen.
 */
package com.draderen.shell.promo;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.draderen.helper.WSLottusse;

import java.util.Locale;

class LoadWeatherTask extends AsyncTask<Object, Object, Object> {

	final Weather weather;
	ProgressDialog progressDialog;
	Context context;
	 
	public LoadWeatherTask(Weather weather, Context context) {
		this.weather=weather;
		
		this.context = context;
		// The dialog is made here and shown in onPreExecute, and onPostExecute dismisses it in
		// both outcomes.
		progressDialog = new ProgressDialog(this.context);
	}
 
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		progressDialog.setMessage(WSLottusse.getTranslation("promo", "loadWeather"));
		progressDialog.show();		
	}
 
	@Override
	protected Object doInBackground(Object... params) {

		// The current and forecast URLs use the same host and key (the screen's settings), the
		// same coordinates, metric units, and the device language. The forecast asks for seven days.
		String currentUrl = Weather.apiHost + "/data/2.5/weather?lat=" + weather.location.getLatitude() + "&lon=" + weather.location.getLongitude() + "&appid=" + weather.apiKey + "&lang=" + Locale.getDefault().getLanguage() + "&units=metric";
		String forecastUrl = Weather.apiHost + "/data/2.5/forecast/daily?lat=" + weather.location.getLatitude() + "&lon=" + weather.location.getLongitude() + "&cnt=7&APPID=" + weather.apiKey + "&lang=" + Locale.getDefault().getLanguage() + "&units=metric";
		// The two requests run one after the other on the same background thread, and each fetch
		// method returns null on a non-OK HTTP status.
		weather.currentWeather = Weather.fetchCurrentWeather(currentUrl);
		weather.forecasts = Weather.fetchForecast(forecastUrl);

		return null;
	}
 
	@Override
	protected void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		
		// Both results are required: a null or empty forecast list, or a null current reading,
		// leads to the no-connection dialog instead.
		if(weather.forecasts != null && weather.forecasts.size() > 0 && weather.currentWeather != null){
			weather.showWeather(weather.currentWeather);
			weather.forecastAdapter.setWeathers(weather.forecasts);
		}
		else{
			weather.dialogBuilder = new AlertDialog.Builder(context);
			weather.dialogBuilder.setTitle("Sin conexion a Internet");
			weather.dialogBuilder.setMessage(WSLottusse.getTranslation("general", "noConnection")).setPositiveButton("OK", new NoConnectionListener(this)).show();
		}
					
		progressDialog.dismiss();		
		progressDialog = null;
	}

}
