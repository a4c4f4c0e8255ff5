/*
 * Shows the news list fetched from a SOAP web service and opens NoticiasPopUp for a chosen item.
 * The list is cached in the static news field, which NoticiasPopUp also reads. The first start
 * downloads it with LoadNoticias, while later starts bind the cached list directly. Push extras
 * mmm.screenid and mmm.screendata can request one item, which is matched by its IdElemento and
 * opened from the bound list. The service parameters are read in onCreate, before initView may
 * start the download that uses them.
 */
package com.draderen.shell.news;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.draderen.helper.ShellHelper;
import com.draderen.helper.Utils;
import com.draderen.helper.WSLottusse;
import com.draderen.library.mmm.MMM;
import com.draderen.shell.news.adapter.NoticiasAdapter;

import org.ksoap2.serialization.SoapObject;

public class Noticias extends ListActivity {

	private final String trackingEvent = "click";
	NoticiasAdapter adapter;
	ListView listView;
	Context context;
	String wsUser = "YOUR_WS_USER";
	String wsPassword = "YOUR_WS_PASSWORD";
	/**
	 * Shared across activity instances and with NoticiasPopUp. It stays null until a download
	 * succeeds; once it is set, initView skips the download.
	 */
	public static SoapObject news = null;
	String method = "";
	String resultProperty = "ObtenerNoticiasResult";
	String namespace = "";
	String urlMethod = "";
	static String service = "";
	AlertDialog.Builder dialogBuilder;

	private TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// set params
		method = (String) WSLottusse.getNotPromSoapParams("method2").get(
				"method");
		namespace = (String) WSLottusse.getNotPromSoapParams("method2").get(
				"namespace");
		urlMethod = (String) WSLottusse.getNotPromSoapParams("method2").get(
				"url_method");
		service = (String) WSLottusse.getNotPromSoapParams("method2").get(
				"service");

		setContentView(R.layout.noticias);
		
		// A screen id of -1, the default, means the activity was not opened from a push, so
		// tracking and push handling are skipped.
		if(getIntent().getIntExtra("mmm.screenid", -1) != -1) {
			Log.i("inicializando traker", "Inicializando tracker"); 
			Utils.trackScreenLegacy("UA-00000000-0", 30, this);
			Utils.trackLegacyEvent(1, "Android1", "av1");
			MMM.getInstance().checkPushInIntentExtras(getIntent().getExtras());
		}
		
		Utils.trackScreen("Noticias_And");
	
		// initView runs after setContentView because it looks up views in that layout.
		initView();
		
