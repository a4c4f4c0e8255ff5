package com.draderen.shell.news;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.draderen.shell.WebViewController;

/**
 * Opens links in the body in WebViewController instead of inside this view.
 */
class NoticiasPopUp$1 extends WebViewClient {
	final NoticiasPopUp activity;

	NoticiasPopUp$1(NoticiasPopUp activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		
		Intent urlClickIntent = new Intent(activity,WebViewController.class);
		urlClickIntent.putExtra("url_click",url);
		activity.startActivity(urlClickIntent);
		// Returning true stops the WebView from loading the link itself.
		return true;
	}
}
