/*
 * Shows the categories passed to the constructor, each row with the category name and a background
 * colour that ShellHelper.getStoreColor picks from the category id. Each category object is read
 * again by position on every getView call.
 */
package com.draderen.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draderen.helper.ShellHelper;
import com.draderen.shell.myclub.R;

import org.ksoap2.serialization.SoapObject;

public class CatalogoAdapter extends BaseAdapter {
	
	private SoapObject category;
	private SoapObject currentItem;
	private SoapObject categories;
	
	private Context context;
	private LayoutInflater inflater;
	
	public CatalogoAdapter(Context ctx, SoapObject object)
	{
		categories = object;
		context = ctx;
		
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	class ViewHolder{
		ImageView image;
		TextView title;
	}
	
	@Override
	public int getCount() {
		
		return categories.getPropertyCount();
	}

	@Override
	public Object getItem(int position) {
		
		// Returns the position rather than the category; callers must index categories themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        
		ViewHolder holder;
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.cell_catalog_category, parent, false);
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.catalogo_list_inflated_txt);
            holder.image = (ImageView) convertView.findViewById(R.id.catalogo_list_inflated_img_back);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		 
		currentItem = (SoapObject) categories.getProperty(position);
		// Like the other catalogue adapters, each item wraps a "categoria" object with "Nombre"
		// and "IdCategoria".
		category = (SoapObject) currentItem.getProperty("categoria"); // obtenemos el category del XML (Object)
		
		String categoryTitle = category.getPropertyAsString("Nombre");	// Obtenemos el titulo
		// Unlike ApapterListaCatalogo, the id is not trimmed, so it must be plain digits or
		// Integer.valueOf throws NumberFormatException.
		int categoryId = Integer.valueOf(category.getPropertyAsString("IdCategoria")).intValue(); // Obtenemos el Identificador
		
		holder.title.setText(categoryTitle);
		// The colour is set as the image view's background, so the row colour follows the category
		// id.
		int storeColor = ShellHelper.getStoreColor(categoryId, context);
		holder.image.setBackgroundColor(storeColor);

		return convertView;
	}
}
