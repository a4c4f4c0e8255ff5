/*
 * Displays the card number passed in the numero_tarjeta extra, with a button that closes the
 * screen; opening and leaving by back both use a fade transition.
 */
package com.draderen.shell;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.draderen.shell.myclub.R;

public class ClubDisaUserCard extends Activity {

	private Button cardButton;
	private TextView cardNumberText;

	private void initViews() {
		cardButton = (Button) findViewById(R.id.button1);
		cardNumberText = (TextView) findViewById(R.id.tvNCard);
		
		Intent intent = getIntent();
		String tarjeta=intent.getStringExtra("numero_tarjeta");
		cardNumberText.setText(tarjeta);
		
		
		cardButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// finish() closes the screen without the fade override that onBackPressed applies.
				finish();
			}
		});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Called after super.onBackPressed, which finishes the activity, so the fade replaces the
		// default exit animation.
		overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clubdisa_user_card);
		overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);
		initViews();
	}

}
