/*
 * Runs one SOAP call per instance on an Android background thread and hands the result to a
 * WebServiceListener. A static start method stores the calling Activity, and for some calls a
 * prize id and promo code, in static fields, then creates an instance with a numeric task type and
 * executes it. onPreExecute shows an optional progress dialog, doInBackground picks a fetch method
 * by task type, and each fetch builds a request with an authentication header and parameters taken
 * from SharedPreferences or the static fields. onPostExecute closes the dialog and calls onResult
 * with the matched result property, or onNoResult when it is null.
 */
package com.draderen.webService;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.draderen.helper.WSLottusse;
import com.draderen.library.lottusse.Lottusse;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.kxml2.kdom.Element;

/**
 * The execute parameters and progress type go unused; the result is a SoapObject taken from the
 * response, or null.
 */
public class WebServiceCliente extends AsyncTask<Object, Object, Object> {

	/**
	 * Shared by every instance, and each start call overwrites it, so the last caller wins. The
	 * constructor uses it for the dialog, and the fetch methods use it on the background thread to
	 * open SharedPreferences.
	 */
	static Context context;
	private String loadingMessage;
	private ProgressDialog progressDialog;
	private WebServiceListener listener;
	/**
	 * These two static values stay set after a task ends, so a later gallery or prize call sees
	 * the last values passed in unless it sets them again.
	 */
	static String idPrize;
	static String promoCode;
	/**
	 * Valid codes are 8, 9, 10, 11, 20 and 21, matching the branches in doInBackground; any other
	 * value makes the task end with onNoResult.
	 */
	private int taskType;

	/**
	 * Both values go into the AuthenticationHeader of every request through buildAuthHeader.
	 */
	public final String userName = "YOUR_WS_USERNAME";
	public final String password = "YOUR_WS_PASSWORD";

	/**
	 * These two result property names are fixed, while the four below come from configuration.
	 */
	public final String pointsResultKey = "ObtenerPuntosPorNumTarjetaYPasswordResult";
	public final String categoriesResultKey = "ObtenerCategoriasYProductosArrayConReferenciasCanjeableWebResult";
	/**
	 * Field initializers run before the constructor body, so Lottusse must already hold the
	 * "webservices" content when an instance is created. Each key is a configured method name with
	 * "Result" appended: a name M gives the key MResult.
	 */
	public final String userResultKey = Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlShellSoap", "urlUser", "method6V1") + "Result";
	public final String cardPointsResultKey = Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlClubDisa", "urlPuntosTarjeta", "method1V1") + "Result";
	public final String promoResultKey = Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlShellSoap", "urlUser", "method7V1") + "Result";
	public final String prizeResultKey = Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlClubDisa", "urlPuntosTarjeta", "method2V1") + "Result";

	/**
	 * A dialog is built only when a loading message is given, and it is built from the static
	 * context, so context must be assigned first, as every start method does. The dialog cannot be
	 * dismissed by touch or back press; only this task closes it.
	 */
	public WebServiceCliente(int taskType, WebServiceListener listener, String loadingMessage) {
		this.loadingMessage = loadingMessage;
		this.taskType = taskType;
		this.listener = listener;

		if (this.loadingMessage != null) {
			progressDialog = new ProgressDialog(context);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setCancelable(false);
		}
	}

	/**
	 * Builds the SOAP AuthenticationHeader holding the user name and password.
	 */
	private static Element buildAuthHeader(String userHeaderSpace, String userName, String userPassword) {
		// Builds an AuthenticationHeader element with UserName and Password children, all in the
		// request's namespace.
		Element h = new Element().createElement(userHeaderSpace, "AuthenticationHeader");
		Element h2 = new Element().createElement(userHeaderSpace, "UserName");
		// In kdom, child type 4 is Node.TEXT, so the name becomes the text of UserName; type 2
		// (Node.ELEMENT) attaches the child element to the header.
		h2.addChild(4, userName);
		h.addChild(2, h2);
		// h2 is reused only after the UserName element is already attached, so both children stay
		// in the header.
		h2 = new Element().createElement(userHeaderSpace, "Password");
		h2.addChild(4, userPassword);
		h.addChild(2, h2);
		return h;
	}

