/*
 * Shows the detail screen for one offer, using the title, image URL, content and coupon passed as
 * intent extras. The coupon is drawn as an EAN-13 or Code 128 barcode, chosen by its length, and
 * web links in the content open in WebViewController. When the content has an "[Estaciones]:"
 * section, the comma-separated station numbers after it are matched against a station list held in
 * the static offers field. One background task fills that field from a file, and a second, started
 * once a location arrives, fills it from the network. Each task's onPostExecute calls
 * loadNodesByStation, which publishes the matches through ShellHelper and shows the stations
 * button. Tapping the image or the barcode swaps the scroll view for a full-screen layout, and
 * tapping that layout swaps back.
 */
package com.draderen.shell.promo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.instantapps.InstantApps;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.oned.EAN13Writer;
import com.draderen.LocationManager.LocationService;
import com.draderen.helper.NodeFilled;
import com.draderen.helper.ShellHelper;
import com.draderen.helper.Utils;
import com.draderen.helper.WSLottusse;
import com.draderen.library.lottusse.Lottusse;
import com.draderen.shell.AppContext;
import com.draderen.shell.WebViewController;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfertasDetail extends Activity
{
	private TextView			titleView;
	private ImageView			imageView;
	private ImageView			imageFullView;
	private TextView			contentView;
	private TextView			codeView;
	private TextView			codeFullView;
	private ImageView			codeImageView;
	private ImageView			codeFullImageView;
	ScrollView					scrollView;
	private LinearLayout		barcodeBackground;
	Context						context;
	Activity					activity;
	RelativeLayout				imageFullLayout;
	RelativeLayout				codeFullLayout;

	/**
	 * The station list last loaded. It is static, so every instance shares it. It is written by
	 * both tasks and by the file fallback in onCreate, and read by loadNodesByStation, so
	 * whichever writer finishes last decides what gets matched.
	 */
	public static JSONArray	offers;
	LocationService				locationService;
	private Button				stationsButton;
	/**
	 * Every parsed station that has a distance, rebuilt from offers on each loadNodesByStation
	 * call.
	 */
	private ArrayList<NodeFilled>	nodes;
	/**
	 * The raw station numbers that follow the "[Estaciones]:" marker. They are set only when the
	 * content has that marker, before either task starts.
	 */
	String[] stations;


	/**
	 * Encodes the code as EAN-13, copies each matrix cell into an ARGB bitmap as a black or white
	 * pixel, and shows it in the given view. If the writer rejects the code, the method logs the
	 * error and returns, and the view is left unchanged.
	 */
	public void showEan13Barcode(ImageView imageCode, String code){
		EAN13Writer writer = new EAN13Writer();
		BitMatrix bm = null;
		try {
			bm = writer.encode(code, BarcodeFormat.EAN_13, 400, 100, null);
		} catch (WriterException e) {
			e.printStackTrace();
			return;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			return;
		}
		// The bitmap is 400 wide by 100 high in the normal case.
		int h = bm.getHeight();
		int w = bm.getWidth();
		Bitmap imag = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

		// One setPixel call per cell, so a 400 by 100 matrix costs 40,000 calls on the calling
		// thread.
		for (int x = 0; x < w; x++) {
			for (int y = 0; y < h; y++) imag.setPixel(x, y, bm.get(x, y) ? Color.BLACK : Color.WHITE);
		}
		// Only the bitmap's own white and black pixels show.
		imageCode.setBackgroundColor(Color.TRANSPARENT);
		imageCode.setImageBitmap(imag);
	}

	/**
	 * Touches stationsButton, so it must run on the UI thread; both tasks call it from
	 * onPostExecute. It rebuilds the node list from offers, keeps the nodes whose id matches one
	 * of the given station numbers, and publishes both lists. A station listed twice adds its node
	 * twice.
	 */
	public void loadNodesByStation(String[] stations) {
		ArrayList<NodeFilled> pendingNodes;
		nodes = new ArrayList<NodeFilled>();
		for (int i = 0; i < this.offers.length(); i++) {
			try {
				NodeFilled nf = ShellHelper.parseNode((JSONObject)this.offers.get(i));
				// as in ShellHelper.loadNodes, a station that could not be read fully is skipped
				if (nf.distance != null)
					nodes.add(nf);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// The full list is published before the matched list, so the listener below sees both
		// lists already updated.
		ShellHelper.nodes = nodes;
		pendingNodes = new ArrayList<NodeFilled>();
		// For example, stations {" 7", " 12"} against nodes with ids "7", "9" and "12" gives
		// pendingNodes [7, 12], in station order.
		for (String station : stations) {
			for (NodeFilled node : nodes) {
				// Both sides go through Integer.valueOf and back to a string, so leading zeros and
				// spaces are dropped before comparing. For example, " 007" matches a node whose
				// id is "7". A pair with a non-numeric value does not match.
				try {
					String nodeNumber = Integer.valueOf(node.id).toString();
					if (Integer.valueOf(station.trim()).toString().equalsIgnoreCase(nodeNumber)) {
						pendingNodes.add(node);
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}

			}

		}
		ShellHelper.pendingNodes = pendingNodes;

		// The button is shown even when no station matched and pendingNodes is empty.
		stationsButton.setVisibility(View.VISIBLE);

		if(ShellHelper.listener != null)
			ShellHelper.listener.onStationChanged();
	}

	/**
	 * Same drawing as showEan13Barcode, but with Code 128, which takes the 18-character coupons
	 * chosen in onCreate. Only WriterException is caught here.
	 */
	public void showCode128Barcode(ImageView imageCode, String code){
		Code128Writer writer = new Code128Writer();
		BitMatrix bm = null;
		try {
			bm = writer.encode(code, BarcodeFormat.CODE_128, 400, 100, null);
		} catch (WriterException e) {
			e.printStackTrace();
			return;
		}
		int h = bm.getHeight();
		int w = bm.getWidth();
		Bitmap imag = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

		for (int x = 0; x < w; x++) {
			for (int y = 0; y < h; y++) imag.setPixel(x, y, bm.get(x, y) ? Color.BLACK : Color.WHITE);
		}
		imageCode.setBackgroundColor(Color.TRANSPARENT);
		imageCode.setImageBitmap(imag);
	}

	@Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @SuppressLint("SimpleDateFormat")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ofertas);

        context = this;
        activity = this;

       TextView titlebText = (TextView) findViewById(R.id.info_titulo_txt);
       titlebText.setText(WSLottusse.getTranslation("title", "offers"));

        titleView = (TextView) findViewById(R.id.titulo);
        imageView = (ImageView) findViewById(R.id.image);
        contentView = (TextView) findViewById(R.id.content);
        scrollView = (ScrollView) findViewById(R.id.scroll);
        imageFullView= (ImageView) findViewById(R.id.imageFull);
        codeImageView = (ImageView) findViewById(R.id.imageCode);
        codeFullImageView = (ImageView) findViewById(R.id.codeFull);
        codeView = (TextView) findViewById(R.id.textCode);
        codeFullView = (TextView) findViewById(R.id.textCodeFull);
        barcodeBackground = (LinearLayout) findViewById(R.id.backgroundCodigoBarras);
        imageFullLayout = (RelativeLayout) findViewById(R.id.relative_imageFull);
        codeFullLayout = (RelativeLayout) findViewById(R.id.relative_codeFull);
        stationsButton = (Button) findViewById(R.id.btnStations);
        stationsButton.setText(WSLottusse.getTranslation("promo", "stationsOffers"));

        // The length and split calls below need the coupon, content and urlImage extras to be
        // present.
        final Bundle bundle = this.getIntent().getExtras();
        final String title = bundle.getString("title");
        String urlImage = bundle.getString("urlImage");
        String content = bundle.getString("content");
        String coupon = bundle.getString("coupon");
        bundle.getInt("messageID");

        Utils.trackScreen("Ofertas_Detail_And");

        // The coupon's length picks the format: 13 characters, such as "1234567890128", gives
        // EAN-13, and 18 gives Code 128. With any other length no barcode is drawn, and the
        // barcode area keeps the visibility it has in the layout.
        if(coupon.length() == 13){
        	codeView.setText(coupon);
        	codeFullView.setText(coupon);

        	showEan13Barcode(codeImageView, coupon);
        	showEan13Barcode(codeFullImageView, coupon);
        	barcodeBackground.setVisibility(View.VISIBLE);
        }

        if(coupon.length() == 18){
        	codeView.setText(coupon);
        	codeFullView.setText(coupon);

        	showCode128Barcode(codeImageView, coupon);
        	showCode128Barcode(codeFullImageView, coupon);
        	barcodeBackground.setVisibility(View.VISIBLE);
        }

        titleView.setText(title);

    	// The same image is loaded into the thumbnail and into the full-screen view, so it is
    	// ready when the user taps the thumbnail.
    	AppContext.getInstance().getImageLoader().displayImage(urlImage, imageView);
    	AppContext.getInstance().getImageLoader().displayImage(urlImage, imageFullView);

    	// For example, "Promo text[Estaciones]: 7, 12" splits into "Promo text" and " 7, 12".
    	// Without the marker the array has only the whole text.
    	final String[] estaciones  = content.split("\\[Estaciones\\]:");
    	contentView.setText(estaciones[0]);

    	// A backslash followed by a newline is replaced with the text <br/> before links are
    	// found.
    	final Spannable spans = new SpannableString(estaciones[0].replace("\\\n","<br/>"));
    	Linkify.addLinks(spans, Linkify.WEB_URLS);
    	// Linkify adds a URLSpan for each web address. Each one is swapped below for a
    	// ClickableSpan over the same range that opens the URL in WebViewController. The original
    	// span is removed, so only the new click handler stays.
    	URLSpan[] urls  = spans.getSpans(0, spans.length(), URLSpan.class);

        for (final URLSpan span : urls) {
            int startPoint = spans.getSpanStart(span);
            int endPoint = spans.getSpanEnd(span);
            spans.setSpan(new ClickableSpan(){
				@Override
				public void onClick(View widget) {
					startActivity(new Intent(OfertasDetail.this, WebViewController.class).putExtra("url_click", span.getURL()));
				}
			}, startPoint, endPoint, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spans.removeSpan(span);
        }

        // Without LinkMovementMethod, taps on the ClickableSpans would not reach their onClick.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setText(spans, TextView.BufferType.SPANNABLE);

        // Runs only with exactly one marker; content with two markers splits into three parts and
        // skips station matching.
        if(estaciones.length == 2){
    		stations = estaciones[1].split(",");
            // The cached task always starts here, whatever the location state.
            new LoadLocalizadorCached(OfertasDetail.this, context, OfertasDetail.this).execute();
    		 this.locationService = LocationService.getInstance(this.context);
    		 // With location off, stations are read from the file at once on the UI thread. With
    		 // location on and permission granted, the location callback stores the fix in
    		 // ShellHelper and starts the network task. When checkLocationPermission returns
    		 // false, only the cached task supplies stations.
    		 if (!LocationService.isLocationEnabled(this.context))
    			offers = ShellHelper.loadStationsFromFile(getApplicationContext());
    		else if (LocationService.checkLocationPermission(activity)) {
    			ShellHelper.active = true;
    			this.locationService.requestLocation(new LocationService.ShellLocationCallback() {
    				public void onLocation(Location location) {
    					ShellHelper.location = location;
    					new LoadLocalizador(OfertasDetail.this, context, OfertasDetail.this).execute();
    				}
    			});
    		}
    	}


        // An empty URL hides the thumbnail, and since the full-screen view opens only from the
        // thumbnail's click, it cannot be reached either.
        if(urlImage.length() == 0)
        	imageView.setVisibility(View.GONE);

        imageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				scrollView.setVisibility(View.GONE);
				imageFullLayout.setVisibility(View.VISIBLE);
			}
		});

        imageFullLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				scrollView.setVisibility(View.VISIBLE);
				imageFullLayout.setVisibility(View.GONE);
			}
		});

        codeImageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				scrollView.setVisibility(View.GONE);
				codeFullLayout.setVisibility(View.VISIBLE);
			}
		});

        codeFullLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				scrollView.setVisibility(View.VISIBLE);
				codeFullLayout.setVisibility(View.GONE);
			}
		});
        // Both paths pass fromOferts=true. In an instant app the button sends a VIEW intent
        // limited to this package. Otherwise it loads the locator class by name, and if that class
        // is missing it logs the error and opens nothing.
        stationsButton.setOnClickListener(new OnClickListener() {
    		@Override
    		public void onClick(View v) {
    			if(InstantApps.isInstantApp(OfertasDetail.this)){
    				Intent locatorIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://instantapp.example/locator/list"));
    				locatorIntent.setPackage(OfertasDetail.this.getPackageName());
    				locatorIntent.addCategory("android.intent.category.DEFAULT");
    				locatorIntent.addCategory("android.intent.category.BROWSABLE");
    				locatorIntent.putExtra("fromOferts", true);
    				startActivity(locatorIntent);
    			}else{
    				try {
    	        		Intent i = new Intent(OfertasDetail.this, Class.forName("com.draderen.shell.locator.LocalizadorList"));
    	        		i.putExtra("fromOferts", true);
    	        		startActivity(i);
    				} catch (ClassNotFoundException e) {
    					e.printStackTrace();
    				}
    	        }
    		}
    	});
    }

    /**
     * Reads the stations file off the UI thread into the shared offers field. On success it
     * matches the activity's stations. On a null result it shows an error dialog whose OK button
     * finishes the activity, so the context passed in must be an Activity.
     */
    static class LoadLocalizadorCached extends AsyncTask<Object, Object, Object> {
    	OfertasDetail detail;
		Context context;
		/**
		 * The constructor's first and third arguments are both the activity; only outer is used.
		 */
		final OfertasDetail outer;

		public LoadLocalizadorCached(OfertasDetail ofertasDetail, Context context, OfertasDetail ofertas) {
			outer = ofertasDetail;
			this.context = context;
			detail = ofertas;
		}

		@Override
		protected Object doInBackground(Object... params) {
	        offers = ShellHelper.loadStationsFromFile(context);
			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			if (offers != null) {
				outer.loadNodesByStation(outer.stations);
			} else {
		    	try {
					new AlertDialog.Builder(context).setTitle("Error")
													.setMessage(WSLottusse.getTranslation("general", "error1")).setPositiveButton("OK", new android.content.DialogInterface.OnClickListener() {
														@Override
														public void onClick(DialogInterface dialog, int which) {
															((Activity)context).finish();
														}
													}).show();
		    	} catch (WindowManager.BadTokenException e) {
		    		Log.e("Cannot show alert", "window is not visible", e);
		    	}
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(Object... values) {
			super.onProgressUpdate(values);
		}

    }


	/**
	 * Builds a station-distance URL from ShellHelper.location and the configured radius_km, loads
	 * the stations near that point into offers, and then matches the activity's stations against
	 * them.
	 */
	static class LoadLocalizador extends AsyncTask<Object, Object, Object> {
		Context context;
		OfertasDetail detail;
		final OfertasDetail outer;

		public LoadLocalizador(OfertasDetail ofertasDetail, Context context, OfertasDetail ofertas) {
			outer = ofertasDetail;
			this.context = context;
			detail = ofertas;
		}

		@Override
		protected Object doInBackground(Object... params) {
			// ShellHelper.location is set in the location callback before this task is started, so
			// it is present by the time this runs; the latitude and longitude doubles are turned
			// into strings by concatenation.
			String url = WSLottusse.getStationDistanceUrl(ShellHelper.location.getLatitude() + "",
														  ShellHelper.location.getLongitude() + "",
														  Lottusse.getInstance().getGlobalStructuredContent("config").getString("radius_km"));
			offers = ShellHelper.loadStations(outer.context, url);
			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			// If the cached task finishes after this one, its file data replaces these results,
			// because both write the same static field.
			outer.loadNodesByStation(outer.stations);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(Object... values) {
			super.onProgressUpdate(values);
		}
	}
}
