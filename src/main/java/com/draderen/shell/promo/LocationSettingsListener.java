/*
 * Location-error dialog button that closes the dialog, finishes the Weather screen and opens the
 * system location source settings.
 */
package com.draderen.shell.promo;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class LocationSettingsListener implements DialogInterface.OnClickListener{

	final Weather owner;
	
	LocationSettingsListener(Weather owner) {
		this.owner=owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		owner.finish();
		owner.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
	}

}
