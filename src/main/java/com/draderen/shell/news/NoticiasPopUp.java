/*
 * Shows one news item in full, taken from the shared list at the index given by the position
 * extra. Previous and next buttons wrap around the list's ends. showCurrentNews fills the title,
 * HTML body and date, then starts an asynchronous image download. ImageSizeListener applies the
 * image only if the main image's tag still holds the same title, scaling it to the screen width. A
 * title overlay is visible only while the view is scrolled to the top and an image has loaded.
 * Sharing offers email or a Facebook link dialog built from the current item.
 */
package com.draderen.shell.news;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.draderen.shell.WebViewController;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import org.ksoap2.serialization.SoapObject;

public class NoticiasPopUp extends Activity {
	private ImageView previousButton, nextButton, shareButton, titleImage;
	private TextView titleView, dateView, titleText;
	private WebView bodyView;
	ScrollView scrollView;
	int screenWidth;
	ImageView mainImage;
	Context context;
	SoapObject newsList;
	/**
	 * Index into newsList; every navigation and share action reads the item at this index.
	 */
	int currentIndex;
	/**
	 * URL of the most recently requested image after the https rewrite; the Facebook share uses
	 * it.
	 */
	private String imageUrl;
	private RelativeLayout topBar;
	/**
	 * Taken from the loaded bitmap, then rescaled to the screen width in ImageSizeListener.
	 */
	float imageWidth, imageHeight;
	/**
	 * Gates showTitle on scroll; ImageSizeListener sets it to true.
	 */
	boolean imageLoaded = false;

	private void setListeners() {
		// links in the news body are opened in WebViewController
		bodyView.setWebViewClient(new LinkWebViewClient(this));

		previousButton.setOnClickListener(new PreviousClickListener(this));

		nextButton.setOnClickListener(new NextClickListener(this));

		shareButton.setOnClickListener(new ShareClickListener(this));

		scrollView.getViewTreeObserver()
				.addOnScrollChangedListener(new TitleScrollListener(this));
	}

	final void showCurrentNews() {
		// The title stays hidden until the new item's image arrives, since ImageSizeListener shows
		// it again.
		hideTitle();

		scrollView.fullScroll(ScrollView.FOCUS_UP);

		SoapObject news = (SoapObject) newsList.getProperty(currentIndex);

		screenWidth = DeviceInfo.screenWidth;

		titleView.setText(news.getPropertyAsString("Titular"));

		String text = news.getPropertyAsString("Cuerpo");
		// When the body reads as the literal anyType{}, the summary is shown instead.
		if (text.equals("anyType{}")) {
			text = news.getPropertyAsString("Resumen");
		}
		text = text + "<br>";
		// A null base URL loads the HTML as inline data; link taps go to LinkWebViewClient.
		bodyView.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);
		bodyView.setPadding(10, 10, 0, 0);

		// A FechaCreacion that starts YYYY-MM is shown as MM/YY: the month, a slash, then the last
		// two digits of the year.
		String[] fecha = news.getPropertyAsString("FechaCreacion").split("-");
		String fechaStr = fecha[1] + "/" + fecha[0].substring(2, 4);
		dateView.setText(fechaStr);

		mainImage.setImageBitmap(null);
		// The tag marks which item the next image load belongs to; ImageSizeListener compares it
		// with the title it was given.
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
		// String.replace rewrites every occurrence of http: in the URL.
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

		// loadImage is not bound to a view, so the listener applies the bitmap itself. Images are
		// decoded as RGB_565 with power-of-two down-sampling and cached in memory and on disk. The
		// query suffix goes on the requested URL, not on imageUrl.
		AppContext.getInstance().getImageLoader().loadImage(
				imageUrl + "&Pf=",
				displayOptions, 
				new ImageSizeListener(this, dialogTitle));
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
		// Html.fromHtml strips the markup, so the description is plain text following the
		// translated intro and a blank line.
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
		// DeviceInfo must be initialised before screenWidth is read below and in showCurrentNews.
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
		// Falls back to the helper's current object when Noticias holds no cached list.
		newsList = Noticias.news;
		if (newsList == null)
			newsList = ShellHelper.getCurrentSoapObject();
		currentIndex = i.getIntExtra("position", -1);
		screenWidth = DeviceInfo.screenWidth;

		if (topBar != null) {
			// Raises the top bar in its parent's drawing order so it stays above its siblings.
			topBar.bringToFront();
		}

		// The first item is shown before the listeners are attached.
		showCurrentNews();

