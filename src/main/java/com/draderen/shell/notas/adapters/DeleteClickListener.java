/*
 * Reacts to a tap on a list row's delete icon by opening a yes/no confirmation dialog with
 * translated texts. Confirming hands the row id to ConfirmDeleteClickListener, and declining goes
 * to CancelClickListener.
 */
package com.draderen.shell.notas.adapters;

import android.app.AlertDialog;
import android.view.View;

import com.draderen.helper.WSLottusse;

class DeleteClickListener implements android.view.View.OnClickListener {
	
	final MySimpleCursorAdapter adapter;
	
	DeleteClickListener(MySimpleCursorAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
    public void onClick(View v) {
		// The icon's parent is the row, whose id bindView set to the cursor's _id, so this string
		// is the note id to delete.
		String listId = "" + ((View)v.getParent()).getId();
		
		AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
		
		builder.setTitle(WSLottusse.getTranslation("note", "titleDelList"));
		
		builder.setMessage(WSLottusse.getTranslation("note", "deleteList"))
			.setPositiveButton(WSLottusse.getTranslation("general", "yes"), new ConfirmDeleteClickListener(this, listId))
			.setNegativeButton(WSLottusse.getTranslation("general", "no"), new CancelClickListener(this))
			.show();
	}
}
