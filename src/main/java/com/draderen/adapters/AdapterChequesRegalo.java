/*
 * Adapts a list of PremioUser prizes to a list view, with one cell_cheques_regalo row per prize,
 * and reuses the row views the list hands back. The list is kept by reference, so changes to it
 * show once the list view refreshes.
 */
package com.draderen.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draderen.shell.ChequesRegalo.Models.PremioUser;
import com.draderen.shell.myclub.R;

import java.util.List;

/**
 * One row per gift cheque: its description, code and the date it was given.
 */
public class AdapterChequesRegalo extends BaseAdapter {

	private List<PremioUser> premios;
	private LayoutInflater inflater;

	public AdapterChequesRegalo(Context context, List<PremioUser> premios) {
		this.premios = premios;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return premios.size();
	}

	@Override
	public Object getItem(int position) {
		return premios.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so ids do not stay with a prize when the list
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A recycled row already has the layout, and only its texts are reset below. Every field
		// therefore has to be set on each call, or an old row's text would remain.
		if (view == null) {
			view = inflater.inflate(R.layout.cell_cheques_regalo, parent, false);
		}
		PremioUser premio = premios.get(position);
		((TextView) view.findViewById(R.id.title)).setText(premio.getDescription());
		((TextView) view.findViewById(R.id.codigo)).setText(premio.getCode());
		// The date the cheque was given is kept in the title field.
		((TextView) view.findViewById(R.id.text)).setText(premio.title);
		return view;
	}
}
