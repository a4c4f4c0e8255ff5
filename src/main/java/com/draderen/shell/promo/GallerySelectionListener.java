/*
 * Keeps the service screen in step with the gallery. A new selection fills the info texts, shows
 * the panel and refreshes the arrow buttons, and losing the selection hides the panel at once.
 */
package com.draderen.shell.promo;

import android.view.View;
import android.widget.AdapterView;

class GallerySelectionListener implements AdapterView.OnItemSelectedListener{

	final PromosServicios owner;
	
	GallerySelectionListener(PromosServicios owner) {
		this.owner=owner;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		
		owner.showService(position);
		// The texts are set first, so the panel slides in 500 ms later already showing the new
		// service.
		owner.scheduleShow(500);
		owner.updateNavButtons();
		
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		owner.scheduleHide(0);
	}		
}
