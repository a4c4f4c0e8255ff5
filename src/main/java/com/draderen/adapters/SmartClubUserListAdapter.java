/*
 * Flattens a SOAP list of categories, each holding a "categoria" and a "productosRefCanjeableWeb"
 * list, into the static items list of product entries with puntos_real, coste_real and
 * referencia_real added. It orders that list with AdapterListCategorias.sortByPoints and shows it
 * through getView with a ViewHolder. The constructor taking an int min adds one entry per
 * reference whose points are at most max. The one taking searchText keeps only the lowest-points
 * reference of each product, filters it by a points band chosen from a 0–4 code and, when
 * searchText is not null, by a title substring. When nothing matches, either constructor shows a
 * dialog whose button casts the context to Activity and finishes it.
 */
package com.draderen.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draderen.helper.Utils;
import com.draderen.shell.AppContext;
import com.draderen.shell.myclub.R;

import org.ksoap2.serialization.SoapObject;

public class SmartClubUserListAdapter extends BaseAdapter {
	Context context;
	private SoapObject currentItem;
	private LayoutInflater inflater;
	/**
	 * Static, so each constructor call replaces the list every instance reads.
	 */
	public static SoapObject items;

	/**
	 * In the searchText constructor, -1 in either field means that side of the band is open.
	 */
	private int minPoints;
	private int maxPoints;