		setListeners();

	}

	static class LinkWebViewClient extends WebViewClient {
		final NoticiasPopUp activity;

		LinkWebViewClient(NoticiasPopUp activity) {
			this.activity = activity;
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			Intent urlClickIntent = new Intent(activity,WebViewController.class);
			urlClickIntent.putExtra("url_click",url);
			activity.startActivity(urlClickIntent);
			// Returning true stops the WebView from loading the link itself; every link opens
			// WebViewController with the URL in url_click.
			return true;
		}
	}

	static class PreviousClickListener implements View.OnClickListener {
		final NoticiasPopUp activity;

		PreviousClickListener(NoticiasPopUp activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View view) {
			// Wraps from the first item to the last: with 5 items, index 0 becomes 4.
			if (activity.currentIndex > 0) {
				activity.currentIndex--;
			} else {
				activity.currentIndex = activity.newsList.getPropertyCount() - 1;
			}
			activity.showCurrentNews();
			activity.scrollView.fullScroll(ScrollView.FOCUS_UP);
		}
	}

	static class NextClickListener implements View.OnClickListener {
		final NoticiasPopUp activity;

		NextClickListener(NoticiasPopUp activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View view) {
			// Wraps from the last item to the first: with 5 items, index 4 becomes 0.
			if (activity.currentIndex < activity.newsList.getPropertyCount() - 1) {
				activity.currentIndex++;
			} else {
				activity.currentIndex = 0;
			}
			activity.showCurrentNews();
			activity.scrollView.fullScroll(ScrollView.FOCUS_UP);
		}
	}

	static class ShareClickListener implements View.OnClickListener {
		final NoticiasPopUp activity;

		ShareClickListener(NoticiasPopUp activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View view) {
			// The order of these labels sets the item index checked in ShareChoiceListener.
			CharSequence texto[] = { "Email", "Facebook" };

			AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
			builder.setTitle("Check In");

			builder.setItems(texto, new ShareChoiceListener(this));
			builder.create().show();

		}
	}

	static class ShareChoiceListener implements DialogInterface.OnClickListener {
		final ShareClickListener shareListener;

		ShareChoiceListener(ShareClickListener shareListener) {
			this.shareListener = shareListener;
		}

		@Override
		public void onClick(DialogInterface dialog, int item) {
			switch (item) {
			case 0:
				// Email builds an HTML send intent with an empty recipient, the title as subject,
				// and the translated template with [texto] replaced by the body.
				Intent sendIntent = new Intent(Intent.ACTION_SEND);
				sendIntent.setType("text/html");

				String emailSend = "";
				sendIntent.putExtra(Intent.EXTRA_EMAIL,
						new String[] { emailSend });

				String title;
				String text;
				SoapObject currentNews = (SoapObject) shareListener.activity.newsList
						.getProperty(shareListener.activity.currentIndex);
				title = currentNews.getPropertyAsString("Titular");
				text = currentNews.getPropertyAsString("Cuerpo");
				if (text.equals("anyType{}")) {
					text = currentNews.getPropertyAsString("Resumen");
				}

				sendIntent.putExtra(Intent.EXTRA_SUBJECT, title);

				// The inner fromHtml strips the body's markup before substitution; the outer one
				// renders the finished template.
				sendIntent
						.putExtra(
								Intent.EXTRA_TEXT,
								Html.fromHtml(WSLottusse
										.getTranslation("share",
												"newsEmailBody")
										.replace(
												"[texto]",
												Html.fromHtml(text)
														.toString())));

				// The chooser lets the user pick which app sends the message.
				shareListener.activity.startActivity(Intent.createChooser(sendIntent,"Compartir usando"));
				break;

			case 1:
				// Facebook opens the link share dialog built in buildShareText.
				shareListener.activity.buildShareText();
				break;

			}
		}
	}

	static class TitleScrollListener implements ViewTreeObserver.OnScrollChangedListener {
		final NoticiasPopUp activity;

		TitleScrollListener(NoticiasPopUp activity) {
			this.activity = activity;
		}

		@Override
		public void onScrollChanged() {
			Log.i("SCROOLL", activity.scrollView.getScrollY() + ".");
			// Any scroll away from the top hides the title. It returns only at the top, and only
			// once an image has loaded.
			if (activity.scrollView.getScrollY() <= 0 && activity.imageLoaded) {
				activity.showTitle();
			} else {
				activity.hideTitle();
			}

		}
	}

	static class ImageSizeListener implements ImageLoadingListener {
		final NoticiasPopUp activity;
		final String dialogTitle;

		ImageSizeListener(NoticiasPopUp activity, String title)
		{
			this.activity = activity;
			dialogTitle = title;
		}

		@Override
		public void onLoadingStarted(String imageUri, View view) {
		}

		/**
		 * A failed load leaves the image empty and the title hidden.
		 */
		@Override
		public void onLoadingFailed(String imageUri, View view,
				FailReason failReason) {
		}

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap bitmap) {

			// only apply the image if it still belongs to the news being shown
			if (dialogTitle
					.equalsIgnoreCase((String) activity.mainImage
							.getTag())) {
				RelativeLayout.LayoutParams params;

				activity.imageHeight = bitmap.getHeight();
				activity.imageWidth = bitmap.getWidth();

				// Aspect ratio as height over width: for a 600x400 bitmap this is 400/600, about
				// 0.667.
				float factorWh = activity.imageHeight / activity.imageWidth;

				// This sum equals screenWidth, so on a 1080 screen that bitmap becomes 1080 wide
				// and 720 high.
				activity.imageWidth = activity.imageWidth
						+ (activity.screenWidth - activity.imageWidth);
				activity.imageHeight = activity.imageWidth * factorWh;

				params = new RelativeLayout.LayoutParams((int) activity.imageWidth,
						(int) activity.imageHeight);
				activity.mainImage.setLayoutParams(params);

				// Set as the background and sized by the layout params above.
				activity.mainImage.setBackgroundDrawable(new BitmapDrawable(
						activity.getResources(), bitmap));

				// Lets TitleScrollListener show the title when the view is at the top.
				activity.imageLoaded = true;

				activity.showTitle();

			}
		}

		@Override
		public void onLoadingCancelled(String imageUri, View view) {
		}
	}
}
