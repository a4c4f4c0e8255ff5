/*
 * Timer task that, when due, posts the hide animation to the screen's UI thread.
 */
package com.draderen.shell.promo;

import java.util.TimerTask;

class HideServicesTask extends TimerTask {

	final PromosServicios owner;
	
	HideServicesTask(PromosServicios owner) {
		this.owner=owner;
	}
	
	@Override
	public void run() {

		owner.runOnUiThread(new HideServicesRunnable(this));

	}
	
}
