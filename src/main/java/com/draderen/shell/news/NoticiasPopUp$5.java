package com.draderen.shell.news;

import android.util.Log;
import android.view.ViewTreeObserver;

/**
 * Shows the title overlay only at the top of the page and only once the image has loaded.
 */
class NoticiasPopUp$5 implements ViewTreeObserver.OnScrollChangedListener {
	final NoticiasPopUp activity;

	NoticiasPopUp$5(NoticiasPopUp activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollChanged() {
		Log.i("SCROOLL", activity.scrollView.getScrollY() + ".");
		// A scroll position of 0 or less counts as the top.
		if (activity.scrollView.getScrollY() <= 0 && activity.imageLoaded) {
			activity.showTitle();
		} else {
			activity.hideTitle();
		}

	}
}
