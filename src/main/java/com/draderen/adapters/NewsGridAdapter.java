/*
 * Shows a SOAP list of news entries in a grid, where each child property is one entry. getView
 * fills a recycled cell with the entry's "Titular", a short date built from "FechaCreacion", and a
 * background color that alternates in pairs of cells.
 */
package com.draderen.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draderen.shell.base.R;

import org.ksoap2.serialization.SoapObject;

public class NewsGridAdapter extends BaseAdapter {
	private Context context;
	private SoapObject news;

	private LayoutInflater inflater;

	/**
	 * Reassigned on every getView call, so these hold the views of the last cell filled.
	 */
	TextView titleView;
	TextView dateView;

	RelativeLayout cellLayout;

	public NewsGridAdapter(Context context, SoapObject news) {
		this.context = context;
		this.news = news;
		this.inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public SoapObject getNewsItem(int position){
		return (SoapObject)this.news.getProperty(position);
	}
	
	@Override
	public int getCount() {
		return news.getPropertyCount();
	}

	@Override
	public Object getItem(int position) {
		return this.getNewsItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null)
			view = inflater.inflate(R.layout.cell_grid_new, null);
		this.titleView = (TextView) view.findViewById(R.id.tvTitleNews);
		this.dateView = (TextView) view.findViewById(R.id.tvDateNews);
		this.cellLayout = (RelativeLayout) view.findViewById(R.id.rlGridCellBack);
		
		SoapObject news_item = this.getNewsItem(position);
		
		this.titleView.setText(news_item.getPropertyAsString("Titular"));
		String fecha = news_item.getPropertyAsString("FechaCreacion");
		// The date is split on "-" and rebuilt as the second field, "/", then characters 2–3 of
		// the first, so a "YYYY-MM-DD…" value becomes "MM/YY". A value with no "-", or a first
		// field shorter than four characters, throws.
		String[]  separadas = fecha.split("-");
		fecha = separadas[1] + "/" + separadas[0].substring(2, 4);
		this.dateView.setText(fecha);
		
		// Positions 0–1 get yellow, 2–3 white, 4–5 yellow again, and so on.
		if((position/2)%2 == 0){
			this.cellLayout.setBackgroundColor(this.context.getResources().getColor(R.color.yellow_news));
		}else{
			this.cellLayout.setBackgroundColor(this.context.getResources().getColor(R.color.white_news));
		}
		
		
		return view;
	}

}
