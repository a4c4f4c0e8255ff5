/*
 * Shows the privacy policy in a web view: onCreate sets the layout, records a screen view and
 * fades in, then applyTitle sets the bold translated title and setupWebView loads the policy URL
 * supplied by WSLottusse. Both helpers read fields assigned in onCreate, so they must run after
 * the two view lookups.
 */
package com.draderen.shell;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.draderen.helper.Utils;
import com.draderen.helper.WSLottusse;
import com.draderen.shell.myclub.R;

public class SmartClubPrivacyPolicy extends Activity {
	private WebView webView;
	private TextView titleText;
	

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.smartclub_privacy_policy);
		
		Utils.trackScreen("SmartClub_PrivacyPolicy_And");
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

            webView = (WebView) findViewById(R.id.webview);
            titleText = (TextView) findViewById(R.id.info_titulo_txt);
            

            applyTitle();
            setupWebView();      
		}

		private void applyTitle() {
			Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Futura_Bold.ttf");      
            titleText.setTypeface(font);
            
            titleText.setText(WSLottusse.getTranslation("title", "pp"));
		}

		private void setupWebView() {
			// The client is attached before loadUrl so it already handles the first page load and
			// any navigation that follows.
			WebViewClient viewClient = new MyWebViewClientPrivacyPolicy();
            webView.setWebViewClient(viewClient);
            String privacyUrl = WSLottusse.getPrivacyPolicyUrl();
            webView.loadUrl(privacyUrl);
            WebSettings webStgs = webView.getSettings();
            // JavaScript is switched on for the policy page through the settings of the same
            // WebView whose load was started above.
            webStgs.setJavaScriptEnabled(true);      
		}


}
