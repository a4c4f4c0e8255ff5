/*
 * Screen that shows services as a horizontal gallery of background images, with the selected
 * service's name, intro and description in a scroll panel. onCreate loads the list from a
 * preferences cache or else the promotions array, then builds the views and attaches the listener
 * classes. Those listeners call back into showService, updateNavButtons, scheduleShow and
 * scheduleHide. Showing and hiding go through one-shot Timer tasks that post an animation to the
 * UI thread, so the visibility changes after those calls return.
 */
package com.draderen.shell.promo;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.draderen.helper.Utils;
import com.draderen.helper.WSLottusse;
import com.draderen.shell.promo.adapters.PromoGalleryAdapter;
import com.draderen.shell.promo.entities.ShellService;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;

public class PromosServicios extends Activity {
	
	/**
	 * Set to this activity in initViews and read by the show and hide runnables to load their
	 * animations.
	 */
	Context context;
	private final String clickAction="click";
	
	Gallery gallery;
	ScrollView scrollView;
	
	/**
	 * Package-private so the next and previous handlers can check their visibility.
	 */
	Button nextButton;
	Button previousButton;
	
	private Button infoButton;
	private Button closeButton;
	
	private TextView infoImage;
	private TextView infoTextBold;
	private TextView infoText;
	
	private TextView titleText;
	
	/**
	 * Starts empty, so view setup still works with an empty gallery when no list can be loaded.
	 */
	List<ShellService> services = new ArrayList<ShellService>();
	
	private void initViews() {
		titleText =(TextView)findViewById(R.id.promos_servicios_titulo_txt);
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Futura_Bold.ttf");  
		titleText.setTypeface(font); 	
		titleText.setText(WSLottusse.getTranslation("title", "service"));		
		
		context = this; 
		scrollView = (ScrollView)findViewById(R.id.scrollView_servicios);
		
		infoButton = (Button)findViewById(R.id.promos_servicios_info_btn);
		gallery = (Gallery)findViewById(R.id.gallery_servicios);
		nextButton = (Button)findViewById(R.id.promos_servicios_next_page);
		previousButton = (Button)findViewById(R.id.promos_servicios_previous_page);
		
		infoImage = (TextView)findViewById(R.id.promos_servicios_info_img);	
		Typeface font2 = Typeface.createFromAsset(getAssets(), "fonts/Futura_Bold.ttf");  
		
		infoImage.setTypeface(font2);	

		infoTextBold = (TextView)findViewById(R.id.promos_servicios_info_txt_bold);
		infoText = (TextView)findViewById(R.id.promos_servicios_info_txt);
		
		closeButton = (Button)findViewById(R.id.promos_servicios_btn_close);
		
		gallery.setSpacing(0);
		gallery.setCallbackDuringFling(false);
		
		// The adapter gets only each service's background image URL, in list order, so gallery
		// positions match indexes in services.
		List<String> imageNames = new ArrayList<String>();
		for(ShellService s : services){
			imageNames.add(s.getBackgroundImageUrlAndroid());
		}
		PromoGalleryAdapter adapter = new PromoGalleryAdapter(context, imageNames);
		gallery.setAdapter(adapter);
	}
	
	/**
	 * The delay goes straight to Timer.schedule, so it is in milliseconds, and each call starts
	 * its own Timer.
	 */
	void scheduleShow(long seconds){
		Timer timer = new Timer();
		timer.schedule( new ShowServicesTask(this), seconds );
	}
	
	private void setListeners() {
		infoButton.setOnClickListener(new InfoClickListener(this));		
		closeButton.setOnClickListener(new CloseClickListener(this));
		nextButton.setOnClickListener(new NextClickListener(this));
		previousButton.setOnClickListener(new PreviousClickListener(this));
		gallery.setOnItemSelectedListener(new GallerySelectionListener(this));
	}
	
	final void scheduleHide(long seconds){
		Timer timer = new Timer();
		timer.schedule( new HideServicesTask(this), seconds );
	}
	
	/**
	 * The last service hides next, the first hides previous, any page between shows both.
	 */
	final void updateNavButtons() {
    	// With five services, position 4 hides next and shows previous, positions 1 to 3 show
    	// both, and position 0 hides previous.
    	if (gallery.getSelectedItemPosition() == services.size() - 1){
    		nextButton.setVisibility(View.INVISIBLE);
    		previousButton.setVisibility(View.VISIBLE);
    	}
		if (gallery.getSelectedItemPosition() > 0 && gallery.getSelectedItemPosition() < services.size() - 1){
			nextButton.setVisibility(View.VISIBLE);
			previousButton.setVisibility(View.VISIBLE);
		}
		if (gallery.getSelectedItemPosition() == 0){
			previousButton.setVisibility(View.INVISIBLE);
			nextButton.setVisibility(View.VISIBLE);
    	}
	}
	
	public void showService(int service) {
		// service is a gallery position, and services.get throws if it falls outside the list.
		ShellService s = services.get(service);
		infoImage.setText(Html.fromHtml(s.getName()));
		// An intro of exactly "-" hides the bold line, though its text is still set.
		infoTextBold.setVisibility(s.getIntro().equals("-")?View.GONE:View.VISIBLE);
		infoTextBold.setText(Html.fromHtml(s.getIntro()));
		infoText.setText(Html.fromHtml(s.getDescription()));
	}
		
    @Override
	protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
		
		Utils.trackScreen("Promos_Servicios_And");
		
		setContentView(R.layout.promos_servicios);
		// A cached JSON string under this preferences key takes priority over the promotions
		// array.
		SharedPreferences sp = getSharedPreferences("ProductsServices",Context.MODE_PRIVATE);
		String jsonServices = sp.getString("ShellServicesArray", null);
		Gson g = new Gson();
		Type listOfTestObject = new ServicesTypeToken(this).getType();
		if(jsonServices != null){
			services = g.fromJson(jsonServices, listOfTestObject);
		}else{
			JSONArray servicesArray = WSLottusse.getPromotionsArray();
			try {
				// Takes the ShellServicios array from the object at index 1 and turns it back into
				// a string so the same Gson call parses both sources; on a JSONException, services
				// keeps its empty list.
				jsonServices = servicesArray.getJSONObject(1).getJSONArray("ShellServicios").toString();
				services = g.fromJson(jsonServices, listOfTestObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// initViews needs the loaded services for the adapter, and setListeners needs the views
		// that initViews finds.
		initViews();
		setListeners();
	}
    
    @Override
    protected void onDestroy() {
    	gallery = null;
    	System.gc();
    	super.onDestroy();
    }
}
