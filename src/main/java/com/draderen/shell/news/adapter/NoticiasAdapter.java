package com.draderen.shell.news.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draderen.shell.AppContext;
import com.draderen.shell.news.R;

import org.ksoap2.serialization.SoapObject;

/**
 * Clase adaptadora para los items de Noticias en un ListView
 */
public class NoticiasAdapter extends BaseAdapter {
		// Dos propiedades se carga el contexto desde donde se hace, y en la segunda, el nodo SOAP
		private Context context;
		private SoapObject items;
		// Inflater para los elementos de la lista
		private LayoutInflater inflater;
		// Variables de los objetos de la vista de cada celda
		public String imageUrl;
		public String imageUrlWithParams;
		public String title;
		public String summary;
		public String date;
		// Nodo correspondiente a cada elemento
		private SoapObject currentItem;

		/**
		 * @param pContext
		 * Contexto desde donde se llama al adaptador
		 * @param pSoapObject
		 * SoapObject con los nodos padre
		 */
		public NoticiasAdapter(Context pContext, SoapObject pSoapObject) {
			Context context = pContext;
			this.context = context;
			// Sirve para obtener el inflador asociado al contexto
			inflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			items = pSoapObject;
		}

		// Carga los campos dentro del nodo actual
		private void loadFields() {
			title = currentItem.getPropertyAsString("Titular");
			summary = currentItem.getPropertyAsString("Resumen");
			// The literal "anyType{}" stands for an empty Resumen, so the cell falls back to the
			// Cuerpo text.
			if(summary.equals("anyType{}")) {
				summary = currentItem.getPropertyAsString("Cuerpo");
			}
			date = currentItem.getPropertyAsString("FechaCreacion");
			String[] dateArray = date.split("-");
			// The date is rebuilt as month/two-digit year from the "-" separated text, for example
			// "2015-03-10" becomes "03/15". This needs at least two parts, and the first part must
			// be four or more characters long.
			date = dateArray[1] + "/" + dateArray[0].substring(2,4);
			imageUrl = currentItem.getPropertyAsString("ImagenCompleta1");
			// Only the params variant gets "&Pf=" with an empty value. Both URLs are switched to
			// https later, in getView.
			imageUrlWithParams = imageUrl + "&Pf=";
		}

		// Obtiene las propiedades del nodo padre
		@Override
		public int getCount() {
			return items.getPropertyCount();
		}
		
		// Obtiene el objeto asociado al item
		@Override
		public Object getItem(int position) {
			// The position itself is returned, boxed, rather than the SOAP node.
			return position;
		}
		
		// Obtiene el id de la fila en la lista
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		/**
		 * Obtiene una vista para el item en la posicion dada
		 * @param position
		 * Posicion del item en el ListView
		 * @return La vista del item en la posicion correspondiente
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View vi = convertView;
			
			// A recycled convertView already has the cell layout, so it is only re-bound, never
			// re-inflated.
			if (convertView == null) {
				// inflar la celda si no lo está
				vi = inflater.inflate(R.layout.cell_noticias, parent, false);
			}
			
			// obtiene los objetos de la celda correspondiente al elemento
			RelativeLayout relative = (RelativeLayout) vi.findViewById(R.id.noticias_list_inflated_relative);
			TextView t = (TextView) vi.findViewById(R.id.noticias_list_inflated_title);
			TextView d = (TextView) vi.findViewById(R.id.noticias_list_inflated_date);
			TextView s = (TextView) vi.findViewById(R.id.noticias_list_inflated_text);
			ImageView thumb_image = (ImageView) vi.findViewById(R.id.noticias_list_inflated_img);

			// carga su nodo correspondiente
			currentItem = (SoapObject) items.getProperty(position);
			loadFields();

			t.setText(title);
			d.setText(date);
			s.setText(summary);
			Log.e("Title", currentItem.getPropertyAsString("Titular"));
			Log.e("ID", currentItem.getPropertyAsString("IdElemento"));
			// pasa las urls a https
			imageUrl = imageUrl.replace("http:", "https:");
			imageUrlWithParams = imageUrlWithParams.replace("http:", "https:");
			// Despliega la imagen asociada con el ImageLoader
			AppContext.getInstance().getImageLoader().displayImage(imageUrl, thumb_image);
			// The tag carries the https URL with params, so whoever reads the clicked view gets
			// the value for this row.
			vi.setTag(imageUrlWithParams);

			// Odd positions are white and even positions are yellow_shell. Both branches must set
			// a colour, because recycled cells keep their previous background.
			if((position%2 != 0)) {
				relative.setBackgroundColor(
						context.getResources().getColor(R.color.white)
				);
			} else {
				relative.setBackgroundColor(
						context.getResources().getColor(R.color.yellow_shell)
				);
			}

			return vi;
		}
}
