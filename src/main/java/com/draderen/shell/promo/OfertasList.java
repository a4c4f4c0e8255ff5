/*
 * Lists the active pull messages for screen 12 as offers, and opens an offer's detail screen
 * either on a tap or when a push names the offer. onCreate registers this activity as a
 * pull-message listener, shows a progress dialog and asks MMM to update screen 12. The success
 * callback reads the active messages and passes them to showOffers, which filters them into the
 * offers list, binds an adapter and then calls openOfferFromIntent. The error callback, a null
 * result and an empty result each end in a dialog whose OK button finishes the activity.
 * onNewIntent replaces the intent, so a later success callback reads the new push extras.
 */
package com.draderen.shell.promo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.draderen.helper.Utils;
import com.draderen.helper.WSLottusse;
import com.draderen.library.mmm.MMM;
import com.draderen.library.mmm.MMMPullMessage;
import com.draderen.library.mmm.MMMPullMessagesListener;
import com.draderen.library.mmm.MMMSavedPreferences;
import com.draderen.shell.homescreen.HomeActivity;
import com.draderen.shell.promo.adapters.PromoOfertasAdapter;
import com.draderen.shell.promo.entities.Ofertas;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfertasList extends Activity implements MMMPullMessagesListener {
	
	Context context;
	ListView listView;
	ProgressDialog progressDialog;
	PromoOfertasAdapter adapter;
	/**
	 * Holds the last active messages read for screen 12 in the success callback.
	 */
	private List<MMMPullMessage> pullMessages; 
	/**
	 * Filled by showOffers, then passed to the adapter and searched by openOfferFromIntent.
	 */
	private List<Ofertas> offers=new ArrayList<>();
	/**
	 * Rebuilt from offers on each openOfferFromIntent call that gets past the early returns.
	 */
	JSONArray offersJson;
	
	
		/**
		 * Runs only after the offers list is filled, since it searches offers. It returns quietly
		 * when the intent carries no extras, no screen id, no screen data or screen data "0".
		 */
		public void openOfferFromIntent() {
			Bundle extras = getIntent().getExtras();
			
			if(extras == null) {
				return;
			}
			// -1 marks a launch that did not come from a push; onCreate and onNewIntent check the
			// same key and sentinel.
			int screenId = getIntent().getIntExtra("mmm.screenid", -1);
			if(screenId == -1)
				return;
			
			// Getting the campaign ID to track the opens from the push
			String campaignID = getIntent().getStringExtra("mmm.campaignid");
			if(campaignID!=null){
				Utils.trackCampaign(campaignID, "MMM", "Android");
				Utils.trackEvent("MMMCampaignClicked", campaignID, MMMSavedPreferences.getMID(this));
			}
			
			// We obtain the provenant product screen code
			String idProductoRecibido = null;
			// The cast assumes "mmm.screendata" is a String. A missing key leaves nothing to open.
			if (!"0".equalsIgnoreCase((String) extras.get("mmm.screendata")))
				idProductoRecibido = ((String) extras.get("mmm.screendata"));
			
			if(idProductoRecibido == null)
				return;

			// Each offer becomes a JSON object that holds its id twice: as text under "id" for
			// matching and as a number under "messageID". If a put throws, that offer is not
			// added, so offersJson can be shorter than offers.
			offersJson = new JSONArray();
			for(int j=0;j<offers.size();j++){
				JSONObject obj= new JSONObject();
				try {
					obj.put("id", Integer.toString(offers.get(j).getMessageID()));
					obj.put("image_url", offers.get(j).getUrlImage());
					obj.put("title", offers.get(j).getTitle());
					obj.put("content", offers.get(j).getTextContent());
					obj.put("coupon", offers.get(j).getCoupon());
					obj.put("validity_date", offers.get(j).getValidateDate());
					obj.put("messageID", offers.get(j).getMessageID());
					offersJson.put(obj);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			int length = offersJson.length();
			// Once the screen data is removed, a later call with this intent finds no data and
			// returns before the search, so the same offer is not opened twice.
			getIntent().removeExtra("mmm.screendata");	

			// Look for the offer whose id matches the received screen data and open its detail
			if(length>0){
				// The loop runs to the end without breaking, so with duplicate ids the last match
				// wins. For example, received data "7" that matches offers at positions 1 and 3
				// leaves posicion at 3. The comparison ignores case.
				int posicion = -1;
				for(int i = 0; i< length; i++)
				{
					String idProd;
					try {
						idProd = ((JSONObject)offersJson.get(i)).getString("id");
						Log.i("idProd :",idProd);
						if(idProd.equalsIgnoreCase(idProductoRecibido)){
							posicion = i;	
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				if(posicion != -1)
				{
						Intent intent= new Intent(context, OfertasDetail.class);
						JSONObject object;
						try {
							object = (JSONObject) offersJson.get(posicion);
							String title=object.getString("title");
							String urlImage=object.getString("image_url");
							String content=object.getString("content");
							String coupon=object.getString("coupon");
							// getString returns the numeric messageID as text, so this path puts a
							// String extra while the tap path puts the int from the entity.
							String messageID=object.getString("messageID");
							
							intent.putExtra("title", title);        
							intent.putExtra("content", content);
							intent.putExtra("urlImage", urlImage);
							intent.putExtra("coupon", coupon);
							intent.putExtra("messageID", messageID);
							startActivity(intent);
						} catch (Exception e1) {
							e1.printStackTrace();
						}
				}
			}
		}
		  
	public void showOffers(List<MMMPullMessage> pullMessages)
	{   
		if(pullMessages != null) {
		
			offers.clear();
			for(MMMPullMessage message: pullMessages){
				// A message is dropped when it has no image URL or its validity timestamp is 0.
				if(message.imageUrl!=null&&message.validityDateTimestamp!=0){
					Ofertas offer=new Ofertas();
					offer.setMessageID(message.messageId);
					offer.setValidateDate(message.validityDateTimestamp);
					offer.setUrlImage(message.imageUrl);
					offer.setTextContent(message.body);
					offer.setTitle(message.title);
					offer.setCoupon(message.coupon);
					// offers is cleared above, so a second success callback lists each offer once.
					offers.add(offer);			
				}

			}
		
			// This is also reached when the filter drops every message. The OK button finishes
			// this screen and starts HomeActivity only when HomeActivity.instance is null.
			if(offers.size() == 0) {
				// There are no active offers to show
				if(progressDialog != null) {
					progressDialog.dismiss();
				}
				// A BadTokenException from show is logged as the activity not running, which
				// covers a callback that arrives after the window is gone.
				try{

					AlertDialog.Builder dialogo1 = new AlertDialog.Builder(context);		 
					dialogo1.setTitle("Fuel Station");
					dialogo1.setMessage(WSLottusse.getTranslation("promo", "noOffers"));
					
					dialogo1.setPositiveButton("OK", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							OfertasList.this.finish();
							if(HomeActivity.instance == null) {
								Intent resultIntent = new Intent(context, HomeActivity.class);
								startActivity(resultIntent);
							}
							
						}
					});

					dialogo1.show();
				}
				catch(WindowManager.BadTokenException e)
				{
					Log.e("Error", "Activity is not running", e);         
				}
				return;
			}
					
			// Each non-empty result builds a new adapter, which replaces the one already on the
			// list.
			adapter = new PromoOfertasAdapter(OfertasList.this, offers);
					
			listView.setAdapter(adapter);
					
			adapter.setClickListener(new com.draderen.shell.promo.adapters.PromoOfertasAdapter.OnClickListener() {
						
				@Override
				public void onOfertaClick(Ofertas detailOffer) {
					Intent intent= new Intent(context, OfertasDetail.class);
					intent.putExtra("title", detailOffer.getTitle());        
					intent.putExtra("content", detailOffer.getTextContent());
					intent.putExtra("urlImage", detailOffer.getUrlImage());
					intent.putExtra("coupon", detailOffer.getCoupon());
					intent.putExtra("messageID", detailOffer.getMessageID());
					startActivity(intent);
				}
			});
					
			// Called last, so the offers list is already filled when it is searched.
			openOfferFromIntent();
		}
		else{
			// The progress dialog is not touched here, because mmmUpdatePullMessagesSuccess has
			// already dismissed it and set it to null before calling.
			AlertDialog.Builder dialogo1 = new AlertDialog.Builder(context);		 
		    dialogo1.setTitle("Error");
		    dialogo1.setMessage(WSLottusse.getTranslation("general", "noConnection"));
		    
		    dialogo1.setPositiveButton("OK", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog,
						int which) {
					OfertasList.this.finish();		
				}
			});

		    dialogo1.show();
		}
	}
	
		// *************************************
		// A new/updated Pull that has ${screenId} has been received
		@Override
		public void mmmUpdatePullMessagesSuccess(int screenId) {
			// Only updates for screen 12, the screen requested in onCreate, are handled; updates
			// for other screens are ignored.
			if(screenId==12){
				// It is nulled right after, so a second success and the error path skip the
				// dismiss.
				if(progressDialog != null)
					progressDialog.dismiss();
				progressDialog = null;
				pullMessages = MMMPullMessage.getPullMessagesCurrentlyActiveForScreenId(12);
                showOffers(pullMessages);
			}
		}
		
		// The MMM server returned an error
		@Override
		public void mmmUpdatePullMessagesError(int error, int detailError) {
			if(progressDialog != null) {
				progressDialog.dismiss();
			}
			
			try{
				AlertDialog.Builder dialogo1 = new AlertDialog.Builder(context);		 
				dialogo1.setTitle("Fuel Station");
				dialogo1.setMessage(WSLottusse.getTranslation("general", "error1"));
				
				dialogo1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	
					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						OfertasList.this.finish();
					}
				});
	
				dialogo1.show();
			}
			catch(WindowManager.BadTokenException e)
			{
			    Log.e("Error", "Activity is not running", e);         
			}
		}

	@Override
	public void onBackPressed() {
		// The default back behaviour is not run. This screen finishes, and HomeActivity starts
		// only when its instance is null, as in the no-offers dialog.
		OfertasList.this.finish();
		Log.i("button back pressed","button back");
		if(HomeActivity.instance == null) {
			Intent resultIntent = new Intent(context, HomeActivity.class);
			startActivity(resultIntent);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cheques_list_layout);
		
		// Registro para actualizaciones de MMM 
		MMM.getInstance().removeMMMPullMessagesListener(this);
		MMM.getInstance().addMMMPullMessagesListener(this);
	
		int code = getIntent().getIntExtra("mmm.screenid", -1);

		// An intent carrying a screen id is a push launch, so its extras are tracked and handed to
		// MMM.
		if(code != -1)
		{
			// Track legacy analytics for app open from PushNotifications
			Utils.trackScreenLegacy("UA-00000000-0", 30, this);
			Utils.trackLegacyEvent(1, "Android1", "av1");
			MMM.getInstance().checkPushInIntentExtras(getIntent().getExtras());
		}
		TextView TextViewTitulo= (TextView) findViewById(R.id.info_titulo_txt);
		TextViewTitulo.setText(WSLottusse.getTranslation("title", "offers"));
		Utils.trackScreen("Ofertas_And");//------ Track Analytics Ofertas
		listView = (ListView) findViewById(R.id.listView1);

		// context has to be set before the update is requested, because the callbacks build
		// dialogs and intents from it.
		context = this;
		// The dialog is created before the request so that the callbacks find it and dismiss it.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(WSLottusse.getTranslation("promo", "loadOffers"));
		progressDialog.show();
		MMM.getInstance().updatePullMessages(12);
	}
	
	// On destroy, we free the listener
	@Override
	protected void onDestroy(){
		super.onDestroy();
		// Unregistering here keeps callbacks from reaching an activity whose window is gone.
		MMM.getInstance().removeMMMPullMessagesListener(this);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent); 
		// setIntent makes getIntent, and therefore openOfferFromIntent, see the new push extras.
		setIntent(intent);
		
		// We check if the onNewIntent was called for a Push
		int code = getIntent().getIntExtra("mmm.screenid", -1);
		if(code != -1)
		{ 
			Utils.trackScreenLegacy("UA-00000000-0", 30, this);
			Utils.trackLegacyEvent(1, "Android1", "av1");
			MMM.getInstance().checkPushInIntentExtras(getIntent().getExtras());
			// This assigns a new dialog to the shared field, and the callbacks dismiss it when a
			// result or an error arrives.
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage(WSLottusse.getTranslation("promo", "loadOffers"));
			progressDialog.show();
		}
	}

	
	
}
