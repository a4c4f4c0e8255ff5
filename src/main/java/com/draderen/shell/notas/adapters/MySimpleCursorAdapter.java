/*
 * Binds the cursor of note lists from the data helper to a ListView, choosing one of two row
 * layouts by the erasable column. Each bound row gets the cursor's _id as its view id, and the
 * delete listeners read it back to know which note to remove. After a confirmed delete,
 * refreshCursor loads a new getLists() cursor into the adapter.
 */
package com.draderen.shell.notas.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.draderen.helper.ShellHelper;
import com.draderen.helper.WSLottusse;
import com.draderen.shell.notas.R;

public class MySimpleCursorAdapter extends SimpleCursorAdapter {
		
	Context context;
	private LayoutInflater inflater;	

	public MySimpleCursorAdapter(Context context, int layout,
			Cursor c, String[] from, int[] to) {
		super(context, layout, c, from, to);

		this.context = context;	
		
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);		
	}
	
	/**
	 * Swaps in a fresh getLists() cursor; changeCursor closes the old one, and the notify makes
	 * the ListView redraw.
	 */
	public void refreshCursor(){
		
		this.changeCursor(ShellHelper.getDataHelper(context).getLists());
		this.notifyDataSetChanged();			
	}
	
	@Override 
    public void bindView(View row, Context context, Cursor cursor) {
        super.bindView(row, context, cursor);
        
        row.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                                		
		TextView renglon = (TextView) row.findViewById(R.id.misnotas_lista_txt);
				
		// The first three ids get a translated title in place of the bound text: _id 1 gives key
		// "note0", and _id 3 gives "note2".
		int currentRow = cursor.getInt(cursor.getColumnIndex("_id"));
		
		if (currentRow < 4)
		{		
			renglon.setText(WSLottusse.getTranslation("note", "note" + (currentRow - 1)));
		}		
        
        // Only erasable rows get a delete listener; the null check covers a layout without the
        // delete icon.
        if (cursor.getInt(cursor.getColumnIndex("erasable")) == 1)
        {
	        ImageView btn_borrar = (ImageView) row.findViewById(R.id.misnotas_lista_btn_borrar);
	        
	        if (btn_borrar != null)    
	        	btn_borrar.setOnClickListener(new DeleteClickListener(this));
        }
	}
	
	/**
	 * Positions 0 to 2 are view type 0 and all later positions are type 1, so the ListView
	 * recycles the two kinds separately.
	 */
	@Override 
    public int getItemViewType(int position) {
        // tipo 0 para las filas "no borrables" y tipo 1 el resto
		if (position <= 2)
        {
        	return 0;
        }
        else
        {
        	return 1;
        }
    }
	
    // total de tipos de filas
	@Override 
    public int getViewTypeCount() {
        return 2;
    }

	@Override 
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        
    	View row = null;
    	
    	// An erasable value of 1 inflates misnotas_list_new, and any other value inflates
    	// cell_mis_notas; bindView then fills the row.
    	if (cursor.getInt(cursor.getColumnIndex("erasable")) == 1){
    		row = inflater.inflate(R.layout.misnotas_list_new, parent, false);
    	}
    	else{
    		row = inflater.inflate(R.layout.cell_mis_notas, parent, false);
    	
    	}
    	    	
    	return row;
    }

}
