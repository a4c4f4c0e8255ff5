/*
 * Shows one catalogue product from the intent extras and lets the member redeem it. The extras
 * supply the title, reference, points, an optional euro cost, the collection mode and an image.
 * The redeem button runs RedeemTask, which sends the member's card and the reference to the
 * redemption SOAP service. The layout, the service configuration and the card source are protected
 * hooks that CanjearAcDisa overrides; onCreate and the task call them, so a subclass changes both
 * the screen and the request. The result dialog closes the screen only on success.
 */
package com.draderen.shell;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.draderen.helper.ShellHelper;
import com.draderen.helper.Utils;
import com.draderen.helper.WSLottusse;
import com.draderen.shell.myclub.R;

import java.util.HashMap;

/**
 * Redeem one catalogue reference with the member's points: shows the reference the caller put in
 * the extras and sends card and reference to the redemption service. Its answer is "0" when the
 * points were taken, "1" when the card has too few.
 */
public class CanjearAc extends Activity {

	/**
	 * The launching Intent, kept so the click handler and the background task can read the
	 * reference after onCreate.
	 */
	protected Intent extras;

	/**
	 * Hook for subclasses; the layout must contain every view id that onCreate looks up.
	 */
	protected int layout() {
		return R.layout.canje_producto;
	}

	protected HashMap<String, String> redemptionParams() {
		return WSLottusse.getCanjeoSoapParams();
	}

	/**
	 * Card number saved under "usuario" in the Shell prefs, or null when none is saved; it is sent
	 * unchanged.
	 */
	protected String card() {
		return getSharedPreferences("Shell", Context.MODE_PRIVATE).getString("usuario", null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layout());
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		Utils.trackScreen("Canjear_And");
		extras = getIntent();

		TextView title = (TextView) findViewById(R.id.info_titulo_txt);
		title.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Futura_Bold.ttf"));
		title.setText(WSLottusse.getTranslation("title", "catalogue"));
		((TextView) findViewById(R.id.title)).setText(extras.getStringExtra("titulo"));
		((TextView) findViewById(R.id.codigo)).setText(WSLottusse.getTranslation("catalogue", "reference") + " "
				+ extras.getStringExtra("referencia"));
		// The caller must supply "puntos", since trim is called on it directly. Example: puntos "
		// 500 " and coste "10 " give "500 points + 10€", with the translated word lowercased.
		String points = extras.getStringExtra("puntos").trim() + " " + WSLottusse.getTranslation("catalogue", "points").toLowerCase();
		String cost = extras.getStringExtra("coste");
		// A missing cost, or a cost of "0", shows the points alone.
		if (cost != null && !cost.trim().equals("0")) {
			points += " + " + cost.trim() + "€";
		}
		((TextView) findViewById(R.id.text)).setText(points);
		((TextView) findViewById(R.id.text2)).setText(WSLottusse.getTranslation("catalogue", "ship" + extras.getStringExtra("recojida")));
		AppContext.getInstance().getImageLoader().displayImage(extras.getStringExtra("url"), (ImageView) findViewById(R.id.prod));

		Button redeem = (Button) findViewById(R.id.btn_enter);
		redeem.setText(WSLottusse.getTranslation("clubDisa", "canjePresent"));
		redeem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils.trackEventWithValue("click", "Canjear_And", extras.getStringExtra("referencia"), -1);
				// Each tap starts a new task; the non-cancelable progress dialog covers the screen
				// while one runs, which blocks further taps.
				new RedeemTask().execute();
			}
		});
	}

	/**
	 * With done true, OK finishes the activity; every other outcome leaves the product on screen
	 * so the member can retry.
	 */
	private void showResult(String message, final boolean done) {
		new AlertDialog.Builder(this).setMessage(message).setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (done) {
					finish();
				}
			}
		}).show();
	}

	private class RedeemTask extends AsyncTask<Void, Void, String> {
		private ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			progressDialog = new ProgressDialog(CanjearAc.this);
			progressDialog.setCancelable(false);
			progressDialog.setMessage(WSLottusse.getTranslation("clubSmart", "acceding"));
			progressDialog.show();
		}

		@Override
		protected String doInBackground(Void... params) {
			// The hook supplies the keys namespace, method, url_method and service; the expected
			// result element is named method + "Result".
			HashMap<String, String> config = redemptionParams();
			return ShellHelper.invokeSoapString(card(), extras.getStringExtra("referencia"), config.get("namespace"),
					config.get("method"), config.get("url_method"), config.get("service"), SmartClub.wsUser,
					SmartClub.wsPassword, config.get("method") + "Result");
		}

		@Override
		protected void onPostExecute(String result) {
			progressDialog.dismiss();
			// null means the call itself failed and is shown as a network error. "0" means
			// redeemed and "1" means too few points; any other answer gets the generic redemption
			// error.
			if (result == null) {
				showResult(WSLottusse.getTranslation("general", "errorNetwork"), false);
			} else if (result.trim().equals("0")) {
				showResult(WSLottusse.getTranslation("catalogue", "canjeOk"), true);
			} else if (result.trim().equals("1")) {
				showResult(WSLottusse.getTranslation("catalogue", "canjeNoPoints"), false);
			} else {
				showResult(WSLottusse.getTranslation("catalogue", "canjeError"), false);
			}
		}
	}
}
