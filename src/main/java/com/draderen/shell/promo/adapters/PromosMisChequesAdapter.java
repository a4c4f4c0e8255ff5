/*
 * Lists Cheques as rows of the promos_mischeques_inflated_list layout. The row views are cached in
 * a ViewHolder kept as the tag, and the outer container is looked up again on every bind. getView
 * fills the title, a UTC date and an image by URL. It then wires two separate clicks to two
 * listeners: the "more info" text goes to moreInfoListener and the row body goes to rowListener.
 * The background alternates by position.
 */
package com.draderen.shell.promo.adapters;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draderen.shell.AppContext;
import com.draderen.shell.promo.R;
import com.draderen.shell.promo.entities.Cheques;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class PromosMisChequesAdapter extends BaseAdapter {

	private Context context;
	private List<Cheques> cheques;
	/**
	 * Reassigned on every getView, so after a bind it points at the container of the most recently
	 * bound row only.
	 */
	RelativeLayout promoContainer;

	private LayoutInflater inflater;

	public PromosMisChequesAdapter(Context context, List<Cheques> cheques) {
		this.context = context;
		this.cheques = cheques;
		this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return cheques.size();
	}

	@Override
	public Object getItem(int position) {
		return cheques.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * All rows share one view type; getView rebinds every field, so a recycled row may serve any
	 * position.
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
	 * Formats milliseconds as dd/MM/yyyy in UTC, e.g. 0 gives "01/01/1970"; unlike the offers
	 * list, no translated label is added.
	 */
	private String formatDate(long timeStamp) {
		Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		c.setTimeInMillis(timeStamp);

		String dateFormat = "dd/MM/yyyy";
		return DateFormat.format(dateFormat, c).toString();
	}

	/**
	 * One interface serves both listeners; which one fires depends on which view was tapped.
	 */
	public interface OnClickListener {
		public void onChequeClick(Cheques cheques);
	}

	/**
	 * The two listeners are independent, and each is read at click time, so either may be set
	 * before or after the rows appear.
	 */
	OnClickListener moreInfoListener;
	OnClickListener rowListener;

	public void setMoreInfoListener(OnClickListener mMoreInfoListener) {
		this.moreInfoListener = mMoreInfoListener;
	}

	public void setRowListener(OnClickListener mRowListener) {
		this.rowListener = mRowListener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.promos_mischeques_inflated_list, parent, false);
			holder = new ViewHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.titleCheques);
			holder.dateView = (TextView) convertView.findViewById(R.id.fechaCheques);
			holder.imageView = (ImageView) convertView.findViewById(R.id.cheques_inflated_img);
			holder.moreInfoView = (TextView) convertView.findViewById(R.id.moreInfo);
			holder.rowLayout = (LinearLayout) convertView.findViewById(R.id.lyCheque);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Looked up on every call so a recycled row colors its own container
		promoContainer = (RelativeLayout) convertView.findViewById(R.id.rvPromoCheques);

		// Final so both anonymous listeners below capture this position's cheque; both callbacks
		// receive the same object.
		final Cheques cheques = this.cheques.get(position);
		holder.dateView.setText(formatDate(cheques.getValidateDate()));
		holder.titleView.setText(cheques.getTitle());
		AppContext.getInstance().getImageLoader().displayImage(cheques.getUrlImage(), holder.imageView);
		holder.imageView.setTag(cheques.getUrlImage());

		// A new listener is attached on each bind, replacing the one left on a recycled row, so
		// the callback always gets the row's current cheque.
		holder.moreInfoView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				moreInfoListener.onChequeClick(cheques);

			}
		});

		holder.rowLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rowListener.onChequeClick(cheques);
			}
		});

		// Coloured on every bind, even positions yellow_shell and odd ones white, so recycled rows
		// match their new position.
		if (position % 2 == 0) {
			promoContainer.setBackgroundColor(context.getResources().getColor(com.draderen.shell.base.R.color.yellow_shell));
		} else {
			promoContainer.setBackgroundColor(context.getResources().getColor(com.draderen.shell.base.R.color.white));
		}

		return convertView;
	}

	class ViewHolder {
		TextView titleView;
		TextView dateView;
		ImageView imageView;
		TextView moreInfoView;
		LinearLayout rowLayout;
	}
}
