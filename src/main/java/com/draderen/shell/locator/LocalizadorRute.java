/*
 * Collects a route origin and destination and opens LocalizadorRuteDetail with them. The origin
 * mode lives in currentLocationButton's tag: "auto" uses the current position and "manual" uses
 * typed text; the two buttons swap that tag, their colours and whether the origin field can be
 * edited. Pressing Done in the destination field checks the fields, sets originParam and runs
 * LoadRute, which shows a progress dialog, starts the detail screen with URL-encoded extras and
 * then finishes this activity.
 */
package com.draderen.shell.locator;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.draderen.helper.Utils;
import com.draderen.helper.WSLottusse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class LocalizadorRute extends Activity {

	Button currentLocationButton;
	Button addPositionButton;
	EditText originField;
	EditText destinationField;
	Context context;
	/**
	 * Holds null, the literal "auto", or the UTF-8 URL-encoded origin text, set just before
	 * LoadRute runs.
	 */
	String originParam;
	private View emptyView;
	AlertDialog.Builder alertBuilder;

	/**
	 * Initializes trip fields and buttons
	 */
	private void initViews() {
		currentLocationButton = (Button) findViewById(R.id.planificador_btn_ubicacion_actual);
		addPositionButton = (Button) findViewById(R.id.planificador_btn_introducir_posicion);
		originField = (EditText) findViewById(R.id.planificador_edt_origin);
		destinationField = (EditText) findViewById(R.id.planificador_edt_to);
		emptyView = findViewById(R.id.emptyTouchableView);
		context = this;

		// Focus goes to the destination and the keyboard is forced open so the user can type
		// straight away.
		destinationField.requestFocus();

		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

		setLabels();

		destinationField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					try {
						// The alert is built on every Done press but shown only when a required
						// field is empty.
						alertBuilder = new AlertDialog.Builder(context);
						alertBuilder.setTitle("Informaci\u00f3n");
						alertBuilder.setMessage("Debes rellenar los campos antes de continuar.")

						.setPositiveButton("OK", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});

						// LookUp encode for field, it can contain some blank spaces
						originParam = null;
						// Manual mode needs origin text; in either mode an empty destination also
						// shows the alert and LoadRute does not run.
						if (currentLocationButton.getTag().equals("manual") && originField.getText().toString().equals(""))
							alertBuilder.show();
						else if (destinationField.getText().toString().equals(""))
							alertBuilder.show();
						else {
							// URLEncoder turns spaces into plus signs, so "Calle Mayor 1" becomes
							// "Calle+Mayor+1"; if the tag is neither value originParam stays null.
							if (currentLocationButton.getTag().equals("manual") && !originField.getText().toString().equals(""))
								originParam = URLEncoder.encode(originField.getText().toString(), "UTF-8");
							else if (currentLocationButton.getTag().equals("auto")) {
								originParam = "auto";
							}
							Log.v("origen :", originParam);
							Utils.trackEventWithValue("click", "Button_Mostar_Ruta_And", "Mostrar_ruta_And", -1);
							Log.v("destino :", destinationField.getText().toString());
							LoadRute setDirection = new LoadRute(context);
							setDirection.execute();
						}
					} catch (WindowManager.BadTokenException e) {
						Log.e("Unable to show alert", "probably activity is not shown", e);
					} catch (UnsupportedEncodingException e) {
						Log.e("Unable to show alert", "cannot encode origin name", e);
					}
				}
				// Returning false leaves the Done action unconsumed, so the framework's default
				// handling still runs after this code.
				return false;
			}
		});

	}

	/**
	 * Label translations
	 */
	private void setLabels() {
		// title
		TextView title = (TextView) findViewById(R.id.planificador_txt_title2);
		title.setText(WSLottusse.getTranslation("station", "titleRoute"));
		// buttons
		currentLocationButton.setText(WSLottusse.getTranslation("station", "btnCurrentLocation"));
		addPositionButton.setText(WSLottusse.getTranslation("station", "btnAddPosition"));
		// edittexts
		originField.setHint(WSLottusse.getTranslation("station", "usePosition"));
		destinationField.setHint(WSLottusse.getTranslation("station", "addAddress"));

	}

	private void setListeners() {
		currentLocationButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setOriginEditable(false);
				Utils.trackEventWithValue("click", "Button_posicion_ruta_Actual_And", "posicion_actual_And", -1);
				currentLocationButton.setBackgroundResource(com.draderen.shell.base.R.color.redButtons);
				currentLocationButton.setTag("auto");
				addPositionButton.setBackgroundResource(com.draderen.shell.base.R.color.yellow_shell);
				currentLocationButton.setTextColor(Color.parseColor("#ffd019"));
				addPositionButton.setTextColor(Color.parseColor("#ff0004"));
				originField.setHint(WSLottusse.getTranslation("station", "usePosition"));
			}
		});

		addPositionButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setOriginEditable(true);
				Utils.trackEventWithValue("click", "ButtonCambiar_posicion_ruta_And", "cambiar_posicion_And", -1);
				currentLocationButton.setBackgroundResource(com.draderen.shell.base.R.color.yellow_shell);
				currentLocationButton.setTag("manual");
				addPositionButton.setBackgroundResource(com.draderen.shell.base.R.color.redButtons);
				addPositionButton.setTextColor(Color.parseColor("#ffd019"));
				currentLocationButton.setTextColor(Color.parseColor("#ff0004"));
				originField.setHint(WSLottusse.getTranslation("station", "addAddressFrom"));

			}
		});

		originField.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				Log.v("code :", "" + keyCode);
				// A delete press on an already empty field hides the keyboard; in a non-empty
				// field it only deletes.
				if (keyCode == KeyEvent.KEYCODE_DEL) {
					if (originField.length() == 0) {
						((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
								originField.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					}
				}
				// Not consuming the key lets the field still apply the deletion.
				return false;
			}
		});

		destinationField.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				Log.v("code :", "" + keyCode);
				if (keyCode == KeyEvent.KEYCODE_DEL) {
					if (destinationField.length() == 0) {
						((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
								destinationField.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					}
				}
				return false;
			}
		});

		// Tapping the empty area hides the keyboard from the focused view and closes the screen
		// without planning a route.
		emptyView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus()
						.getWindowToken(), 0);
				finish();
			}

		});
	}

	/**
	 * With false the origin field can neither take focus nor be tapped into, so in auto mode it
	 * only shows its hint.
	 */
	public void setOriginEditable(boolean p) {
		originField.setFocusable(p);
		originField.setFocusableInTouchMode(p);
		originField.setClickable(p);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.localizador_rute);
		Utils.trackScreen("Localizador_Route_And");
		initViews();
		setListeners();

	}


	// Opens the route detail screen with the origin and destination
	class LoadRute extends AsyncTask<Object, Object, Object> {

		private ProgressDialog progressDialog;
		private Context context;
		private Intent intent;

		/**
		 * The dialog is created with the given context when the task is built, before execute is
		 * called.
		 */
		public LoadRute(Context context) {
			super();
			this.context = context;
			progressDialog = new ProgressDialog(this.context);
		}

		@Override
		protected Object doInBackground(Object... args) {
			Log.e("ORIGEN: " + originParam, "DESTINO: " + destinationField.getText().toString());
			
			try {
				// The Intent is built with the activity's context field, not the task's own copy.
				intent = new Intent(LocalizadorRute.this.context, LocalizadorRuteDetail.class);
				// In "manual" mode non-empty origin text is encoded again here. In "auto" mode, or
				// with an empty field, originParam is used.
				intent.putExtra("origen", "auto".equals(currentLocationButton.getTag())
						|| originField.getText().toString().equals("") ? originParam : URLEncoder.encode(
						originField.getText().toString(), "UTF-8"));
				// The destination is always URL-encoded, so spaces reach the detail screen as plus
				// signs.
				intent.putExtra("destino", URLEncoder.encode(destinationField.getText().toString(), "UTF-8"));
				startActivity(intent);
			} catch (UnsupportedEncodingException e) {
				Log.e("Unable to show alert", "cannot encode origin name", e);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Object in) {
			super.onPostExecute(in);
			// The dialog is dismissed before finish so it is not left attached to a closing
			// activity, and finishing keeps this form out of the back stack.
			progressDialog.dismiss();
			progressDialog = null;
			finish();

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Runs on the UI thread before doInBackground, so the loading message shows while the
			// Intent is built.
			progressDialog.setMessage(WSLottusse.getTranslation("station", "loadRoute"));
			progressDialog.show();

		}

		@Override
		protected void onProgressUpdate(Object... values) {
			super.onProgressUpdate(values);
		}

	}

}
