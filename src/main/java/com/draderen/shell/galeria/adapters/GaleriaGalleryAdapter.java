/*
 * Fills a grid with images from a list of URL strings, using the root view of cell_galeria_grid
 * directly as each cell's ImageView. The item count follows the URL list. getView reuses recycled
 * cells and has the shared image loader load the URL at the requested position into the cell.
 */
package com.draderen.shell.galeria.adapters;

import com.draderen.shell.galeria.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.draderen.shell.AppContext;

import java.util.ArrayList;

public class GaleriaGalleryAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private ArrayList<String> imageUrls;

	public GaleriaGalleryAdapter(Context context, ArrayList<String> imageUrls) {
		this.context = context;
		this.imageUrls = imageUrls;
		this.inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return this.imageUrls.size();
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

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.cell_galeria_grid, parent,
					false);
			// The cast holds only if the root element of cell_galeria_grid is an ImageView. The
			// bitmap is cleared only on a fresh inflation.
			ImageView imageView = (ImageView) convertView;
			imageView.setImageBitmap(null);

		}
		// Runs for new and recycled cells alike, so a reused cell is pointed at this position's
		// URL.
		AppContext.getInstance().getImageLoader().displayImage(this.imageUrls.get(position), (ImageView) convertView);

		return convertView;
	}

}
