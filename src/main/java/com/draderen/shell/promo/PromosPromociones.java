/*
 * Loads the promotions once per creation and lists them, then may open one promotion's popup.
 * onCreate reads the SOAP settings into params before starting LoadPromociones, whose background
 * call reads them. On success the task replaces the static promotions list, sets the adapter and
 * only then runs openRequestedPromotion. Rows, the popup's position extra and the static list
 * share one index, so all three must come from the same load.
 */
package com.draderen.shell.promo;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.draderen.helper.ShellHelper;
import com.draderen.helper.Utils;
import com.draderen.helper.WSLottusse;
import com.draderen.library.mmm.MMM;
import com.draderen.shell.promo.adapters.PromosPromocionesAdapter;
import com.draderen.shell.promo.entities.Promocion;

import java.util.ArrayList;
import java.util.HashMap;

import org.ksoap2.serialization.SoapObject;

/**
 * The promotions list. The promotions come from the promotions web method (content
 * webservices/urlShellSoap/urlNotProm, key method1, as the news use method2) into the static list
 * that PromosPromocionesPopUp pages through. A push, or the home screen's promotion dialog, names
 * one promotion by its IdPromocion in "mmm.screendata" ("0": none), whose popup then opens.
 */
public class PromosPromociones extends ListActivity {

	public static ArrayList<Promocion> promotions = new ArrayList<Promocion>();

	String wsUser = "YOUR_WS_USER";
	String wsPassword = "YOUR_WS_PASSWORD";
	/**
	 * Name of the element in the answer whose content is returned as the result.
	 */
	String resultProperty = "ObtenerPromocionesResult";
	/**
	 * The namespace, method, url_method and service entries of the web method; null until onCreate
	 * fills it.
	 */
	HashMap<String, String> params;
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.promos_promociones);

		// A screen id extra means the screen was opened from a push, so push tracking runs.
		if (getIntent().getIntExtra("mmm.screenid", -1) != -1) {
			Utils.trackScreenLegacy("UA-00000000-0", 30, this);
			Utils.trackLegacyEvent(1, "Android1", "av1");
			MMM.getInstance().checkPushInIntentExtras(getIntent().getExtras());
		}
		Utils.trackScreen("Promociones_And");

		context = this;
		TextView titleText = (TextView) findViewById(R.id.info_titulo_txt);
		titleText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Futura_Bold.ttf"));
		titleText.setText(WSLottusse.getTranslation("title", "promo2"));

		// The clicked position is also an index into promotions, since the adapter is built from
		// that list.
		getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				openPopUp(position);
			}
		});

		// Set before the task starts, because doInBackground reads these entries.
		params = WSLottusse.getNotPromSoapParams("method1");
		new LoadPromociones(this).execute();
	}

	final void openPopUp(int position) {
		Intent intent = new Intent(context, PromosPromocionesPopUp.class);
		intent.putExtra("position", position);
		startActivity(intent);
	}

	/**
	 * Opens the promotion whose IdPromocion the intent's screen data names, once: the extra is
	 * removed so a reload does not open it again.
	 */
	final void openRequestedPromotion() {
		String screenData = getIntent().getStringExtra("mmm.screendata");
		// A missing extra or "0" means no promotion was named.
		if (screenData == null || screenData.equals("0")) {
			return;
		}
		// Removed before the search, so even an id that matches nothing is not looked for again.
		getIntent().removeExtra("mmm.screendata");
		for (int i = 0; i < promotions.size(); i++) {
			// Compared ignoring case, so screen data "abc12" matches IdPromocion "ABC12"; only the
			// first match opens.
			if (screenData.equalsIgnoreCase(promotions.get(i).IdPromocion)) {
				openPopUp(i);
				break;
			}
		}
	}

	/** One Promocion per child of the web method's result, in its order. */
	static ArrayList<Promocion> readPromotions(SoapObject result) {
		ArrayList<Promocion> list = new ArrayList<Promocion>();
		// Each child is cast to SoapObject and must hold these six fields; an empty result gives
		// an empty list.
		for (int i = 0; i < result.getPropertyCount(); i++) {
			SoapObject item = (SoapObject) result.getProperty(i);
			Promocion promo = new Promocion();
			promo.IdPromocion = item.getPropertyAsString("IdPromocion");
			promo.Titulo = item.getPropertyAsString("Titulo");
			promo.Descripcion = item.getPropertyAsString("Descripcion");
			promo.FechaInicio = item.getPropertyAsString("FechaInicio");
			promo.ImagenCompleta1 = item.getPropertyAsString("ImagenCompleta1");
			promo.ImagenFullScreen = item.getPropertyAsString("ImagenFullScreen");
			list.add(promo);
		}
		return list;
	}

	/**
	 * Calls the promotions web method in the background, then lists them or shows the network
	 * error, whose button closes the screen.
	 */
	static class LoadPromociones extends AsyncTask<Object, Object, SoapObject> {
		/**
		 * The task holds the activity until it finishes and writes its list and adapter.
		 */
		final PromosPromociones activity;
		ProgressDialog progressDialog;

		LoadPromociones(PromosPromociones activity) {
			this.activity = activity;
			this.progressDialog = new ProgressDialog(activity);
		}

		@Override
		protected void onPreExecute() {
			progressDialog.setMessage(WSLottusse.getTranslation("gallery", "downloading"));
			progressDialog.show();
		}

		@Override
		protected SoapObject doInBackground(Object... args) {
			// The four leading nulls send no parameters of their own; ShellHelperSoapTest passes a
			// card number and password in the third and fourth places.
			return ShellHelper.invokeSoapObject(null, null, null, null, activity.params.get("namespace"),
					activity.params.get("method"), activity.params.get("url_method"), activity.params.get("service"),
					activity.wsUser, activity.wsPassword, activity.resultProperty);
		}

		@Override
		protected void onPostExecute(SoapObject result) {
			// Dismissed on both outcomes before anything else is shown.
			progressDialog.dismiss();
			if (result != null) {
				// The static list is replaced before the adapter is made, so the popup pages
				// through the same promotions the rows show.
				promotions = readPromotions(result);
				activity.setListAdapter(new PromosPromocionesAdapter(activity, promotions));
				// After the list is set, so a push can open its promotion over it.
				activity.openRequestedPromotion();
			} else {
				// null is the answer for any failed call, a SOAP fault included, so the message is
				// always the network one.
				new AlertDialog.Builder(activity).setTitle("Error")
						.setMessage(WSLottusse.getTranslation("general", "errorNetwork"))
						.setPositiveButton("OK", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								activity.finish();
							}
						}).show();
			}
		}
	}
}
