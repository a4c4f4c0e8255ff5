/*
 * WebViewClient that loads every clicked link in the same WebView and returns true so the system
 * does not handle it.
 */
package com.draderen.shell;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the links of the page inside the same WebView instead of handing them to a browser.
 */
public class MyWebViewClientPrivacyPolicy extends WebViewClient {

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
