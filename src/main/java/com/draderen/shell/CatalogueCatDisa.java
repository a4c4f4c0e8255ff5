/*
 * Shows the products of one catalogue category in an expandable list, or, when the position extra
 * is -2, the whole gift list. The data is the catalogue held in the static
 * ShellHelper.lastSoapObject. onCreate binds views and fonts, then setupList either reuses that
 * shared catalogue or, when it is null, starts a web-service load. onResult filters the loaded
 * catalogue, stores it back into the shared field and builds the adapter. The adapter, the header
 * and the highlight strip all read that same static catalogue, indexed by the position extra, and
 * onGroupExpand keeps at most one group open.
 */
package com.draderen.shell;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Display;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupExpandListener;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.draderen.adapters.AdapterListCategorias;
import com.draderen.helper.ShellHelper;
import com.draderen.helper.Utils;
import com.draderen.helper.WSLottusse;
import com.draderen.shell.myclub.R;
import com.draderen.webService.WebServiceCliente;
import com.draderen.webService.WebServiceListener;

import org.ksoap2.serialization.SoapObject;

public class CatalogueCatDisa extends Activity implements
		OnGroupExpandListener, WebServiceListener {

	Context context;

	private TextView titleText;
	/**
	 * Static, so it outlives this activity; selectCategory and showCategoryHeader both overwrite
	 * it, and setupList shows it as the header just before showCategoryHeader replaces it with the
	 * name read from the catalogue.
	 */
	public static String currentCategoryName;
	private TextView headerTitle;
	private LinearLayout highlightLayout;
	private AdapterListCategorias categoryAdapter;
	private int groupIndex;
	private int categoryId;
	/**
	 * Index into ShellHelper.lastSoapObject taken from the intent, -1 when the extra is absent; -2
	 * selects the whole list instead of a single category.
	 */
	private int position;
	/**
	 * Only filled on the path that waits for the web service, so onResult can still pass on the
	 * points the intent carried.
	 */
	private int myPoints;
	private ExpandableListView categoryList;
	private TextView infoMessageTitle;

	private void initViews() {
		titleText = (TextView) findViewById(R.id.smartclub_titulo2_txt);
		categoryList = (ExpandableListView) findViewById(R.id.listaCatalogoCategorias);
		headerTitle = (TextView) findViewById(R.id.titletoplistaCategoria);
		highlightLayout = (LinearLayout) findViewById(R.id.linearLayout2);
		infoMessageTitle = (TextView) findViewById(R.id.msg_info_title);

		Typeface typeFace = Typeface.createFromAsset(getAssets(),
				"fonts/DisaSun-Regular.ttf");
		Typeface typeFace2 = Typeface.createFromAsset(getAssets(),
				"fonts/Futura_Bold.ttf");

		headerTitle.setTypeface(typeFace);
		infoMessageTitle.setTypeface(typeFace);
		titleText.setTypeface(typeFace2);

		titleText.setText(WSLottusse.getTranslation("title", "catalogue"));
		infoMessageTitle
				.setText(Html
						.fromHtml(WSLottusse.getTranslation("catalogue",
								"infochange")));

	}

	private void setupList() {
		Intent intent = getIntent();
		position = intent.getIntExtra("position", -1);

		// -2 shows the complete list; if no catalogue is cached yet, the points are kept and the
		// adapter is only built once onResult delivers the data.
		if (position == -2) {
			headerTitle.setText(WSLottusse.getTranslation("clubDisa",
					"presentList"));
			if (ShellHelper.lastSoapObject == null) {
				myPoints = intent.getIntExtra("mypoints", 0);
				WebServiceCliente.startCatalogueLoad(this);
			} else {
				categoryAdapter = new AdapterListCategorias(this,
						ShellHelper.lastSoapObject, position);
				categoryAdapter.loadProducts(
						intent.getIntExtra("mypoints", 0), this);
				categoryList.setAdapter(categoryAdapter);
				categoryList.setGroupIndicator(null);
			}
		} else {
			// Any other position must index an existing category in the cached catalogue, because
			// showCategoryHeader reads it with getProperty(position).
			categoryAdapter = new AdapterListCategorias(this,
					ShellHelper.lastSoapObject, position);
			categoryAdapter.loadProducts(0, this);
			headerTitle.setText(currentCategoryName);
			showCategoryHeader();
			categoryList.setAdapter(categoryAdapter);
			categoryList.setGroupIndicator(null);
		}

		// Place the group indicator at the right edge of the list.
		Display disp = getWindowManager().getDefaultDisplay();
		// The indicator spans the rightmost 80 dp; a 1080 px wide display at density 2.0 gives
		// bounds 920 to 1080. Below API 18 only setIndicatorBounds exists, later versions use the
		// layout-direction-aware relative variant.
		int sdk = Build.VERSION.SDK_INT;
		if (sdk < 18)
			categoryList.setIndicatorBounds(disp.getWidth()
					- (int) (getResources().getDisplayMetrics().density * 80),
					disp.getWidth());
		else
			categoryList.setIndicatorBoundsRelative(
					disp.getWidth()
							- (int) (getResources().getDisplayMetrics().density * 80),
					disp.getWidth());

		// Registered even while a load is pending; it takes effect once onResult sets the adapter.
		categoryList.setOnGroupExpandListener(this);
	}

	/**
	 * Reads the "categoria" child of the category at position for the header name and the numeric
	 * id. IdCategoria is trimmed first because Integer.valueOf throws NumberFormatException on
	 * surrounding spaces or non-numeric text. Ids 13 and 28 reveal the highlight layout, and
	 * nothing here hides it again.
	 */
	public void showCategoryHeader() {
		SoapObject product;
		product = (SoapObject) ShellHelper.lastSoapObject.getProperty(position);
		product = (SoapObject) product.getProperty("categoria");
		String name = product.getPropertyAsString("Nombre");
		currentCategoryName = name;
		headerTitle.setText(name);
		categoryId = Integer.valueOf(product.getPropertyAsString("IdCategoria").trim());
		if (this.categoryId == 13 || this.categoryId == 28) {
			highlightLayout.setVisibility(View.VISIBLE);
		}
		groupIndex = 0;

	}

	/**
	 * catId is an index into the cached catalogue, not the IdCategoria value; the tracking label
	 * joins name and index, for example "Shoes 3".
	 */
	public void selectCategory(int catId) {
		String catName = ((SoapObject) ((SoapObject) ShellHelper.lastSoapObject
				.getProperty(catId)).getProperty("categoria")).getPropertyAsString("Nombre");
		Utils.trackEventWithValue("click", "CatalogoListSelected_And", catName
				+ " " + catId, -1);
		currentCategoryName = catName;
	}

	@Override
	public void onResult(Object result) {

		// Each category keeps only the references whose Visible field parses as true, and a
		// category with none is dropped, so indices in the stored catalogue can differ from the
		// response's. References are scanned from last to first, so with A, B, C where A and C are
		// visible, productosRef_2 holds C then A.
		ShellHelper.lastSoapObject = (SoapObject) result;

		// Keep only categories that have at least one visible product.
		int soapsize = ShellHelper.lastSoapObject.getPropertyCount();
		SoapObject catalogDisa = new SoapObject(null, null);
		for (int categories = 0; categories < soapsize; categories++) {
			SoapObject product;
			SoapObject referencesGroup = new SoapObject(null, null);

			product = ((SoapObject) ShellHelper.lastSoapObject
					.getProperty(categories));

			SoapObject productCategorias = (SoapObject) product
					.getProperty("productosRefCanjeableWeb");

			int size = productCategorias.getPropertyCount();
			// Stays true while no visible reference has been seen; false marks the category as
			// worth keeping.
			boolean okAll = true;

			for (int reference = size - 1; reference >= 0; reference--) {

				SoapObject category = (SoapObject) productCategorias
						.getProperty(reference);

				if (Boolean.parseBoolean(category.getPropertyAsString("Visible").trim())) {
					referencesGroup.addProperty("", category);
					okAll = false;
				}
			}
			if (!okAll) {
				SoapObject productCat = ((SoapObject) ShellHelper.lastSoapObject
						.getProperty(categories)).newInstance();
				productCat.addProperty("productosRef_2", referencesGroup);
				catalogDisa.addProperty("", productCat);
			}
		}

		// Replaces the shared catalogue with the filtered one, so later readers such as
		// CatalogueDisa see only categories with visible references.
		ShellHelper.lastSoapObject = null;
		ShellHelper.lastSoapObject = catalogDisa;

		// position is still -2 here, because only that branch of setupList starts the load.
		categoryAdapter = new AdapterListCategorias(this,
				ShellHelper.lastSoapObject, position);
		categoryAdapter.loadProducts(myPoints, this);
		categoryList.setAdapter(categoryAdapter);
		categoryList.setGroupIndicator(null);

	}

	@Override
	public void onNoResult() {
		// On failure the list keeps no adapter; the translated network error toast is the only
		// feedback.
		Toast.makeText(this,
				WSLottusse.getTranslation("general", "errorNetwork"),
				Toast.LENGTH_LONG).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_catalogue_cat_disa);
		overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);
		Utils.trackScreen("ClubDisa_And");
		context = this;

		initViews();
		setupList();

	}

	/**
	 * Collapses every other group so only one stays open; expanding group 2 of four collapses 0, 1
	 * and 3.
	 */
	@Override
	public void onGroupExpand(int groupPosition) {
		for (int i = 0; i < categoryAdapter.getGroupCount(); i++) {
			if (i != groupPosition) {
				categoryList.collapseGroup(i);
			}
		}
	}

}
