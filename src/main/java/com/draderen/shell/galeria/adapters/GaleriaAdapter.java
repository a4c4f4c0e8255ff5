/*
 * Binds a list of SOAP result rows to list cells, each showing a category title beside an image
 * fetched through the app's shared image loader. For each row, getView pulls the row's "categoria"
 * object into the shared fields, and loadItemFields turns it into a title and an image URL.
 * getView then writes both into a recycled or freshly inflated cell_galeria view. Row backgrounds
 * alternate by position.
 */
package com.draderen.shell.galeria.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draderen.helper.WSLottusse;
import com.draderen.shell.AppContext;
import com.draderen.shell.galeria.R;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class GaleriaAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<SoapObject> items;

	/**
	 * Holds the row bound most recently; it is overwritten on every getView call, like category,
	 * title and imageUrl.
	 */
	private SoapObject currentItem;
	public SoapObject category;

	public String imageUrl;
	public String title;

	/**
	 * category must already be set. Reads "Titulo" and "IdFichero", then replaces the file id with
	 * the full URL built by WSLottusse.getImageUrl.
	 */
	private void loadItemFields() {
		this.title = this.category.getPropertyAsString("Titulo");
		this.imageUrl = this.category.getPropertyAsString("IdFichero");
		this.imageUrl = WSLottusse.getImageUrl(this.imageUrl);

	}

	public GaleriaAdapter(Context context, ArrayList<SoapObject> arrayList) {
		super();
		this.context = context;
		this.inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = arrayList;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the SoapObject, so callers must index into their
		// own list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		this.currentItem = this.items.get(position);
		this.category = (SoapObject) this.currentItem.getProperty("categoria");
		loadItemFields();
		// A recycled cell keeps whatever the previous row put in it, so the title, image and
		// background below are set again on every call.
		if (convertView == null) {
			convertView = inflater
					.inflate(R.layout.cell_galeria, parent, false);
		}

		RelativeLayout rl_inflated_cell = (RelativeLayout) convertView
				.findViewById(R.id.galeria_list_inflated_relative);
		TextView tv_title = (TextView) convertView
				.findViewById(R.id.galeria_list_inflated_title);
		ImageView iv_image = (ImageView) convertView
				.findViewById(R.id.galeria_list_inflated_img);
		tv_title.setText(title);

		AppContext.getInstance().getImageLoader().displayImage(imageUrl, iv_image);
		// alternate row backgrounds
		if (position % 2 != 0) {
			// Odd positions such as 1 and 3 get white; even ones such as 0 and 2 take the else
			// branch and get yellow_shell.
			rl_inflated_cell.setBackgroundColor(context.getResources()
					.getColor(com.draderen.shell.base.R.color.white));
		} else {
			rl_inflated_cell.setBackgroundColor(context.getResources()
					.getColor(com.draderen.shell.base.R.color.yellow_shell));

		}

		return convertView;
	}
}
