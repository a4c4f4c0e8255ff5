/*
 * Runs the club login SOAP call on a background thread while a non-cancelable progress dialog
 * blocks the screen. The answer is judged by its NumeroTarjeta property. A card longer than three
 * characters counts as a login: it is saved to shared preferences, and SmartClubUser opens with
 * Puntos and the card. Anything else shows an alert, with the network error when no answer came
 * back and the login error otherwise.
 */
package com.draderen.helper;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.draderen.shell.SmartClubUser;

import org.ksoap2.serialization.SoapObject;

/**
 * Club login off the UI thread: sends card and password, then opens the member area with the
 * points and card number of the answer, or shows the error.
 */
public class RecibirSoapAsync extends AsyncTask<Void, Void, SoapObject> {

	private Context context;
	private String user, pass, ns, method, soapAction, url, wsUser, wsPass, resultName;
	private ProgressDialog progressDialog;

	public RecibirSoapAsync(Context context, String user, String pass, SoapObject holder, String ns, String method,
			String soapAction, String url, String wsUser, String wsPass, String resultName) {
		this.context = context;
		this.user = user;
		this.pass = pass;
		this.ns = ns;
		this.method = method;
		this.soapAction = soapAction;
		this.url = url;
		this.wsUser = wsUser;
		this.wsPass = wsPass;
		this.resultName = resultName;
	}

	@Override
	protected void onPreExecute() {
		// context must be an activity, because this dialog and the alert later cannot be shown
		// from an application context.
		progressDialog = new ProgressDialog(context);
		progressDialog.setCancelable(false);
		progressDialog.setMessage(WSLottusse.getTranslation("clubSmart", "acceding"));
		progressDialog.show();
	}

	@Override
	protected SoapObject doInBackground(Void... params) {
		// Runs off the UI thread; a null result is treated below as a network failure.
		return ShellHelper.invokeSoapObject(null, null, user, pass, ns, method, soapAction, url, wsUser, wsPass, resultName);
	}

	@Override
	protected void onPostExecute(SoapObject result) {
		progressDialog.dismiss();
		String card = null;
		// An answer without NumeroTarjeta leaves card null and leads to the error branch.
		if (result != null && result.hasProperty("NumeroTarjeta")) {
			card = result.getPropertyAsString("NumeroTarjeta").trim();
		}
		// The card is checked after trimming. For example, "123" (3 characters) is refused and
		// "1234" is accepted.
		if (card != null && card.length() > 3) {
			// The member screens (gift cheques, redeem) read the logged-in card from these prefs.
			context.getSharedPreferences("Shell", Context.MODE_PRIVATE).edit().putString("usuario", card).commit();
			// The card is committed synchronously before the member screen starts, so that screen
			// can read it at once.
			Intent intent = new Intent(context, SmartClubUser.class);
			intent.putExtra("puntos", result.getPropertyAsString("Puntos").trim());
			intent.putExtra("numero_tarjeta", card);
			context.startActivity(intent);
		} else {
			new AlertDialog.Builder(context)
					.setMessage(result == null ? WSLottusse.getTranslation("general", "errorNetwork")
							: WSLottusse.getTranslation("general", "error41"))
					.setPositiveButton("OK", null).show();
		}
	}
}