	/**
	 * Web Method - 9.
	 * 
	 * @param customContext
	 */
	public static void startCardLogin(Activity customContext) {
		try {
			context = customContext;
			// The Activity must implement WebServiceListener, or this cast throws
			// ClassCastException, which the catch below does not handle.
			WebServiceListener listener = ((WebServiceListener) context);
			// execute must be called on the UI thread, because onPreExecute runs on the calling
			// thread and shows the dialog.
			new WebServiceCliente(9, listener, WSLottusse.getTranslation("clubDisa", "loading")).execute();
		} catch (IllegalStateException ise) {
			ise.printStackTrace();
		}
	}

	/**
	 * Runs the same task type 9 as startCardLogin, with the same loading text.
	 */
	public static void requestUserData(Activity customContext) {
		startCardLogin(customContext);
	}

	/**
	 * Web Method - 11.
	 * 
	 * @param prizeId
	 * @param promocode
	 * @param customContext
	 */
	public static void startGalleryDownload(String prizeId, String promocode, Activity customContext) {
		try {
			context = customContext;
			// The ids are stored before execute so that fetchGallery reads them on the background
			// thread.
			idPrize = prizeId;
			promoCode = promocode;
			WebServiceListener listener = ((WebServiceListener) context);
			new WebServiceCliente(11, listener, WSLottusse.getTranslation("gallery", "downloading")).execute();
		} catch (IllegalStateException ise) {
			ise.printStackTrace();
		}
	}

	/**
	 * Web Method - 8.
	 * 
	 * @param customContext
	 */
	public static void startCatalogueLoad(Activity customContext) {
		try {
			context = customContext;
			WebServiceListener listener = ((WebServiceListener) context);
			new WebServiceCliente(8, listener, WSLottusse.getTranslation("catalogue", "loadCat")).execute();
		} catch (IllegalStateException ise) {
			ise.printStackTrace();
		}
	}

	/**
	 * Web Method - 21.
	 * 
	 * @param prizeId
	 * @param promocode
	 * @param customContext
	 */
	public static void startPrizeLoad(String prizeId, String promocode, Activity customContext) {
		try {
			context = customContext;
			// The ids are stored before execute so that fetchPrize reads them.
			idPrize = prizeId;
			promoCode = promocode;
			WebServiceListener listener = ((WebServiceListener) context);
			new WebServiceCliente(21, listener, WSLottusse.getTranslation("gallery", "downloading")).execute();
		} catch (IllegalStateException ise) {
			ise.printStackTrace();
		}
	}

	/**
	 * Web Method - 10.
	 * 
	 * @param customContext
	 */
	public static void startPromoLoad(Activity customContext) {
		try {
			context = customContext;
			WebServiceListener listener = ((WebServiceListener) context);
			new WebServiceCliente(10, listener, WSLottusse.getTranslation("promo", "loadDeal")).execute();
		} catch (IllegalStateException ise) {
			ise.printStackTrace();
		}
	}

	/**
	 * Web Method - 20.
	 * 
	 * @param customContext
	 */
	public static void startCardPointsLoad(Activity customContext) {
		try {
			context = customContext;
			WebServiceListener listener = ((WebServiceListener) context);
			// This uses the same loading text as the promo load, though it runs task type 20.
			new WebServiceCliente(20, listener, WSLottusse.getTranslation("promo", "loadDeal")).execute();
		} catch (IllegalStateException ise) {
			ise.printStackTrace();
		}
	}

