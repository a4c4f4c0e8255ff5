package com.draderen.shell.promo;

import android.view.View;

/**
 * Steps one page right, using the last visible position, only while the next button shows and the
 * position is below the last service.
 */
class NextClickListener implements View.OnClickListener{
	final PromosServicios owner;
	
	NextClickListener(PromosServicios owner) {
		this.owner=owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.nextButton.getVisibility() == View.VISIBLE && owner.gallery.getLastVisiblePosition() < owner.services.size() - 1)
			owner.gallery.setSelection(owner.gallery.getLastVisiblePosition()+1);
	}
	
}
