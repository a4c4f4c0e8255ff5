/*
 * Shows a survey page in a WebView under a translated title set in a bundled bold font. onCreate
 * loads the layout and records the screen view. When the activity is started with an
 * "mmm.screenid" extra, as MessagesView sets it, onCreate also sends the legacy tracking and
 * passes the extras to MMM's push check. onNewIntent repeats that for a reused instance. The
 * survey URL comes from the "webservices" global content, and the back key steps through the page
 * history until a URL containing "Finish" is reached.
 */
package com.draderen.shell.homescreen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.draderen.helper.Utils;
import com.draderen.helper.WSLottusse;
import com.draderen.library.lottusse.Lottusse;
import com.draderen.library.mmm.MMM;

public class Encuesta extends Activity {

	private WebView webView;
	private TextView titleText;
	
	private void loadTitle(){
		
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Futura_Bold.ttf");
		titleText.setTypeface(tf);
		
		titleText.setText(WSLottusse.getTranslation("title", "encuesta"));
	}
	
	private void setupWebView(){
		this.webView.setWebViewClient(new MyWebViewClient());
		
		String lastUrl 	= Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlBase", "urlEncuesta");
		
		this.webView.loadUrl(lastUrl);		
		this.webView.getSettings().setJavaScriptEnabled(true);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_encuesta);
		
		// Tracking
		int screenID = getIntent().getIntExtra("mmm.screenid", -1);

		if (screenID != -1) {
			Log.i("inicializando traker", "Inicializando tracker");

			Utils.trackScreenLegacy("UA-00000000-0",
					30, Encuesta.this);
			Utils.trackLegacyEvent(1, "Android1", "av1");
			MMM.getInstance().checkPushInIntentExtras(getIntent().getExtras());
		}
		
		Utils.trackScreen("Encuesta_And");
		
		this.webView = (WebView) findViewById(R.id.webview);
		this.titleText = (TextView) findViewById(R.id.info_titulo_txt);
		
		
		this.loadTitle();
		this.setupWebView();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			// A null URL, or one without "Finish", keeps the back key inside the survey. Once a
			// finish page is shown, the key falls through to super, whose default back handling
			// closes the activity.
			if(webView.getUrl() == null || webView.getUrl().indexOf("Finish") == -1){
				if (this.webView.canGoBack()) {
					this.webView.goBack();
					return true;
				}else{
					finish();
					return true;
				}
			}
			
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes the getIntent call below read this new intent rather than the one that
		// first created the activity.
		setIntent(intent);

		int screenID = getIntent().getIntExtra("mmm.screenid", -1);
		if (screenID != -1) {
			Log.i("inicializando traker", "Inicializando tracker");
			Utils.trackScreenLegacy("UA-00000000-0",
					30, Encuesta.this);
			Utils.trackLegacyEvent(1, "Android1", "av1");
			MMM.getInstance().checkPushInIntentExtras(getIntent().getExtras());
		}
	}

}
