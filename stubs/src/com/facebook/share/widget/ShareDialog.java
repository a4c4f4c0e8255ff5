/*
 * Stand-in for the Facebook SDK's share dialog (com.facebook.share.widget). Facebook is not
 * reachable from these machines, so the dialog records what it was given (the last share is
 * kept in lastShared) and writes it to the log instead of posting it.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.util.Log;

import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {

	public static ShareLinkContent lastShared;

	/**
	 * Activity only labels the log; the SDK shows its dialog on it.
	 */
	public static void show(Activity activity, ShareLinkContent content) {
		lastShared = content;
		Log.i("ShareDialog", "share from " + activity.getClass().getSimpleName() + ": " + content.getContentTitle() + " "
				+ content.getContentUrl());
	}
}
