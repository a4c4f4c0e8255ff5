/*
 * Shows the hidratate settings screen: onCreate loads the layout, fades in, records the screen
 * view, stores itself in context and then calls initViews. initViews sets the translated title,
 * subtitle and button texts and wires three buttons. The first two open HidraRecom and
 * HidraMainAlert. The third passes the user's name to HidraUtils.clearDay and closes the screen.
 */
package com.draderen.shell.hidratate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.draderen.helper.Utils;
import com.draderen.helper.WSLottusse;
import com.draderen.shell.AppContext;
import com.draderen.shell.hidratate.helper.HidraUtils;

public class HidraSettings extends FragmentActivity {

	/**
	 * Holds this activity so the anonymous click listeners can build intents and call helpers. It
	 * is set in onCreate before initViews attaches any listener.
	 */
	Context context;
	
	/**
	 * Inicializa y asigna contenido a los componentes
	 */
	private void initViews() {
		
		((TextView)findViewById(R.id.info_titulo_txt)).setText(WSLottusse.getTranslation("hidratate", "settingsTitle"));
		((TextView)findViewById(R.id.tbSubtitle)).setText(WSLottusse.getTranslation("hidratate", "settingsSubtitle"));
		
		final Button btnRecom = (Button)findViewById(R.id.btnRecom);
		Button btnAlert = (Button)findViewById(R.id.btnAlert);
		Button btnLogout = (Button)findViewById(R.id.btnLogout);
		
		btnRecom.setText(WSLottusse.getTranslation("hidratate", "settingsOpt1"));
		btnAlert.setText(WSLottusse.getTranslation("hidratate", "settingsOpt2"));
		btnLogout.setText(WSLottusse.getTranslation("hidratate", "settingsOpt3"));
		
		btnRecom.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(context, HidraRecom.class);
				startActivity(i);
			}
		});
		
		btnAlert.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(context, HidraMainAlert.class);
				startActivity(i);
			}
		});
		
		btnLogout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The "name" entry of the user data map is used as the uid. The cast expects it to
				// be stored as a String.
				String uid = (String) AppContext.getUserData(context).get("name");
				HidraUtils.clearDay(context, uid);
				
				// Closes this screen only after clearDay has returned.
				finish();
			}
		});
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews looks up every view in this layout, so the layout must be set before initViews
		// runs.
		setContentView(R.layout.activity_hidra_setting);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        Utils.trackScreen("Hidratate_Ajustes_And");

		context = this;
		
		initViews();
	}
}