	/**
	 * Sends only the authentication header, with no body parameters, and returns the categories
	 * property. The result is null when that property is missing or when any step throws.
	 */
	public Object fetchCatalogue() {
		SoapObject request = null;
		String method = WSLottusse.getCatalogueServiceData().get("method");
		String namespace = WSLottusse.getCatalogueServiceData().get("namespace");
		request = new SoapObject(namespace, method);

		// 120 is ksoap2's SoapEnvelope.VER12, selecting SOAP 1.2, and dotNet switches ksoap2 to
		// .NET-style encoding; every fetch method here uses the same setup.
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(120);
		envelope.dotNet = true;
		envelope.headerOut = new Element[1];
		envelope.headerOut[0] = buildAuthHeader(namespace, userName, password);
		envelope.bodyOut = request;

		String service = WSLottusse.getCatalogueServiceData().get("service");
		// The transport timeout is 60000 ms, which is 60 seconds.
		HttpTransportSE transport = new HttpTransportSE(service, 60000);

		try {
			transport.call(WSLottusse.getCatalogueServiceData().get("url_method"), envelope);
			// Any exception, including a failed cast when bodyIn is not a SoapObject, goes to the
			// catch, and the method returns null.
			SoapObject response = (SoapObject) envelope.bodyIn;
			if (response.hasProperty(categoriesResultKey))
				return (SoapObject) response.getProperty(categoriesResultKey);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Error en peticion a servidor", "\n\n\n" + e + "\n\n\n");
		}

		return null;
	}

	/**
	 * Logs in with the card number and password saved under "MisPreferencias" and returns the
	 * points result property, or null.
	 */
	public Object fetchCardLogin() {
		SoapObject request = null;
		String method = WSLottusse.getCardLoginServiceData().get("method");
		String namespace = WSLottusse.getCardLoginServiceData().get("namespace");
		request = new SoapObject(namespace, method);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(120);
		envelope.dotNet = true;
		// Only this request turns ksoap2 adornments off.
		envelope.setAddAdornments(false);
		envelope.headerOut = new Element[1];
		// The header is built before the local password below is declared, so it carries the field
		// value, not the stored card password.
		envelope.headerOut[0] = buildAuthHeader(namespace, userName, password);

		SharedPreferences usersPreferences = context.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
		// A missing entry yields the default "None", and that literal string is then sent as the
		// value.
		String password = usersPreferences.getString("disaPass", "None");
		String number = usersPreferences.getString("disaCard", "None");

		if (number != null) {
			PropertyInfo pi = new PropertyInfo();
			pi.type = PropertyInfo.STRING_CLASS;
			// Parameter names differ by service: this call uses NumTarjeta and Password, while the
			// others send numeroTarjeta.
			pi.setName("NumTarjeta");
			pi.setValue(number);
			pi.setNamespace(namespace);
			request.addProperty(pi);
		}

		if (password != null) {
			PropertyInfo pi2 = new PropertyInfo();
			pi2.type = PropertyInfo.STRING_CLASS;
			pi2.setName("Password");
			pi2.setValue(password);
			pi2.setNamespace(namespace);
			request.addProperty(pi2);
		}

		envelope.bodyOut = request;

		String service = WSLottusse.getCardLoginServiceData().get("service");
		HttpTransportSE transport = new HttpTransportSE(service, 60000);

		try {
			// With debug on, ksoap2 keeps the request and response dumps on the transport.
			transport.debug = true;
			transport.call(WSLottusse.getCardLoginServiceData().get("url_method"), envelope);
			SoapObject response = (SoapObject) envelope.bodyIn;
			// The full response, including account data, is written to the log.
			Log.e("RespondLoginCard", response.toString());
			if (response.hasProperty(pointsResultKey))
				return (SoapObject) response.getProperty(pointsResultKey);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Error en peticion a servidor", "\n\n\n" + e + "\n\n\n");
		}

		return null;
	}

