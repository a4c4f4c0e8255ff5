/*
 * Close-button handler that asks the owner to hide the service info panel with no delay.
 */
package com.draderen.shell.promo;

import android.view.View;

class CloseClickListener implements View.OnClickListener{
	final PromosServicios owner;
	
	CloseClickListener(PromosServicios owner) {
		this.owner=owner;
	}

	@Override
	public void onClick(View v) {
		owner.scheduleHide(0);			
	}

	
}
