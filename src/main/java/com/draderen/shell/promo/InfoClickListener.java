/*
 * Info-button handler that records a click event and then toggles the info panel without delay,
 * hiding it if it is visible and showing it otherwise.
 */
package com.draderen.shell.promo;

import android.view.View;

import com.draderen.helper.Utils;

class InfoClickListener implements View.OnClickListener{
	final PromosServicios owner;
	
	InfoClickListener(PromosServicios owner) {
		this.owner=owner;
	}

	@Override
	public void onClick(View v) {
		
		Utils.trackEventWithValue("click", "ButtonInfo_Servicios_And", null, -1);
		
		if(owner.scrollView.getVisibility() == View.VISIBLE)
			owner.scheduleHide(0);
		else
			owner.scheduleShow(0);
	
}

	
}
