/*
 * Lists the catalogue's categories from the shared ShellHelper.lastSoapObject and loads them
 * through the web service when nothing is cached. onResult keeps only categories with visible
 * references, stores the filtered catalogue back into the shared field, then attaches the adapter
 * with an entrance animation. Tapping a row opens CatalogueCatDisa for that category index,
 * provided Utils.hasReferencesInAllProducts accepts it, and passes the points along.
 */
package com.draderen.shell;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.draderen.adapters.ApapterListaCatalogo;
import com.draderen.helper.ShellHelper;
import com.draderen.helper.Utils;
import com.draderen.helper.WSLottusse;
import com.draderen.shell.myclub.R;
import com.draderen.webService.WebServiceCliente;
import com.draderen.webService.WebServiceListener;

import org.ksoap2.serialization.SoapObject;

public class CatalogueDisa extends Activity implements OnItemClickListener,
		WebServiceListener {

	Context context;
	private ListView listView;
	private ApapterListaCatalogo catalogueAdapter;
	/**
	 * Passed on to CatalogueCatDisa as the mypoints extra.
	 */
	private int myPoints;

	private void setupViews() {
		Typeface titleFont = Typeface.createFromAsset(getAssets(),
				"fonts/Futura_Bold.ttf");
		TextView title = (TextView) findViewById(R.id.smartclub_titulo_txt);
		title.setTypeface(titleFont);
		title.setText(WSLottusse.getTranslation("title", "catalogue"));

		Typeface textFont = Typeface.createFromAsset(getAssets(),
				"fonts/DisaSun-Regular.ttf");
		TextView topText = (TextView) findViewById(R.id.tvTopCatalogue);
		topText.setTypeface(textFont);
		topText.setText(WSLottusse.getTranslation("clubDisa", "titleCat"));

		listView = (ListView) findViewById(R.id.listaCatalogo);

		// A cached catalogue is shown at once; otherwise this activity is handed over as the
		// listener and the adapter is attached only in onResult.
		if (ShellHelper.lastSoapObject == null) {
			WebServiceCliente.startCatalogueLoad(this);
		} else {
			catalogueAdapter = new ApapterListaCatalogo(this);
			listView.setAdapter(catalogueAdapter);
			startListAnimation();
		}

		listView.setOnItemClickListener(this);

	}

	/**
	 * Each row fades in and slides down from one own height above over 250 ms. The 0.25 delay
	 * staggers rows by a quarter of that duration, about 62 ms apart.
	 */
	private void startListAnimation() {
		// Resets the scroll so the animation starts from the first row.
		listView.scrollTo(0, 0);

		AnimationSet set = new AnimationSet(true);

		Animation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(250);
		set.addAnimation(animation);

		animation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		animation.setDuration(250);
		set.addAnimation(animation);

		LayoutAnimationController controller = new LayoutAnimationController(
				set, 0.25f);
		listView.setLayoutAnimation(controller);
	}

	@Override
	public void onResult(Object result) {

		ShellHelper.lastSoapObject = (SoapObject) result;
		int soapsize = ShellHelper.lastSoapObject.getPropertyCount();

		// Keep only categories that have at least one visible product.
		SoapObject catalogDisa = new SoapObject(null, null);
		// Same filtering as CatalogueCatDisa.onResult. References are scanned from last to first,
		// visible ones go into productosRef_2 in reverse order, and a category with none is left
		// out of the new catalogue.
		for (int categories = 0; categories < soapsize; categories++) {
			SoapObject product;
			SoapObject referencesGroup = new SoapObject(null, null);

			product = ((SoapObject) ShellHelper.lastSoapObject
					.getProperty(categories));

			SoapObject productCategorias = (SoapObject) product
					.getProperty("productosRefCanjeableWeb");

			int size = productCategorias.getPropertyCount();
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

		// Later taps and CatalogueCatDisa index into this filtered catalogue, not into the raw
		// response.
		ShellHelper.lastSoapObject = null;
		ShellHelper.lastSoapObject = catalogDisa;

		catalogueAdapter = new ApapterListaCatalogo(this);
		listView.setAdapter(catalogueAdapter);
		startListAnimation();
	}

	@Override
	public void onNoResult() {
		Toast.makeText(this,
				WSLottusse.getTranslation("general", "errorNetwork"),
				Toast.LENGTH_LONG).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_catalogue_disa);
		overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);
		Utils.trackScreen("ClubDisa_And");
		context = this;

		setupViews();

	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Header rows count in the click position, so they are subtracted; with one header,
		// tapping position 3 gives category index 2.
		int catId = arg2 - listView.getHeaderViewsCount();

		Utils.trackEventWithValue("click", "ClickLista_And", "Catalogo: "
				+ catId, -1);

		// When the check fails for this index, a translated error toast is shown and no screen
		// opens.
		if (Utils.hasReferencesInAllProducts(ShellHelper.lastSoapObject, catId)) {
			Intent k = new Intent(CatalogueDisa.this, CatalogueCatDisa.class);
			k.putExtra("position", catId);
			k.putExtra("mypoints", myPoints);
			k.putExtra("numCats", 1);
			startActivity(k);
		} else {
			Toast.makeText(getApplicationContext(),
					WSLottusse.getTranslation("general", "error1"),
					Toast.LENGTH_LONG).show();
		}
	}
}
