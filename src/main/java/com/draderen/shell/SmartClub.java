/*
 * Runs the SmartClub login screen. It translates its labels, evens out the height of the
 * three-button row and opens the help, account-creation and privacy screens. A non-empty card
 * number and password start a RecibirSoapAsync request built from SOAP settings that onCreate
 * copies into static fields. Credentials are kept in the "Shell" preferences when the remember box
 * is checked. On each resume, restoreSession either logs in again with the stored credentials,
 * when the launch intent carries fromHome, or closes the screen if credentials are already stored.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draderen.helper.RecibirSoapAsync;
import com.draderen.helper.WSLottusse;
import com.draderen.library.mmm.MMM;
import com.draderen.library.mmm.MMMSavedPreferences;
import com.draderen.shell.myclub.R;

import org.ksoap2.serialization.SoapObject;

public class SmartClub extends Activity {
	Context context;
	Button createUserButton, helpButton, privacyButton;
	LinearLayout buttonsLayout;
    EditText userField, passwordField;
    private Button enterButton;
    private CheckBox rememberCheckBox;
    String user, password;
    /**
     * Rebuilt on every empty-field error in the enter handler.
     */
    AlertDialog.Builder alertBuilder;
    /**
     * The "Shell" preferences file holds the keys "usuario" and "password", and restoreSession
     * reads the same file.
     */
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private RecibirSoapAsync soapTask;
    private TextView titleView;
    private SoapObject soapObject;
    /**
     * These fields are static, so every instance shares them; method, namespace, url and service
     * are overwritten from WSLottusse.getSoapConfig in each onCreate, and all of them are passed
     * to both RecibirSoapAsync calls.
     */
    public static String wsUser = "YOUR_WS_USER", wsPassword = "YOUR_WS_PASSWORD", soapMethod = "", soapResultName = "ObtenerPuntosPorNumTarjetaYPasswordResult", soapNamespace = "", soapUrl = "", soapService = "";
	private final String clickEvent = "click";

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The SOAP settings are copied before any request can start, and each cast throws
        // ClassCastException if the config value is not a String.
        soapMethod = (String) WSLottusse.getSoapConfig().get("method");
        soapNamespace = (String) WSLottusse.getSoapConfig().get("namespace");
        soapUrl = (String) WSLottusse.getSoapConfig().get("url_method");
        soapService = (String) WSLottusse.getSoapConfig().get("service");
	    setContentView(R.layout.smartclub);
	    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		com.draderen.helper.Utils.trackScreen("SmartClub_And");
	    // initViews must come first, because setListeners attaches handlers to the buttons it
	    // finds.
	    initViews();
        setListeners();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the first one right after onCreate, so the decision made
		// here overrides the prefill done in initViews.
		restoreSession();		
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
	
	/**
	 * When fromHome is set, it logs in again with the stored credentials; otherwise it closes the
	 * screen if credentials are stored and clears both fields.
	 */
	private void restoreSession() {
		Intent intent = getIntent();
		boolean fromHome = intent.getBooleanExtra("fromHome", false);
		
		if(fromHome) {
			// The flag is consumed by writing false into the activity's own intent, so later
			// resumes take the else branch.
			intent.putExtra("fromHome", false);
			SharedPreferences preferenciasUser = getSharedPreferences("Shell", Context.MODE_PRIVATE);
			String user = preferenciasUser.getString("usuario", null);
			String password = preferenciasUser.getString("password", null);
			if(user != null && password != null) {
				// The request starts only when both stored values exist, uses the context assigned
				// in initViews, and passes null where login passes soapObject.
				new RecibirSoapAsync(context, user, password, null, soapNamespace, soapMethod, soapUrl, soapService, wsUser, wsPassword, soapResultName).execute();
			}			
		}
		else {
			String user = preferences.getString("usuario", null);
			String password = preferences.getString("password", null);
			if(user != null && password != null) {
				// finish() only schedules the close, so the field clearing below still runs.
				finish();
			}
            // This runs after the prefill in initViews, so the fields are empty whenever this
            // branch is taken.
            userField.setText("");
            passwordField.setText("");
		}	
	}
	
	/**
	 * Finds the views, fills the translated texts and hints, sets the row-height listener and the
	 * privacy click, loads the preferences and prefills the saved credentials.
	 */
	private void initViews() {
		createUserButton = (Button) findViewById(R.id.smartclub_btn_crear_usuario);
		helpButton = (Button) findViewById(R.id.smartclub_btn_ayuda);
		privacyButton = (Button) findViewById(R.id.smartclub_btn_privacy_policy);
		buttonsLayout = (LinearLayout) findViewById(R.id.layoutButtons);
		enterButton = (Button) findViewById(R.id.smartclub_btn_entrar);
        userField = (EditText) findViewById(R.id.smartclub_edt_user);
        passwordField = (EditText) findViewById(R.id.smartclub_edt_password);
        titleView = (TextView) findViewById(R.id.smartclub_titulo_txt);
        rememberCheckBox = (CheckBox) findViewById(R.id.recordar_pass);

        TextView enterLabel = (TextView) findViewById(R.id.textView1);
        TextView info1Text = (TextView) findViewById(R.id.textView2);
        TextView info2Text = (TextView) findViewById(R.id.textView4);
        TextView loginInfo1Text = (TextView) findViewById(R.id.textView5);
        TextView loginInfo2Text = (TextView) findViewById(R.id.textView6);
        TextView loginInfo3Text = (TextView) findViewById(R.id.textView7);
        TextView loginInfo4Text = (TextView) findViewById(R.id.textView8);
		
		// Only the title and the three lower buttons get this font; the other texts keep the
		// layout default.
		Typeface fonts = Typeface.createFromAsset(getAssets(), "fonts/Futura_Bold.ttf");

        titleView.setTypeface(fonts);
        titleView.setText(Html.fromHtml(WSLottusse.getTranslation("title", "clubSmartAndroid")));

		createUserButton.setTypeface(fonts);
		helpButton.setTypeface(fonts);
		privacyButton.setTypeface(fonts);

        rememberCheckBox.setText(WSLottusse.getTranslation("clubSmart", "remember"));
        createUserButton.setText(WSLottusse.getTranslation("clubSmart", "btnCreateUser"));
        helpButton.setText(WSLottusse.getTranslation("clubSmart", "btnHelp"));
        privacyButton.setText(WSLottusse.getTranslation("clubSmart", "btnPP"));
        userField.setHint(WSLottusse.getTranslation("clubSmart", "fieldCard"));
        passwordField.setHint(WSLottusse.getTranslation("clubSmart", "fieldPass"));
        enterLabel.setText(WSLottusse.getTranslation("clubSmart", "btnEnter"));
        info1Text.setText(WSLottusse.getTranslation("clubSmart", "info1"));
        info2Text.setText(WSLottusse.getTranslation("clubSmart", "info2"));
        loginInfo1Text.setText(WSLottusse.getTranslation("clubSmart", "loginInfo1"));
        loginInfo2Text.setText(WSLottusse.getTranslation("clubSmart", "loginInfo2"));
        loginInfo3Text.setText(WSLottusse.getTranslation("clubSmart", "loginInfo3"));
        loginInfo4Text.setText(WSLottusse.getTranslation("clubSmart", "loginInfo4"));
		
		// Igualamos la altura del layout de botones a la del boton con mas lineas
		buttonsLayout.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onGlobalLayout() {
				// The row height is taken from the button with the most lines; for example, create
				// at 2 lines and 120 px, help at 3 lines and 150 px, and privacy at 1 line give a
				// height of 150, and a create button with 0 lines starts from 0.
				int lines1 = createUserButton.getLineCount() > 0 ? createUserButton.getLineCount() : 0;
				int height1 = createUserButton.getLineCount() > 0 ? createUserButton.getHeight() : 0;
				
				if(lines1 < helpButton.getLineCount()) {
					lines1 = helpButton.getLineCount();
					height1 = helpButton.getHeight();
				}
				
				if(lines1 < privacyButton.getLineCount()) {
					int lines2 = privacyButton.getLineCount();
					height1 = privacyButton.getHeight();
				}
				
				LayoutParams params = buttonsLayout.getLayoutParams();
				params.height = height1;
				buttonsLayout.setLayoutParams(params);
				
				// Removing the listener after the first pass makes the resize run once; the
				// deprecated removal method is why the warning is suppressed.
				buttonsLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			}
		});

        // Records the click and opens SmartClubPrivacyPolicy.
        privacyButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Analytics user + category
                com.draderen.helper.Utils.trackEventWithValue(clickEvent, "ClubSmart_PrivacyPolicy_And", null, -1);
                Intent i = new Intent(context, SmartClubPrivacyPolicy.class);
                startActivity(i);
            }
        });
		
		// Creamos un Shared Preferences en nuestro modo privado para le usuario pass definido.
        context = this;
        // preferences and editor are used by restoreSession and login, which both run after
        // onCreate.
        preferences = getSharedPreferences("Shell", Context.MODE_PRIVATE);
        editor = preferences.edit();
       
        // Comprobamos si hay alguna password ya guardada anteriormente, y si es asi, la dejamos ya puesta en los campos.
        user = preferences.getString("usuario", null);
        password = preferences.getString("password", null);
        // The fields are prefilled only when both values are stored.
        if (user !=null && password!=null){
        	userField.setText(user);
        	passwordField.setText(password);
        }

        // El teclado empieza oculto
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}
    
    /**
     * Wires create-user and help to their screens, and enter to validation followed by login.
     */
    private void setListeners() {
        // Evento click en boton de Crear Usuario
        createUserButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Analytics user + category
				com.draderen.helper.Utils.trackEventWithValue(clickEvent, "ClubSmart_CrearUsuario_And", null, -1);
				Intent i = new Intent(context, SmartClubCrearUsuario.class);
	    		startActivity(i);
			}
		});
        
        // Evento click en boton de Ayuda
        helpButton.setOnClickListener(new OnClickListener() {
    		
		    @Override
		    public void onClick(View v) {
		    	// Analytics user + category
		    	com.draderen.helper.Utils.trackEventWithValue(clickEvent, "ClubSmart_Ayuda_And", null, -1);
		    	Intent i = new Intent(context, SmartClubAyuda.class);
		    	startActivity(i);
		    }
	    });
        
        // Evento click en el boton de Entrar
        enterButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

		        // Analytics user + category
		    	com.draderen.helper.Utils.trackEventWithValue(clickEvent, "ClubSmart_entrarCatalogo_And", null, -1);
		    	
		    	// Recibir los datos que haya introducidos en los EditText
		        user = userField.getText().toString();
		        // The typed values overwrite the user and password fields, which login reads next.
		        password = passwordField.getText().toString();
		       
		        // Comprobamos que no hay campos vacios
		        if (password.length() > 0 && user.length() > 0) {
		        	// Any non-empty text passes, including text made only of spaces.
		        	login();
				}else {
					
					// With either field empty, a dialog shows the error41 translation, and its OK
					// button only dismisses it.
					alertBuilder = new AlertDialog.Builder(context);
	            	alertBuilder.setTitle(null);
	            	alertBuilder.setMessage(WSLottusse.getTranslation("general", "error41"))
	            	.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	    					
	    					@Override
	    					public void onClick(DialogInterface dialog, int which) {
	    				
	    					}
	    				});
	    				alertBuilder.show();
				}
			}
		});	        
    }
    
    /**
     * Builds the request, stores the credentials when they changed and the remember box is
     * checked, then starts the request whether or not anything was stored.
     */
    final void login() {
        soapTask = new RecibirSoapAsync(context, user, password, soapObject, soapNamespace, soapMethod, soapUrl, soapService, wsUser, wsPassword, soapResultName);
        
        String savedUser = preferences.getString("usuario", null);
        String savedPass = preferences.getString("password", null);
        // Preguntamos si quiere guardarse la password
        if (!user.equals(savedUser) || !password.equals(savedPass)) {
        	if(rememberCheckBox.isChecked()) {
	        	editor.putString("usuario", user);
	        	editor.putString("password", password);
	        	// commit writes synchronously, so the values are on disk before the MMM update
	        	// below.
	        	editor.commit();
	        	
	            // The MMM user id and server update follow only a save, not every login.
	            MMMSavedPreferences.setUserId(AppContext.getAppContext(), user);
	            MMM.getInstance().updateUserInfoInMMMServer();
        	}	
        }
		
        // The task was built before the preferences update, and it runs with the user and password
        // typed into the fields.
        soapTask.execute();
    }
}
