/*
 * Alarm settings menu: sets a translated title, subtitle and two button labels, and wires the
 * btnHour button to open HidraAlertHour and the btnDiary button to open HidraAlertDay.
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

public class HidraMainAlert extends FragmentActivity{

	/**
	 * Set to this in onCreate before setupViews runs, so the click listeners can build their
	 * intents with it.
	 */
	Context context;
	
	private void setupViews() {
		((TextView)findViewById(R.id.info_titulo_txt)).setText(WSLottusse.getTranslation("hidratate","alarmsTitle"));
		((TextView)findViewById(R.id.tbSubtitle)).setText(WSLottusse.getTranslation("hidratate","alarmsSubtitle"));
		Button encuesta = (Button)findViewById(R.id.btnHour);
		Button laboratorio = (Button)findViewById(R.id.btnDiary);
		encuesta.setText(WSLottusse.getTranslation("hidratate","alarmsTime"));
		laboratorio.setText(WSLottusse.getTranslation("hidratate","alarmsPeriod"));
		
		encuesta.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, HidraAlertHour.class);
				startActivity(intent);
			}
		});
		
		laboratorio.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, HidraAlertDay.class);
				startActivity(intent);
			}
		});
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hidra_main_alert);
		
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		
		Utils.trackScreen ("Hidratate_Ajustes_And");
		context = this;
		
		setupViews();		
	}
}
