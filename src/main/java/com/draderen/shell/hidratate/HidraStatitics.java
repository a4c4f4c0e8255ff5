/*
 * Shows the hidratate statistics menu: onCreate sets the layout, fade transition and screen
 * tracking, stores itself in context, and then initViews sets translated texts on the title,
 * subtitle and two buttons. The chart button opens HidraChart and the calendar button opens
 * HidraCalendar. No result comes back to this screen.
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

public class HidraStatitics extends FragmentActivity {

	/**
	 * The click listeners use this to build their intents. It is assigned in onCreate before
	 * initViews wires them.
	 */
	Context context;
	
	/**
	 * Asigna los textos de la interfaz grafica.
	 */
	private void initViews() {
		
		((TextView)findViewById(R.id.info_titulo_txt)).setText(WSLottusse.getTranslation("hidratate", "statisticsTitle"));
		((TextView)findViewById(R.id.tbSubtitle)).setText(WSLottusse.getTranslation("hidratate", "statisticsSubtitle"));
		
		Button btnChart = (Button)findViewById(R.id.btnChart);
		Button btnCalendar = (Button)findViewById(R.id.btnCalendar);
		
		btnChart.setText(WSLottusse.getTranslation("hidratate", "statisticsGraphic"));
		btnCalendar.setText(WSLottusse.getTranslation("hidratate", "statisticsCalendar"));
		
		btnChart.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(context, HidraChart.class);
				startActivity(i);
			}
		});
		
		btnCalendar.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(context, HidraCalendar.class);
				startActivity(i);
			}
		});
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews finds its views in this layout, so this call has to come first.
		setContentView(R.layout.activity_hidra_statitics);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        Utils.trackScreen("Hidratate_Estadisticas_And");

		context = this;
		
		initViews();
	}
}
