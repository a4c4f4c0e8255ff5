/*
 * Lists the intakes of one day, each a JSONObject with "timeAdd" and "count". Each row shows the
 * hour, the litres and a cup icon chosen by the count. Rows are recycled through a Holder stored
 * as the view tag. getCount and getItemAt read the list passed to the constructor.
 */
package com.draderen.shell.hidratate.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draderen.shell.hidratate.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HidraDiaryAdapter extends ArrayAdapter {

	static class Holder {
		public ImageView iconView;
		public TextView hourView;
		public TextView quantityView;
	}
	
	private Context context;
	
	private int layoutRes;

	/**
	 * The same list that is handed to the ArrayAdapter parent.
	 */
	List<JSONObject> items;
	

	/**
	 * Crea el adaptador con los consumos del dia
	 */
	public HidraDiaryAdapter(Context context, int layoutRes, List items) {
		super(context, layoutRes, items);		
		
		this.context = context;
		this.items = items;
		this.layoutRes = layoutRes;
	}
	
	/**
	 * Devuelve el consumo en la posicion de la lista
	 */
	public JSONObject getItemAt(int p) {
		// The cast requires every element to be a JSONObject.
		return (JSONObject)items.get(p);
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
    public int getItemViewType(int position) {
		return position;
}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Holder holder;
		
		// The font is loaded from assets on every call to getView.
		Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/Futura_LT_Medium.ttf");
		
        LayoutInflater inflater = LayoutInflater.from(context);
        
        JSONObject item = getItemAt(position);
		
		if (convertView == null) {
			holder = new Holder();
			
			View view = inflater.inflate(layoutRes, parent, false);

			holder.hourView = (TextView)view.findViewById(R.id.tvHour);
			holder.iconView = (ImageView)view.findViewById(R.id.imgIcon);
			holder.quantityView = (TextView)view.findViewById(R.id.tvQuantity);
			
			view.setTag(holder);
			convertView = view;
			
		} else {
			holder = (Holder)convertView.getTag();
		}
		
		holder.hourView.setTypeface(tf);
		holder.quantityView.setTypeface(tf);

		try {
			// Both texts append a unit to the raw strings, so a count of "0.33" shows as "0.33 L".
			holder.hourView.setText(item.getString("timeAdd")+" h");
			holder.quantityView.setText(item.getString("count")+" L");
			
			// 0.25 picks the small icon and 0.33 the medium one. Every other count, 0.5 included,
			// falls through to the big icon.
			if (item.getString("count").equalsIgnoreCase("0.25")) holder.iconView.setImageResource(R.drawable.ic_hidra_small);
			else if (item.getString("count").equalsIgnoreCase("0.33")) holder.iconView.setImageResource(R.drawable.ic_hidra_medium);
			else holder.iconView.setImageResource(R.drawable.ic_hidra_big);
			
		} catch (JSONException e) { }

		return convertView;
	}
}
