/*
 * Shows the signed-in club member's home screen. onCreate sets the layout, then initViews looks up
 * the views, applies the bold font and translated labels and copies the card number and points
 * from the launching intent into fields, and bindListeners wires each button to those fields. Most
 * buttons record a click event and open another screen, passing the card number or points on; the
 * data button shows a notice dialog, and logout clears the saved credentials and user id, calls
 * updateUserInfoInMMMServer and closes the screen.
 */
package com.draderen.shell;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.draderen.helper.Utils;
import com.draderen.helper.WSLottusse;
import com.draderen.library.mmm.MMM;
import com.draderen.library.mmm.MMMSavedPreferences;
import com.draderen.shell.ChequesRegalo.ChequesRegaloShell;
import com.draderen.shell.Transacciones.SmartClubTransaccion;
import com.draderen.shell.myclub.R;

public class SmartClubUser extends Activity {	
	/**
	 * Category shared by every click event sent to the tracker.
	 */
	private final String clickTag = "click";
	private TextView infoText;
	private Button cardButton;
	private Button giftChequesButton;	
	private Button transactionsButton; 
	private TextView pointsText;
	private Button myDataButton;
	private Button helpButton;
	private Button logoutButton;
	/**
	 * Set to this activity in initViews and used by the listeners to build intents and the dialog,
	 * since inside an anonymous listener this refers to the listener.
	 */
	Context context;
	/**
	 * Copied from the intent extra numero_tarjeta and handed to the card and transaction screens.
	 */
	String cardNumber;
	/**
	 * Copied from the intent extra puntos, also shown in pointsText, and handed on to the points
	 * list.
	 */
	String points;
	private Button enterButton;
	private TextView titleText;
	
	private void initViews() {
		context = this;
		
		infoText = (TextView) findViewById(R.id.smartclub_user_txt1);
		transactionsButton = (Button) findViewById(R.id.smartclub_btn_transacciones); 
		pointsText = (TextView) findViewById(R.id.smartclub_user_txt4);
		cardButton = (Button)findViewById(R.id.smartclub_btn_ver_tarjeta);
		myDataButton = (Button)findViewById(R.id.smartclub_btn_misdatos);
		helpButton = (Button)findViewById(R.id.smartclub_btn_ayuda);
		logoutButton = (Button) findViewById(R.id.smartclub_btn_logout);
        enterButton = (Button) findViewById(R.id.smartclub_user_enter);
		giftChequesButton = (Button) findViewById(R.id.smartclub_btn_cheques_regalo);
        titleText = (TextView) findViewById(R.id.smartclub_titulo_txt);
        TextView info2 = (TextView) findViewById(R.id.smartclub_user_txt2);
		TextView info3 = (TextView) findViewById(R.id.smartclub_user_txt3);

        // The font is loaded once here and shared by every view styled below.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Futura_Bold.ttf");      
        
        TextView viewLastMessages = (TextView) findViewById(R.id.lastMessages);
        viewLastMessages.setTypeface(font);
        
        TextView viewAllMessages = (TextView) findViewById(R.id.seeAll);
        viewAllMessages.setTypeface(font );
        
        titleText.setTypeface(font);
        cardButton.setTypeface(font);
        myDataButton.setTypeface(font);
        helpButton.setTypeface(font);
        logoutButton.setTypeface(font);
        transactionsButton.setTypeface(font);
        giftChequesButton.setTypeface(font);
        
       	// The title string is parsed as HTML, unlike the button labels, which are set as plain
       	// text.
       	titleText.setText(Html.fromHtml(WSLottusse.getTranslation("title", "clubSmartAndroid")));
        cardButton.setText(WSLottusse.getTranslation("clubSmart", "btnCard"));
        myDataButton.setText(WSLottusse.getTranslation("clubSmart", "btnMyData"));
        helpButton.setText(WSLottusse.getTranslation("clubSmart", "btnHelp"));
        
        logoutButton.setText(WSLottusse.getTranslation("clubSmart", "btnLogout"));
        // Only this label is upper-cased in code; the others are shown as the translations return
        // them.
        transactionsButton.setText(WSLottusse.getTranslation("clubSmart", "dealingBtn").toUpperCase());
        giftChequesButton.setText(WSLottusse.getTranslation("clubSmart", "chequeRegaloTitle"));
						
		// SPANNABLE keeps the parsed HTML spans in a form that can still be changed on the view.
		infoText.setText(Html.fromHtml(WSLottusse.getTranslation("clubSmart", "logInfoAndroid")), TextView.BufferType.SPANNABLE);
        info2.setText(WSLottusse.getTranslation("clubSmart", "logWelcome"));
        info3.setText(WSLottusse.getTranslation("clubSmart", "logInfoPoint"));
        // Both extras come from whichever screen started this one; if one is absent,
        // getStringExtra returns null and that null is stored and passed on.
        Intent i = getIntent();		
        pointsText.setText(i.getStringExtra("puntos"));
		cardNumber = i.getStringExtra("numero_tarjeta");
		points = i.getStringExtra("puntos");
	}


