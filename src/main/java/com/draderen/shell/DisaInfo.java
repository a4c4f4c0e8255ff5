/*
 * Shows a fixed information layout whose title gets the Futura Bold font and the text stored under
 * the title/info translation key.
 */
package com.draderen.shell;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import com.draderen.helper.WSLottusse;
import com.draderen.shell.myclub.R;

public class DisaInfo extends Activity {

	private Context context;

	private void setupViews() {
		Typeface myFont = Typeface.createFromAsset(getAssets(),
				"fonts/Futura_Bold.ttf");
		TextView titleText = (TextView) findViewById(R.id.tvTitleInfo);
		titleText.setTypeface(myFont);
		// The text comes from the translation lookup, group title, key info, rather than from the
		// layout.
		titleText.setText(WSLottusse.getTranslation("title", "info"));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_disa_info);
		overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);
		context = this;

		setupViews();
	}

}
