/*
 * Lists the SmartClub catalogue. onCreate starts CatalogueTask, which fetches the whole catalogue
 * from the catalogue SOAP service. showCatalogue stores the result both in a field and in the
 * shared ShellHelper.lastSoapObject, then builds the product adapter from the "puntos" extra. The
 * categories toggle switches the list between that adapter and a category adapter over the same
 * catalogue. A click opens the category or product screen for that row position.
 */
package com.draderen.shell;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.draderen.adapters.CatalogoAdapter;
import com.draderen.adapters.SmartClubUserListAdapter;
import com.draderen.helper.ShellHelper;
import com.draderen.helper.Utils;
import com.draderen.helper.WSLottusse;
import com.draderen.shell.myclub.R;

import java.util.HashMap;

import org.ksoap2.serialization.SoapObject;

/**
 * The SmartClub points catalogue: loads the catalogue into ShellHelper.lastSoapObject (where the
 * category screens read it) and lists the products within the member's points ("isMycatalogo"
 * "true"), or those of a points band and name otherwise; the toggle lists the categories instead.
 */
public class SmartClubUserListPoints extends ListActivity {

	/**
	 * Null until the task delivers a result; until then the toggle changes nothing.
	 */
	private SoapObject catalogue;
	private SmartClubUserListAdapter productsAdapter;
	private ToggleButton categoriesToggle;
	private CatalogueTask catalogueTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.smartclub_user_list);
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		Utils.trackScreen("SmartClub_ListPoints_And");

		TextView title = (TextView) findViewById(R.id.info_titulo_txt);
		title.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Futura_Bold.ttf"));
		title.setText(WSLottusse.getTranslation("title", "catalogue"));
		((TextView) findViewById(R.id.catalogo_cabezera_txt)).setText(getIntent().getStringExtra("puntos") + " "
				+ WSLottusse.getTranslation("catalogue", "points"));

		categoriesToggle = (ToggleButton) findViewById(R.id.toggleButton1);
		categoriesToggle.setTextOn(WSLottusse.getTranslation("catalogue", "categories"));
		categoriesToggle.setTextOff(WSLottusse.getTranslation("catalogue", "categories"));
		// Set before the listener is attached, so this does not trigger a switch.
		categoriesToggle.setChecked(false);
		categoriesToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean checked) {
				if (catalogue != null) {
					// A new category adapter is built each time the toggle turns on, while the
					// product adapter is reused.
					setListAdapter(checked ? new CatalogoAdapter(SmartClubUserListPoints.this, catalogue) : productsAdapter);
				}
			}
		});

		catalogueTask = new CatalogueTask();
		catalogueTask.execute();
	}

	@Override
	protected void onDestroy() {
		// cancel(false) lets a running call finish but stops onPostExecute from running, so
		// nothing touches the destroyed activity; the dialog, which onPostExecute would have
		// closed, is dismissed here instead.
		catalogueTask.cancel(false);
		if (catalogueTask.progressDialog != null && catalogueTask.progressDialog.isShowing()) {
			catalogueTask.progressDialog.dismiss();
		}
		super.onDestroy();
		// The other club's catalogue screens keep theirs in the same field.
		if (ShellHelper.lastSoapObject == catalogue) {
			ShellHelper.lastSoapObject = null;
		}
	}

	@Override
	protected void onListItemClick(ListView list, View view, int position, long id) {
		if (categoriesToggle.isChecked()) {
			// Only the row position goes in the intent; the catalogue itself is reached through
			// the shared field.
			Intent intent = new Intent(this, CatalogoList.class);
			intent.putExtra("position", position);
			startActivity(intent);
		} else {
			Utils.trackEventWithValue("click", "CatalogoListSelected_And", null, -1);
			Intent intent = new Intent(this, CatalogoListSelected.class);
			intent.putExtra("cual", 1);
			intent.putExtra("positionProducto", position);
			startActivity(intent);
		}
	}

	private void showCatalogue(SoapObject result) {
		catalogue = result;
		ShellHelper.lastSoapObject = result;
		Intent intent = getIntent();
		// "puntos" must be an integer string, with surrounding spaces allowed: " 750 " gives 750,
		// while any other text throws NumberFormatException here.
		int points = Integer.parseInt(intent.getStringExtra("puntos").trim());
		// The two modes use different constructors: my-catalogue mode passes 0 as the last
		// argument, and the other mode passes the "name" extra.
		if ("true".equals(intent.getStringExtra("isMycatalogo"))) {
			productsAdapter = new SmartClubUserListAdapter(this, result, points, 0);
		} else {
			productsAdapter = new SmartClubUserListAdapter(this, result, points, intent.getStringExtra("name"));
		}
		setListAdapter(productsAdapter);
	}

	private class CatalogueTask extends AsyncTask<Void, Void, SoapObject> {
		private ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			progressDialog = new ProgressDialog(SmartClubUserListPoints.this);
			progressDialog.setMessage(WSLottusse.getTranslation("catalogue", "loadCat"));
			progressDialog.show();
		}

		@Override
		protected SoapObject doInBackground(Void... params) {
			HashMap<String, String> config = WSLottusse.getCatalogoSoapParams();
			// The first four arguments are null here; the rest name the service, the method, the
			// credentials and the result element, as in the other SOAP calls.
			return ShellHelper.invokeSoapObject(null, null, null, null, config.get("namespace"), config.get("method"),
					config.get("url_method"), config.get("service"), SmartClub.wsUser, SmartClub.wsPassword,
					config.get("method") + "Result");
		}

		@Override
		protected void onPostExecute(SoapObject result) {
			progressDialog.dismiss();
			// On failure the list stays empty and the toggle does nothing.
			if (result == null) {
				Toast.makeText(SmartClubUserListPoints.this, WSLottusse.getTranslation("general", "errorNetwork"), Toast.LENGTH_LONG).show();
			} else {
				showCatalogue(result);
			}
		}
	}
}
