/*
 * Handles the "no" button of the delete-item dialog built by DeleteItemClickListener; it only
 * cancels the dialog, so the sub-note stays stored.
 */
package com.draderen.shell.notas.adapters;

import android.content.DialogInterface;

class CancelItemClickListener implements android.content.DialogInterface.OnClickListener {
	
	final DeleteItemClickListener _outer;
	
	CancelItemClickListener(DeleteItemClickListener outer) {
		_outer = outer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
	}
}