	/**
	 * Reads the user number from a different preference store, "Shell" with key "usuario", and
	 * returns the property named by userResultKey, or null.
	 */
	public Object fetchShellUserPromo() {
		SoapObject request = null;
		String method = WSLottusse.getUserPromoServiceData().get("method");
		String namespace = WSLottusse.getUserPromoServiceData().get("namespace");
		request = new SoapObject(namespace, method);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(120);
		envelope.dotNet = true;
		envelope.headerOut = new Element[1];
		envelope.headerOut[0] = buildAuthHeader(namespace, userName, password);

		SharedPreferences userPreferences = context.getSharedPreferences("Shell", Context.MODE_PRIVATE);
		String number = userPreferences.getString("usuario", "None");

		if (number != null) {
			PropertyInfo pi = new PropertyInfo();
			pi.type = PropertyInfo.STRING_CLASS;
			pi.setName("numeroTarjeta");
			pi.setValue(number);
			pi.setNamespace(namespace);
			request.addProperty(pi);
		}

		envelope.bodyOut = request;

		String service = WSLottusse.getUserPromoServiceData().get("service");
		HttpTransportSE transport = new HttpTransportSE(service, 60000);

		try {
			transport.call(WSLottusse.getUserPromoServiceData().get("url_method"), envelope);
			SoapObject response = (SoapObject) envelope.bodyIn;
			if (response.hasProperty(userResultKey))
				return (SoapObject) response.getProperty(userResultKey);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Error en peticion a servidor", "\n\n\n" + e + "\n\n\n");
		}

		return null;
	}

	/**
	 * Sends the user number plus idPremio and codPromocion when the static values are set, and
	 * reads the result under promoResultKey.
	 */
	public Object fetchGallery() {
		SoapObject request = null;

		String method = WSLottusse.getGalleryServiceData().get("method");
		String namespace = WSLottusse.getGalleryServiceData().get("namespace");
		request = new SoapObject(namespace, method);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(120);
		envelope.dotNet = true;
		envelope.headerOut = new Element[1];
		envelope.headerOut[0] = buildAuthHeader(namespace, userName, password);

		SharedPreferences userPreferences = context.getSharedPreferences("Shell", Context.MODE_PRIVATE);
		String number = userPreferences.getString("usuario", "None");

		if (number != null) {
			PropertyInfo pi = new PropertyInfo();
			pi.type = PropertyInfo.STRING_CLASS;
			pi.setName("numeroTarjeta");
			pi.setValue(number);
			pi.setNamespace(namespace);
			request.addProperty(pi);
		}

		if (idPrize != null) {
			PropertyInfo pi2 = new PropertyInfo();
			pi2.type = PropertyInfo.STRING_CLASS;
			pi2.setName("idPremio");
			pi2.setValue(idPrize);
			pi2.setNamespace(namespace);
			request.addProperty(pi2);
		}

		if (promoCode != null) {
			PropertyInfo pi3 = new PropertyInfo();
			pi3.type = PropertyInfo.STRING_CLASS;
			pi3.setName("codPromocion");
			pi3.setValue(promoCode);
			pi3.setNamespace(namespace);
			request.addProperty(pi3);
		}
		envelope.bodyOut = request;

		String service = WSLottusse.getGalleryServiceData().get("service");
		HttpTransportSE transport = new HttpTransportSE(service, 60000);

		try {
			transport.call(WSLottusse.getGalleryServiceData().get("url_method"), envelope);
			SoapObject response = (SoapObject) envelope.bodyIn;
			if (response.hasProperty(promoResultKey))
				return (SoapObject) response.getProperty(promoResultKey);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Error en peticion a servidor", "\n\n\n" + e + "\n\n\n");
		}

		return null;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// If the task is cancelled, AsyncTask calls onCancelled instead of onPostExecute, so the
		// listener gets no callback.
		if (this.isCancelled())
			return null;

		// The task type picks one fetch method; for example, 20 calls fetchCardPoints, and an
		// unknown code falls through to null.
		if (this.taskType == 8)
			return fetchCatalogue();
		else if (this.taskType == 9)
			return fetchCardLogin();
		else if (this.taskType == 20)
			return fetchCardPoints();
		else if (this.taskType == 21)
			return fetchPrize();
		else if (this.taskType == 10)
			return fetchShellUserPromo();
		else if (this.taskType == 11)
			return fetchGallery();

		return null;
	}

