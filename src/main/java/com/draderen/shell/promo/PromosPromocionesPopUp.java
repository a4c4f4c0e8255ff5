/*
 * Shows one promotion at a time from the list shared with PromosPromociones, starting at the index
 * passed in the "position" intent extra. onCreate binds the views, then showPromotion renders the
 * entry at currentIndex and setListeners wires the controls. The arrows step through the list
 * circularly, the share button offers a Facebook share dialog or an email chooser, and tapping the
 * picture opens a full-size image. Links in the description open outside the embedded WebView, and
 * Back first closes the full-size image before leaving the screen.
 */
package com.draderen.shell.promo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.draderen.helper.WSLottusse;
import com.draderen.shell.AppContext;
import com.draderen.shell.WebViewController;
import com.draderen.shell.promo.entities.Promocion;

import java.util.ArrayList;

public class PromosPromocionesPopUp extends Activity{

	private ImageView promoImage;

    private TextView titleText;
    private WebView descriptionView;
    private TextView dateText;
    ImageView fullSizeImage;

    private ImageView prevArrow;
    private ImageView nextArrow;
    private ImageView shareButton;

    private TextView infoTitle;

    /**
     * Points to the same list object as PromosPromociones.promotions, since it is assigned, not
     * copied.
     */
    ArrayList<Promocion> promotions;

    /**
     * Index into promotions. The arrow handlers keep it between 0 and size-1.
     */
    int currentIndex;
    Context context = null;
    private static String hashKey = "YOUR_HASH_KEY";

	/************************************************ SETUP DATA *****************************************/

    final void showPromotion() {
    	Promocion promo = promotions.get(currentIndex);

    	titleText.setText(promo.Titulo);
    	
    	// The non-greedy pattern removes each img tag on its own. For example, "<p>a<img
    	// src='x'>b</p>" becomes "<p>ab</p>", so the WebView loads no inline images.
    	String htmlText =  promo.Descripcion.replaceAll("<img.+?>", "");
    	
    	descriptionView.loadDataWithBaseURL(null, htmlText, "text/html", "utf-8", null);
    	
    	dateText.setText(promo.FechaInicio);
    	// Clears the old bitmap so the previous promotion's picture does not stay on screen while
    	// the loader fetches the new one.
    	promoImage.setImageBitmap(null);
    	promoImage.setTag(promo.IdPromocion);
        
    	AppContext.getInstance().getImageLoader().displayImage(promo.ImagenFullScreen,fullSizeImage);
    	AppContext.getInstance().getImageLoader().displayImage(promo.ImagenCompleta1,promoImage);
    }

    /************************************************ SETUP LISTENERS ************************************/

