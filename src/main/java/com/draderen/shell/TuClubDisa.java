/*
 * Login screen for the TuClubDisa card. If disaLogged is already set it goes straight to
 * TuClubDisaUser and skips the form. Otherwise Enter saves the card and password, then starts the
 * card login call with this activity as the WebServiceListener. onResult either marks the member
 * logged in and stores the points, or removes the saved credentials; onNoResult removes them too.
 */
package com.draderen.shell;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.draderen.helper.Utils;
import com.draderen.helper.WSLottusse;
import com.draderen.shell.myclub.R;
import com.draderen.webService.WebServiceCliente;
import com.draderen.webService.WebServiceListener;

import org.ksoap2.serialization.SoapObject;

/**
 * TuClubDisa login: keeps card and password in the MisPreferencias prefs that the card login
 * call and the member area read, checks them with the card login call and opens the member area.
 */
public class TuClubDisa extends Activity implements WebServiceListener {

	private EditText cardField, passwordField;
	private SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tuclub_disa);
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		Utils.trackScreen("ClubDisa_Login_And");
		preferences = getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);

		// Still logged in: straight to the member area.
		if (preferences.getBoolean("disaLogged", false)) {
			// Returns before the form is built, so the field members stay null on this path.
			openUser();
			return;
		}

		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Futura_Bold.ttf");
		Typeface textFont = Typeface.createFromAsset(getAssets(), "fonts/DisaSun-Regular.ttf");
		TextView title = (TextView) findViewById(R.id.smartclub_titulo_txt);
		title.setTypeface(font);
		title.setText(WSLottusse.getTranslation("title", "clubDisa"));

		cardField = (EditText) findViewById(R.id.etNCard);
		passwordField = (EditText) findViewById(R.id.etPassword);
		cardField.setHint(WSLottusse.getTranslation("clubSmart", "fieldCard"));
		passwordField.setHint(WSLottusse.getTranslation("clubSmart", "fieldPass"));

		TextView conditions = (TextView) findViewById(R.id.tvConditionInfo);
		conditions.setTypeface(textFont);
		conditions.setText(Html.fromHtml(WSLottusse.getTranslation("clubDisa", "loginInfo")));

		Button enter = (Button) findViewById(R.id.btn_enter);
		enter.setTypeface(font);
		enter.setText(WSLottusse.getTranslation("clubSmart", "btnEnter"));
		enter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils.trackEventWithValue("click", "ClubDisa_Login_And", null, -1);
				String card = cardField.getText().toString().trim();
				String password = passwordField.getText().toString();
				// The card is trimmed but the password is kept exactly as typed; if either is
				// empty, error41 is shown.
				if (card.length() == 0 || password.length() == 0) {
					showError(WSLottusse.getTranslation("general", "error41"));
					return;
				}
				// The card login call sends what is kept here.
				preferences.edit().putString("disaCard", card).putString("disaPass", password).commit();
				// The result arrives later through onResult or onNoResult.
				WebServiceCliente.startCardLogin(TuClubDisa.this);
			}
		});
	}

	private void openUser() {
		startActivity(new Intent(this, TuClubDisaUser.class));
		finish();
	}

	private void showError(String message) {
		new AlertDialog.Builder(this).setMessage(message).setPositiveButton("OK", null).show();
	}

	@Override
	public void onResult(Object result) {
		SoapObject response = (SoapObject) result;
		// A card number of three characters or fewer counts as a failed login: "1234" passes and
		// "123" fails.
		if (response.hasProperty("NumeroTarjeta") && response.getPropertyAsString("NumeroTarjeta").trim().length() > 3) {
			// Puntos must parse as an integer; it is stored as disaPoint.
			preferences.edit().putBoolean("disaLogged", true)
					.putInt("disaPoint", Integer.valueOf(response.getPropertyAsString("Puntos").trim())).commit();
			openUser();
		} else {
			// The rejected card is removed, so no card that failed login stays under disaCard,
			// where CanjearAcDisa reads it.
			preferences.edit().remove("disaCard").remove("disaPass").commit();
			showError(WSLottusse.getTranslation("general", "error41"));
		}
	}

	@Override
	public void onNoResult() {
		// A failed call also removes the credentials, so the member must enter them again.
		preferences.edit().remove("disaCard").remove("disaPass").commit();
		Toast.makeText(this, WSLottusse.getTranslation("general", "errorNetwork"), Toast.LENGTH_LONG).show();
	}
}
