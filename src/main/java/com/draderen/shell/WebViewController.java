/*
 * Shows a web page in an embedded WebView and keeps link navigation inside it. The page depends on
 * intent extras: "mmm.screenid" equal to 11 loads WSLottusse.getUrl(), and any other value loads
 * "url_click". When a screen id is present, the tracker starts and the extras go to MMM for a push
 * check. onNewIntent repeats this for a reused instance. An optional "header" extra reveals a
 * title bar.
 */
package com.draderen.shell;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draderen.helper.Utils;
import com.draderen.helper.WSLottusse;
import com.draderen.library.mmm.MMM;
import com.draderen.shell.base.R;

public class WebViewController extends Activity {
	
	private WebView webView;
	private TextView titleText;
	private RelativeLayout titleLayout;

	/**
	 * Handle the return key
	 */
	@Override
	public void onBackPressed() {
		// Back first walks the WebView's page history and only closes the screen when there is no
		// earlier page.
		if (webView.canGoBack())
			webView.goBack();
		else
			super.onBackPressed();
	}

	/**
	 * Init view
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_view);

		Intent i = getIntent();
		webView = (WebView) findViewById(R.id.webview_noticiasPromociones);
		webView.setWebViewClient(new MyWebViewClient(this));

		String header = i.getStringExtra("header");
		// The title bar is made visible only when a header is supplied; otherwise it keeps the
		// layout's visibility.
		if (header != null) {
			titleLayout = (RelativeLayout) findViewById(R.id.titleLayout);
			titleLayout.setVisibility(View.VISIBLE);
			titleText = (TextView) findViewById(R.id.info_titulo_txt);
			titleText.setText(header);
		}

		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);

		settings.setBuiltInZoomControls(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		
		
		// -1 means no screen id was sent, which skips tracker setup and the push check.
		int screen= getIntent().getIntExtra("mmm.screenid",
				-1);
		
		if(screen!=-1){
			Log.i("inicializando traker", "Inicializando tracker");
			String GAId = "UA-XXXXXXXX-X";
			int dispatchPeriod = 30;
			Utils.startTracker(GAId, dispatchPeriod, this);
			int sessionTimeout = 1;
			String trackingId = "Android1";
			String userId = "av1";
			Utils.setCustomVar(sessionTimeout, trackingId, userId);
			MMM.getInstance().checkPushInIntentExtras(getIntent().getExtras());
		}
		
		if (screen == 11) {
			
			webView.loadUrl(WSLottusse.getUrl());
		} else
			webView.loadUrl(i.getStringExtra("url_click"));

	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent makes getIntent return the new extras, so the screen id read
		// below matches this delivery.
		setIntent(intent);
		int screen = getIntent().getIntExtra("mmm.screenid", -1);
		if (screen != -1) {
			Log.i("inicializando traker", "Inicializando tracker");
			String GAId = "UA-XXXXXXXX-X";
			int dispatchPeriod = 30;
			Utils.startTracker(GAId, dispatchPeriod, this);
			int sessionTimeout = 1;
			String trackingId = "Android1";
			String userId = "av1";
			Utils.setCustomVar(sessionTimeout, trackingId, userId);
			MMM.getInstance().checkPushInIntentExtras(
					getIntent().getExtras());
		}
		if (screen == 11) {
			webView.loadUrl(WSLottusse.getUrl());
		} else
			webView.loadUrl(intent.getStringExtra("url_click"));
	}
	
	class MyWebViewClient extends WebViewClient {

		final WebViewController espera;

		MyWebViewClient(WebViewController m) {
			espera = m;
		}

		/**
		 * Si se hacen click sobre links en la Web, los carga en el mismo webView
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView webView, String url) {

			webView.loadUrl(url);
			
			// Returning true after loading the URL here keeps clicked links in this view rather
			// than handing them to another app.
			return true;
		}
	}
}
