/*
 * Info screen that fills in translated titles and HTML content, shows the device MID and offers
 * sharing. onCreate sets the context field before calling updateTexts, which needs it to read the
 * MID. Tapping the MID sends its text through a chooser. The share button records a click event
 * and opens a two-item dialog: the first item shows a link-share dialog for the configured share
 * URL, and the second sends a translated subject and body through a chooser.
 */
package com.draderen.shell.homescreen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.draderen.helper.Utils;
import com.draderen.helper.WSLottusse;
import com.draderen.library.mmm.MMMSavedPreferences;

public class Info extends Activity {

    Button shareButton;
    TextView midText;
    private final String clickEvent = "click";
    
	Context context = null;
	
	final Activity activity = this;
	/**
	 * Builds link content from WSLottusse.getShareUrl and shows it in the share library's dialog,
	 * hosted by this activity.
	 */
	public void share(){
		ShareDialog.show(this, new ShareLinkContent.Builder()
		.setContentUrl(Uri.parse(WSLottusse.getShareUrl()))
		.build());
	}
    
    /**
     * Must run after onCreate has assigned context, midText and shareButton, since it reads all
     * three.
     */
    public void updateTexts(){
        TextView mainTitle      = (TextView) findViewById(R.id.info_titulo_txt);
        TextView bg2Title1      = (TextView) findViewById(R.id.info_bg2_txt1);
        TextView bg2Title2      = (TextView) findViewById(R.id.info_bg2_txt2);
        TextView sv_content     = (TextView) findViewById(R.id.info_sv_txt1);
        TextView sv_content2    = (TextView) findViewById(R.id.info_sv_txt8);
        
        mainTitle.setText(WSLottusse.getTranslation("title", "info"));
        bg2Title1.setText(WSLottusse.getTranslation("homeInfo", "title"));
        bg2Title2.setText(WSLottusse.getTranslation("homeInfo", "subtitle"));

        String mid = MMMSavedPreferences.getMID(context);
        midText.setText("MID:"+mid);
        
        
        Log.e("MMM", mid);
        
        this.shareButton.setText(WSLottusse.getTranslation("general", "share"));
        
        try {
            getPackageManager().getPackageInfo(getPackageName(), 0);
            // The "#VERSION_APP#" placeholder in the translated content is replaced by the app
            // name and a fixed version label before the HTML is parsed.
            sv_content.setText(Html.fromHtml(WSLottusse.getTranslation("homeInfo", "content").replace("#VERSION_APP#", getResources().getString(com.draderen.shell.base.R.string.app_name) +" V7.4.0 (70315)")));
            sv_content2.setText(Html.fromHtml(WSLottusse.getTranslation("homeInfo", "content2")));
        } catch (PackageManager.NameNotFoundException e) { e.printStackTrace(); }
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.info);
		
		Utils.trackScreen("Info_And");
		this.context = this;
		this.shareButton = (Button) this.findViewById(R.id.info_sv_btn_share);
		this.midText = (TextView) this.findViewById(R.id.mid);

    	Typeface tf = Typeface.createFromAsset(this.getAssets(), "fonts/Futura_Bold.ttf");
    	this.shareButton.setTypeface(tf);

        updateTexts();


		midText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The shared text is the label exactly as shown, "MID:" prefix included.
				Intent share = new Intent(Intent.ACTION_SEND);
			    share.setType("text/html");
			    share.putExtra(Intent.EXTRA_SUBJECT, "MID del dispositivo Android, SHELL");
			    share.putExtra(Intent.EXTRA_TEXT, midText.getText().toString());
			    startActivity(Intent.createChooser(share, "Compartir usando"));
			}
		});
		this.shareButton.setOnClickListener( new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Utils.trackEventWithValue(clickEvent,"ButtonInfoShared_And",null,-1);
				final CharSequence[] items = { "Facebook", "Email" };

				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle("Check In");
				builder.setItems(items, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						// item is the index into items: 0 is the first entry, 1 is the email
						// entry, and any other value does nothing.
						switch (item) {
							case 0:
							{
								share();
							}
								break;
							case 1: {
								Intent share = new Intent(Intent.ACTION_SEND);
							    share.setType("text/html");
							    share.putExtra(Intent.EXTRA_SUBJECT, WSLottusse.getTranslation("share", "infoSubject"));
							    share.putExtra(Intent.EXTRA_TEXT, WSLottusse.getTranslation("share", "infoBody"));
							    context.startActivity(Intent.createChooser(share, "Compartir usando"));

							    
							    break;
							}
						}

					}
				});
				builder.create().show();
			}
		});
	}
}
