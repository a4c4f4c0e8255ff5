/*
 * Toggles a sub-note row's checkbox image when tapped and saves the new state through the data
 * helper. The view tag "on" or "off", set by MySimpleCursorAdapterForSubNotas.bindView, holds the
 * current state.
 */
package com.draderen.shell.notas.adapters;

import android.view.View;
import android.widget.ImageView;

import com.draderen.helper.ShellHelper;
import com.draderen.shell.notas.R;

class CheckItemClickListener implements android.view.View.OnClickListener {
	
	final MySimpleCursorAdapterForSubNotas adapter;
	
	CheckItemClickListener(MySimpleCursorAdapterForSubNotas adapter)
	{
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v)
	{
		// Any tag other than "off" counts as checked, so the tap unchecks it.
		if(v.getTag().equals("off"))
		{		
			((ImageView)v).setImageResource(R.drawable.misnotas_lista_checkbox);
			// The parent view's id is the row's _id set in bindView, and it is saved as a string
			// key with 1 for checked and 0 for unchecked.
			v.setTag("on");
			
			// Persistencia...
			ShellHelper.getDataHelper(adapter.context).setSubNoteChecked("" + ((View)v.getParent()).getId(), 1);
		}
		else
		{
			((ImageView)v).setImageResource(R.drawable.misnotas_lista_checkbox_off);
			v.setTag("off");
			
			// Persistencia...
			ShellHelper.getDataHelper(adapter.context).setSubNoteChecked("" + ((View)v.getParent()).getId(), 0);
		}
	}
}