	private void bindListeners() {
		cardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card screen reads numero_tarjeta character by character, so cardNumber needs
                // at least 17 digit characters or that screen throws.
                Utils.trackEventWithValue(clickTag, "SmartClub_User_Card_And", null, -1); 
         			Intent dataBioclub = new Intent(context , SmartClubUserCard.class);
         			dataBioclub.putExtra("numero_tarjeta",cardNumber);
         			startActivity(dataBioclub);
            }
        });

		myDataButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.trackEventWithValue(clickTag, "SmartClub_UserDatos_And", null, -1);
               
                // The dialog only shows a translated notice; its OK button just cancels it.
                AlertDialog.Builder dialog = new AlertDialog.Builder(context); 
 				String title =  WSLottusse.getTranslation("general", "titleAttention"); 	
 		     	dialog.setTitle(title);
 				String msg =  WSLottusse.getTranslation("clubSmart", "myData"); 					
 				dialog.setMessage(msg)
 				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
 					public void onClick(DialogInterface dialog, int which) {
 						
 						dialog.cancel();
 						
 					}
 				}).show();
            }
        });
		
		helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.trackEventWithValue(clickTag, "SmartClub_UserAyuda_And", null, -1); 
         			Intent dataBioclub = new Intent(context , SmartClubAyuda.class);
         			startActivity(dataBioclub);
            }
        });
		
		transactionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.trackEventWithValue(clickTag, "ClubSmart_Transacciones_And" , null, -1);             	
             	Intent transacciones = new Intent(context, SmartClubTransaccion.class);
     			transacciones.putExtra("numero_tarjeta",cardNumber);
         		startActivity(transacciones);
            }
        });
		
		logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.trackEventWithValue(clickTag, "SmartClub_Logut_And", null, -1); 
                
    			// Writing null for both keys removes the saved user name and password from the
    			// Shell preferences, and commit writes them before the next steps run.
    			SharedPreferences.Editor settings = getSharedPreferences("Shell", MODE_PRIVATE).edit();
    			 
    		    settings.putString("usuario", null);
    		    settings.putString("password", null);
    		    settings.commit();    		      		    
    		    
    		    // The stored user id is cleared before updateUserInfoInMMMServer is called, so
    		    // that call runs after the id is gone.
    		    MMMSavedPreferences.setUserId(AppContext.getContext(), null);
    				
    	 		MMM mmmPush = MMM.getInstance();
    	 		mmmPush.updateUserInfoInMMMServer();
    	 		
    			// Finishes without overridePendingTransition, so logout leaves with the default
    			// animation rather than the fade used by onBackPressed.
    			SmartClubUser.this.finish();
            }
        });
		
		enterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.trackEventWithValue(clickTag, "SmartClub_ListPoints_And", null, -1); 
         			Intent listapuntos = new Intent(context, SmartClubUserListPoints.class);
         			listapuntos.putExtra("puntos",points);
         			// The list screen receives isMycatalogo as the string true and an empty name
         			// alongside the points.
         			listapuntos.putExtra("isMycatalogo","true");
         			listapuntos.putExtra("name", "");
         			startActivity(listapuntos);
            }
        });
		
		giftChequesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.trackEventWithValue(clickTag, "SmartClub_ChequesRegalo_And", null, -1); 
                Intent chequesRegaloShell = new Intent(context, ChequesRegaloShell.class);
                startActivity(chequesRegaloShell);
            }
        });
	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Called right after super, whose default finishes the activity, so the fade replaces the
		// closing animation.
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
 		Utils.trackScreen("SmartClub_User_And");
         setContentView(R.layout.smartclub_user);
         overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
         
         // initViews must run first: bindListeners attaches to the buttons it looks up, and the
         // listeners read the context, card and points fields it sets.
         initViews();
         bindListeners();
 		
	}   
}
