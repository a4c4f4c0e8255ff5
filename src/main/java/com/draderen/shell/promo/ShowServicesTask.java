/*
 * Timer task that, when due, posts the show animation to the screen's UI thread.
 */
package com.draderen.shell.promo;

import java.util.TimerTask;

class ShowServicesTask extends TimerTask {

	final PromosServicios owner;
	
	ShowServicesTask(PromosServicios owner) {
		this.owner=owner;
	}

	@Override
	public void run() {
		owner.runOnUiThread(new ShowServicesRunnable(this));
	}
	
}
