package com.draderen.shell.news;

import android.view.View;
import android.widget.ScrollView;

class NoticiasPopUp$3 implements View.OnClickListener {
	final NoticiasPopUp activity;

	NoticiasPopUp$3(NoticiasPopUp activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Going forward from the last item wraps round to the first.
		if (activity.currentIndex < activity.newsList.getPropertyCount() - 1) {
			activity.currentIndex++;
		} else {
			activity.currentIndex = 0;
		}
		activity.showCurrentNews();
		activity.scrollView.fullScroll(ScrollView.FOCUS_UP);
	}
}
