/*
 * Shows a help screen: after the layout is set it fades in, records a screen view, and fills a
 * bold-font title and an HTML-formatted body from translation lookups, fading out again when the
 * user goes back.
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

public class SmartClubAyuda extends Activity {
	private TextView titleText;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Called right after super, whose default finishes the activity, so the fade replaces the
		// default closing animation.
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
			
            super.onCreate(savedInstanceState);
			setContentView(R.layout.smartclub_ayuda);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            Utils.trackScreen("SmartClub_Ayuda_And");
            titleText = (TextView) findViewById(R.id.smartclub_titulo_txt);
            TextView ayudaText = (TextView) findViewById(R.id.smartclub_ayuda_txt1);
            
            Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Futura_Bold.ttf");      
            titleText.setTypeface(font);
            
            titleText.setText(WSLottusse.getTranslation("title", "clubSmartHelp"));
            // The body string is parsed as HTML so markup in the translation shows as styling,
            // while the title above is set as plain text.
            ayudaText.setText(Html.fromHtml(WSLottusse.getTranslation("clubSmart", "helpContent")));
    }
    


}
