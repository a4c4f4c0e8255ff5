/*
 * Registration form for the hydration feature. It collects a name, an age, a weight and a sex,
 * checks that all are filled in, and saves them through AppContext.saveUserData, together with an
 * intake factor derived from age and sex, before opening HidraMain. The sex spinner's first item
 * is a translated prompt that does not count as a choice. In an instant app, a launch URI with
 * hidraUser set to true skips straight to HidraMain. Launches that carry a "mmm.screenid" extra,
 * whether at creation or through onNewIntent, also go through legacy tracking and push-extra
 * handling.
 */
package com.draderen.shell.hidratate;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.instantapps.InstantApps;
import com.draderen.helper.Utils;
import com.draderen.helper.WSLottusse;
import com.draderen.library.mmm.MMM;
import com.draderen.shell.AppContext;

public class HidraRegister extends FragmentActivity{
	
	Context context;
	
	Spinner sexSpinner;
	String sex ="";
	
	//validar que usuario sea instantaneo
	private final String clickTag = "click";
	/**
	 * Defaults to false and is set only from the launch URI's hidraUser query parameter when
	 * running as an instant app.
	 */
	private Boolean instantUser = false; 
	
	EditText nameInput;
	EditText yearInput;
	EditText weightInput;
	
	Button doneButton;
	
	private void initViews() {
		((TextView)findViewById(R.id.info_titulo_txt)).setText(WSLottusse.getTranslation("hidratate","registerTitle"));
		
		nameInput = (EditText)findViewById(R.id.etName);
		yearInput = (EditText)findViewById(R.id.etYear);
		weightInput = (EditText)findViewById(R.id.etWeight);
		
		sexSpinner = (Spinner)findViewById(R.id.spinnerSex);
		
		doneButton = (Button)findViewById(R.id.btnDone);
		
		nameInput.setHint(WSLottusse.getTranslation("hidratate","registerName"));
		yearInput.setHint(WSLottusse.getTranslation("hidratate","registerAge"));
		weightInput.setHint(WSLottusse.getTranslation("hidratate","registerWeigth"));
		
		doneButton.setText(WSLottusse.getTranslation("hidratate","registerAccept"));
		
		// Item 0 is the prompt, and items 1 and 2 are the male and female options; validation and
		// activityFactor compare against these same translations.
		String[] items = new String[] {WSLottusse.getTranslation("hidratate","registerSex"), WSLottusse.getTranslation("hidratate","registerMale"), WSLottusse.getTranslation("hidratate","registerFemale")};
		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, items);
		sexSpinner.setAdapter(spinnerArrayAdapter);
	}
	
	private void setupListeners() {
		doneButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				sex = sexSpinner.getSelectedItem().toString();
				// Each check can only clear isCorrect, so any empty field, or a sex selection that
				// is empty or still the prompt, rejects the form.
				boolean isCorrect = (nameInput.getText().length() == 0 ? false : true);
				isCorrect = (yearInput.getText().length() == 0 ? false : isCorrect);
				isCorrect = (weightInput.getText().length() == 0 ? false : isCorrect);
				isCorrect = (sex.equalsIgnoreCase("") || sex.equalsIgnoreCase(WSLottusse.getTranslation("hidratate","registerSex")) ? false : isCorrect);
				
				if (isCorrect) {
					Utils.trackEventWithValue("click", "ButtonAcceder_And", null, -1);
					// The year text is saved as entered. activityFactor parses the same field as
					// an integer age, so text that is not an integer throws NumberFormatException
					// here.
					AppContext.saveUserData(context, nameInput.getText().toString(), yearInput.getText().toString(), weightInput.getText().toString(), sex, activityFactor());
					
					Intent intent = new Intent(context, HidraMain.class);
					startActivity(intent);
					finish();
				} else {
					// Failed attempts track the same event, then show an OK-only dialog with the
					// translated error while the form stays open.
					Utils.trackEventWithValue("click", "ButtonAcceder_And", null, -1);
					
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setMessage(WSLottusse.getTranslation("hidratate","registerError"));
					builder.setPositiveButton("OK", null);
					builder.show();
				}
			}
		});
	}
	
	//Esto se usa para definir la cantidad de agua a tomar.
	final String activityFactor() {
		// Ages 14 and over and ages 9 to 13 depend on sex; negative ages match no branch and keep
		// "0". For example, age 30 female gives "2.0", age 10 male gives "2.1" and age 1 gives
		// "1.2".
		String factor = "0";
		int age = Integer.parseInt(yearInput.getText().toString());
		
		if (age >= 14) {
			// The spinner's female item is the translation registerFemale; any other choice gets
			// the male value.
			factor = sex.equalsIgnoreCase(WSLottusse.getTranslation("hidratate","registerFemale")) ? "2.0" : "2.5";
		} else if (age == 0) {
			factor = "1";
		} else if (age == 1) {
			factor = "1.2";
		} else if (age >= 2 && age <= 3) {
			factor = "1.3";
		} else if (age >= 4 && age <= 8) {
			factor = "1.6";
		} else if (age >= 9 && age <= 13) {
			factor = sex.equalsIgnoreCase(WSLottusse.getTranslation("hidratate","registerFemale")) ? "1.9" : "2.1";
		}
		
		return factor;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hidra_register);
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		
		int screenId = getIntent().getIntExtra("mmm.screenid", -1);
		if (screenId != -1) {
			Log.i("inicializando traker", "Inicializando tracker");
			Utils.trackScreenLegacy("UA-00000000-0", 30, this);
			Utils.trackLegacyEvent(1, "Android1", "av1");
			

			MMM.getInstance().checkPushInIntentExtras(getIntent().getExtras());
		}
		Utils.trackScreen ("Hidratate_Register_And");
		context = this;
		//en una instant app el usuario llega como parametro de la URI
		if(InstantApps.isInstantApp(context)){
			Uri uri = getIntent().getData();
			if(uri != null){
				instantUser = uri.getBooleanQueryParameter("hidraUser", false);
				Log.e("hidraUser INSTANT:",instantUser.toString());
			}
			if(instantUser){
				startActivity(new Intent(context, HidraMain.class));
				finish();
			}
		}
		initViews();
		setupListeners();
	}
	
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);

		// Same launch handling as onCreate, also read from getIntent(), which now holds the new intent.
		int screenId = getIntent().getIntExtra("mmm.screenid", -1);
		if (screenId != -1) {
			Log.i("inicializando traker", "Inicializando tracker");
			Utils.trackScreenLegacy("UA-00000000-0", 30, this);
			Utils.trackLegacyEvent(1, "Android1", "av1");
			

			MMM.getInstance().checkPushInIntentExtras(getIntent().getExtras());
		}
	}
}
