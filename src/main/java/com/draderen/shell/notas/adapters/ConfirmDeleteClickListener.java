/*
 * Runs when the user confirms deleting a list. It removes the note whose row id
 * DeleteClickListener captured, then reloads the list adapter's cursor so the row disappears.
 */
package com.draderen.shell.notas.adapters;

import android.content.DialogInterface;

import com.draderen.helper.ShellHelper;

class ConfirmDeleteClickListener implements android.content.DialogInterface.OnClickListener {
	
	final String itemId;
	final DeleteClickListener _outer;
	
	ConfirmDeleteClickListener(DeleteClickListener outer, String id)
	{
		_outer = outer;
		itemId = id;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ShellHelper.getDataHelper(_outer.adapter.context).deleteNote(itemId);
		_outer.adapter.refreshCursor();
	}
	
}
