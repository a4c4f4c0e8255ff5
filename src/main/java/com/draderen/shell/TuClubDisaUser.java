/*
 * Shows a logged-in club member's point balance and the buttons that lead to the member screens.
 * The balance is cached in the "MisPreferencias" preferences under "disaPoint". initViews shows
 * the cached value at once. Each onResume asks WebServiceCliente for fresh user data, and onResult
 * writes the reply back to the preferences, the points field and the label. The buttons open other
 * screens, passing either the stored card number or the current points. Logout clears the stored
 * member keys and returns to TuClubDisa.
 */
package com.draderen.shell;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.draderen.helper.Utils;
import com.draderen.helper.WSLottusse;
import com.draderen.shell.ChequesRegalo.ChequesRegaloDisa;
import com.draderen.shell.Transacciones.DisaClubTransaccion;
import com.draderen.shell.myclub.R;
import com.draderen.webService.WebServiceCliente;
import com.draderen.webService.WebServiceListener;

import org.ksoap2.serialization.SoapObject;

/**
 * Acts as the WebServiceListener for requestUserData, so server replies come back through
 * onNoResult and onResult on this instance.
 */
public class TuClubDisaUser extends Activity implements WebServiceListener {

	Context context;
	private Button btnCatalogue, btnLogout, btnPresents, btnTransactions,
			btnChecks, btnCard, btnInfo, btnPrivacy;
	private TextView tvPoints;
	/**
	 * Last known balance. It starts from the cached preference, is replaced in onResult, and is
	 * the value the presents button sends as "mypoints".
	 */
	int points;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tuclubdisa_user);
		overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);
		Utils.trackPageView("ClubDisa_And");

		// initViews must run before setClickListeners. It sets context and finds every button,
		// including btnInfo and btnPrivacy, which the listeners need as non-null.
		initViews();
		setClickListeners();

	}

	@Override
	protected void onResume() {

		super.onResume();
		// Runs on every resume, not only on first creation, so the balance refreshes after
		// returning from another screen; the reply arrives later in onResult.
		WebServiceCliente.requestUserData(this);
	}

	private void initViews() {
		context = this;
		btnCatalogue = (Button) findViewById(R.id.btnCatalogue);
		btnLogout = (Button) findViewById(R.id.btnLogout);
		btnPresents = (Button) findViewById(R.id.btnShowPresent);
		btnTransactions = (Button) findViewById(R.id.btnShowTransaction);
		btnCard = (Button) findViewById(R.id.btnShowCard);
		btnChecks = (Button) findViewById(R.id.btnShowChecks);
		tvPoints = (TextView) findViewById(R.id.tvPointUser);

		SharedPreferences pref = context.getSharedPreferences("MisPreferencias",Context.MODE_PRIVATE);
		// Falls back to 0 when nothing is cached, so the label shows "0" until a server reply
		// arrives.
		points = pref.getInt("disaPoint", 0);

		// Concatenating with "" passes a String; setText(int) would treat the number as a resource
		// id.
		tvPoints.setText("" + points);

		Typeface tf1 = Typeface.createFromAsset(getAssets(),
				"fonts/DisaSun-Regular.ttf");
		Typeface tf2 = Typeface.createFromAsset(getAssets(),
				"fonts/DisaSun-SemiBold.ttf");
		Typeface tf3 = Typeface.createFromAsset(getAssets(),
				"fonts/Futura_Bold.ttf");

		TextView tvTitulo = (TextView) findViewById(R.id.smartclub_titulo_txt);
		tvTitulo.setTypeface(tf3);
		tvTitulo.setText(WSLottusse.getText("title", "clubDisa"));

		TextView tv1 = (TextView) findViewById(R.id.puntosCatalogoIntro);
		tv1.setTypeface(tf1);
		tv1.setText(WSLottusse.getText("clubDisa", "welcome"));

		tvPoints.setTypeface(tf1);

		TextView tv2 = (TextView) findViewById(R.id.puntosCatalogoEnd);
		tv2.setTypeface(tf1);
		tv2.setText(WSLottusse.getText("clubDisa", "point"));

		TextView tvPresents = (TextView) findViewById(R.id.knowPresents);
		tvPresents.setTypeface(tf1);
		tvPresents.setText(WSLottusse.getText("clubDisa", "presentDesc"));

		btnCatalogue.setTypeface(tf1);
		btnCatalogue.setText(WSLottusse.getText("clubDisa", "btnCatalogue"));

		btnInfo = (Button) findViewById(R.id.btnInfo);
		btnInfo.setTypeface(tf1);
		btnInfo.setText(WSLottusse.getText("clubDisa", "btnInfo"));

		btnPrivacy = (Button) findViewById(R.id.btnPP);
		btnPrivacy.setTypeface(tf1);
		btnPrivacy.setText(WSLottusse.getText("clubDisa", "btnPP"));

		btnPresents.setTypeface(tf2);
		btnCard.setTypeface(tf2);
		btnLogout.setTypeface(tf2);

		btnChecks.setTypeface(tf1);
		// Texts come from WSLottusse by section and key; the checks and transactions buttons read
		// from the "clubSmart" section, the others from "clubDisa".
		btnChecks.setText(WSLottusse.getText("clubSmart", "chequeRegaloTitle"));

		btnPresents.setText(WSLottusse.getText("clubDisa", "btnPresent"));
		btnCard.setText(WSLottusse.getText("clubDisa", "btnCard"));
		btnLogout.setText(WSLottusse.getText("clubDisa", "btnLogout"));
		btnTransactions.setText(WSLottusse.getText("clubSmart", "dealingBtn"));

	}

	/**
	 * Shared first argument for every Utils.trackEvent call in the listeners below.
	 */
	private final String clickEvent = "click";

	private void setClickListeners() {
		btnCatalogue.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Utils.trackEvent(clickEvent, "ClubSmart_verCatalogo_And",
						null, -1);
				Intent i = new Intent(context, CatalogueDisa.class);
				i.putExtra("fromHome", true);
				startActivity(i);

			}
		});

		btnInfo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Utils.trackEvent(clickEvent, "ClubSmart_info_And",
						null, -1);
				Intent i = new Intent(context, DisaInfo.class);
				startActivity(i);

			}
		});

		btnPrivacy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils.trackEvent(clickEvent, "ClubSmart_politicaPrivacidad_And",
						null, -1);
				Intent i = new Intent(context, DisaPrivacyPolicy.class);
				startActivity(i);

			}
		});

		btnCard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils.trackEvent(clickEvent, "ClubSmart_verTarjeta_And",
						null, -1);
				SharedPreferences pref = context.getSharedPreferences("MisPreferencias",Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = pref.edit();
				Intent i = new Intent(context, ClubDisaUserCard.class);
				// Uses the stored card number, or an empty string if none is stored.
				i.putExtra("numero_tarjeta", pref.getString("disaCard", ""));
				startActivity(i);

			}
		});

		btnLogout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Utils.trackEvent(clickEvent, "ClubSmart_logout_And",
						null, -1);
				SharedPreferences pref = context.getSharedPreferences("MisPreferencias",Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = pref.edit();

				editor.remove("disaPoint");
				editor.remove("disaLogged");
				editor.remove("disaCard");
				editor.remove("disaPass");
				// commit writes synchronously, so the keys are already gone when TuClubDisa
				// starts.
				editor.commit();
				Intent i = new Intent(context, TuClubDisa.class);
				startActivity(i);
				// Closing this screen keeps the back button from returning to the member view
				// after logout.
				finish();
			}
		});

		btnPresents.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Utils.trackEvent(clickEvent, "ClubSmart_verRegalos_And",
						null, -1);
				Intent i = new Intent(context, CatalogueCatDisa.class);
				i.putExtra("position", -2);
				// Sends the balance as it stands at click time, which may be the cached value if
				// no reply has arrived yet.
				i.putExtra("mypoints", points);
				startActivity(i);
			}
		});

		btnTransactions.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Utils.trackEvent(clickEvent, "ClubSmart_verTransacciones_And",
						null, -1);
				SharedPreferences pref = context.getSharedPreferences("MisPreferencias",Context.MODE_PRIVATE);
				Intent i = new Intent(context, DisaClubTransaccion.class);
				i.putExtra("numero_tarjeta", pref.getString("disaCard", ""));
				startActivity(i);

			}
		});

		btnChecks.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Utils.trackEvent(clickEvent, "ClubSmart_verCheques_And",
						null, -1);
				SharedPreferences pref = context.getSharedPreferences("MisPreferencias",Context.MODE_PRIVATE);
				Intent i = new Intent(context, ChequesRegaloDisa.class);
				i.putExtra("numero_tarjeta", pref.getString("disaCard", ""));
				startActivity(i);

			}
		});

	}

	@Override
	public void onNoResult() {

	}

	@Override
	public void onResult(Object result) {
		SoapObject response = (SoapObject) result;
		try {
			// A reply is used only when the trimmed card number has more than 3 characters; for
			// example "1234" passes and "123" is ignored. A missing property or a non-numeric
			// "Puntos" throws, is caught below, and leaves the old balance shown.
			if (response.getPropertyAsString("NumeroTarjeta").trim().length() > 3) {
				int i = Integer.valueOf(response.getPropertyAsString("Puntos").trim());
				Log.e("RESPONSE", i + "puntos");
				
				SharedPreferences pref = context.getSharedPreferences("MisPreferencias",Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = pref.edit();
				// Caches the new balance so the next creation of this screen shows it before the
				// server answers.
				editor.putInt("disaPoint", i);
				
				editor.commit();
				points = i;
				tvPoints.setText("" + i);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
