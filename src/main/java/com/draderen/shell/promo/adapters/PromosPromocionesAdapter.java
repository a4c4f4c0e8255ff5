/*
 * Renders an ArrayList of Promocion as cell_promos_promociones rows without a view holder: every
 * getView call looks up five child views with findViewById. The current item is first stored in
 * the promocion field. bindPromocion then copies its title, description, start date and image URL
 * into adapter fields, which getView reads back to fill the views. getItem and getItemId return
 * the position.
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
import com.draderen.shell.promo.entities.Promocion;

import java.util.ArrayList;

public class PromosPromocionesAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private Context context;
	private ArrayList<Promocion> promociones;
	/**
	 * Scratch state shared across getView calls; promocion must be assigned and bindPromocion
	 * called before the five fields are read, or the previous row's values would be shown.
	 */
	private Promocion promocion;
	private String title, description, imageUrl, startDate;

	public PromosPromocionesAdapter(Context context, ArrayList<Promocion> promociones) {
		this.context = context;
		this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.promociones = promociones;
	}

	/**
	 * Copies four public fields of the current promocion; it reads whatever promocion holds at the
	 * time of the call.
	 */
	private void bindPromocion() {
		title = promocion.Titulo;
		description = promocion.Descripcion;
		// The start date is shown exactly as the entity holds it, with no formatting.
		startDate = promocion.FechaInicio;
		imageUrl = promocion.ImagenCompleta1;

	}

	@Override
	public int getCount() {
		return promociones.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Only the inflation is skipped for a recycled view; the lookups and bindings below run on
		// every call.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.cell_promos_promociones, parent, false);
		}

		promocion = promociones.get(position);

		bindPromocion();

		RelativeLayout relativeLayout = (RelativeLayout) convertView.findViewById(R.id.promos_promociones_list_inflated_relative);
		TextView titleTextView = (TextView) convertView.findViewById(R.id.promos_promociones_list_inflated_title);
		TextView dateTextView = (TextView) convertView.findViewById(R.id.promos_promociones_list_inflated_date);
		ImageView promoImageView = (ImageView) convertView.findViewById(R.id.promos_promociones_list_inflated_img);
		TextView descriptionTextView = (TextView) convertView.findViewById(R.id.promos_promociones_list_inflated_text);

		titleTextView.setText(title);
		descriptionTextView.setText(description);
		dateTextView.setText(startDate);

		AppContext.getInstance().getImageLoader().displayImage(imageUrl, promoImageView);

		// Even positions get yellow_shell and odd ones white, set each time so recycled rows take
		// the colour of their new position.
		if (position % 2 == 0)
			relativeLayout.setBackgroundColor(context.getResources().getColor(com.draderen.shell.base.R.color.yellow_shell));
		else
			relativeLayout.setBackgroundColor(context.getResources().getColor(com.draderen.shell.base.R.color.white));

		return convertView;
	}

}
