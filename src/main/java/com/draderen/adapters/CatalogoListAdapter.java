/*
 * Builds a list adapter for one category of a SOAP catalog. The constructor takes the category at
 * the given index and walks its "productosRefCanjeableWeb" entries. For each entry marked visible
 * that has a "Referencias" string, it stores a new instance in the static products list, carrying
 * the lowest-points reference split into referencia_real, puntos_real and coste_real. getView
 * reads those entries back by position, copies their fields into the public fields through
 * bindCurrentItem, and fills a recycled cell.
 */
package com.draderen.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draderen.helper.WSLottusse;
import com.draderen.shell.AppContext;
import com.draderen.shell.myclub.R;

import org.ksoap2.serialization.SoapObject;

@SuppressLint("UseValueOf")
public class CatalogoListAdapter extends BaseAdapter {

	private Context context;
	private SoapObject categories;
	private SoapObject selectedCategory;
	private SoapObject currentItem;
	private LayoutInflater inflater;
	private int position;

	/**
	 * Static, so every instance shares it and each constructor call replaces it; getCount and
	 * getView both read it.
	 */
	public static SoapObject products;

	/**
	 * These public fields, like currentItem, hold the values of whichever row getView bound last.
	 */
	public String title;
	public String cost;
	public String points;
	public String imageUrl;

	public long categoryId;

	public boolean isNew;

	public CatalogoListAdapter(Context context, SoapObject categories,
			int position) {
		this.categories = categories;
		this.context = context;
		this.inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Category info position
		this.position = position;
		selectedCategory = (SoapObject) this.categories.getProperty(this.position);

		SoapObject srefs = (SoapObject) selectedCategory
				.getProperty("productosRefCanjeableWeb");
		products = new SoapObject(null, null);
		// Walking from the last index down leaves products holding the kept entries in reverse of
		// the server order.
		for (int i = srefs.getPropertyCount() - 1; i >= 0; i--) {
			// Visible counts as true only for the text "true" in any letter case, which is how new
			// Boolean(String) parses; any other value gives false.
			SoapObject sref = (SoapObject) srefs.getProperty(i);
			// visible y con referencias
			boolean visible = new Boolean(sref.getPropertyAsString("Visible"));

			// This parse sits outside any try, so an IdProducto that is not a number throws out of
			// the constructor.
			Log.d("CATALOG", "CATALOG id " + new Long(sref.getPropertyAsString("IdProducto")));

			boolean ref = false;
			// The lookup is only a probe: ref becomes true only if reading "Referencias" returns
			// without throwing.
			try {
				sref.getPropertyAsString("Referencias");
				ref = true;
			} catch (Exception e) {
			}

			if (visible && ref) {
				try {

					String cadenaRefe = sref.getPropertyAsString("Referencias");
					// referencias separadas por ';', cada una referencia|puntos|coste
					String[] refeCanjea = cadenaRefe.split("\\;");

					int len = refeCanjea.length;

					Log.i("Referencia", cadenaRefe);

					if (len > 1) {

						Integer inicial = null;
						String costoReferencia = null;

						SoapObject srefCosto = sref.newInstance();
						// guarda en el producto todas las referencias
						srefCosto.addProperty("more_refe", cadenaRefe);

						// se queda con la referencia de menos puntos
						for (int j = 0; j < len; j++) {
							String parteReferencia = refeCanjea[j];
							String[] valores = parteReferencia.split("\\|");
							Integer valorActual = Integer
									.parseInt(valores[1].trim());

							if (j == 0) {
								// Seeding with the first value plus one makes the first reference
								// always win its comparison, so costoReferencia is set. Example
								// "A|100|5;B|80|0;C|80|2": inicial goes 101, then 100 (A), then 80
								// (B); C ties at 80 and is not taken, so the earliest lowest
								// reference wins.
								inicial = valorActual + 1;
							}

							if (valorActual < inicial) {
								inicial = valorActual;
								costoReferencia = refeCanjea[j];
							}

						}

						// Fields are referencia|puntos|coste; a part with fewer than three fields
						// or non-numeric points throws, and the catch below drops just this
						// product.
						String[] valores = costoReferencia.split("\\|");
						srefCosto.addProperty("puntos_real", valores[1]);
						srefCosto.addProperty("coste_real", valores[2]);
						srefCosto.addProperty("referencia_real", valores[0]);
						products.addProperty("", srefCosto);

					} else {

						SoapObject srefCosto = sref.newInstance();
						srefCosto.addProperty("more_refe", "");

						String parteReferencia = refeCanjea[0];
						String[] valores = parteReferencia.split("\\|");
						srefCosto.addProperty("puntos_real", valores[1]);
						srefCosto.addProperty("coste_real", valores[2]);
						srefCosto.addProperty("referencia_real", valores[0]);
						products.addProperty("", srefCosto);

					}

				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}

	}

	// copies the fields of the current item into the public fields
	private void bindCurrentItem() {
		title = currentItem.getPropertyAsString("Titulo");
		cost = currentItem.getPropertyAsString("coste_real");
		points = currentItem.getPropertyAsString("puntos_real");
		imageUrl = currentItem.getPropertyAsString("ImagenCompleta");

		// A CodCategoria that is not a number throws here, out of getView.
		categoryId = new Long(currentItem.getPropertyAsString("CodCategoria"));
		isNew = new Boolean(currentItem.getPropertyAsString("Nuevo"));
	}

	@Override
	public int getCount() {
		return products.getPropertyCount();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the product; the product is
		// products.getProperty(position).
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null)
			view = inflater.inflate(R.layout.cell_catalog, parent, false);

		TextView title = (TextView) view
				.findViewById(R.id.catalogo_list_inflated_txt);

		TextView points = (TextView) view
				.findViewById(R.id.catalogo_list_inflated_txt2);
		ImageView imageView = (ImageView) view
				.findViewById(R.id.catalogo_list_inflated_img);

		ImageView image_is_new = (ImageView) view
				.findViewById(R.id.catalogo_list_inflated_new);

		// currentItem must be set before bindCurrentItem, which reads it.
		currentItem = (SoapObject) products.getProperty(position);

		this.bindCurrentItem();

		title.setText(this.title);

		// A cost of "0" shows points only; otherwise, for example, points "500" and cost "10" give
		// "500 <translated point> + 10€".
		if (!this.cost.trim().equalsIgnoreCase("0")) {
			points.setText(this.points + " "
					+ WSLottusse.getTranslation("clubDisa", "point") + " + "
					+ this.cost + "€");
		} else {
			points.setText(this.points + " "
					+ WSLottusse.getTranslation("clubDisa", "point"));
		}

		// Both states are set because a recycled cell may still show the badge from an earlier
		// row.
		if (isNew)
			image_is_new.setVisibility(View.VISIBLE);
		else
			image_is_new.setVisibility(View.GONE);

		AppContext.getInstance().getImageLoader().displayImage(imageUrl, imageView);

		imageView.setTag(imageUrl);

		return view;
	}

}
