package com.draderen.shell.news;

import android.app.AlertDialog;
import android.view.View;

/**
 * Offers the share options for the current news item.
 */
class NoticiasPopUp$4 implements View.OnClickListener {
	final NoticiasPopUp activity;

	NoticiasPopUp$4(NoticiasPopUp activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The order of these labels sets the item index checked in NoticiasPopUp$4$1.
		CharSequence texto[] = { "Email", "Facebook" };

		AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
		builder.setTitle("Check In");

		builder.setItems(texto, new NoticiasPopUp$4$1(this));
		builder.create().show();
		
	}
}
