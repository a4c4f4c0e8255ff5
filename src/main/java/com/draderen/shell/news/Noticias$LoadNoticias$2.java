package com.draderen.shell.news;

import android.content.DialogInterface;

/**
 * Closes the news screen after the network error dialog is dismissed.
 */
class Noticias$LoadNoticias$2 implements DialogInterface.OnClickListener {
	final Noticias$LoadNoticias task;

	Noticias$LoadNoticias$2(Noticias$LoadNoticias task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		task.activity.finish();
	}
}
