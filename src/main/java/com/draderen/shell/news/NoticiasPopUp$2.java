package com.draderen.shell.news;

import android.view.View;
import android.widget.ScrollView;

class NoticiasPopUp$2 implements View.OnClickListener {
	final NoticiasPopUp activity;

	NoticiasPopUp$2(NoticiasPopUp activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Going back from the first item wraps round to the last.
		if (activity.currentIndex > 0) {
			activity.currentIndex--;
		} else {
			activity.currentIndex = activity.newsList.getPropertyCount() - 1;
		}
		activity.showCurrentNews();
		activity.scrollView.fullScroll(ScrollView.FOCUS_UP);
	}
}
