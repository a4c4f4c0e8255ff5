package com.draderen.shell.news;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;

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
	 * Static, so the downloaded list survives between screens and is reused by NoticiasPopUp.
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
		
		// A screen id extra means the activity was opened from a push, so push tracking runs.
		if(getIntent().getIntExtra("mmm.screenid", -1) != -1) {
			Log.i("inicializando traker", "Inicializando tracker"); 
			Utils.trackScreenLegacy("UA-00000000-0", 30, this);
			Utils.trackLegacyEvent(1, "Android1", "av1");
			MMM.getInstance().checkPushInIntentExtras(getIntent().getExtras());
		}
		
		Utils.trackScreen("Noticias_And");
	
		initView();
		
		Intent intent = getIntent();
        intent.getAction();
        intent.getData();
        
	}
	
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

		// If news is already cached the list is shown at once, otherwise it is downloaded first.
		if (news != null) {
			openRequestedItem();
			listView = getListView();
			adapter = new NoticiasAdapter(context, news);
			listView.setAdapter(adapter);
			Utils.trackEventWithValue(trackingEvent,
					"ButtonOpenNews_And", null, -1);

			listView.setOnItemClickListener(new Noticias$1(this));

		} else {
			new Noticias$LoadNoticias(this, context).execute();
		}
	}

	/**
	 * Opens the item named by the push data, after the list is available.
	 */
	final void openRequestedItem()
	{
		Bundle extras = getIntent().getExtras();
		int extraScreen = getIntent().getIntExtra("mmm.screenid", -1);		
 
		if(extraScreen == -1)
		{
			return;
		}
        
		String extraScreenData = null;
		// Screen data "0" means no particular item was requested.
		if (!(((String) extras.get("mmm.screendata")).equalsIgnoreCase("0")))
		{
			extraScreenData = (String) extras.get("mmm.screendata");
		}
		
		if (extraScreenData == null) {
			return;
		}
		
		if (extraScreenData != null)
		{	// 1: PUSH OPCIONAL - ELEMENTO CONCRETO
			// Removed so the same item is not opened again when the list is rebuilt.
			getIntent().removeExtra("mmm.screendata");
		
			for (int i = 0; i < news.getPropertyCount(); i++) {
				String idProd = ((SoapObject) news.getProperty(i)).getPropertyAsString("IdElemento");
				Log.i("idProd :", idProd);
				// Matches by IdElemento, ignoring case, and opens only the first match.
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
		setIntent(intent);
		
		if(getIntent().getIntExtra("mmm.screenid", -1) != -1) {
			Log.i("inicializando traker", "Inicializando tracker"); 
			Utils.trackScreenLegacy("UA-00000000-0", 30, this);
			Utils.trackLegacyEvent(1, "Android1", "av1");
			MMM.getInstance().checkPushInIntentExtras(getIntent().getExtras());
		}
	}

}
