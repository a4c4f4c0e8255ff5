/*
 * Lists catalogue categories held in the static ShellHelper.lastSoapObject. Each row shows a
 * category name in a font loaded from assets and an icon chosen by category id. The adapter keeps
 * no copy of the data: getCount, getItem and getView all read that static field when the list
 * asks, so its contents at that moment decide the rows.
 */
package com.draderen.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draderen.helper.ShellHelper;
import com.draderen.shell.myclub.R;

import org.ksoap2.serialization.SoapObject;

public class ApapterListaCatalogo extends BaseAdapter {
	

	/**
	 * Overwritten on every getView call and used only within that call.
	 */
	SoapObject currentItem;
	
	Context context;
	
	LayoutInflater inflater;
	
	public ApapterListaCatalogo(Context cont) {
		context = cont;
		
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	class ViewHolder{
		ImageView image;
		TextView title;
	}
	
	@Override
	public int getCount() {
		
		return ShellHelper.lastSoapObject.getPropertyCount();
	}

	@Override
	public Object getItem(int position) {
		return ShellHelper.lastSoapObject.getProperty(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        
		ViewHolder holder;
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.cell_categorias_catalogo_layout, parent, false);
			holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.img);
			holder.title = (TextView) convertView.findViewById(R.id.titleCatalogo);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		 
		// Each item holds a nested "categoria" object whose "Nombre" gives the title and whose
		// "IdCategoria" chooses the icon.
		currentItem = (SoapObject) ShellHelper.lastSoapObject.getProperty(position);
		SoapObject tempSobject = (SoapObject) currentItem.getProperty("categoria");
		String miRobotoLight = "fonts/DisaSun-SemiBold.ttf";
		String titulo = tempSobject.getPropertyAsString("Nombre");
		// The font file is loaded from assets again on every bind, including for recycled views.
		Typeface face3 = Typeface.createFromAsset(context.getAssets(), miRobotoLight);
		holder.title.setTypeface(face3);
		holder.title.setText(titulo);
		
		// The id is trimmed before parsing, so surrounding whitespace is accepted; non-numeric
		// text throws NumberFormatException.
		int categoryId = Integer.valueOf(tempSobject.getPropertyAsString("IdCategoria").trim()).intValue();
		// Ids 12 to 28 each map to their own drawable; any other id, such as 11 or 29, gets the
		// default image.
		switch (categoryId)
		{
			case 12:
				holder.image.setImageResource(R.drawable.disa);//disa
				break;
			case 13:
				holder.image.setImageResource(R.drawable.canje);//canje
				break;
			case 14:
				holder.image.setImageResource(R.drawable.tienda);//tienda
				break;
			case 15:
				holder.image.setImageResource(R.drawable.porsche);//porsche
				break;
			case 16:
				holder.image.setImageResource(R.drawable.imagenysonido);//img y sonido
				break;
			case 17:
				holder.image.setImageResource(R.drawable.infantil);//infantil
				break;
			case 18:
				holder.image.setImageResource(R.drawable.hogarsalud);//salud
				break;
			case 19:
				holder.image.setImageResource(R.drawable.jardinbricolage);//jardin
				break;
			case 20:
				holder.image.setImageResource(R.drawable.autoymoto);//autoymoto
				break;
			case 21:
				holder.image.setImageResource(R.drawable.campoplaya);//campo
				break;
			case 22:
				holder.image.setImageResource(R.drawable.saboreacanarias);//saboraecanarias
				break;
			case 23:
				holder.image.setImageResource(R.drawable.ocio);//ocio
				break;
			case 24:
				holder.image.setImageResource(R.drawable.colaboradores);//colaboradores
				break;
			case 25:
				holder.image.setImageResource(R.drawable.tuclubsolidario);//tuclub
				break;	
			case 26:
				holder.image.setImageResource(R.drawable.copisport);//copisport
				break;
			case 27:
				holder.image.setImageResource(R.drawable.groumet);//gourmet
				break;
			case 28:
				holder.image.setImageResource(R.drawable.worten);//worten
				break;
			default:
				holder.image.setImageResource(R.drawable.baseslegales);//bases
				break;		
		}
		return convertView;
	}
}
