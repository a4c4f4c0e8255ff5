/*
 * Binds the items of one note list, chosen by the type passed in, to a ListView, with two row
 * layouts picked by the erasable column. bindView stamps each row with its _id and gives the fixed
 * items translated texts. It attaches a delete listener on erasable rows and shows a checkbox
 * whose state comes from the data helper and is kept in the view tag for CheckItemClickListener.
 * refreshCursor re-queries getListItems(noteType) after a delete.
 */
package com.draderen.shell.notas.adapters;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.draderen.helper.ShellHelper;
import com.draderen.helper.WSLottusse;
import com.draderen.shell.notas.R;

public class MySimpleCursorAdapterForSubNotas extends SimpleCursorAdapter {
		
	Context context;
	private LayoutInflater inflater;
	/**
	 * List type passed to getListItems, and used to pick the fixed-row range in getItemViewType.
	 */
	private int noteType;
	
	public MySimpleCursorAdapterForSubNotas(Context context, int layout,
			Cursor c, String[] from, int[] to, int type) {
		super(context, layout, c, from, to);

		this.context = context;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		noteType = type;
	}
	
	public void refreshCursor(){
		changeCursor(ShellHelper.getDataHelper(context).getListItems(noteType));
		notifyDataSetChanged();
	}
	
	/**
	 * Item _id limits of the predefined entries: list 1 holds ids up to 13, list 2 up to 25, and
	 * list 3 up to 32. Because ids run on across lists, each limit also offsets the next list's
	 * translation keys.
	 */
	private static int note1Limit = 13;
	private static int note2Limit = 25;
	private static int note3Limit = 32;
	
	@Override 
    public void bindView(View row, Context context, Cursor cursor) {
        super.bindView(row, context, cursor);
        
        row.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                
		TextView renglon = (TextView) row.findViewById(R.id.misnotas_sub_lista_txt);
		
		int currentNote = cursor.getInt(cursor.getColumnIndex("id_notas"));
        int currentItem = cursor.getInt(cursor.getColumnIndex("_id"));
		
        // Switches on the owning note from column id_notas; other values leave the bound text as
        // it is.
        switch (currentNote) {
        case 1:
        	if (currentItem <= note1Limit){
            	
	            Log.e("TEST", "note1element" + (currentItem - 1));
	            	            	            
	            // _id 1 gives key "note1element0", and _id 13 gives "note1element12".
	            renglon.setText(WSLottusse.getTranslation("note", "note1element" + (currentItem - 1)));
            }
            break;
        case 2:
        	if (currentItem <= note2Limit){
        		Log.e("TEST", "note2element" + (currentItem - 1));
        		
        		// Keys restart at zero for each list: item _id 20 in list 2 gives 19 - 13 = 6, key
        		// "note2element6".
        		renglon.setText(WSLottusse.getTranslation("note", "note2element" + ((currentItem - 1) - note1Limit)));
        	}
            break;
        case 3:
        	if (currentItem <= note3Limit){
        		Log.e("TEST", "note3element" + (currentItem - 1));
        		
        		// Item _id 30 in list 3 gives 29 - 25 = 4, key "note3element4".
        		renglon.setText(WSLottusse.getTranslation("note", "note3element" + ((currentItem - 1) - note2Limit)));
        	}
        	break;
        default:
            break;
        }
                        
        // Only erasable rows get a delete listener, and the null check covers a layout without the
        // icon.
        if (cursor.getInt(cursor.getColumnIndex("erasable")) == 1) {
        	ImageView btn_borrar = (ImageView)row.findViewById(R.id.misnotas_sub_lista_btn_borrar);
	        
	        if (btn_borrar != null) {
	        	btn_borrar.setOnClickListener(new DeleteItemClickListener(this));
	        }
        }
        
        // checkbox & checking logic
        ImageView check = (ImageView)row.findViewById(R.id.misnotas_sub_lista_btn_check);
        
        if (check != null) {        
        	String value;
	        // The checked state is read from storage on every bind, so a recycled row shows its
	        // own item's state and not the state of the row it last held.
	        if (ShellHelper.getDataHelper(this.context).getSubNoteChecked("" + row.getId()) == 1) {
	        	// Seteamos propiedades
	        	check.setImageResource(R.drawable.misnotas_lista_checkbox);
	        	value = "on";
	        } else {
	        	// Seteamos propiedades
	        	check.setImageResource(R.drawable.misnotas_lista_checkbox_off);
	        	value = "off";
	        }  
	        
	        // CheckItemClickListener reads this tag to decide which way to toggle, so it must
	        // match the image set above.
	        check.setTag(value);
	        check.setOnClickListener(new CheckItemClickListener(this));
        }
    }
	
	/**
	 * Positions below each list's count of fixed items are type 0: 13 for list 1, 25 - 13 = 12 for
	 * list 2, and 32 - 25 = 7 for list 3. Every other position, or any other list type, is type 1.
	 */
	@Override 
    public int getItemViewType(int position) {
        // tipo 0 para las filas "no borrables" y tipo 1 el resto
        if (position < note1Limit && noteType == 1) {
        	return 0;
        } else if (position < (note2Limit - note1Limit) && noteType == 2){
        	return 0;
        } else if (position < (note3Limit - note2Limit) && noteType == 3){
        	return 0;
        } else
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
    	
    	// An erasable value of 1 inflates misnotas_sub_list_new, and any other value inflates
    	// cell_misnotas_sub_list; bindView then fills the row.
    	if (cursor.getInt(cursor.getColumnIndex("erasable")) == 1){
    		row = inflater.inflate(R.layout.misnotas_sub_list_new, parent, false);
    	}
    	else{
    		row = inflater.inflate(R.layout.cell_misnotas_sub_list, parent, false);
    	}
    	    	
    	return row;
    }

}
