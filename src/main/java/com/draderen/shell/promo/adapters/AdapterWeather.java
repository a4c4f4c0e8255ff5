/*
 * Binds a list of Weathers records to rows built from the cell_weather layout. setWeathers
 * replaces the held list and notifies the view, and getCount and getItem read from that list.
 * getView inflates a row only when no recycled view is passed in, and caches the row's child views
 * in a MyViewHolder kept as the view's tag. It then fills the description, max and min
 * temperatures, the formatted day and the icon, and alternates the row background by position.
 */
package com.draderen.shell.promo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draderen.shell.AppContext;
import com.draderen.shell.promo.R;
import com.draderen.shell.promo.entities.Weathers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AdapterWeather extends BaseAdapter {

	LayoutInflater inflater;
	Context context;

	/**
	 * The adapter owns this list, and setWeathers copies entries into it, so later changes to the
	 * caller's list are not shown until setWeathers is called again.
	 */
	ArrayList<Weathers> weathers = new ArrayList<Weathers>();

	public AdapterWeather(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	public Weathers getWeather(int index) {
		return weathers.get(index);
	}

	/**
	 * Upper-cases the first character and lower-cases the rest, e.g. "lluvia LIGERA" becomes
	 * "Lluvia ligera"; an empty string makes substring(0, 1) throw
	 * StringIndexOutOfBoundsException.
	 */
	public String capitalize(String str) {
		return str.substring(0, 1).toUpperCase() + str.substring(1).toLowerCase();
	}

	public void setWeathers(List<Weathers> weathersList) {

		// Clearing first replaces the contents instead of appending, and notifyDataSetChanged
		// makes the attached list query getCount and getView again.
		weathers.clear();
		weathers.addAll(weathersList);
		notifyDataSetChanged();

	}

	@Override
	public int getCount() {
		return weathers.size();
	}

	@Override
	public Object getItem(int position) {
		return getWeather(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The holder is created once per inflated row and reused through the tag, so findViewById
		// runs only when a new row is built.
		MyViewHolder holder = null;
		View view = convertView;
		if (view == null) {
			view = inflater.inflate(R.layout.cell_weather, parent, false);
			holder = new MyViewHolder(this, view);
			view.setTag(holder);
		} else {
			holder = (MyViewHolder) view.getTag();
		}

		Weathers weather = getWeather(position);
		holder.descriptionView.setText(capitalize(weather.getDescriptions()));
		// intValue drops the fraction toward zero, so 21.8 shows "Max: 21º" and -3.7 shows "Min:
		// -3º".
		holder.maxTempView.setText("Max: " + weather.getTemp_max().intValue() + "º");
		holder.minTempView.setText("Min: " + weather.getTemp_min().intValue() + "º");

		Calendar c = Calendar.getInstance();
		// The timestamp is treated as seconds and multiplied by 1000 because Date expects
		// milliseconds.
		c.setTime(new Date(1000 * weather.getTimestamp()));

		SimpleDateFormat sdf;
		// Gives the full weekday, day number and full month name in the default locale; capitalize
		// then lower-cases everything after the first letter, so "Monday, 3 March" becomes
		// "Monday, 3 march".
		sdf = new SimpleDateFormat("EEEE, d MMMM");
		String dateText = sdf.format(c.getTime());
		holder.dayView.setText(capitalize(dateText));
		AppContext.getInstance().getImageLoader().displayImage(weather.getIcon(), holder.iconView);

		RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.weatjer_list_inflated_relative);

		// The colour is set on every call, even positions yellow_shell and odd ones grey_trans, so
		// a recycled row never keeps the colour of its previous position.
		if (position % 2 == 0) {
			relativeLayout.setBackgroundColor(context.getResources().getColor(com.draderen.shell.base.R.color.yellow_shell));
		} else {
			relativeLayout.setBackgroundColor(context.getResources().getColor(com.draderen.shell.base.R.color.grey_trans));
		}

		return view;
	}

	/**
	 * Holds the five child views of one cell_weather row so they are looked up only once.
	 */
	class MyViewHolder {
		final AdapterWeather weatherAdapter;
		TextView descriptionView;
		TextView maxTempView;
		TextView minTempView;
		TextView dayView;
		ImageView iconView;

		public MyViewHolder(AdapterWeather adapter, View view) {
			this.weatherAdapter = adapter;
			descriptionView = (TextView) view.findViewById(R.id.txt_weather_description);
			maxTempView = (TextView) view.findViewById(R.id.txt_temp_max);
			minTempView = (TextView) view.findViewById(R.id.txt_temp_min);
			dayView = (TextView) view.findViewById(R.id.txt_weather_day);
			iconView = (ImageView) view.findViewById(R.id.icon_weather_days);

		}

	}

}
