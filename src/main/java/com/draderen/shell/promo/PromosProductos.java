/*
 * Shows a product gallery with an info panel under it that describes the selected product.
 * onCreate fills products from cached JSON in SharedPreferences or, if none is cached, from the
 * "shellProducts" array of the first promotion. setupViews then builds the gallery adapter once
 * from each product's image URL, and setListeners wires the buttons and the selection callback.
 * Picking a gallery item calls showProduct to fill the panel, slides the panel in after 500 ms and
 * refreshes the arrow areas. The panel is shown and hidden through Timer threads that post the
 * view changes back to the UI thread.
 */
package com.draderen.shell.promo;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.draderen.helper.Utils;
import com.draderen.helper.WSLottusse;
import com.draderen.library.data.DeviceInfo;
import com.draderen.shell.AppContext;
import com.draderen.shell.promo.adapters.PromoGalleryAdapter;
import com.draderen.shell.promo.entities.ShellProduct;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;

public class PromosProductos extends Activity
{
	Gallery		gallery;
	Context context;
	ScrollView	infoScroll;
	private Button		infoButton;
	private ImageView	infoImage;
	private TextView	infoBoldText;
	private TextView	infoText;
	private Button		closeButton;
	private TextView	titleText;
	private TextView	extraText;
	/**
	 * Event category sent to Utils.trackEventWithValue when the info button is tapped.
	 */
	private final String clickType = "click";
	FrameLayout			nextPageLayout, previousPageLayout;
	/**
	 * Set to an empty list in the constructor, so if the JSON fallback in onCreate throws
	 * JSONException, setupViews still gets a list and builds an empty gallery.
	 */
	private List<ShellProduct>	products;

	public PromosProductos() {
		this.products = new ArrayList<ShellProduct>();
	}

	/************************************************ SETUP VIEWS *****************************************/

	private void setupViews() {
		// Init device info
		DeviceInfo.initDeviceInfo(this);

		// The title uses a bold font loaded from the app assets, and its text comes from the
		// translation table under "title"/"product".
		titleText = (TextView) findViewById(R.id.promos_productos_titulo_txt);
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Futura_Bold.ttf");
		titleText.setTypeface(tf);
		titleText.setText(WSLottusse.getTranslation("title", "product"));

		// Kept as a field so the anonymous Runnables and the gallery adapter can reach the
		// Activity as a Context.
		this.context = this;
		// Get views from layout
		infoScroll = (ScrollView) findViewById(R.id.scrollView1);
		infoButton = (Button) findViewById(R.id.promos_productos_info_btn);
		gallery = (Gallery) findViewById(R.id.gallery);
		infoImage = (ImageView) findViewById(R.id.promos_productos_info_img);
		infoBoldText = (TextView) findViewById(R.id.promos_productos_info_txt_bold);
		infoText = (TextView) findViewById(R.id.promos_productos_info_txt);
		closeButton = (Button) findViewById(R.id.promos_productos_btn_close);

		// Zero spacing makes neighbouring product images touch. With fling callbacks off,
		// onItemSelected fires only when the gallery settles, not for every item passed.
		gallery.setSpacing(0);
		gallery.setCallbackDuringFling(false); // Disable the callback to the
												// event listener for
												// intermediate item while
												// flinging.

		extraText = (TextView) findViewById(R.id.promos_productos_info_extra);

		nextPageLayout = (FrameLayout) findViewById(R.id.promos_productos_next_page_layout);
		previousPageLayout = (FrameLayout) findViewById(R.id.promos_productos_previous_page_layout);

		// One URL per product, in list order, so gallery position i always maps to
		// products.get(i), which showProduct relies on.
		List<String> imagesURL = new ArrayList<String>();

		for (ShellProduct product : products)
			imagesURL.add(product.getBackgroundImageUrlAndroid());

		gallery.setAdapter(new PromoGalleryAdapter(context, imagesURL));
	}

	/**
	 * Runs on a new Timer thread after millis and then posts to the UI thread, because views may
	 * only be changed there. Even with 0 the panel appears asynchronously, not inside the caller.
	 */
	private void showInfoDelayed(long millis) {
		new Timer().schedule(new TimerTask()
		{
			public void run() {
				runOnUiThread(new Runnable()
					{
						public void run() {
							AnimationUtils animate = new AnimationUtils();
							Animation slideDown = animate.loadAnimation(context, com.draderen.shell.base.R.anim.slide_in_down_half);

							infoScroll.setAnimation(slideDown);
							infoScroll.setVisibility(View.VISIBLE);
						}
					});
			}
		}, millis);
	}

	/************************************************ SETUP LISTENERS *************************************/

