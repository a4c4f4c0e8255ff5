package com.draderen.shell.news;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/**
 * Opens the detail screen with the texts and image tag of the tapped row.
 */
class Noticias$1 implements AdapterView.OnItemClickListener {
	final Noticias activity;

	Noticias$1(Noticias activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int i, long id) {
		Intent intent = new Intent(activity.context, NoticiasPopUp.class);
		
		intent.putExtra("titulo", ((TextView) v.findViewById(R.id.noticias_list_inflated_title)).getText().toString());
		intent.putExtra("texto", ((TextView) v.findViewById(R.id.noticias_list_inflated_text)).getText().toString());
		intent.putExtra("fecha", ((TextView) v.findViewById(R.id.noticias_list_inflated_date)).getText().toString());
		// The row tag holds the image reference and must be set by the adapter.
		intent.putExtra("imagen", v.getTag().toString());
		intent.putExtra("position", i);
		
		activity.startActivity(intent);
	}
}
