/*
 * Shows a list of sound names with a check mark on at most one row. No row is checked until
 * setSelectedPosition is called. That call stores the new position and redraws the list. getView
 * then shows the check only on the row whose position matches.
 */
package com.draderen.shell.hidratate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draderen.shell.hidratate.R;

import java.util.List;

public class HidraSoundAdapter extends BaseAdapter {
		
	static class Holder {
		public TextView nameView;
		public ImageView checkView;
	}
	
	private Context context;
	
	private int layoutRes;
	
	private List<String> items;
	
	/**
	 * -1 means nothing is selected. Any value outside 0 to count minus one checks no row.
	 */
	private int selectedPosition = -1;

	/**
	 * Crea el adaptador con los nombres de los sonidos
	 */
	public HidraSoundAdapter(Context context, int layoutRes, List<String> items) {
		super();
		
		this.context = context;
		this.layoutRes = layoutRes;
		this.items = items;
	}
	
	/**
	 * Devuelve la posicion seleccionada de la lista
	 */
	public int getSelectedPosition() { return selectedPosition; }
	
	/**
	 * Devuelve el nombre del sonido
	 */
	public String getSoundName(int p) { return items.get(p); }
	
	/**
	 * Asigna la posicion seleccionada de la lista
	 */
	public void setSelectedPosition(int p) { 
		selectedPosition = p;
		
		// Makes the visible rows rebind, so the old check is hidden and the new one shown.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int p) {
		return getSoundName(p);
	}

	@Override
	public long getItemId(int p) {
		return p;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Holder holder;
		String name = getSoundName(position);
		
		
        LayoutInflater inflater = LayoutInflater.from(context);
		
		if (convertView == null) {
			holder = new Holder();
			
			View view = inflater.inflate(layoutRes, parent, false);

			holder.nameView = (TextView)view.findViewById(R.id.tvName);
			holder.checkView = (ImageView)view.findViewById(R.id.imgCheck);
			
			view.setTag(holder);
			convertView = view;
			
		} else {
			holder = (Holder)convertView.getTag();
		}
		
		// Visibility is set on every bind because a recycled row may still show the check from the
		// row it held before.
		if (selectedPosition == position) holder.checkView.setVisibility(View.VISIBLE);
		else holder.checkView.setVisibility(View.GONE);
		
		holder.nameView.setText(name);

		return convertView;
	}
}
