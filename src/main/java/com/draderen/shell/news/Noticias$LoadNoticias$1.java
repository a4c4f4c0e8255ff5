package com.draderen.shell.news;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the detail screen by position for a list loaded by the task.
 */
class Noticias$LoadNoticias$1 implements AdapterView.OnItemClickListener {
	final Noticias$LoadNoticias task;

	Noticias$LoadNoticias$1(Noticias$LoadNoticias task) {
		this.task = task;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int i, long id) {

		task.activity.openPopUp(i);
	}
}