    private void setListeners() {
    	  descriptionView.setWebViewClient(new WebViewClient() {
              @Override
              public boolean shouldOverrideUrlLoading(WebView view, String url) {
            	  // Returning true stops the WebView from loading the link itself. PDF links get a
            	  // bare intent with data and type so the system picks a viewer, and every other
            	  // URL goes to WebViewController under the "url_click" extra.
            	  Intent intent = null;
                //Abrir los pdfs con otra app
              if(url.toLowerCase().endsWith(".pdf")){
            		
            		intent = new Intent();
            		intent.setDataAndType(Uri.parse(url),"application/pdf");
            	}
            	else
            	{
            		intent = new Intent(PromosPromocionesPopUp.this, WebViewController.class);
            		intent.putExtra("url_click", url);
						
            	}
                  startActivity(intent);
                  return true;
              }
          });

        prevArrow.setOnClickListener(new View.OnClickListener()
	        {
	          public void onClick(View v) {
	            // Wraps around at the start. For example, with 4 promotions, pressing previous at
	            // index 0 moves to index 3.
	            if (currentIndex > 0)
	              currentIndex -= 1;
	            else {
		            currentIndex = (promotions.size() - 1);
	            }
	            showPromotion();
	          }
	        });
    nextArrow.setOnClickListener(new View.OnClickListener()
	        {
	          public void onClick(View v) {
	            // Wraps around at the end. For example, pressing next at the last index returns to
	            // 0.
	            if (currentIndex < promotions.size() - 1)
	              currentIndex += 1;
	            else {
	              currentIndex = 0;
	            }
	            showPromotion();
	          }
	        });
    shareButton.setOnClickListener(new View.OnClickListener()
	        {
	          public void onClick(View v)
	          {
	            // The dialog's item index picks the action: 0 opens the Facebook share, 1 opens
	            // the email chooser.
	            CharSequence[] items = { "Facebook", "Email" };
	            AlertDialog.Builder builder = new AlertDialog.Builder(context);
	            builder.setTitle("Check In");
	            builder.setItems(items, new DialogInterface.OnClickListener()
		            {
		              public void onClick(DialogInterface dialog, int item)
		              {
		                switch (item) {
		                case 0:
		                  sharePromotion();
		                  
		                  break;
		                case 1:
		                  // The body is a translated template whose "[texto]" placeholder is
		                  // replaced by the description as plain text. The result is then parsed
		                  // as HTML again for the SEND intent.
		                  Intent i = new Intent("android.intent.action.SEND");
		                  i.setType("text/html");
		                  Promocion promo = promotions.get(currentIndex);
		                  i.putExtra("android.intent.extra.SUBJECT", WSLottusse.getTranslation("share","promoSubject"));
		                  String text = Html.fromHtml(promo.Descripcion).toString();
		                  i.putExtra("android.intent.extra.TEXT", Html.fromHtml(WSLottusse.getTranslation("share","promoBody").replace("[texto]", text)));
		                  
		                  startActivity(Intent.createChooser(i, "Compartir usando"));
		                }
		              }
		            });
	            builder.create().show();
	          }
	        });
    promoImage.setOnClickListener(new View.OnClickListener()
	        {
	          public void onClick(View v) {
	            fullSizeImage.setVisibility(View.VISIBLE);
	          }

	        });
    }
    
    /**
     * Builds link content from a translated title, the description as plain text, the promotion's
     * main image URL and the share URL from WSLottusse, then opens the Facebook SDK share dialog.
     */
    public void sharePromotion()
    {
    	Promocion promo = promotions.get(currentIndex);
        
        String title = WSLottusse.getTranslation("share","noteFBTitle");
        String textContent =Html.fromHtml(promo.Descripcion).toString();
        Uri imageUrl = Uri.parse(promo.ImagenCompleta1);
        Uri contentUrl = Uri.parse(WSLottusse.getShareUrl());
        
        ShareLinkContent content =  new ShareLinkContent.Builder()
		.setContentDescription(textContent)
		.setContentTitle(title)
		.setImageUrl(imageUrl)
		.setContentUrl(contentUrl)
		.build();
    
        ShareDialog.show(this, content);
    }


	/************************************************ LIFECYCLE METHODS ***********************************/

    @Override
    public void onBackPressed()
    {
      // Any state other than GONE counts as open, so the first Back press hides the full-size
      // image and only the next one closes the Activity.
      if (fullSizeImage.getVisibility() != View.GONE)
        fullSizeImage.setVisibility(View.GONE);
      else {
        super.onBackPressed();
      }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.promos_promociones_popup);
      promoImage = ((ImageView)findViewById(R.id.promos_promociones_img));
      titleText = ((TextView)findViewById(R.id.noticias_popup_title));
      descriptionView = ((WebView)findViewById(R.id.noticias_popup_text));
      dateText = ((TextView)findViewById(R.id.noticias_popup_date));

      prevArrow = ((ImageView)findViewById(R.id.noticias_popup_flecha_iz));
      nextArrow = ((ImageView)findViewById(R.id.noticias_popup_flecha_de));
      shareButton = ((ImageView)findViewById(R.id.noticias_popup_compartir));
      infoTitle =((TextView)findViewById(R.id.info_titulo_txt));
      fullSizeImage = ((ImageView)findViewById(R.id.promo_imagen_full_size));
      this.context = this;
      Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Futura_Bold.ttf");
      infoTitle.setTypeface(tf);
      infoTitle.setText(WSLottusse.getTranslation("title","promo2"));
      Intent i = getIntent();
      // Views must be bound before showPromotion runs, and the list must already be filled by
      // PromosPromociones.
      promotions = PromosPromociones.promotions;
      currentIndex = i.getIntExtra("position", -1);
      showPromotion();
      setListeners();
    }

}
