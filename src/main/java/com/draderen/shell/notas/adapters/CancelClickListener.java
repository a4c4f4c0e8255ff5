/*
 * Handles the "no" button of the delete-list dialog built by DeleteClickListener, cancelling the
 * dialog so nothing is deleted.
 */
package com.draderen.shell.notas.adapters;

import android.content.DialogInterface;

class CancelClickListener implements android.content.DialogInterface.OnClickListener {
		
	final DeleteClickListener _outer;
	
	CancelClickListener(DeleteClickListener outer){
		_outer = outer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
