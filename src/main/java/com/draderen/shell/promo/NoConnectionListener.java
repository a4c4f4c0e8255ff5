/*
 * No-connection dialog button that finishes the Weather screen the task belongs to, whichever
 * button fires it.
 */
package com.draderen.shell.promo;

import android.content.DialogInterface;

class NoConnectionListener implements DialogInterface.OnClickListener{

	final LoadWeatherTask owner;
	
	NoConnectionListener(LoadWeatherTask owner) {
		this.owner=owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.weather.finish();
	}

}
