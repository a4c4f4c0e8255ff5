/*
 * Handles taps on a promotions menu list by row position; each handled row logs a click event and
 * opens a section screen. The promotion data is cached each time the screen resumes. onCreate sets
 * the layout, then calls initViews, which binds the title and the adapter, and then
 * setupListeners, which needs the listView that initViews set. cacheProductsAndServices copies
 * three parts of the promotions array into the "ProductsServices" preferences file as JSON
 * strings.
 */
package com.draderen.shell.promo;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.instantapps.InstantApps;
import com.draderen.helper.Utils;
import com.draderen.helper.WSLottusse;
import com.draderen.shell.WebViewController;
import com.draderen.shell.promo.adapters.PromosAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Promos extends ListActivity {
	
	TextView titleText;
	ListView listView;
	
	Context context;
	PromosAdapter adapter;
	/**
	 * The action name that every tracked menu tap shares.
	 */
	private final String clickEvent = "click";
	
	private void initViews() {
		titleText= (TextView) findViewById(R.id.info_titulo_txt);

	    Typeface face = Typeface.createFromAsset(getAssets(), "fonts/Futura_Bold.ttf");//cambia la fuente que se encuentra en Asset/fonts con el nombre Futura_Bold.ttf
	    titleText.setTypeface(face);
		titleText.setText(WSLottusse.getTranslation("title","promo"));
		
		context = this;
		// listView comes from ListActivity, so the promos layout has to contain the list view that
		// ListActivity expects.
		listView = this.getListView();
		adapter = new PromosAdapter(context);
		listView.setAdapter(adapter);
	}
	
	private void setupListeners() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// i is a field of the listener that is reused across taps; every path that reaches
			// startActivity assigns it first.
			Intent i;
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Positions must match the adapter's row order. Any position outside 0 to 8
				// returns without opening anything.
				switch(position){
					case 0:
						Utils.trackEventWithValue(clickEvent, "ButtonOfertas_And", null, -1);
						i = new Intent(context, OfertasList.class);						
					break;
					case 1:
						Utils.trackEventWithValue(clickEvent, "ButtonPromociones_And", null, -1);
						i = new Intent(context, PromosPromociones.class);
						i.putExtra("mmm.screendata", "0");
					break;
					case 2:
						Utils.trackEventWithValue(clickEvent, "ButtonProductos_And", null, -1);
						i = new Intent(context, PromosProductos.class);
					break;
					case 3:
						Utils.trackEventWithValue(clickEvent, "ButtonServicios_And", null, -1);
						i = new Intent(context, PromosServicios.class);
					break;
					case 4:
						Utils.trackEventWithValue(clickEvent, "ButtonConduccionEficiente_And", null, -1);
						i = new Intent(context, PromosConduccionEficiente.class);
					break;
					case 5:
						Utils.trackEventWithValue(clickEvent, "ButtonLubricant_And", null, -1);
						i = new Intent(context, WebViewController.class);
						String lubricantURL = WSLottusse.getLubricantsUrl();
						i.putExtra("header", WSLottusse.getTranslation("title", "lubricant"));
						i.putExtra("url_click", lubricantURL);
					break;
					case 6:
						Utils.trackEventWithValue(clickEvent, "ButtonCheques_And", null, -1);
						i = new Intent(context, ChequesList.class);
					break;
					case 7:
						Utils.trackEventWithValue(clickEvent, "ButtonMyCar_And", null, -1);
						// An instant app opens the car screen through a view intent aimed at this
						// package. An installed app loads the class by name and starts it
						// directly, then returns so that the shared startActivity below is
						// skipped. If the class is not found, the exception is printed and nothing
						// opens.
						if(InstantApps.isInstantApp(Promos.this)) {
							i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/locator/micoche"));
							i.setPackage(getPackageName());
							i.addCategory(Intent.CATEGORY_DEFAULT);
							i.addCategory(Intent.CATEGORY_BROWSABLE);
						} else {

						    try {
						    	Intent intent = new Intent(Promos.this, Class.forName("com.draderen.shell.locator.MiCoche"));
						    	startActivity(intent);
							} catch (ClassNotFoundException e) {
								e.printStackTrace();
							}
						    return;
						}
					break;
					case 8:
						Utils.trackEventWithValue(clickEvent, "ButtonWeather_And", null, -1);
						i = new Intent(context, Weather.class);						
					break;
					default:
						return;
				}
				startActivity(i);
			}
		});
	}
	
	public void cacheProductsAndServices() {
		JSONArray arregloWebService= WSLottusse.getPromotionsArray();
		try {
			// Products, services and advices are read from indexes 0, 1 and 2. A missing index or
			// key throws JSONException before the editor is created, so nothing is written.
			JSONArray productsArray=arregloWebService.getJSONObject(0).getJSONArray("shellProducts");
			JSONArray servicesArray=arregloWebService.getJSONObject(1).getJSONArray("ShellServicios");
			JSONObject advicesObject=arregloWebService.getJSONObject(2);
			
			SharedPreferences sp = getSharedPreferences("ProductsServices",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor e = sp.edit();
			
			if(productsArray!= null) {
				e.putString("ShellProductsArray",(productsArray).toString());	
			}
			if(servicesArray!= null){
				e.putString("ShellServicesArray",(servicesArray).toString());
			}
			if(advicesObject!= null){
				e.putString("ShellAdvicesArray",(advicesObject).toString());
			}
			// commit writes synchronously, so the three strings are stored before the method
			// returns.
			e.commit();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.promos);
		
		Utils.trackScreen("Promos_And");
		initViews();
		setupListeners();
	}
	
	@Override
	protected void onResume() {
		// This runs on every resume, so the cache is refreshed each time the screen comes back to
		// the front.
		cacheProductsAndServices();

		super.onResume();
	}

}
