/*
 * Registration form for the SmartClub card. onCreate maps each SOAP parameter name to the view
 * that holds its value, and wires the data-protection clause link and the send button. On send,
 * the required text fields and the data-protection box are checked. readForm then turns the map
 * into name/value strings, and RegisterTask builds a SOAP 1.2 request with an authentication
 * header and posts it to the user service. The returned Result string decides whether the screen
 * closes or stays open for correction.
 */
package com.draderen.shell;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.draderen.helper.Utils;
import com.draderen.helper.WSLottusse;
import com.draderen.library.lottusse.Lottusse;
import com.draderen.shell.myclub.R;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;

/**
 * SmartClub registration: sends the form's fields to the user service's registration method. The
 * password of the new card reaches the member by SMS.
 */
public class SmartClubCrearUsuario extends Activity {

	/**
	 * Text fields that must be non-blank before sending; every id here must be an EditText, since
	 * the check casts to it.
	 */
	private static final int[] REQUIRED = { R.id.smartclub_crear_usuario_edt_nombre, R.id.smartclub_crear_usuario_edt_apellido1,
			R.id.smartclub_crear_usuario_edt_num_documento, R.id.smartclub_crear_usuario_edt_date,
			R.id.smartclub_crear_usuario_edt_movil, R.id.smartclub_crear_usuario_edt_user,
			R.id.smartclub_crear_usuario_edt_num_tarjeta };

