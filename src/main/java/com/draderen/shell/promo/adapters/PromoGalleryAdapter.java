/*
 * Supplies one ImageView per URL for a Gallery. Each view is built in code, sized to fill the
 * gallery and loaded through the app's shared image loader. getItem and getItemId both return the
 * position itself.
 */
package com.draderen.shell.promo.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.draderen.shell.AppContext;

import java.util.List;

public class PromoGalleryAdapter extends BaseAdapter {

	private Context context;
	private List<String> urls;

	public PromoGalleryAdapter(Context context, List<String> urls) {
		this.context = context;
		this.urls = urls;
	}

	@Override
	public int getCount() {
		return urls.size();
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
	public View getView(final int index, View view, ViewGroup viewgroup) {
		// A new ImageView is built and its URL loaded only when no view is passed in; a passed-in
		// view is returned without further changes.
		if (view == null) {
			ImageView imageview = new ImageView(context);
			imageview.setId(index);
			imageview.setBackgroundColor(Color.BLACK);
			imageview.setScaleType(ScaleType.FIT_XY);
			// Gallery.LayoutParams with MATCH_PARENT on both axes makes each image fill the
			// gallery, and FIT_XY stretches the bitmap to those bounds without keeping its aspect
			// ratio.
			imageview.setLayoutParams(new Gallery.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			imageview.setScaleType(ImageView.ScaleType.FIT_XY);
			String url = urls.get(index);
			AppContext.getInstance().getImageLoader().displayImage(url, imageview);
			return imageview;
		} else {
			return (ImageView) view;
		}

	}

}
