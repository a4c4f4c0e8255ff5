/*
 * Shows the data-protection clause: it fades in, records a screen view, then fills a bold-font
 * title and an HTML-rendered body from translation lookups; going back fades out.
 */
package com.draderen.shell;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.draderen.helper.Utils;
import com.draderen.helper.WSLottusse;
import com.draderen.shell.myclub.R;

public class SmartClubClausula extends Activity {
	TextView titleText;
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		setContentView(R.layout.smartclub_clausula);
		
		Utils.trackScreen("SmartClub_Clausula_SO");
		
		// These lookups only find their views because setContentView ran above; before it they
		// would return null.
		titleText = (TextView) findViewById(R.id.smartclub_titulo_txt);
        // The body view is looked up by the same id the help screen uses, so this layout must also
        // declare smartclub_ayuda_txt1.
        TextView clausulaText = (TextView) findViewById(R.id.smartclub_ayuda_txt1);
        
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Futura_Bold.ttf");      
        titleText.setTypeface(font);
        
        titleText.setText(WSLottusse.getTranslation("title", "dataProtection"));
        clausulaText.setText(Html.fromHtml(WSLottusse.getTranslation("dataProtection", "content")));
	}
}