	public SmartClubUserListAdapter(Context context, SoapObject datos, int max,
			int min) {
		this.context = context;
		// currentItem holds the input list only while constructing; getView later reuses the field
		// for the row entry.
		this.currentItem = datos;
		this.maxPoints = max;
		this.inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		SoapObject idCategoria = null;
		SoapObject srefs = null;

		items = new SoapObject("", "");
		int len = this.currentItem.getPropertyCount();

		for (int i = 0; i < len; i++) {

			SoapObject sobject = (SoapObject) this.currentItem.getProperty(i);

			String nombreCategoria = "";
			String idCategoriaPadre = "";
			// A missing "categoria" leaves the name and id empty, and the category's products are
			// still added.
			try {

				idCategoria = (SoapObject) sobject.getProperty("categoria");

				nombreCategoria = idCategoria.getPropertyAsString("Nombre");
				idCategoriaPadre = idCategoria.getPropertyAsString("IdCategoria");

			} catch (Exception ex) {
				ex.printStackTrace();
			}

			srefs = (SoapObject) sobject.getProperty("productosRefCanjeableWeb");
			int i_len = srefs.getPropertyCount();
			for (int j = 0; j < i_len; j++) {
				SoapObject sref = (SoapObject) srefs.getProperty(j);
				// Boolean.valueOf is true only for "true" in any letter case.
				Boolean visible = Boolean.valueOf(sref.getPropertyAsString("Visible"));

				if (visible) {
					try {

						// There is no presence probe here, so a product without "Referencias"
						// throws into the outer catch and is skipped.
						String cadenaRefe = sref.getPropertyAsString("Referencias");
						// referencias separadas por ';', cada una referencia|puntos|coste
						String[] refeCanjea = cadenaRefe.split("\\;");

						int len_i = refeCanjea.length;

						// Unlike the other constructor, every reference becomes its own entry.
						// Example: "A|300|0;B|1200|5" with max 1000 adds only A.
						if (len_i > 1) {
							for (int k = 0; k < len_i; k++) {
								String parteReferencia = refeCanjea[k];
								String[] valores = parteReferencia.split("\\|");

								SoapObject srefCosto = sref.newInstance();
								// un fallo en una referencia no descarta las demas
								try {
									Integer valorActual = Integer
											.valueOf(valores[1].trim());
									// The bound is inclusive, so exactly max points passes.
									if (valorActual <= maxPoints) {
										srefCosto.addProperty("puntos_real", valores[1]);
										srefCosto.addProperty("coste_real", valores[2]);
										srefCosto.addProperty("referencia_real", valores[0]);
										srefCosto.addProperty("nameCategoria",
												nombreCategoria);
										srefCosto.addProperty("idCategoria", idCategoriaPadre);
										items.addProperty("", srefCosto);
									}
								} catch (Exception ex) {
									ex.printStackTrace();
								}

							}
						} else {

							SoapObject srefCosto = sref.newInstance();
							String parteReferencia = refeCanjea[0];
							String[] valores = parteReferencia.split("\\|");

							// With a single reference, a parse failure reaches the outer catch and
							// drops the product.
							Integer valorActual = Integer.valueOf(valores[1]
									.trim());
							if (valorActual <= maxPoints) {
								srefCosto.addProperty("puntos_real", valores[1]);
								srefCosto.addProperty("coste_real", valores[2]);
								srefCosto.addProperty("referencia_real", valores[0]);
								srefCosto.addProperty("nameCategoria", nombreCategoria);
								srefCosto.addProperty("idCategoria", idCategoriaPadre);
								items.addProperty("", srefCosto);
							}

						}

					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}

			}

		}

		// items is replaced by the object sortByPoints returns, so getCount and getView see that
		// order.
		items = AdapterListCategorias.sortByPoints(items);

		if (items.getPropertyCount() == 0) {
			AlertDialog.Builder alert_box = new AlertDialog.Builder(
					this.context);

			alert_box.setTitle("Acme Club");
			alert_box
					.setMessage(
							"No se han encontrado referencias de acuerdo a su búsqueda")
					.setPositiveButton("Aceptar",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									((Activity) context).finish();

								}
							}).show();
		}

	}

	public SmartClubUserListAdapter(Context context, SoapObject datos, int max,
			String searchText) {
		this.context = context;
		this.currentItem = datos;
		boolean state;

		// A null searchText turns the title filter off. Lowercasing it matches the lowercased
		// titles, so the search ignores case.
		if (searchText != null) {
			searchText = searchText.toLowerCase();
			state = true;
		} else
			state = false;

		this.inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// 0 = todos, 1 = entre 50 y 1000, 2 = entre 1000 y 2500,
		// 3 = entre 2500 y 5000, 4 = desde 5000

		if (max == 0) {
			this.minPoints = -1;
			this.maxPoints = -1;
		}

		if (max == 1) {
			this.minPoints = 50;
			this.maxPoints = 1000;
		}

		if (max == 2) {
			this.minPoints = 1000;
			this.maxPoints = 2500;
		}

		if (max == 3) {
			this.minPoints = 2500;
			this.maxPoints = 5000;
		}

		// A code outside 0–4 leaves both bounds at 0, so below only entries of exactly 0 points
		// pass.
		if (max == 4) {
			this.minPoints = 5000;
			this.maxPoints = -1;
		}

		SoapObject idCategoria = null;
		SoapObject srefs = null;

		items = new SoapObject(null, null);
		int len = this.currentItem.getPropertyCount();

		for (int i = 0; i < len; i++) {

			SoapObject sobject = (SoapObject) this.currentItem.getProperty(i);
			String nombreCategoria = "";
			try {
				idCategoria = (SoapObject) sobject.getProperty("categoria");
				nombreCategoria = idCategoria.getPropertyAsString("Nombre");
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			srefs = (SoapObject) sobject.getProperty("productosRefCanjeableWeb");
			int i_len = srefs.getPropertyCount();
			for (int j = 0; j < i_len; j++) {
				SoapObject sref = (SoapObject) srefs.getProperty(j);
				// visible y con referencias
				boolean visible = Boolean.valueOf(sref.getPropertyAsString("Visible"));

				// As in the first constructor's single-reference branch, a bad reference is caught
				// below and only that product is dropped.
				boolean ref = false;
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

					int len_i = refeCanjea.length;

					Log.i("Referencia", cadenaRefe);

					if (len_i > 1) {

						Integer inicial = null;
						String costoReferencia = null;

						SoapObject srefCosto = sref.newInstance();
						// guarda en el producto todas las referencias
						srefCosto.addProperty("more_refe", cadenaRefe);

						// se queda con la referencia de menos puntos
						for (int k = 0; k < len_i; k++) {
							String parteReferencia = refeCanjea[k];
							String[] valores = parteReferencia.split("\\|");
							Integer valorActual = Integer.parseInt(valores[1]
									.trim());

							if (k == 0) {
								// Same seed as the catalog adapter: the first value plus one
								// guarantees the first reference is taken, and later ties keep the
								// earliest.
								inicial = valorActual + 1;
							}

							if (valorActual < inicial) {
								inicial = valorActual;
								costoReferencia = refeCanjea[k];
							}

						}

						String[] valores = costoReferencia.split("\\|");
						srefCosto.addProperty("puntos_real", valores[1]);
						srefCosto.addProperty("coste_real", valores[2]);
						srefCosto.addProperty("referencia_real", valores[0]);

						// Points are reparsed from the chosen reference for the band check.
						int userPoints = Integer.valueOf(srefCosto.getPropertyAsString(
								"puntos_real").trim());
						boolean on = true;
						String title = srefCosto.getPropertyAsString("Titulo").toLowerCase();

						// Traced by code: 0 (both -1) falls to the else and passes any points of
						// -1 or more. Codes 1–3 land here with both bounds set and keep min ≤
						// points ≤ max, so 1000 passes both code 1 and code 2. Code 4 (max -1)
						// falls to the else and keeps points ≥ 5000.
						if (maxPoints != -1 && minPoints != -1) {
							if (maxPoints != -1) {
								if (userPoints <= maxPoints
										&& userPoints >= minPoints) {
									srefCosto.addProperty("nameCategoria", nombreCategoria);
								} else
									on = false;

							} else {
								if (userPoints >= minPoints) {
									srefCosto.addProperty("nameCategoria", nombreCategoria);
								} else
									on = false;

							}
						} else {
							if (maxPoints != -1) {
								if (userPoints <= maxPoints
										&& userPoints >= minPoints) {
									srefCosto.addProperty("nameCategoria", nombreCategoria);
								} else
									on = false;

							} else {
								if (userPoints >= minPoints) {
									srefCosto.addProperty("nameCategoria", nombreCategoria);
								} else
									on = false;

							}
						}

						// The title filter is applied only after the band check, as a plain
						// substring test.
						if (on == true) {

							if (state == true) {
								if (title.contains(searchText)) {
									items.addProperty("", srefCosto);
								}

							} else
								items.addProperty("", srefCosto);
						}

					} else {

						SoapObject srefCosto = sref.newInstance();
						srefCosto.addProperty("more_refe", "");

						String parteReferencia = refeCanjea[0];
						String[] valores = parteReferencia.split("\\|");
						srefCosto.addProperty("puntos_real", valores[1]);
						srefCosto.addProperty("coste_real", valores[2]);
						srefCosto.addProperty("referencia_real", valores[0]);

						int userPoints = Integer.valueOf(srefCosto.getPropertyAsString(
								"puntos_real").trim());
						String title = srefCosto.getPropertyAsString("Titulo").toLowerCase();
						// Here on starts false and is set only on a pass, giving the same result
						// per code as the multi-reference branch.
						boolean on = false;

						// no restricto
						if (maxPoints == -1 || minPoints == -1) {

							if (maxPoints != -1) {
								if (userPoints <= maxPoints
										&& userPoints >= minPoints) {

									srefCosto.addProperty("nameCategoria", nombreCategoria);
									on = true;

								}

							} else {
								if (userPoints >= minPoints) {

									srefCosto.addProperty("nameCategoria", nombreCategoria);
									on = true;

								}

							}

						} else {
							if (maxPoints != -1) {
								if (userPoints <= maxPoints
										&& userPoints >= minPoints) {
									{

										srefCosto.addProperty("nameCategoria",
												nombreCategoria);
										on = true;
									}

								}

							} else {
								if (userPoints >= minPoints) {

									srefCosto.addProperty("nameCategoria",
											nombreCategoria);
									on = true;

								}

							}

						}

						if (on == true) {
							if (state == true) {
								if (title.contains(searchText)) {
									items.addProperty("", srefCosto);
								}

							} else
								items.addProperty("", srefCosto);

						}

					}

					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
		}

		// Same sort and empty-result dialog as the other constructor.
		items = AdapterListCategorias.sortByPoints(items);
		if (items.getPropertyCount() == 0) {
			AlertDialog.Builder alert_box = new AlertDialog.Builder(
					this.context);

			alert_box.setTitle("Acme Club");
			alert_box
					.setMessage(
							"No se han encontrado referencias de acuerdo a su búsqueda")
					.setPositiveButton("Aceptar",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									((Activity) context).finish();

								}
							}).show();
		}

	}

	@Override
	public int getCount() {
		return items.getPropertyCount();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the entry; the entry is items.getProperty(position).
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		// Views are looked up once per inflated cell and kept in the tag, so recycled cells skip
		// findViewById.
		if (view == null) {
			view = inflater.inflate(R.layout.cell_smartclub_catalog, parent,
					false);

			holder = new ViewHolder();
			holder.titleView = (TextView) view
					.findViewById(R.id.smartclub_user_list_inflated_txt);

			holder.pointsView = (TextView) view
					.findViewById(R.id.smartclub_user_list_inflated_txt2);
			holder.imageView = (ImageView) view
					.findViewById(R.id.smartclub_user_list_inflated_img);

			view.setTag(holder);

		} else {
			holder = (ViewHolder) view.getTag();
		}

		// Overwrites the field that held the constructor input.
		currentItem = (SoapObject) items.getProperty(position);

		holder.titleView.setText(currentItem.getPropertyAsString("Titulo"));

		String puntos = currentItem.getPropertyAsString("puntos_real");
		String cost = currentItem.getPropertyAsString("coste_real");

		holder.titleView.setText(currentItem.getPropertyAsString("Titulo"));

		// The label is the fixed word "Puntos": "1200" with cost "5" gives "1200 Puntos + 5€", and
		// cost "0" gives "1200 Puntos".
		if (!cost.trim().equalsIgnoreCase("0")) {
			holder.pointsView.setText(puntos + " Puntos + " + cost + "€");
		} else {
			holder.pointsView.setText(puntos + " Puntos");
		}

		String imageURL = currentItem.getPropertyAsString("ImagenCompleta");
		AppContext.getInstance().getImageLoader().displayImage(imageURL, holder.imageView);
		// The image view is tagged with the URL just requested.
		holder.imageView.setTag(imageURL);

		return view;
	}

	static class ViewHolder {
		TextView titleView;
		TextView pointsView;
		ImageView imageView;
	}

}
