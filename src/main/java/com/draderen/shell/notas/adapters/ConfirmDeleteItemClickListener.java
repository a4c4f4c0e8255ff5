/*
 * Runs on the "yes" button of the delete-item dialog. It deletes the sub-note with the row id
 * captured by DeleteItemClickListener and re-queries the sub-note adapter so the list redraws.
 */
package com.draderen.shell.notas.adapters;

import android.content.DialogInterface;

import com.draderen.helper.ShellHelper;

class ConfirmDeleteItemClickListener implements android.content.DialogInterface.OnClickListener {
	
	final String listId;
	final DeleteItemClickListener _outer;
	
	ConfirmDeleteItemClickListener(DeleteItemClickListener outer, String id)
	{
		_outer = outer;
		listId = id;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		ShellHelper.getDataHelper(_outer.adapter.context).deleteSubNote(listId);
		_outer.adapter.refreshCursor();
	}
	
}