	private void setListeners() {
		infoButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Records the tap with no label and the value -1 before toggling the panel.
				Utils.trackEventWithValue(clickType, "ButtonInfo_Android_productos", null ,-1);
				
				// Toggle the info in the bottom section
				if (infoScroll.getVisibility() == View.VISIBLE)
					hideInfoDelayed(0);
				else
					showInfoDelayed(0);
			}
		});

		closeButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				hideInfoDelayed(0);
			}
		});

		// Acts only while the next arrow is visible and a product exists beyond the last visible
		// one. For example, with 5 products and last visible position 2, it selects position 3.
		findViewById(R.id.promos_productos_next_page_clickArea).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// The last product is the last page, matching updateNavigationButtons. The next
				// selection is computed from the last visible position, not the selected one.
				if (nextPageLayout.getVisibility() == View.VISIBLE
						&& gallery.getLastVisiblePosition() < products.size() - 1) {
					gallery.setSelection(gallery.getLastVisiblePosition() + 1);
				}
			}
		});

		findViewById(R.id.promos_productos_previous_page_clickArea).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Steps back from the last visible position. For example, if that position is 3,
				// it selects 2, and nothing happens at position 0.
				if (previousPageLayout.getVisibility() == View.VISIBLE
						&& gallery.getLastVisiblePosition() > 0) {
					gallery.setSelection(gallery.getLastVisiblePosition() - 1);
				}
			}
		});

		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
			{

				@Override
				public void onItemSelected(AdapterView<?> parent, View item, int selectedItemPosition, long selectedId)
				{
					// Content is filled first, the panel slides in 500 ms later with it already
					// populated, and then the arrows are updated from the new selection.
					showProduct(selectedItemPosition);
					showInfoDelayed(500);
					updateNavigationButtons();
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent)
				{
					// Hide the info when nothing is selected
					hideInfoDelayed(0);
				}
			});
	}

	/************************************************ HELPER METHODS **************************************/

	final void hideInfoDelayed(long millis) {
		// Mirrors showInfoDelayed with a slide-out animation. INVISIBLE keeps the panel's layout
		// space, and the info button's toggle compares against VISIBLE to decide which way to go.
		new Timer().schedule(new TimerTask()
		{

			public void run() {
				runOnUiThread(new Runnable()
					{
						public void run() {
							AnimationUtils animate = new AnimationUtils();
							Animation slideDown = animate.loadAnimation(context, com.draderen.shell.base.R.anim.slide_out_up_half);
							infoScroll.setAnimation(slideDown);
							infoScroll.setVisibility(View.INVISIBLE);
						}
					});
			}
		}, millis);
	}

	/**
	 * Both arrow areas are shown or hidden from the current selection and the number of products.
	 */
	final void updateNavigationButtons() {
		// If we are at the last element, hide next, else show
		if (gallery.getSelectedItemPosition() == products.size() - 1)
			nextPageLayout.setVisibility(View.INVISIBLE);
		else
			nextPageLayout.setVisibility(View.VISIBLE);
		// If we are at the first element, hide previous, else show
		if (gallery.getSelectedItemPosition() == 0)
			previousPageLayout.setVisibility(View.INVISIBLE);
		else
			previousPageLayout.setVisibility(View.VISIBLE);
	}
	
	/**
	 * index must lie within products. Gallery positions match list order because the adapter's URL
	 * list was built in that order.
	 */
	public void showProduct(int index)
	{
		ShellProduct prod = products.get(index);
		// A 5 dp padding converted to pixels with the density from DeviceInfo, which setupViews
		// initializes first. At density 2.0 this gives 10 px.
		int padding = (int) (5 * DeviceInfo.screenDensity);
		
		// The logo loads asynchronously through the shared image loader into the same ImageView
		// for every product.
		AppContext.getInstance().getImageLoader().displayImage(prod.getLogoUrlAndroid(),this.infoImage);
		
		Log.e("NAME PRODUCT:", prod.getName());
		
		// Names containing this substring get top and left padding. Every other product resets it
		// to 0, so padding from an earlier selection does not carry over.
		if(prod.getName().contains("FuelSave"))
		{
			infoImage.setPadding(padding, padding, 0, 0);
		}else{
			infoImage.setPadding(0, 0, 0, 0);
		}

		// Two exact names, compared ignoring case, get a coloured background behind the logo. All
		// others reset to transparent, again clearing the previous selection's background.
		if (prod.getName().equalsIgnoreCase("Shell V- Power"))
		{            
			infoImage.setBackgroundResource(com.draderen.shell.base.R.color.redButtons);
		}
		else
		{
			if (prod.getName().equalsIgnoreCase("V- Power Diesel"))
			{
				infoImage.setBackgroundResource(com.draderen.shell.base.R.color.black);
			}
			else
			{
				infoImage.setBackgroundResource(android.R.color.transparent);
			}
		}

		// Intro and description are stored as HTML and rendered as styled text.
		infoBoldText.setText(Html.fromHtml(prod.getIntro()));
		infoText.setText(Html.fromHtml(prod.getDescription()));

		// An aux text of exactly "-" hides the extra line with GONE, which also collapses its
		// space. Any other value is shown.
		extraText.setVisibility(prod.getAuxText().equals("-") ? View.GONE : View.VISIBLE);
		extraText.setText(Html.fromHtml(prod.getAuxText()));
	}

	/************************************************ LIFECYCLE METHODS ***********************************/

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.promos_productos);
		
		Utils.trackScreen("Promos_Productos_And");
		
		// Cached product JSON is read from private preferences and is null when nothing has been
		// stored under the key.
		SharedPreferences shared = getSharedPreferences("ProductsServices", MODE_PRIVATE);
		String json = shared.getString("ShellProductsArray", null);

		Gson gson = new Gson();
		// The anonymous TypeToken subclass keeps the generic type, so Gson builds ShellProduct
		// elements instead of generic maps.
		Type t = new TypeToken<List<ShellProduct>>()
		{
		}.getType();

		if (json != null)
			products = gson.fromJson(json, t);
		else
		{
			// Fallback path: the first promotion's "shellProducts" array is turned back into a
			// JSON string so Gson can parse it with the same type.
			JSONArray promos = WSLottusse.getPromotionsArray();
			try {
				products = gson.fromJson(promos.getJSONObject(0).getJSONArray("shellProducts").toString(), t);

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// Initialize view components
		setupViews();
		// Setup the listeners (open info, close info, next button,
		// previous button, gallery selection)
		setListeners();

	}

	@Override
	protected void onDestroy() {
		// Drops the gallery reference and requests a garbage collection before the framework
		// destroys the Activity.
		gallery = null;
		System.gc();
		super.onDestroy();
	}

}
