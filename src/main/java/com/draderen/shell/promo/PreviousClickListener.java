/*
 * Steps the gallery one position left of its last visible position, only while the previous button
 * is visible and that position is above zero.
 */
package com.draderen.shell.promo;

import android.view.View;

class PreviousClickListener implements View.OnClickListener{
	final PromosServicios owner;
	
	PreviousClickListener(PromosServicios owner) {
		this.owner=owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.previousButton.getVisibility() == View.VISIBLE && owner.gallery.getLastVisiblePosition() > 0)
			owner.gallery.setSelection(owner.gallery.getLastVisiblePosition()-1);
		
	}
	
}
