/*
 * Shows a list of point transactions, each row with article, station, points and a two-line date
 * and time, and row backgrounds that alternate. setTransactions replaces the whole list and
 * notifies the view, which then rebinds rows through getView.
 */
package com.draderen.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draderen.shell.Transacciones.Models.Transaccion;
import com.draderen.shell.myclub.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AdapterTransaccion extends BaseAdapter {

	/**
	 * The adapter keeps its own list; setTransactions copies the caller's items into it, so later
	 * changes to the caller's list do not reach the rows until setTransactions is called again.
	 */
	ArrayList<Transaccion> transactions = new ArrayList<Transaccion>();

	Context context;
	LayoutInflater inflater;

	public AdapterTransaccion(Context context) {
		this.context = context;

		this.inflater = LayoutInflater.from(this.context);
	}

	private class MyViewHolder {
		TextView article, station, points, date;

		public MyViewHolder(View item) {
			article = (TextView) item.findViewById(R.id.articuloTV);
			station = (TextView) item.findViewById(R.id.estacionTV);
			points = (TextView) item.findViewById(R.id.puntosTV);
			date = (TextView) item.findViewById(R.id.fechaTV);
		}
	}

	public Transaccion getTransaction(int position) {

		return ((Transaccion) transactions.get(position));
	}
	
	// yyyyMMdd HHmmss -> dd/MM/yyyy and HH:mm:ss on two lines
	public String formatDate(String date)
	{
		// The input must be date and time joined by one space; if parsing fails, the raw string is
		// shown unchanged instead of a formatted one.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd HHmmss");
		Date dateTime= null;
		try {
			dateTime = simpleDateFormat.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
			return date;
		}
		SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy\nHH:mm:ss");
		return format.format(dateTime);
	}
	
	/**
	 * Clears and refills the list before notifying, so the list view never sees a half-replaced
	 * list.
	 */
	public void setTransactions(List<Transaccion> transaccions) {
		this.transactions.clear();
		this.transactions.addAll(transaccions);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {

		return transactions.size();
	}

	@Override
	public Object getItem(int position) {

		return getTransaction(position);
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		MyViewHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.smartclub_disa_transacciones_list, parent, false);

			holder = new MyViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (MyViewHolder) convertView.getTag();
		}

		Transaccion transaccion = getTransaction(position);

		// replace turns each pair of spaces into one, so four spaces become two, not one; trim
		// then removes spaces at both ends.
		holder.article.setText(transaccion.getArticulo().replace("  ", " ").trim());
		holder.station.setText(transaccion.getEstacion().replace("  ", " ").trim());
		// Date and time are joined with a space to match the "yyyyMMdd HHmmss" pattern that
		// formatDate parses.
		holder.date.setText( formatDate(transaccion.getFecha() + " "+transaccion.getHora()) );
		holder.points.setText("Puntos:\n" + String.valueOf(transaccion.getPuntos()));

		LinearLayout tmpLayout = (LinearLayout) convertView.findViewById(R.id.bgTransacciones);
		// Odd positions are always grey. Even positions depend on whether the class name of the
		// parent's context contains the tested text, which lets one row layout take two colour
		// schemes.
		if (position % 2 != 0) {
			tmpLayout.setBackgroundColor(context.getResources().getColor(com.draderen.shell.base.R.color.grey_trans));

		} else {
			if (parent.getContext().getClass().getName().contains("Disa")) {
				tmpLayout.setBackgroundColor(context.getResources().getColor(com.draderen.shell.base.R.color.grey_disa));
			} else {
				tmpLayout.setBackgroundColor(context.getResources().getColor(
						com.draderen.shell.base.R.color.yellow_shell_trans));
			}
		}
		return convertView;
	}

}
