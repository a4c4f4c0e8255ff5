/*
 * Reacts to a tap on a sub-note row's delete icon by opening a translated yes/no dialog. "Yes"
 * passes the row id to ConfirmDeleteItemClickListener for deletion, and "no" goes to
 * CancelItemClickListener.
 */
package com.draderen.shell.notas.adapters;

import android.app.AlertDialog;
import android.view.View;

import com.draderen.helper.WSLottusse;

class DeleteItemClickListener implements android.view.View.OnClickListener {
	
	final MySimpleCursorAdapterForSubNotas adapter;
	
	DeleteItemClickListener(MySimpleCursorAdapterForSubNotas adapter)
	{
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v)
	{
		// The row holding the icon carries the item's _id as its view id, assigned in bindView.
		String itemId = "" + ((View)v.getParent()).getId();
		
		AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
		
		builder.setTitle(WSLottusse.getTranslation("note", "titleDelItem"));
		builder.setMessage(WSLottusse.getTranslation("note", "deleteItem"))
			.setPositiveButton(WSLottusse.getTranslation("general", "yes"), new ConfirmDeleteItemClickListener(this, itemId))
			.setNegativeButton(WSLottusse.getTranslation("general", "no"), new CancelItemClickListener(this))
			.show();
	}
}
