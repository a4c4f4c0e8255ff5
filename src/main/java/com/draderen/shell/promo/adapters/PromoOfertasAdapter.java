/*
 * Shows a list of Ofertas as rows built from the cell_ofertas layout. Each row's views are cached
 * in a ViewHolder stored as its tag. getView binds the title, an expiry line made of a translated
 * label plus a UTC date, and an image loaded by URL. Clicks on the row container go to the
 * listener registered through setClickListener, and the background alternates by position.
 */
package com.draderen.shell.promo.adapters;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draderen.helper.WSLottusse;
import com.draderen.shell.AppContext;
import com.draderen.shell.promo.R;
import com.draderen.shell.promo.entities.Ofertas;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class PromoOfertasAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Held by reference as passed in, so getCount and getView always read the caller's current
	 * list.
	 */
	private List<Ofertas> ofertas;

	private LayoutInflater inflater;

	public PromoOfertasAdapter(Context context, List<Ofertas> ofertas) {
		this.context = context;
		this.ofertas = ofertas;
		this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return ofertas.size();
	}

	@Override
	public Object getItem(int position) {
		return ofertas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * All rows share one view type; getView rebinds every field, so any recycled row can be reused.
	 */
	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	/**
	 * Reads timeStamp as milliseconds and formats it in UTC, so the shown day does not shift with
	 * the device's time zone; e.g. 86400000 gives "02/01/1970".
	 */
	private String formatDate(long timeStamp) {
		Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		c.setTimeInMillis(timeStamp);

		String dateFormat = "dd/MM/yyyy";
		return DateFormat.format(dateFormat, c).toString();
	}

	/**
	 * Callback through which the host receives the offer whose row was tapped.
	 */
	public interface OnClickListener {
		public void onOfertaClick(Ofertas ofertas);
	}

	/**
	 * Read when a click happens, not when the row is bound, so a listener set after rows are shown
	 * still receives their clicks.
	 */
	OnClickListener clickListener;

	public void setClickListener(OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.cell_ofertas, parent, false);
			holder = new ViewHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.promos_promociones_list_inflated_title);
			holder.dateView = (TextView) convertView.findViewById(R.id.promos_promociones_list_inflated_date);
			holder.imageView = (ImageView) convertView.findViewById(R.id.promos_promociones_list_inflated_img);
			holder.containerLayout = (RelativeLayout) convertView.findViewById(R.id.ofertas_promociones_list_inflated_relative);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Final so the anonymous click listener can capture it; each bind attaches a new listener
		// for this position, replacing the one a recycled row carried.
		final Ofertas ofertas = this.ofertas.get(position);

		// The text is the translation of ("promo", "dateExpired"), a space, then the date from
		// formatDate.
		holder.dateView.setText(WSLottusse.getTranslation("promo", "dateExpired") + " " + formatDate(ofertas.getValidateDate()));
		holder.titleView.setText(ofertas.getTitle());
		AppContext.getInstance().getImageLoader().displayImage(ofertas.getUrlImage(), holder.imageView);
		holder.imageView.setTag(ofertas.getUrlImage());

		holder.containerLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickListener.onOfertaClick(ofertas);
			}
		});

		// Set on every bind, even positions yellow_shell and odd ones white, so recycled rows take
		// the colour of their new position.
		if (position % 2 == 0) {
			holder.containerLayout.setBackgroundColor(context.getResources().getColor(com.draderen.shell.base.R.color.yellow_shell));
		} else {
			holder.containerLayout.setBackgroundColor(context.getResources().getColor(com.draderen.shell.base.R.color.white));
		}

		return convertView;
	}

	class ViewHolder {
		TextView titleView;
		TextView dateView;
		ImageView imageView;
		RelativeLayout containerLayout;
	}
}
