/*
 * Lists the products of one catalogue category chosen on an earlier screen; the 'position' extra
 * indexes the category in the shared ShellHelper.lastSoapObject. onCreate first calls bindViews,
 * which styles the header, reads the category name and id, colours the header and attaches a
 * CatalogoListAdapter over the same shared object. It then calls bindListeners, which needs
 * listView to be set by then. Tapping a row opens CatalogoListSelected with the category and row
 * indexes.
 */
package com.draderen.shell;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.draderen.adapters.CatalogoListAdapter;
import com.draderen.helper.ShellHelper;
import com.draderen.helper.Utils;
import com.draderen.helper.WSLottusse;
import com.draderen.shell.myclub.R;

import org.ksoap2.serialization.SoapObject;

/**
 * Vista intermadia listado de premios
 *
 */
public class CatalogoList extends ListActivity {

	ListView listView;
	int position;
	Context context;
	CatalogoListAdapter catalogoAdapter;
	TextView titleText;
	TextView titleMessage, headerText;
	LinearLayout headerLayout, bottomLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.catalogo_list);
		
		Utils.trackScreen("Catalogo_List_And");
		
		bindViews();
		bindListeners();
	}
	
	private void bindViews() {
		headerLayout = (LinearLayout) findViewById(R.id.linearLayout1);
		headerText = (TextView) findViewById(R.id.catalogo_list_cabezera_txt);
		titleText = (TextView) findViewById(R.id.info_titulo_txt);
		bottomLayout = (LinearLayout) findViewById(R.id.linearLayout2);
		titleMessage = (TextView) findViewById(R.id.msg_info_title);
		
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Futura_Bold.ttf");
		Typeface font2 = Typeface.createFromAsset(getAssets(), "fonts/DisaSun-Regular.ttf");
		
		titleText.setTypeface(font);
		titleMessage.setTypeface(font2);
		
		context = this;
		
		Intent intent = this.getIntent();
		// Index of the category in ShellHelper.lastSoapObject; the caller must pass it, because
		// the default -1 is not a valid property index.
		position = intent.getIntExtra("position", -1);
		
		titleMessage.setText(Html.fromHtml(WSLottusse.getTranslation("catalogue", "infochange")));
		
		// Each category entry wraps a 'categoria' object holding Nombre and IdCategoria;
		// IdCategoria must be a decimal integer string, or Integer.valueOf throws.
		SoapObject categoria = (SoapObject) ShellHelper.lastSoapObject.getProperty(position);
		SoapObject objectCategoria = (SoapObject) categoria.getProperty("categoria");
		String nombreCategoria = objectCategoria.getPropertyAsString("Nombre");
		int idCategoria = Integer.valueOf(objectCategoria.getPropertyAsString("IdCategoria"));
		
		headerText.setText(nombreCategoria);
		
		// The bottom panel is made visible only for category ids 13 and 28; for any other id it
		// keeps its layout visibility.
		if (idCategoria==13 || idCategoria==28){
			bottomLayout.setVisibility(View.VISIBLE);
		}
		
		headerLayout.setBackgroundColor(ShellHelper.getStoreColor(idCategoria, context));
		headerText.setTextColor(getResources().getColor(com.draderen.shell.base.R.color.white));
		
		listView = (ListView)getListView();
	
		// The adapter gets the whole shared object plus the category index, so it lists the same
		// category this header shows.
		catalogoAdapter = new CatalogoListAdapter(this, ShellHelper.lastSoapObject, position);
		listView.setAdapter(catalogoAdapter);
		
		int resource = R.drawable.imagen_cabecera_and;
		if(Utils.isNewCatalogEnabled()) {
			resource = R.drawable.cabecera_mi_club;
		}
		
		ImageView cabecera = (ImageView) findViewById(R.id.catalogo_list_cabecera_img);
		cabecera.setImageResource(resource);
		
		titleText.setText(WSLottusse.getTranslation("title", "catalogue"));		
		
	}

	private void bindListeners() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> a, android.view.View v, int i, long id) {
				
				// The category is read again at click time, so it reflects whatever lastSoapObject
				// holds at that moment.
				SoapObject categoria = (SoapObject) ShellHelper.lastSoapObject.getProperty(position);
				
				SoapObject soapp = (SoapObject) categoria.getProperty("categoria");
				
				String categoryName = (String)soapp.getPropertyAsString("Nombre");
				int idCategory = Integer.valueOf(soapp.getPropertyAsString("IdCategoria"));
				
				// The label joins the category name and the tapped row index with a space: name
				// 'X' and row 2 give 'X 2'.
				Utils.trackEventWithValue("click", "CatalogoListSelected_And", categoryName+" "+i, -1);
				
				
				Intent intent = new Intent(context, CatalogoListSelected.class);
				// 'cual' 0 makes CatalogoListSelected take the product from
				// CatalogoListAdapter.products at positionProducto. The id and name extras are its
				// fallback for the category header.
				intent.putExtra("cual",0);
				intent.putExtra("positionCategoria", position);
				intent.putExtra("positionProducto", i);
				intent.putExtra("idCategoria", idCategory);
				intent.putExtra("nombreCategoria", categoryName);
				startActivity(intent);
			
			}
		});
	}

}