	/**
	 * Maps each parameter name to a view id; LinkedHashMap keeps put order, which is the order the
	 * properties are added to the SOAP request.
	 */
	private final Map<String, Integer> fields = new LinkedHashMap<String, Integer>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.smartclub_crear_usuario);
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		Utils.trackScreen("SmartClub_CrearUsuario_And");

		// Keys are sent unchanged as SOAP element names, so they must match the service's
		// parameter names.
		fields.put("Nombre", R.id.smartclub_crear_usuario_edt_nombre);
		fields.put("Apellido1", R.id.smartclub_crear_usuario_edt_apellido1);
		fields.put("Apellido2", R.id.smartclub_crear_usuario_edt_apellido2);
		fields.put("TipoDocumento", R.id.smartclub_crear_usuario_spn_tipo_documento);
		fields.put("NumDocumento", R.id.smartclub_crear_usuario_edt_num_documento);
		fields.put("FechaNacimiento", R.id.smartclub_crear_usuario_edt_date);
		fields.put("Sexo", R.id.smartclub_crear_usuario_spn_sexo);
		fields.put("Domicilio", R.id.smartclub_crear_usuario_edt_domicilio);
		fields.put("CodigoPostal", R.id.smartclub_crear_usuario_edt_cp);
		fields.put("Localidad", R.id.smartclub_crear_usuario_edt_localidad);
		fields.put("Provincia", R.id.smartclub_crear_usuario_edt_provincia);
		fields.put("Telefono", R.id.smartclub_crear_usuario_edt_telefono);
		fields.put("Movil", R.id.smartclub_crear_usuario_edt_movil);
		fields.put("Email", R.id.smartclub_crear_usuario_edt_user);
		fields.put("NumTarjeta", R.id.smartclub_crear_usuario_edt_num_tarjeta);
		fields.put("TarjetaMatriz", R.id.smartclub_crear_usuario_edt_tarjetaMatriz);
		fields.put("Kilometros", R.id.smartclub_crear_usuario_spn_kilometros);
		fields.put("TipoCombustible", R.id.smartclub_crear_usuario_spn_tipo_combustible);
		fields.put("TipoVehiculo", R.id.smartclub_crear_usuario_spn_tipo_vehiculo);
		// Checkbox fields are sent as the strings "true" or "false".
		fields.put("AceptaSMS", R.id.accept_SMS);
		fields.put("AceptaEmail", R.id.accept_correo_electonico);
		fields.put("AceptaCorreoPostal", R.id.accept_correo_postal);
		fields.put("AceptaProteccionDatos", R.id.accept_proteccion_datos);

		TextView title = (TextView) findViewById(R.id.smartclub_titulo_txt);
		title.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Futura_Bold.ttf"));
		title.setText(Html.fromHtml(WSLottusse.getTranslation("title", "clubSmartAndroid")));
		((TextView) findViewById(R.id.smartclub_crear_usuario_info_label)).setText(
				Html.fromHtml(WSLottusse.getTranslation("clubSmart", "createInfo")));

		TextView clause = (TextView) findViewById(R.id.aceptoProteccion);
		clause.setText(WSLottusse.getTranslation("title", "dataProtection"));
		clause.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(SmartClubCrearUsuario.this, SmartClubClausula.class));
			}
		});

		Button send = (Button) findViewById(R.id.btn_enter);
		send.setText(WSLottusse.getTranslation("clubSmart", "btnCreateUser"));
		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils.trackEventWithValue("click", "ClubSmart_EnviarAlta_And", null, -1);
				// Checked in array order; the first blank field stops the send with one general
				// message.
				for (int id : REQUIRED) {
					if (((EditText) findViewById(id)).getText().toString().trim().length() == 0) {
						showMessage(WSLottusse.getTranslation("clubSmart", "createRequired"), false);
						return;
					}
				}
				// The data-protection box must be ticked, and its value is still sent as
				// AceptaProteccionDatos.
				if (!((CheckBox) findViewById(R.id.accept_proteccion_datos)).isChecked()) {
					showMessage(WSLottusse.getTranslation("clubSmart", "acceptDataProtection"), false);
					return;
				}
				// readForm runs here on the UI thread because it reads views; the task only
				// receives the resulting strings.
				new RegisterTask().execute(readForm());
			}
		});
	}

	private Map<String, String> readForm() {
		Map<String, String> values = new LinkedHashMap<String, String>();
		for (Map.Entry<String, Integer> field : fields.entrySet()) {
			View view = findViewById(field.getValue());
			String value;
			// The view's class decides how it is read. A CheckBox gives its checked state. A
			// Spinner gives String.valueOf of the selected item, which is "null" when nothing is
			// selected. Any other view is cast to EditText.
			if (view instanceof CheckBox) {
				value = String.valueOf(((CheckBox) view).isChecked());
			} else if (view instanceof Spinner) {
				value = String.valueOf(((Spinner) view).getSelectedItem());
			} else {
				value = ((EditText) view).getText().toString().trim();
			}
			values.put(field.getKey(), value);
		}
		return values;
	}

	private void showMessage(String message, final boolean close) {
		new AlertDialog.Builder(this).setMessage(message).setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (close) {
					finish();
				}
			}
		}).show();
	}

	/** Answers the registration method's result: "0" when the card was registered, else an error code. */
	private class RegisterTask extends AsyncTask<Map<String, String>, Void, String> {
		private ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			progressDialog = new ProgressDialog(SmartClubCrearUsuario.this);
			progressDialog.setCancelable(false);
			progressDialog.setMessage(WSLottusse.getTranslation("clubSmart", "acceding"));
			progressDialog.show();
		}

		@Override
		protected String doInBackground(Map<String, String>... form) {
			HashMap<String, String> config = WSLottusse.getSoapConfig();
			String namespace = config.get("namespace");
			// The method name comes from structured content (webservices, urlShellSoap, urlUser,
			// method1), not from the config map; only namespace and service come from the map.
			String method = Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlShellSoap", "urlUser", "method1");
			SoapObject request = new SoapObject(namespace, method);
			// Each field becomes a string property in the service namespace, in the form's order.
			for (Map.Entry<String, String> value : form[0].entrySet()) {
				PropertyInfo param = new PropertyInfo();
				param.type = PropertyInfo.STRING_CLASS;
				param.setName(value.getKey());
				param.setValue(value.getValue());
				param.setNamespace(namespace);
				request.addProperty(param);
			}
			// 120 is ksoap2's SOAP 1.2 version constant; dotNet switches the envelope to the
			// encoding that .NET services expect.
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(120);
			envelope.dotNet = true;
			// Credentials travel in an AuthenticationHeader SOAP header with UserName and Password
			// children, in the same namespace as the body.
			Element header = new Element().createElement(namespace, "AuthenticationHeader");
			Element user = new Element().createElement(namespace, "UserName");
			user.addChild(Node.TEXT, SmartClub.wsUser);
			header.addChild(Node.ELEMENT, user);
			Element pass = new Element().createElement(namespace, "Password");
			pass.addChild(Node.TEXT, SmartClub.wsPassword);
			header.addChild(Node.ELEMENT, pass);
			envelope.headerOut = new Element[] { header };
			envelope.bodyOut = request;
			try {
				// The SOAP action is namespace plus method name, and the HTTP call times out after
				// 60000 ms.
				new HttpTransportSE(config.get("service"), 60000).call(namespace + method, envelope);
				// Any exception here, including a failed cast of bodyIn, is logged and ends in
				// null; a response without the Result property also gives null.
				SoapObject response = (SoapObject) envelope.bodyIn;
				if (response.hasProperty(method + "Result")) {
					return response.getPropertyAsString(method + "Result");
				}
			} catch (Exception e) {
				Log.e("SmartClubCrearUsuario", "registration failed", e);
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			progressDialog.dismiss();
			// null is reported as a network error. Only "0" counts as success and closes the form;
			// any other code keeps the entered data for another try.
			if (result == null) {
				showMessage(WSLottusse.getTranslation("general", "errorNetwork"), false);
			} else if (result.trim().equals("0")) {
				showMessage(WSLottusse.getTranslation("clubSmart", "createOk"), true);
			} else {
				showMessage(WSLottusse.getTranslation("clubSmart", "createError"), false);
			}
		}
	}
}
