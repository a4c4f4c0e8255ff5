/*
 * Recommendation screen: on creation it tracks the screen view and shows the hidraRecomDesc string
 * resource, rendered from HTML, in tvDescription.
 */
package com.draderen.shell.hidratate;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.widget.TextView;

import com.draderen.helper.Utils;

public class HidraRecom extends FragmentActivity{
	
	Context context;
	
	TextView descriptionText;
	
	private void showDescription() {
		descriptionText = (TextView)findViewById(R.id.tvDescription);
		// The string comes from the base module's R class rather than this package's, and its HTML
		// tags are turned into text styling.
		descriptionText.setText(Html.fromHtml(getResources().getString(com.draderen.shell.base.R.string.hidraRecomDesc)));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hidra_recom);

		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		
		Utils.trackScreen ("Hidratate_Recomendaciones_And");
		context = this;
		
		showDescription();
	}
	
}
