/*
 * Lists the media galleries. Each time the activity is created or resumed, the static LoadGaleria
 * task fetches the gallery SOAP response in the background and caches the parsed items in
 * ShellHelper.galleryItems. It then shows those items through GaleriaAdapter. The activity and the
 * task share state only through static fields: the SOAP settings, the response, the list view and
 * the adapter. Tapping a row opens GaleriaGallery with that row's position, which indexes the same
 * cached galleryItems list.
 */
package com.draderen.shell.galeria;

import android.app.Activity;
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
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.draderen.helper.ShellHelper;
import com.draderen.helper.Utils;
import com.draderen.helper.WSLottusse;
import com.draderen.shell.galeria.adapters.GaleriaAdapter;

import org.ksoap2.serialization.SoapObject;

public class Galeria extends ListActivity{
	
	private Context context;
	private TextView titleView;
	
	static String wsUser = "YOUR_WS_USER";
	static String wsPassword = "YOUR_WS_PASSWORD";
	
	/**
	 * These start empty and are filled by onCreate from WSLottusse.getGaleriaSoapParams;
	 * LoadGaleria reads them, so it must not run before onCreate.
	 */
	static String methodName = "";
	static String resultProperty = "ObtenerGaleriaMultimediaResult";
	static String namespace = "";
	static String urlMethod = "";
	static String serviceName = "";
	
	/**
	 * Written on the background thread and read in onPostExecute, where null is taken as a failed
	 * call and leads to the error dialog.
	 */
	static SoapObject galleriaResponse;
	static GaleriaAdapter galleriaAdapter ;
	static ListView listView;
	
	static AlertDialog.Builder errorDialogBuilder;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		methodName = (String) WSLottusse.getGaleriaSoapParams().get("method");
		namespace = (String) WSLottusse.getGaleriaSoapParams().get("namespace");
		urlMethod = (String) WSLottusse.getGaleriaSoapParams().get("url_method");
		serviceName = (String) WSLottusse.getGaleriaSoapParams().get("service");
		
		setContentView(R.layout.galeria);
		
		Utils.trackScreen("Galeria_And");
		
		loadGallery();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Android calls onResume right after onCreate as well, so a fresh launch starts two
		// downloads, and each later return to this screen starts one more.
		loadGallery();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
	private void loadGallery(){
		titleView = (TextView)findViewById(R.id.info_titulo_txt);	
		Typeface fonttf = Typeface.createFromAsset(getAssets(), "fonts/Futura_Bold.ttf");
		titleView.setTypeface(fonttf);
		titleView.setText(WSLottusse.getTranslation("title", "gallery"));
		
		// LoadGaleria keeps this context to build its dialogs, the adapter and the next Intent,
		// and casts it back to Activity to finish on error.
		context = this;
		listView = this.getListView();
		new LoadGaleria(context).execute();
	}
	
	/**
	 * Declared static, so it holds no hidden reference to the activity and reaches it only through
	 * the passed context and the static fields.
	 */
	static class LoadGaleria extends AsyncTask<Object, Object, Object>{
		
		Context context;
		ProgressDialog progressDialog;
		
		public LoadGaleria(Context context) {
			this.context = context;
			progressDialog = new ProgressDialog(this.context);
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			progressDialog.setMessage(WSLottusse.getTranslation("gallery", "downloading"));
			progressDialog.show();
		}

		@Override
		protected Object doInBackground(Object... arg0) {
			
			galleriaResponse = ShellHelper.invokeSoapObject(null, null, null, null, namespace, methodName, urlMethod, serviceName, wsUser, wsPassword, resultProperty);
			
			return null;
		}

		@Override
		protected void onProgressUpdate(Object... values) {
			super.onProgressUpdate(values);
		}
		
		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			
			progressDialog.dismiss();
			progressDialog = null;
			
			if(galleriaResponse != null){
				
				// Parsing happens only while the shared cache is null or empty. Once the cache is
				// filled, later responses are not parsed, so the list keeps showing the first
				// successful load.
				if (ShellHelper.galleryItems == null || ShellHelper.galleryItems.size() == 0) 
					ShellHelper.loadGallery(galleriaResponse);
			
				galleriaAdapter = new GaleriaAdapter(context, ShellHelper.galleryItems);
				
				if(listView!=null)
					listView.setAdapter(galleriaAdapter);
				
				listView.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						
						Utils.trackEventWithValue("click", "GaleriaGallery_And", ("Galeria: " + position), -1);
						Intent intent = new Intent(context, GaleriaGallery.class);
						// GaleriaGallery uses this row position as an index into
						// ShellHelper.galleryItems, so the adapter and that screen must see the
						// list in the same order.
						intent.putExtra("position", position);
						context.startActivity(intent);	
						
					}
				});

			}else{
				// With no response, the OK button finishes this activity and closes the screen.
				errorDialogBuilder = new AlertDialog.Builder(context);
				errorDialogBuilder.setTitle("Error");
				errorDialogBuilder
				.setMessage(WSLottusse.getTranslation("general", "errorNetwork"))
				.setPositiveButton("OK",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						((Activity)context).finish();
					}
				}).show();				
			}
		
		}

		

		
	}
	
	
	
}