		Intent intent = getIntent();
        intent.getAction();
        intent.getData();
        
	}
	
	/**
	 * Only the position is passed; NoticiasPopUp finds the item in the shared list.
	 */
	final void openPopUp(int position)
	{
		Intent intent = new Intent(context, NoticiasPopUp.class);
		intent.putExtra("position", position);
		startActivity(intent);
	}
	
	private void initView() {

		context = this;
		titleView = (TextView) findViewById(R.id.info_titulo_txt);
        
    	Typeface tfGlobal = Typeface.createFromAsset(getAssets(),
				"fonts/Futura_Bold.ttf");
        titleView.setTypeface(tfGlobal);
		
		titleView.setText(WSLottusse.getTranslation("title", "new"));

		// With a cached list, the list is bound immediately and RowClickListener is used;
		// otherwise it is downloaded first.
		if (news != null) {
			openRequestedItem();
			listView = getListView();
			adapter = new NoticiasAdapter(context, news);
			listView.setAdapter(adapter);
			Utils.trackEventWithValue(trackingEvent,
					"ButtonOpenNews_And", null, -1);

			listView.setOnItemClickListener(new RowClickListener(this));

		} else {
			new LoadNoticias(this, context).execute();
		}
	}

	final void openRequestedItem()
	{
		Bundle extras = getIntent().getExtras();
		int extraScreen = getIntent().getIntExtra("mmm.screenid", -1);		
 
		// Returns early unless a push screen id is present.
		if(extraScreen == -1)
		{
			return;
		}
        
		String extraScreenData = null;
		// A screen data value of 0, in any case, names no item.
		if (!(((String) extras.get("mmm.screendata")).equalsIgnoreCase("0")))
		{
			extraScreenData = (String) extras.get("mmm.screendata");
		}
		
		if (extraScreenData == null) {
			return;
		}
		
		if (extraScreenData != null)
		{	// 1: PUSH OPCIONAL - ELEMENTO CONCRETO
			getIntent().removeExtra("mmm.screendata");
		
			// Linear, case-insensitive search over each item's IdElemento. The first match opens
			// its popup; no match does nothing.
			for (int i = 0; i < news.getPropertyCount(); i++) {
				String idProd = ((SoapObject) news.getProperty(i)).getPropertyAsString("IdElemento");
				Log.i("idProd :", idProd);
				if (idProd.equalsIgnoreCase(extraScreenData)) {
					openPopUp(i);
					break;
				}
			}
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls see the new extras; the list is neither rebuilt
		// nor searched here.
		setIntent(intent);
		
		if(getIntent().getIntExtra("mmm.screenid", -1) != -1) {
			Log.i("inicializando traker", "Inicializando tracker"); 
			Utils.trackScreenLegacy("UA-00000000-0", 30, this);
			Utils.trackLegacyEvent(1, "Android1", "av1");
			MMM.getInstance().checkPushInIntentExtras(getIntent().getExtras());
		}
	}

	/**
	 * Used on the cached path. It passes the row's visible texts and image tag as extras along
	 * with its position.
	 */
	static class RowClickListener implements AdapterView.OnItemClickListener {
		final Noticias activity;

		RowClickListener(Noticias activity) {
			this.activity = activity;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View v, int i, long id) {
			Intent intent = new Intent(activity.context, NoticiasPopUp.class);

			intent.putExtra("titulo", ((TextView) v.findViewById(R.id.noticias_list_inflated_title)).getText().toString());
			intent.putExtra("texto", ((TextView) v.findViewById(R.id.noticias_list_inflated_text)).getText().toString());
			intent.putExtra("fecha", ((TextView) v.findViewById(R.id.noticias_list_inflated_date)).getText().toString());
			intent.putExtra("imagen", v.getTag().toString());
			intent.putExtra("position", i);

			activity.startActivity(intent);
		}
	}

	/**
	 * Fetches the list on a background thread behind a progress dialog. The result goes to the
	 * static news field, not to the return value.
	 */
	static class LoadNoticias extends AsyncTask<Object, Object, Object> {
		final Noticias activity;

		Context context;

		ProgressDialog progressDialog;

		public LoadNoticias(Noticias activity, Context context) {
			this.activity = activity;
			this.context = context;
			// The dialog is built here but shown in onPreExecute, which runs on the UI thread
			// before doInBackground.
			this.progressDialog = new ProgressDialog(this.context);
		}

		@Override
		protected Object doInBackground(Object... params) {
			// Runs off the UI thread; a null result from the helper is treated as a network error
			// in onPostExecute.
			Noticias.news = ShellHelper.invokeSoapObject(null, null, null,
					null, activity.namespace, activity.method, activity.urlMethod, Noticias.service, activity.wsUser,
					activity.wsPassword, activity.resultProperty);
			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			this.progressDialog.dismiss();
			this.progressDialog = null;

			if (Noticias.news != null) {
				activity.listView = activity.getListView();
				activity.adapter = new NoticiasAdapter(context, Noticias.news);
				activity.listView.setAdapter(activity.adapter);

				// The requested item is opened only after the adapter is bound, so a push can
				// target a freshly loaded list.
				activity.openRequestedItem();

				activity.listView.setOnItemClickListener(new LoadedRowClickListener(this));

			} else {
				// On failure the dialog's only button closes the activity through
				// CloseOnErrorListener.
				activity.dialogBuilder = new AlertDialog.Builder(context);
				activity.dialogBuilder.setTitle("Error");
				activity.dialogBuilder
						.setMessage(
								WSLottusse.getTranslation("general",
										"errorNetwork"))
						.setPositiveButton("ACEPTAR", new CloseOnErrorListener(this)).show();

			}

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			this.progressDialog.setMessage(WSLottusse.getTranslation("gallery","downloading"));
			this.progressDialog.show();
		}

		@Override
		protected void onProgressUpdate(Object... values) {
			super.onProgressUpdate(values);
		}

	}

	/**
	 * Used after a download; it sends only the position.
	 */
	static class LoadedRowClickListener implements AdapterView.OnItemClickListener {
		final LoadNoticias task;

		LoadedRowClickListener(LoadNoticias task) {
			this.task = task;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View v, int i, long id) {

			task.activity.openPopUp(i);
		}
	}

	static class CloseOnErrorListener implements DialogInterface.OnClickListener {
		final LoadNoticias task;

		CloseOnErrorListener(LoadNoticias task) {
			this.task = task;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			task.activity.finish();
		}
	}
}
