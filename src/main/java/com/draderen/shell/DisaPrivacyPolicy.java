/*
 * Displays the privacy policy page in a WebView under a translated title set in Futura Bold.
 * onCreate assigns both view fields and the title text before applyTitleFont and loadPrivacyPolicy
 * run, since both helpers read those fields.
 */
package com.draderen.shell;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.draderen.helper.Utils;
import com.draderen.helper.WSLottusse;
import com.draderen.shell.myclub.R;

public class DisaPrivacyPolicy extends Activity {

	private WebView webView;
	private TextView titleText;

	private void applyTitleFont() {
		Typeface titleFont = Typeface.createFromAsset(getAssets(),
				"fonts/Futura_Bold.ttf");
		titleText.setTypeface(titleFont);
	}

	private void loadPrivacyPolicy() {
		// MyWebViewClientpp is installed before the load so it already applies to the first page
		// request.
		webView.setWebViewClient(new MyWebViewClientpp());
		// The page address is itself a translation entry, group clubDisa, key webPP, not a
		// constant in code.
		String scr = WSLottusse.getTranslation("clubDisa", "webPP");
		webView.loadUrl(scr);
		webView.getSettings().setJavaScriptEnabled(true);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.disa_privacy_policy);
		Utils.trackScreen("SmartClub_PrivacyPolicy_And");
		overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);

		// Both fields must be assigned here before the helper methods below use them.
		webView = (WebView) findViewById(R.id.webview);
		titleText = (TextView) findViewById(R.id.info_titulo_txt);
		titleText.setText(WSLottusse.getTranslation("title", "pp"));

		applyTitleFont();
		loadPrivacyPolicy();
	}

}
