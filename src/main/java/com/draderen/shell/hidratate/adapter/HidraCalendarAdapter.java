/*
 * Feeds an expandable list with water intake grouped by month and then by day. The map given to
 * the constructor is walked in insertion order. Each outer key is a two-digit month, shown as a
 * Spanish month name in the group row. Each inner key is a day string, and its JSONArray holds
 * that day's intakes. Child rows add up the "count" of every intake, show one cup icon per intake,
 * and print the day, short month and total litres. Positions are resolved by iterating the maps on
 * every call.
 */
package com.draderen.shell.hidratate.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draderen.shell.hidratate.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HidraCalendarAdapter extends BaseExpandableListAdapter {

	/**
	 * Caches the group row's view lookup through setTag, so findViewById runs only when a row is
	 * first inflated.
	 */
	static class GroupHolder {
		public TextView monthView;
	}
	
	/**
	 * Does the same caching for child rows. iconContainer is emptied and refilled on every bind.
	 */
	static class ChildHolder {
		public LinearLayout iconContainer;
		public TextView dayView;
		public TextView monthView;
		public TextView quantityView;
	}
	
	/**
	 * Outer keys are months and inner keys are day strings in dd-MM-yyyy form. The iteration order
	 * of both maps decides the order of groups and rows.
	 */
	private LinkedHashMap<String, LinkedHashMap<String, JSONArray>> data;
	private int groupLayoutRes;
	private int childLayoutRes;
	private Context context;
	
	/**
	 * Crea el adaptador con los consumos agrupados por mes y por dia
	 */
	public HidraCalendarAdapter(Context context, int groupLayoutRes, int childLayoutRes, LinkedHashMap<String, LinkedHashMap<String, JSONArray>> data) {
		super();
		
		this.groupLayoutRes = groupLayoutRes;
		this.childLayoutRes = childLayoutRes;
		
		this.context = context;
		this.data = data;
	}
	
	/**
	 * Devuelve el nombre del mes
	 */
	public String getMonthName(int p) {
		// Copies the keys into a list and takes the one at p. With keys "03" and "04", p 1 gives
		// "04" and so "Abril". A p outside the range, or a key that is not 01 to 12, gives an
		// empty string.
		String month = "";
		
		List<String> months = new ArrayList<String>(data.keySet());
		for (int i = 0; i < months.size(); i++) {
			if (p == i) month = months.get(i);
		}
		
		if (month.equalsIgnoreCase("01")) return "Enero";
		if (month.equalsIgnoreCase("02")) return "Febrero";
		if (month.equalsIgnoreCase("03")) return "Marzo";
		if (month.equalsIgnoreCase("04")) return "Abril";
		if (month.equalsIgnoreCase("05")) return "Mayo";
		if (month.equalsIgnoreCase("06")) return "Junio";
		if (month.equalsIgnoreCase("07")) return "Julio";
		if (month.equalsIgnoreCase("08")) return "Agosto";
		if (month.equalsIgnoreCase("09")) return "Septiembre";
		if (month.equalsIgnoreCase("10")) return "Octubre";
		if (month.equalsIgnoreCase("11")) return "Noviembre";
		if (month.equalsIgnoreCase("12")) return "Diciembre";
		
		return "";
	}
	
	/**
	 * Devuelve la informacion de los dias del mes sobre el consumo de agua
	 */
	public JSONObject getChildData(int gP, int cP) {
		// Finds the group by counting outer entries up to gP, then counts days inside it up to cP.
		// z advances only inside the matching group, so it counts that month's days alone. The
		// result holds "date" set to the day key and "value" set to that day's array. Positions
		// that match nothing leave the object empty.
		JSONObject c = new JSONObject();
		try {
			Set<Entry<String, LinkedHashMap<String, JSONArray>>> set = data.entrySet();
			Iterator<Entry<String, LinkedHashMap<String, JSONArray>>> iterator = set.iterator();
			int i = 0;
			int z = 0;
			while (iterator.hasNext()) {
				Entry<String, LinkedHashMap<String, JSONArray>> me = iterator.next();
				
				if (i == gP) {
					for (final Entry<String, JSONArray> child : me.getValue().entrySet()) {
						if (z == cP) {
							c.put("date", child.getKey());
							c.put("value", child.getValue());
						}
						z++;
					}
				}
				i++;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return c;
	}
	
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getChildData(groupPosition, childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		
		// The child data is looked up again on each bind by walking the maps.
		JSONObject child = getChildData(groupPosition, childPosition);
		final ChildHolder holder;
		float quantity = 0;
		
        LayoutInflater inflater = LayoutInflater.from(context);
		
		if (convertView == null) {
			holder = new ChildHolder();
			
			View view = inflater.inflate(childLayoutRes, parent, false);
			
			holder.dayView = (TextView)view.findViewById(R.id.tvDay);
			holder.monthView = (TextView)view.findViewById(R.id.tvMonth);
			holder.quantityView = (TextView)view.findViewById(R.id.tvQuantity);
			holder.iconContainer = (LinearLayout)view.findViewById(R.id.llIcon);
			
			view.setTag(holder);
			
			convertView = view;
		} else {
			holder = (ChildHolder)convertView.getTag();
		}
		
		// Both fonts are loaded from assets on every bind, whether the row is recycled or new.
		Typeface tfBold = Typeface.createFromAsset(context.getAssets(), "fonts/Futura_Bold.ttf"); 
		Typeface tfMedium = Typeface.createFromAsset(context.getAssets(), "fonts/Futura_LT_Medium.ttf");
		
		holder.dayView.setTypeface(tfBold);
		holder.monthView.setTypeface(tfBold);
		holder.quantityView.setTypeface(tfMedium);
		
		// La vista puede ser reciclada: se quitan los iconos del dia anterior
		holder.iconContainer.removeAllViews();
		
		// Each intake adds its count to the total and gets its own icon: 0.25 small, 0.33 medium,
		// 0.5 big. Any other count adds an ImageView with no image. An empty or missing array
		// leaves the total at 0.
		try {
			JSONArray value = child.getJSONArray("value");
			
			for (int i = 0; i < value.length(); i++) {
				JSONObject aux = (JSONObject) value.get(i);
				
				quantity += Float.parseFloat(aux.getString("count"));
				
				ImageView img = new ImageView(context);
				
				if (aux.getString("count").equalsIgnoreCase("0.25")) img.setImageResource(R.drawable.ic_hidra_small);
				else if (aux.getString("count").equalsIgnoreCase("0.33")) img.setImageResource(R.drawable.ic_hidra_medium);
				else if (aux.getString("count").equalsIgnoreCase("0.5")) img.setImageResource(R.drawable.ic_hidra_big);
				
				img.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				
				holder.iconContainer.addView(img);
			}
			
			// The day key is parsed as dd-MM-yyyy and shown as a two-digit day plus an upper-cased
			// short month name in the default locale.
			String dateS = child.getString("date");
			SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
			Date d = formatter.parse(dateS);
			
			SimpleDateFormat formatDay = new SimpleDateFormat("dd");
			holder.dayView.setText(formatDay.format(d));
			
			SimpleDateFormat formatMonth = new SimpleDateFormat("MMM");
			holder.monthView.setText(formatMonth.format(d).toUpperCase());
		} catch (JSONException | ParseException e) {}
		
		// Formats with two decimals and grouping in the default locale. Intakes of 0.25, 0.33 and
		// 0.5 show as "1.08 L".
		holder.quantityView.setText(String.format("%1$,.2f", quantity)+" L");
		
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Walks the outer map to groupPosition and returns that month's number of days. A position
		// with no group returns 0.
		int x = 0;
		Set<Entry<String, LinkedHashMap<String, JSONArray>>> set = data.entrySet();
		Iterator<Entry<String, LinkedHashMap<String, JSONArray>>> iterator = set.iterator();
		
		int z = 0;
		
		while (iterator.hasNext()) {
			Entry<String, LinkedHashMap<String, JSONArray>> me = iterator.next();
			
			if (z == groupPosition) {
				x = me.getValue().size();
			}
			z++;
		}
		
		return x;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return getMonthName(groupPosition);
	}

	@Override
	public int getGroupCount() {
		// One group per month key.
		return data.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		
		// The group row shows the Spanish name of the month key at this position.
		final String month = getMonthName(groupPosition);
		
		final GroupHolder holder;
		
		LayoutInflater inflater = LayoutInflater.from(context);
		
		if (convertView == null) {
			holder = new GroupHolder();
			
			View view = inflater.inflate(groupLayoutRes, parent, false);
			
			holder.monthView = (TextView)view.findViewById(R.id.tvMonth);
			
			view.setTag(holder);
			convertView = view;
			
		} else {
			holder = (GroupHolder)convertView.getTag();
		}
		
		holder.monthView.setText(month);

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
}
