package com.draderen.shell.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.draderen.helper.ShellHelper;
import com.draderen.helper.Utils;
import com.draderen.helper.WSLottusse;
import com.draderen.library.data.DeviceInfo;
import com.draderen.shell.AppContext;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import org.ksoap2.serialization.SoapObject;

/**
 * Shows one news item and lets the user move through the list and share it.
 */
public class NoticiasPopUp extends Activity {
	private ImageView previousButton, nextButton, shareButton, titleImage;
	private TextView titleView, dateView, titleText;
	private WebView bodyView;
	ScrollView scrollView;
	int screenWidth;
	ImageView mainImage;
	Context context;
	SoapObject newsList;
	int currentIndex;
	private String imageUrl;
	private RelativeLayout topBar;
	float imageWidth, imageHeight;
	boolean imageLoaded = false;

	private void setListeners() {
		// links in the news body are opened in WebViewController
		bodyView.setWebViewClient(new NoticiasPopUp$1(this));

		previousButton.setOnClickListener(new NoticiasPopUp$2(this));

		nextButton.setOnClickListener(new NoticiasPopUp$3(this));

		shareButton.setOnClickListener(new NoticiasPopUp$4(this));

		scrollView.getViewTreeObserver()
				.addOnScrollChangedListener(new NoticiasPopUp$5(this));
	}

	final void showCurrentNews() {
		hideTitle();

		// Each item starts at the top of the page.
		scrollView.fullScroll(ScrollView.FOCUS_UP);

		SoapObject news = (SoapObject) newsList.getProperty(currentIndex);

		screenWidth = DeviceInfo.screenWidth;

		titleView.setText(news.getPropertyAsString("Titular"));

		String text = news.getPropertyAsString("Cuerpo");
		// "anyType{}" is how an empty SOAP field arrives, so the summary is used instead.
		if (text.equals("anyType{}")) {
			text = news.getPropertyAsString("Resumen");
		}
		// The trailing break leaves space below the last line in the WebView.
		text = text + "<br>";
		bodyView.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);
		bodyView.setPadding(10, 10, 0, 0);

		// Assumes a date starting with year-month, so 2014-03-... is shown as 03/14.
		String[] fecha = news.getPropertyAsString("FechaCreacion").split("-");
		String fechaStr = fecha[1] + "/" + fecha[0].substring(2, 4);
		dateView.setText(fechaStr);

		mainImage.setImageBitmap(null);
		// The title is saved as a tag so a late image load can be matched to the current item.
		mainImage.setTag(news.getPropertyAsString("Titular"));

		String title = news.getPropertyAsString("Titular");
		if (title == null)
			title = "";

		loadImage2(news, title);
	}

	public void hideTitle() {
		titleText.setVisibility(View.GONE);
		titleImage.setVisibility(View.GONE);
	}

	/**
	 * Downloads the news image; once loaded it is scaled to the screen width
	 * if the image still belongs to the news being shown.
	 */
	
	public void loadImage2(SoapObject obj, final String dialogTitle) 
	{
		imageUrl = obj.getPropertyAsString("ImagenCompleta1");
		// The image is always requested over https.
		imageUrl = imageUrl.replace("http:", "https:");
		Log.e("IMAGE NOTICIA", imageUrl);

			// create display options
	DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
	 .resetViewBeforeLoading(true)
	 .cacheOnDisc(true)
	 .cacheInMemory(true)
	 .bitmapConfig(Bitmap.Config.RGB_565)
	 .displayer(new FadeInBitmapDisplayer(500))
	 .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
	 .build();

		AppContext.getInstance().getImageLoader().loadImage(
				imageUrl + "&Pf=",
				displayOptions, 
				new NoticiasPopUp$6(this, dialogTitle));
	}

	public void showTitle() {
		titleText.setVisibility(View.VISIBLE);
		titleImage.setVisibility(View.VISIBLE);
	}

	public void buildShareText() {
		SoapObject currentNews = (SoapObject) newsList.getProperty(currentIndex);
		String essay = WSLottusse.getTranslation("share", "newsFBBody");
		essay += "\n\n";
		String text = currentNews.getPropertyAsString("Cuerpo");
		if (text.equals("anyType{}")) {
			text = currentNews.getPropertyAsString("Resumen");
		}
		// Strips HTML so the text can be shared as plain text.
		text = Html.fromHtml(text).toString();
		essay += text;
		ShareDialog.show(this, new ShareLinkContent.Builder()
				.setContentTitle(currentNews.getPropertyAsString("Titular"))
				.setContentDescription(essay)
				.setImageUrl(Uri.parse(imageUrl))
				.setContentUrl(Uri.parse(WSLottusse.getShareUrl()))
				.build());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.noticias_popup);
		DeviceInfo.initDeviceInfo(this);
		Utils.trackScreen("Noticias_Detatil_And");
		topBar = (RelativeLayout) findViewById(R.id.rlTopBar);
		scrollView = (ScrollView) findViewById(R.id.scrollView1);
		mainImage = (ImageView) findViewById(R.id.noticias_popup_img);
		titleView = (TextView) findViewById(R.id.noticias_popup_title);
		bodyView = (WebView) findViewById(R.id.noticias_popup_text);
		dateView = (TextView) findViewById(R.id.noticias_popup_date);
		previousButton = (ImageView) findViewById(R.id.noticias_popup_flecha_iz);
		nextButton = (ImageView) findViewById(R.id.noticias_popup_flecha_de);
		shareButton = (ImageView) findViewById(R.id.noticias_popup_compartir);
		titleImage = (ImageView) findViewById(R.id.noticias_titulo_img);
		titleText = (TextView) findViewById(R.id.info_titulo_txt);

    	Typeface tfGlobal = Typeface.createFromAsset(getAssets(),
				"fonts/Futura_Bold.ttf");

    	Typeface tfNoticias = Typeface.createFromAsset(getAssets(),
				"fonts/Futura_LT_Medium.ttf");
        titleText.setTypeface(tfGlobal);
        titleView.setTypeface(tfNoticias);
        
		context = NoticiasPopUp.this;
		Intent i = getIntent();
		// Falls back to the helper's current object when the static list is empty.
		newsList = Noticias.news;
		if (newsList == null)
			newsList = ShellHelper.getCurrentSoapObject();
		// Position -1 is used when the extra is missing.
		currentIndex = i.getIntExtra("position", -1);
		screenWidth = DeviceInfo.screenWidth;

		if (topBar != null) {
			topBar.bringToFront();
		}

		showCurrentNews();

		setListeners();

	}
}
