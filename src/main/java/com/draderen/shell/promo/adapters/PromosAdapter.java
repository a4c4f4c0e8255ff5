/*
 * Builds a fixed menu of nine promotional entries. getCount returns the count field, and getItem
 * and getItemId return the position, so callers identify an entry by its index. getView reuses a
 * MyViewHolder kept in the row tag. A switch on the position then picks a drawable and a label
 * fetched from WSLottusse.getTranslation.
 */
package com.draderen.shell.promo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draderen.helper.WSLottusse;
import com.draderen.shell.promo.R;

public class PromosAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;

	/**
	 * Must match the cases 0 to 8 in getView; a higher count sends the extra positions to the
	 * default branch, which sets neither the image nor the text.
	 */
	private int count = 9;

	public PromosAdapter(Context context) {
		this.context = context;
		this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return count;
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

		// The holder is created only for a newly inflated row and is recovered from the tag after
		// that, so the two findViewById calls run once per row.
		MyViewHolder holder = null;
		View view = convertView;
		if (view == null) {
			view = inflater.inflate(R.layout.cell_promos, parent, false);
			holder = new MyViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (MyViewHolder) view.getTag();
		}

		// Every numbered case sets both the image and the text, so a recycled row is fully
		// rewritten for its new position.
		switch (position) {
		case 0:
			holder.imageView.setImageResource(R.drawable.promo_ofertas_1);

			holder.textView.setText(WSLottusse.getTranslation("promo", "offers"));

			break;
		case 1:
			holder.imageView.setImageResource(R.drawable.promos_img1_list);

			holder.textView.setText(WSLottusse.getTranslation("promo", "promo"));
			break;
		case 2:
			holder.imageView.setImageResource(R.drawable.promos_img2_list);

			holder.textView.setText(WSLottusse.getTranslation("promo", "prod"));
			break;
		case 3:
			holder.imageView.setImageResource(R.drawable.promos_img3_list);

			holder.textView.setText(WSLottusse.getTranslation("promo", "service"));
			break;
		case 4:
			holder.imageView.setImageResource(R.drawable.thumbnail_seccion_eficiente);
			holder.textView.setText(WSLottusse.getTranslation("promo", "Recom"));
			break;
		case 5:
			holder.imageView.setImageResource(R.drawable.thumbnail_lubricants);
			holder.textView.setText(WSLottusse.getTranslation("promo", "lubricant"));
			break;
		case 6:
			holder.imageView.setImageResource(R.drawable.promos_img4_list);
			holder.textView.setText(WSLottusse.getTranslation("promo", "deal"));
			break;
		case 7:
			holder.imageView.setImageResource(R.drawable.thumbnail_list_micoche);

			// This entry takes its label from the "car" translation section, unlike the others,
			// which use "promo".
			holder.textView.setText(WSLottusse.getTranslation("car", "myCarListTitle"));
			break;
		case 8:
			holder.imageView.setImageResource(R.drawable.promo_prevision);

			holder.textView.setText(WSLottusse.getTranslation("promo", "weather"));
			break;
		// Reached only by positions outside 0 to 8, which cannot occur while count stays 9.
		default:
			break;
		}

		return view;
	}

	/**
	 * Caches the image and label views of one cell_promos row.
	 */
	class MyViewHolder {
		ImageView imageView;
		TextView textView;

		public MyViewHolder(View view) {
			imageView = (ImageView) view.findViewById(R.id.promos_inflated_img);
			textView = (TextView) view.findViewById(R.id.promos_inflated_txt);
		}
	}
}