	/**
	 * Sends the disaCard value from "MisPreferencias" under the name numeroTarjeta and returns the
	 * cardPointsResultKey property, or null.
	 */
	public Object fetchCardPoints() {
		SoapObject request = null;

		String method = WSLottusse.getCardPointsServiceData().get("method");
		String namespace = WSLottusse.getCardPointsServiceData().get("namespace");
		request = new SoapObject(namespace, method);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(120);
		envelope.dotNet = true;
		envelope.headerOut = new Element[1];
		envelope.headerOut[0] = buildAuthHeader(namespace, userName, password);

		SharedPreferences usersPreferences = context.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
		String number = usersPreferences.getString("disaCard", "None");

		if (number != null) {
			PropertyInfo pi = new PropertyInfo();
			pi.type = PropertyInfo.STRING_CLASS;
			pi.setName("numeroTarjeta");
			pi.setValue(number);
			pi.setNamespace(namespace);
			request.addProperty(pi);
		}

		envelope.bodyOut = request;

		String service = WSLottusse.getCardPointsServiceData().get("service");
		HttpTransportSE transport = new HttpTransportSE(service, 60000);

		try {
			transport.call(WSLottusse.getCardPointsServiceData().get("url_method"), envelope);
			SoapObject response = (SoapObject) envelope.bodyIn;
			if (response.hasProperty(cardPointsResultKey))
				return (SoapObject) response.getProperty(cardPointsResultKey);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Error en peticion a servidor", "\n\n\n" + e + "\n\n\n");
		}

		return null;
	}

	/**
	 * Builds the same parameters as fetchGallery, but takes the card number from "MisPreferencias"
	 * and reads the result under prizeResultKey.
	 */
	public Object fetchPrize() {
		SoapObject request = null;
		String method = WSLottusse.getPrizeServiceData().get("method");
		String namespace = WSLottusse.getPrizeServiceData().get("namespace");
		request = new SoapObject(namespace, method);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(120);
		envelope.dotNet = true;
		envelope.headerOut = new Element[1];
		envelope.headerOut[0] = buildAuthHeader(namespace, userName, password);

		SharedPreferences usersPreferences = context.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
		String number = usersPreferences.getString("disaCard", "None");

		if (number != null) {
			PropertyInfo pi = new PropertyInfo();
			pi.type = PropertyInfo.STRING_CLASS;
			pi.setName("numeroTarjeta");
			pi.setValue(number);
			pi.setNamespace(namespace);
			request.addProperty(pi);
		}

		if (idPrize != null) {
			PropertyInfo pi2 = new PropertyInfo();
			pi2.type = PropertyInfo.STRING_CLASS;
			pi2.setName("idPremio");
			pi2.setValue(idPrize);
			pi2.setNamespace(namespace);
			request.addProperty(pi2);
		}

		if (promoCode != null) {
			PropertyInfo pi2 = new PropertyInfo();
			pi2.type = PropertyInfo.STRING_CLASS;
			pi2.setName("codPromocion");
			pi2.setValue(promoCode);
			pi2.setNamespace(namespace);
			request.addProperty(pi2);
		}

		envelope.bodyOut = request;

		String service = WSLottusse.getPrizeServiceData().get("service");
		HttpTransportSE transport = new HttpTransportSE(service, 60000);

		try {
			transport.call(WSLottusse.getPrizeServiceData().get("url_method"), envelope);
			SoapObject response = (SoapObject) envelope.bodyIn;
			if (response.hasProperty(prizeResultKey))
				return (SoapObject) response.getProperty(prizeResultKey);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Error en peticion a servidor", "\n\n\n" + e + "\n\n\n");
		}

		return null;
	}

	public void dismissDialog() {
		// The check follows loadingMessage because the dialog exists only when a message was
		// given; clearing the reference lets onCancelled skip a second dismiss.
		if (loadingMessage != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		// Dismisses the dialog if it is still open; cancellation sends no callback to the
		// listener.
		if (progressDialog != null)
			progressDialog.dismiss();
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);

		// End the message in the screen.
		dismissDialog();

		// A null result covers an unknown task type, a missing result property and any failed
		// call, and all of them reach onNoResult.
		if (listener != null) {
			if (result == null)
				listener.onNoResult();
			else
				listener.onResult(result);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Runs on the UI thread before doInBackground, so the dialog is visible for the whole
		// network call.
		if (loadingMessage != null) {
			progressDialog.setMessage(loadingMessage);
			progressDialog.show();
		}
	}
}
