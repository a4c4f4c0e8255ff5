/*
 * Runs the home screen: onCreate reads the news SOAP parameters and the background image sources.
 * It then calls bindViews, which wires the views, sizes the tile rows and starts two timers, and
 * bindClickListeners, which attaches the tile handlers. On phones a tile click clones the tile and
 * flies it across the screen, and the chained callbacks in onAnimationEnd and onAnimationStart
 * then set the title and call openScreen with the code and section that morphButton saved. On
 * tablets tile clicks call openScreen at once, which starts either an activity class found by name
 * or, inside an Instant App, a URL bound to this package. The static visible flag, cleared in
 * onPause and set in onResume, gates both timers' work, and onResume restores the tiles and header
 * that a morph has cleared or hidden.
 */
package com.draderen.shell.homescreen;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.instantapps.InstantApps;
import com.draderen.LocationManager.LocationService;
import com.draderen.adapters.NewsGridAdapter;
import com.draderen.animation.DisplayNextView;
import com.draderen.animation.Flip3dAnimation;
import com.draderen.helper.CAlertDialogListener;
import com.draderen.helper.ShellHelper;
import com.draderen.helper.Utils;
import com.draderen.helper.WSLottusse;
import com.draderen.library.activity.DraderenActivity;
import com.draderen.library.data.DeviceInfo;
import com.draderen.library.lottusse.Lottusse;
import com.draderen.library.mmm.MMMCampaign;
import com.draderen.library.utils.AlertUtils;
import com.draderen.shell.AppContext;
import com.draderen.shell.WebViewController;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.ksoap2.serialization.SoapObject;

/**
 * Acts as the listener for all four fly-out animations, so the callbacks below tell them apart by
 * comparing identity against the fields that hold them.
 */
public class HomeActivity extends DraderenActivity implements
		Animation.AnimationListener {

	/**
	 * Category passed with each tracked click in this class.
	 */
	private final String clickEvent = "click";

	TextView quizButton, sosButton;
	private TextView newsButton;
	TextView locatorButton, promosButton, clubButton, gamesButton,
			notesButton;
	private TextView galleryButton;
	TextView catalogueButton;
	private TextView titleText, emoticonText;
	ImageView bgImage0, bgImage1, blurImage0, blurImage1;
	LinearLayout baseLayout, baseLayout3;
	GridView newsGrid;
	ImageView backQuiz, backSos, backLocator, backPromos, backClub,
			backGames, backNotes;
	private ImageView backNews;
	private ImageView backGallery;
	ImageView backCatalogue;
	private ImageView stickerImage;
	private ImageButton infoButton;
	private Button messageButton, infoButton2;
	Context context;
	/**
	 * Cross-fade timer, created in startTimers and cancelled only in onDestroy.
	 */
	private Timer timer;
	/**
	 * Phone background resources, set only when isTablet is false; the cross-fade timer indexes it
	 * with a random number below its length.
	 */
	int[] drawableIds;
	/**
	 * Tablet background URLs read in onCreate; tabletBlurUrls is indexed with the same random id,
	 * so both arrays must keep the same length.
	 */
	String[] tabletImageUrls;
	String[] tabletBlurUrls;
	private ImageView emoticonImage;
	private RelativeLayout emoticonLayout;
	/**
	 * Static cache of the news SOAP reply, so a later instance on a tablet can bind the grid at
	 * once instead of fetching again.
	 */
	static public SoapObject newsSoap;

	private static String androidId;

	// Servicio de Noticias
	String user = "YOUR_WS_USER";
	String password = "YOUR_WS_PASSWORD";
	/**
	 * Filled in onCreate from the method2 SOAP parameters, which must happen before bindViews can
	 * start the news fetch that reads these fields.
	 */
	String methodName = "";
	String resultName = "ObtenerNoticiasResult";
	String namespace = "";
	String urlMethod = "";
	static String service = "";

	// Posición de los botones

	private final int screenNews = 0;
	/**
	 * Screen codes given to openScreen and kept in pendingPosition; the switch in openScreen maps
	 * each code to an activity class and, for some codes, an Instant App URL.
	 */
	private final int screenPromos = 1;
	private final int screenInfo = 2;

	private final int screenSurvey = 3;
	private final int screenSos = 4;
	private final int screenLocator = 5;
	private final int screenClub = 6;
	private final int screenHidratate = 7;
	private final int screenNotes = 8;
	private final int screenGallery = 9;
	private final int screenUnused = 10;
	private final int screenMessages = 11;

	/**
	 * Static, so all instances share it; both timer tasks keep firing but skip their work while it
	 * is false.
	 */
	public static boolean visible;

	private ImageView alertImage;
	private Button alertButton;
	private RelativeLayout alertLayout;
	/**
	 * Tile-flip timer, created in startTimers and cancelled only in onDestroy.
	 */
	private Timer slideTimer;
	TextView flipText;
	ImageView flipImage;
	/**
	 * Front faces of the flipping tiles; imageViews holds the back face at the same index, and
	 * bindViews fills both arrays in the same order.
	 */
	TextView[] textViews;
	ImageView[] imageViews;
	/**
	 * Tile chosen for the current pair of flips; it stays 0 until the first reroll.
	 */
	int nextIndex;
	// state of the periodic card flip, kept across timer ticks
	boolean toggle = true;
	/**
	 * Ticks since the last reroll of nextIndex; a reroll happens when it reaches 2, so each chosen
	 * tile gets two flips in a row.
	 */
	int counter = 0;
	private TranslateAnimation translateIn, translateOut, translateBack;
	private Animation fadeOut;
	private TextView floatingText;
	private RelativeLayout floatingLayout;
	/**
	 * Screen code and label saved by morphButton and read back once the fly-out animations finish.
	 */
	private int pendingPosition;
	private String pendingText;
	/**
	 * Blocks a second morph while one is running; only onResume clears it, so it stays set until
	 * the user comes back from the opened screen.
	 */
	private boolean animating;
	/**
	 * Makes the catalogue alert visibility be decided only once per instance.
	 */
	private boolean firstLayout = true;
	/**
	 * Backdrop that the fly-out chain fades and hides; onResume shows it again.
	 */
	private View transBg;
	private View yellowView;
	private ImageView shellImage;
	private MMMCampaign campaignOne;
	private MMMCampaign campaignPromo;
	/**
	 * Set by clicks whose targets have no Instant App URL, which forces openScreen onto the
	 * class-based path; that path clears it again.
	 */
	public Boolean skipInstantApp = false;

	/**
	 * Builds the fly-out chain for the cloned tile and starts its first step, and the listener
	 * callbacks run the rest. oX is the left edge that centres the clone horizontally, and oY is
	 * how far it must travel vertically, adjusted by one tile height per row. Example on a phone
	 * with tile 270 by 100, density 2, screen 1080 by 1920: buttonSize 200, oX 405, oY 1620, and
	 * pos 0 turns it into -1520.
	 */
	private void startFlyAnimation(int width, int height, int x, int y,
			int pos) {

		int buttonSize;

		// On tablets the reserve at the bottom is a fixed 65 dp; on phones it is the tile height
		// times the screen density.
		if (getResources().getBoolean(com.draderen.shell.base.R.bool.isTablet)) {
			buttonSize = (int) (65 * DeviceInfo.screenDensity);
		} else {
			buttonSize = (int) (height * DeviceInfo.screenDensity);
		}

		int oX = (DeviceInfo.screenWidth / 2) - (width / 2);
		int oY = DeviceInfo.screenHeight - height - buttonSize;

		// Negating oY makes TranslateAnimation move upward. Row 0 travels one tile height less and
		// row 2 one tile height more; any other pos leaves oY positive, which moves the clone
		// downward.
		switch (pos) {
		case 0:
			oY = oY - height;
			oY = -oY;
			break;
		case 1:
			oY = -oY;
			break;
		case 2:
			oY = oY + height;
			oY = -oY;
			break;
		}

		// translateIn slides only horizontally, and translateOut starts from that same x offset,
		// so it continues from where translateIn left the clone; fill-after keeps each end
		// position.
		translateIn = new TranslateAnimation(0, oX - x, 0, 0);
		translateOut = new TranslateAnimation(oX - x, oX - x, 0, oY);
		// fadeOut and translateBack are built here but started later from onAnimationEnd, and on
		// other views.
		fadeOut = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
		translateBack = new TranslateAnimation(0, 0, 0, -30);

		translateIn.setDuration(1000);
		translateIn.setFillEnabled(true);
		translateIn.setFillAfter(true);

		translateOut.setDuration(1000);
		translateOut.setFillEnabled(true);
		translateOut.setFillAfter(true);

		fadeOut.setDuration(500);
		translateBack.setDuration(500);

		// All four animations report to this activity, and that is how the chain advances.
		translateIn.setAnimationListener(this);
		translateOut.setAnimationListener(this);
		translateBack.setAnimationListener(this);
		fadeOut.setAnimationListener(this);

		floatingText.startAnimation(translateIn);

	}

	/**
	 * Replaces a tapped tile with a look-alike TextView added to the main layout and starts it
	 * flying. The original tile is blanked, so only the clone is seen moving. It does nothing
	 * while another morph runs. realPos is the openScreen code kept for later, and pos is the row
	 * passed to startFlyAnimation.
	 */
	private void morphButton(TextView button, ImageView back,
			int drawable, int realPos, int pos) {
		if (!animating) {
			animating = true;
			button.getLocalVisibleRect(new Rect());
			int[] location = new int[2];
			button.getLocationOnScreen(location);
			int x = location[0];
			int y = location[1];
			TextView newButton = new TextView(this);
			newButton.setText(button.getText());
			newButton.setTypeface(button.getTypeface());
			newButton.setPadding(button.getPaddingLeft(),
					button.getPaddingTop(), button.getPaddingRight(),
					button.getPaddingBottom());
			// The text size is fixed at 17 on tablets and 8 on phones rather than copied from the
			// tile.
			newButton.setTextSize(getResources().getBoolean(
					com.draderen.shell.base.R.bool.isTablet) ? 17 : 8);
			newButton.setTextColor(button.getTextColors());
			newButton.setBackgroundResource(drawable);
			RelativeLayout layout = (RelativeLayout) findViewById(R.id.mainLayout);
			layout.addView(newButton);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					button.getWidth(), button.getHeight());
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			// The margins turn screen coordinates into right and bottom offsets: for x 540 and
			// width 270 on a 1080 px screen, rightMargin is 270, which puts the clone's right edge
			// where the tile's is.
			params.rightMargin = DeviceInfo.screenWidth - x
					- button.getWidth();
			params.bottomMargin = DeviceInfo.screenHeight - y
					- button.getHeight();
			newButton.setLayoutParams(params);
			floatingText = newButton;
			floatingLayout = layout;
			// Saved for the animation callbacks: the label becomes the title when translateOut
			// ends, and realPos is opened when translateBack starts.
			pendingText = button.getText().toString();
			pendingPosition = realPos;
			startFlyAnimation((int) button.getWidth(),
					(int) button.getHeight(), x, y, pos);
			// Clearing the back image, background and text leaves an empty slot behind the clone;
			// onResume puts all three back.
			back.setImageBitmap(null);
			button.setBackgroundColor(Color.parseColor("#00000000"));
			button.setText("");
		}

	}

	/**
	 * Called on each onResume. When the app should migrate, it shows an alert whose access button
	 * opens the configured link with ACTION_VIEW; otherwise it returns at once.
	 */
	private void showMigrationAlert() {

		if (!WSLottusse.shouldMigrateApp())
			return;

		AlertUtils.showAlert(this,
				WSLottusse.getTranslation("migrate", "alertTitle"),
				WSLottusse.getTranslation("migrate", "alertText"),
				WSLottusse.getTranslation("general", "access"),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						String link = Lottusse.getInstance()
								.getGlobalStructuredContent("config")
								.getString("migrate_app_link");

						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setData(Uri.parse(link));
						startActivity(i);

					}

				});
	}

	/**
	 * Looks up the views and applies the bold asset font, then sets the sticker and game banner
	 * visibility from config and fills the tile arrays. It also starts the timers, sizes the tile
	 * rows once layout is known and, on tablets, fills the news grid. It must run after onCreate
	 * has built the background arrays, because it reads tabletImageUrls[0] and the timers index
	 * those arrays.
	 */
	private void bindViews() {

		Typeface bold = Typeface.createFromAsset(this.getAssets(),
				"fonts/Futura_Bold.ttf");
		newsGrid = (GridView) findViewById(R.id.gridNews);
		titleText = (TextView) findViewById(R.id.homeTitle);
		infoButton = (ImageButton) findViewById(R.id.main_btn_title_info);
		infoButton2 = (Button) findViewById(R.id.main_btn_title_info_2);
		messageButton = (Button) findViewById(R.id.main_btn_message);
		quizButton = (TextView) findViewById(R.id.main_btn_encuesta);
		newsButton = (TextView) findViewById(R.id.main_btn_noticias);
		sosButton = (TextView) findViewById(R.id.main_btn_sos);
		locatorButton = (TextView) findViewById(R.id.main_btn_localizador);
		promosButton = (TextView) findViewById(R.id.main_btn_promos);
		clubButton = (TextView) findViewById(R.id.main_btn_smartclub);
		gamesButton = (TextView) findViewById(R.id.main_btn_games);
		notesButton = (TextView) findViewById(R.id.main_btn_misnotas);
		galleryButton = (TextView) findViewById(R.id.main_btn_galeria);
		catalogueButton = (TextView) findViewById(R.id.main_btn_catalogo);
		bgImage0 = (ImageView) findViewById(R.id.home_bg_img0);
		bgImage1 = (ImageView) findViewById(R.id.home_bg_img1);
		blurImage0 = (ImageView) findViewById(R.id.home_blur_img0);
		blurImage1 = (ImageView) findViewById(R.id.home_blur_img1);
		stickerImage = (ImageView) findViewById(R.id.imgSticker);
		emoticonText = (TextView) findViewById(R.id.txtemoticojines);
		alertLayout = (RelativeLayout) findViewById(R.id.relativeAlertNewCatalogue);
		alertImage = (ImageView) findViewById(R.id.imageAlertNewCatalogue);
		alertButton = (Button) findViewById(R.id.buttonAlertNewCatalogue);
		emoticonLayout = (RelativeLayout) findViewById(R.id.emoticojines);
		emoticonImage = (ImageView) findViewById(R.id.imgEmoticojines);

		// Tablets load the first background and its blurred layer right away, so the screen has an
		// image before the first cross-fade 10 s later.
		if (isTablet(this)) {
			AppContext
					.getInstance()
					.getImageLoader()
					.displayImage(tabletImageUrls[0], this.bgImage0);
			AppContext
					.getInstance()
					.getImageLoader()
					.displayImage(tabletBlurUrls[0], this.blurImage0);
		}

		alertButton.setText(Html.fromHtml(WSLottusse.getTranslation("general",
				"ok")));

		AppContext
				.getInstance()
				.getImageLoader()
				.displayImage(
						Lottusse.getInstance()
								.getGlobalStructuredContent("config")
								.getString("homeSticker", "stickerAndroid"),
						alertImage);

		// The catalogue alert visibility is set only on the first call for this instance; after
		// that only its OK button hides it.
		if (firstLayout) {
			if (Utils.isAlertStickerEnabled())
				alertLayout.setVisibility(View.VISIBLE);
			else
				alertLayout.setVisibility(View.GONE);

			firstLayout = false;
		}
		AppContext
				.getInstance()
				.getImageLoader()
				.displayImage(
						Lottusse.getInstance()
								.getGlobalStructuredContent("config")
								.getString("homeSticker", "stickerAndroid"),
						stickerImage);

		if (Utils.isHomeStickerEnabled())
			stickerImage.setVisibility(View.VISIBLE);
		else
			stickerImage.setVisibility(View.GONE);

		AppContext
				.getInstance()
				.getImageLoader()
				.displayImage(
						Lottusse.getInstance()
								.getGlobalStructuredContent("config")
								.getString("homeSticker", "stickerAndroid"),
						stickerImage);

		// The game banner image differs for tablets and phones. When the game is off the whole
		// banner layout is hidden, and bindClickListeners gives it no click handler.
		if (Utils.isHomeGameEnabled()) {

			if (isTablet(this))
				AppContext
						.getInstance()
						.getImageLoader()
						.displayImage(
								Lottusse.getInstance()
										.getGlobalStructuredContent("config")
										.getString("homeGame",
												"AndroidTablet"),
								emoticonImage);
			else
				AppContext
						.getInstance()
						.getImageLoader()
						.displayImage(
								Lottusse.getInstance()
										.getGlobalStructuredContent("config")
										.getString("homeGame", "Android"),
								emoticonImage);

			emoticonLayout.setVisibility(View.VISIBLE);
		} else
			emoticonLayout.setVisibility(View.GONE);

		// Indexes 0 to 9 pair each tile's text face with its back image in imageViews; the flip
		// timer skips index 0, the quiz tile, when the quiz is hidden.
		textViews = new TextView[10];
		textViews[0] = quizButton;
		textViews[1] = newsButton;
		textViews[2] = sosButton;
		textViews[3] = locatorButton;
		textViews[4] = promosButton;
		textViews[5] = clubButton;
		textViews[6] = gamesButton;
		textViews[7] = notesButton;
		textViews[8] = galleryButton;
		textViews[9] = catalogueButton;

		backQuiz = (ImageView) findViewById(R.id.main_back_encuesta);
		backNews = (ImageView) findViewById(R.id.main_back_noticias);
		backSos = (ImageView) findViewById(R.id.main_back_sos);
		backLocator = (ImageView) findViewById(R.id.main_back_localizador);
		backPromos = (ImageView) findViewById(R.id.main_back_promociones);
		backClub = (ImageView) findViewById(R.id.main_back_smartclub);
		backGames = (ImageView) findViewById(R.id.main_back_games);
		backNotes = (ImageView) findViewById(R.id.main_back_misnotas);
		backGallery = (ImageView) findViewById(R.id.main_back_galeria);
		backCatalogue = (ImageView) findViewById(R.id.main_back_catalogo);

		imageViews = new ImageView[10];
		imageViews[0] = backQuiz;
		imageViews[1] = backNews;
		imageViews[2] = backSos;
		imageViews[3] = backLocator;
		imageViews[4] = backPromos;
		imageViews[5] = backClub;
		imageViews[6] = backGames;
		imageViews[7] = backNotes;
		imageViews[8] = backGallery;
		imageViews[9] = backCatalogue;

		baseLayout = (LinearLayout) findViewById(R.id.main_base_layout);
		baseLayout3 = (LinearLayout) findViewById(R.id.main_base_layout3);
		transBg = findViewById(R.id.viewTransBg);
		yellowView = findViewById(R.id.viewYellow);
		shellImage = (ImageView) findViewById(R.id.shellImg);

		context = this;
		quizButton.setTypeface(bold);
		newsButton.setTypeface(bold);

		if (sosButton != null)
			sosButton.setTypeface(bold);
		locatorButton.setTypeface(bold);
		promosButton.setTypeface(bold);
		clubButton.setTypeface(bold);
		gamesButton.setTypeface(bold);
		notesButton.setTypeface(bold);
		galleryButton.setTypeface(bold);
		catalogueButton.setTypeface(bold);
		alertButton.setTypeface(bold);
		emoticonText.setTypeface(bold);

		visible = true;
		startTimers();

		androidId = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		titleText.setTypeface(bold);

		Log.e("LOTTUSSE ENCUESTA",
				Lottusse.getInstance()
						.getGlobalStructuredContent("webservices")
						.getString("configure", "showQuiz"));
		// A showQuiz value of "0" hides the quiz tile with INVISIBLE, which keeps its slot;
		// onResume repeats this check after making the tile visible.
		if (Lottusse.getInstance().getGlobalStructuredContent("webservices")
				.getString("configure", "showQuiz").equalsIgnoreCase("0"))
			quizButton.setVisibility(View.INVISIBLE);

		// The tile rows are sized from a quarter of the display width: on a 1080 px display, width
		// is 270, fullWidth is 1080 for phones, and largeWidth is (int) 1015.2 = 1015 for tablets.
		final int width = ((getWindowManager().getDefaultDisplay()
				.getWidth()) / 4);

		final int fullWidth = width * 4;
		final int largeWidth = (int) (width * 3.76);

		if (baseLayout != null) {
			// The height is set on the first global layout, when the layout params exist, and the
			// listener then removes itself so it runs only once.
			baseLayout.getViewTreeObserver().addOnGlobalLayoutListener(
					new ViewTreeObserver.OnGlobalLayoutListener() {

						@Override
						public void onGlobalLayout() {
							ViewGroup.LayoutParams params = baseLayout
									.getLayoutParams();

							if (isTablet(context)) {
								params.height = largeWidth;
							} else {
								params.height = fullWidth;
							}

							baseLayout.setLayoutParams(params);
							baseLayout
									.getViewTreeObserver()
									.removeGlobalOnLayoutListener(this);
						}

					});

		}

		if (baseLayout3 != null) {
			baseLayout3.getViewTreeObserver().addOnGlobalLayoutListener(
					new ViewTreeObserver.OnGlobalLayoutListener() {

						@Override
						public void onGlobalLayout() {
							ViewGroup.LayoutParams params = baseLayout3
									.getLayoutParams();

							if (isTablet(context)) {
								params.height = largeWidth;
							} else {
								params.height = fullWidth;
							}

							baseLayout3.setLayoutParams(params);
							baseLayout3
									.getViewTreeObserver()
									.removeGlobalOnLayoutListener(this);
						}

					});
		}

		// The news grid exists only on tablets: a cached reply binds at once, otherwise
		// LoadNoticias fetches the reply first.
		if (isTablet(context)) {

			if (newsGrid != null) {
				if (newsSoap != null) {
					newsGrid.setAdapter(new NewsGridAdapter(this,
							newsSoap));
					// The popup class is loaded by name, with the tapped position as an extra; if
					// the class is not found, the stack trace is printed and nothing opens.
					newsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public void onItemClick(AdapterView<?> parent, View v,
								int position, long id) {
							Intent i;
							try {
								i = new Intent(context,
										Class.forName("com.draderen.shell.news.NoticiasPopUp"));
								i.putExtra("position", position);
								context.startActivity(i);
							} catch (ClassNotFoundException e) {
								e.printStackTrace();
							}
						}
					});

				} else {
					// Fetches the news off the UI thread, using the SOAP parameters read in
					// onCreate, and binds the grid in onPostExecute back on the UI thread.
					class LoadNoticias extends AsyncTask<Object, Object, Object> {

						Context context;

						LoadNoticias(Context context) {
							this.context = context;
						}

						@Override
						protected Object doInBackground(Object... params) {

							// Writes the static cache directly, so a null reply leaves newsSoap
							// null and a later instance fetches again.
							newsSoap = ShellHelper.invokeSoapObject(null,
									null, null, null, namespace, methodName,
									urlMethod, service, user, password,
									resultName);

							return null;
						}

						@Override
						protected void onPostExecute(Object result) {
							super.onPostExecute(result);

							Log.e("ON POST EXECUTE", "ON POST EXECUTE");

							if (newsSoap != null) {
								// The reply is also stored in the helper's currentSoapObject,
								// alongside the static cache.
								ShellHelper.currentSoapObject = newsSoap;
								Log.e("ON POST EXECUTE", "SOAP != NULL");
								newsGrid.setAdapter(new NewsGridAdapter(
										context, newsSoap));

								newsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
									public void onItemClick(
											AdapterView<?> parent, View v,
											int position, long id) {
										Intent i;
										try {
											i = new Intent(
													context,
													Class.forName("com.draderen.shell.news.NoticiasPopUp"));
											i.putExtra("position", position);
											context.startActivity(i);
										} catch (ClassNotFoundException e) {
											e.printStackTrace();
										}
									}
								});

							}

							else {
								Log.e("onPostExecute", "fail");
							}

						}

						@Override
						protected void onPreExecute() {
							super.onPreExecute();

						}

						@Override
						protected void onProgressUpdate(Object... values) {
							super.onProgressUpdate(values);

						}
					}

					new LoadNoticias(context).execute();

				}
			}
		}

	}

	/**
	 * Starts two java.util.Timer threads. Each tick hops to the UI thread through runOnUiThread,
	 * because views may only be touched there, and does nothing while visible is false.
	 */
	private void startTimers() {
		timer = new Timer();
		// Cross-fade after 10 s and then every 10 s: bgImage0 and bgImage1 each flip state, the
		// visible one fading out and the hidden one getting a fresh random image and fading in, so
		// while they are in opposite states one fades in as the other fades out.
		timer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (visible) {
							int id;
							boolean tablet = isTablet(context);
							// A new Random seeded with the clock on every tick. The bound is the
							// array this device uses, 9 tablet URLs or 10 phone drawables, so id
							// runs from 0 to 8 or 0 to 9, and both images use the same id.
							id = new Random(System.currentTimeMillis())
									.nextInt(tablet ? tabletImageUrls.length
											: drawableIds.length);

							AnimationUtils anim = new AnimationUtils();
							Animation in = anim.loadAnimation(context,
									com.draderen.shell.base.R.anim.fade_in);
							anim = new AnimationUtils();
							Animation out = anim.loadAnimation(context,
									com.draderen.shell.base.R.anim.fade_out);

							if (bgImage0.getVisibility() == View.VISIBLE) {
								bgImage0.setAnimation(out);
								bgImage0.setVisibility(View.INVISIBLE);
							} else {
								// Clearing first keeps the old picture from showing while the
								// tablet image loads.
								bgImage0.setImageDrawable(null);
								if (tablet) {
									AppContext
											.getInstance()
											.getImageLoader()
											.displayImage(
													tabletImageUrls[id],
													bgImage0);
								} else {
									bgImage0.setImageResource(drawableIds[id]);
								}
								bgImage0.setAnimation(in);
								bgImage0.setVisibility(View.VISIBLE);
							}
							if (bgImage1.getVisibility() == View.VISIBLE) {
								bgImage1.setAnimation(out);
								bgImage1.setVisibility(View.INVISIBLE);
							} else {
								bgImage1.setImageDrawable(null);
								if (tablet) {
									AppContext
											.getInstance()
											.getImageLoader()
											.displayImage(
													tabletImageUrls[id],
													bgImage1);
								} else {
									bgImage1.setImageResource(drawableIds[id]);
								}
								bgImage1.setAnimation(in);
								bgImage1.setVisibility(View.VISIBLE);
							}
							// The blurred layer exists only on tablets and follows the same swap,
							// using the same id in tabletBlurUrls.
							if (isTablet(context)) {
								if (blurImage0.getVisibility() == View.VISIBLE) {
									blurImage0.setAnimation(out);
									blurImage0.setVisibility(View.INVISIBLE);
								} else {
									blurImage0.setImageDrawable(null);

									AppContext
											.getInstance()
											.getImageLoader()
											.displayImage(tabletBlurUrls[id],
													blurImage0);

									blurImage0.setAnimation(in);
									blurImage0.setVisibility(View.VISIBLE);
								}
								if (blurImage1.getVisibility() == View.VISIBLE) {
									blurImage1.setAnimation(out);
									blurImage1.setVisibility(View.INVISIBLE);
								} else {
									blurImage1.setImageDrawable(null);
									AppContext
											.getInstance()
											.getImageLoader()
											.displayImage(tabletBlurUrls[id],
													blurImage1);

									blurImage1.setAnimation(in);
									blurImage1.setVisibility(View.VISIBLE);
								}
							}
						}
					}
				});
			}
		}, 10000, 10000);

		slideTimer = new Timer();
		// Tile flips start after 4.5 s and repeat every 3 s.
		slideTimer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (visible) {

							// A new tile is drawn every second tick. Trace from counter 0: tick 1
							// flips tile nextIndex and counter becomes 1; tick 2 flips it again
							// with toggle inverted and counter becomes 2; tick 3 rerolls, resets
							// counter to 0 and then increments it to 1.
							if (counter == 2) {
								Random r = new Random(System.currentTimeMillis());
								// When the quiz is hidden, nextInt(9) + 1 gives 1 to 9 and never
								// reaches index 0, the quiz tile; otherwise the range is 0 to 9.
								if (Lottusse.getInstance()
										.getGlobalStructuredContent(
												"webservices")
										.getString("configure", "showQuiz")
										.equalsIgnoreCase("0"))
									nextIndex = r.nextInt(textViews.length - 1) + 1;
								else
									nextIndex = r.nextInt(textViews.length);

								counter = 0;
							}
							counter++;
							if (toggle) {
								flipCard(0, 90, nextIndex);
							} else {
								flipCard(0, 90, nextIndex);
							}
							// Inverting toggle makes the next flipCard animate the image view
							// instead of the text view, or the reverse.
							toggle = !toggle;
						}
					}

					// Rotates the chosen face about its centre with Flip3dAnimation over 500 ms,
					// and hands DisplayNextView the current toggle and both faces. A tile whose
					// text or image slot is null is skipped.
					private void flipCard(float start, float end, int index) {
						flipText = textViews[index];
						flipImage = imageViews[index];
						if (flipText != null && flipImage != null) {
							// The centre comes from the text view even when the image view is the
							// one animated.
							final float centerX = flipText.getWidth() / 2.0f;
							final float centerY = flipText.getHeight() / 2.0f;
							Flip3dAnimation anim = new Flip3dAnimation(start,
									end, centerX, centerY);
							anim.setDuration(500);
							anim.setFillAfter(true);
							anim.setInterpolator(new AccelerateInterpolator());
							anim.setAnimationListener(new DisplayNextView(
									toggle, flipText, flipImage));
							if (toggle) {
								flipText.startAnimation(anim);
							} else {
								flipImage.startAnimation(anim);
							}
						}
					}
				});
			}
		}, 4500, 3000);
	}

	/**
	 * Attaches the click handlers, and the tile handlers record a click event. Phone tiles go
	 * through morphButton with their screen code and row, while tablet tiles call openScreen
	 * directly. The news and gallery tiles first ask for confirmation and then open a web page.
	 * The method depends on the views and the context set by bindViews.
	 */
	private void bindClickListeners() {
		// The game banner gets a handler only when the game is enabled, matching its visibility in
		// bindViews; it opens the configured game URL in WebViewController.
		if (Utils.isHomeGameEnabled()) {
			emoticonLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent i = new Intent(HomeActivity.this,
							WebViewController.class);
					i.putExtra("header",
							WSLottusse.getTranslation("home", "btnEmoticojines"));

					i.putExtra(
							"url_click",
							Lottusse.getInstance()
									.getGlobalStructuredContent("config")
									.getString("homeGame", "url"));
					startActivity(i);
				}
			});
		}

		Button header = (Button) findViewById(R.id.btnHeaderNews);

		// On tablets the news header scrolls the grid back to its first item.
		if (isTablet(context)) {
			header.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					newsGrid.setSelection(0);
				}
			});
		}

		infoButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Utils.trackEventWithValue(clickEvent, "ButtonInfo_And", null,
						-1);
				// openScreen gives info no Instant App URL, so the flag forces the class-based
				// launch.
				skipInstantApp = true;
				openScreen(screenInfo, null);
			}
		});

		if (infoButton2 != null) {
			infoButton2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					Utils.trackEventWithValue(clickEvent, "ButtonInfo_And",
							null, -1);
					skipInstantApp = true;
					openScreen(screenInfo, null);
				}
			});
		}
		quizButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Utils.trackEventWithValue(clickEvent, "ButtonEncuesta_And",
						null, -1);
				// Quiz, like info, SOS and messages, sets skipInstantApp because openScreen gives
				// it no URL.
				skipInstantApp = true;

				if (isTablet(context)) {
					openScreen(screenSurvey, null);
				} else {
					// The quiz tile uses row 0; SOS, locator, promos and club use row 1; games,
					// notes and catalogue use row 2.
					morphButton(quizButton, backQuiz, R.drawable.bg_anuncio,
							screenSurvey, 0);
				}

			}
		});

		newsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Shows a two-button confirmation with id 111, and only button 1 opens the news
				// page, whose URL is the config value dialogMsg/noticias. The click is tracked as
				// soon as the dialog is shown, whatever the user then picks.
				Utils.showAlertDialog(
						HomeActivity.this,
						WSLottusse.getTranslation("errorWebShell",
								"alertTitle"),
						WSLottusse.getTranslation("errorWebShell", "alertText"),
						Lottusse.getInstance()
								.getGlobalStructuredContent("config")
								.getString("dialogMsg", "btnAcceder"),
						Lottusse.getInstance()
								.getGlobalStructuredContent("config")
								.getString("dialogMsg", "btnCancelar"),
						111, new CAlertDialogListener() {

							@Override
							public void onDialogButtonClick(long id, int button) {

								if (button == 1) {
									Intent i = new Intent(context,
											WebViewController.class);

									String url = Lottusse
											.getInstance()
											.getGlobalStructuredContent("config")
											.getString("dialogMsg", "btnCancelar");

									url = Lottusse
											.getInstance()
											.getGlobalStructuredContent("config")
											.getString("dialogMsg", "noticias");

									i.putExtra("header", WSLottusse
											.getTranslation("title", "new"));
									i.putExtra("url_click", url);
									startActivity(i);
								}
							}
						});

				Utils.trackEventWithValue(clickEvent, "ButtonNoticias_And",
						null, -1);
			}
		});

		sosButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Utils.trackEventWithValue(clickEvent, "ButtonSos_And", null, -1);
				skipInstantApp = true;
				if (isTablet(context)) {
					openScreen(screenSos, null);
				} else {
					morphButton(sosButton, backSos, R.drawable.bg_clubsmart,
							screenSos, 1);
				}

			}
		});
		locatorButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Utils.trackEventWithValue(clickEvent,
						"ButtonLocalizador_And", null, -1);

				if (isTablet(context)) {
					openScreen(screenLocator, null);
				} else {
					morphButton(locatorButton, backLocator,
							R.drawable.bg_localizador, screenLocator, 1);
				}

			}
		});
		promosButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Utils.trackEventWithValue(clickEvent, "ButtonPromos_And", null,
						-1);

				if (isTablet(context)) {
					openScreen(screenPromos, null);
				} else {
					morphButton(promosButton, backPromos, R.drawable.bg_promos,
							screenPromos, 1);
				}

			}
		});
		clubButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Utils.trackEventWithValue(clickEvent, "ButtonMyClub_And", null,
						-1);

				if (isTablet(context)) {
					openScreen(screenClub, null);
				} else {
					morphButton(clubButton, backClub,
							R.drawable.bg_clubsmart, screenClub, 1);
				}

			}
		});
		gamesButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Utils.trackEventWithValue(clickEvent, "ButtonHidratate_And",
						null, -1);

				if (isTablet(context)) {
					openScreen(screenHidratate, null);
				} else {
					morphButton(gamesButton, backGames, R.drawable.bg_games,
							screenHidratate, 2);
				}

			}
		});
		notesButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Utils.trackEventWithValue(clickEvent, "ButtonMisNotas_And",
						null, -1);

				if (isTablet(context)) {
					openScreen(screenNotes, null);
				} else {
					morphButton(notesButton, backNotes, R.drawable.bg_notes,
							screenNotes, 2);
				}

			}
		});
		galleryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same confirmation flow as the news tile, except it opens the gallery URL under
				// the gallery title.
				Utils.showAlertDialog(
						HomeActivity.this,
						WSLottusse.getTranslation("errorWebShell",
								"alertTitle"),
						WSLottusse.getTranslation("errorWebShell", "alertText"),
						Lottusse.getInstance()
								.getGlobalStructuredContent("config")
								.getString("dialogMsg", "btnAcceder"),
						Lottusse.getInstance()
								.getGlobalStructuredContent("config")
								.getString("dialogMsg", "btnCancelar"),
						111, new CAlertDialogListener() {

							@Override
							public void onDialogButtonClick(long id, int button) {

								if (button == 1) {
									Intent i = new Intent(context,
											WebViewController.class);

									String url = Lottusse
											.getInstance()
											.getGlobalStructuredContent("config")
											.getString("dialogMsg", "btnCancelar");
									url = Lottusse
											.getInstance()
											.getGlobalStructuredContent("config")
											.getString("dialogMsg", "galeria");

									i.putExtra("header", WSLottusse
											.getTranslation("title", "gallery"));
									i.putExtra("url_click", url);
									startActivity(i);
								}
							}
						});

				Utils.trackEventWithValue(clickEvent, "ButtonGaleria_And",
						null, -1);

			}
		});
		catalogueButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Utils.trackEventWithValue(clickEvent, "ButtonCatalogo_And",
						null, -1);

				// Stored for openScreen. The tablet path passes it right away; the phone path
				// reads it in onAnimationStart when translateBack starts and then clears it. Both
				// paths open the club screen with the openCatalogue flag.
				pendingSection = "openCatalogue";

				if (isTablet(context)) {
					openScreen(screenClub, pendingSection);
				} else {
					morphButton(catalogueButton, backCatalogue,
							R.drawable.bg_catalogo, screenClub, 2);
				}

			}
		});
		messageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Utils.trackEventWithValue(clickEvent, "ButtonMessage_And", null,
						-1);
				skipInstantApp = true;
				openScreen(screenMessages, null);

			}
		});

		alertButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				alertLayout.setVisibility(View.GONE);

			}
		});

		// The sticker opens the catalogue at once, with no morph and without touching
		// pendingSection.
		stickerImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Utils.trackEventWithValue(clickEvent, "ButtonCatalogo_And",
						null, -1);

				openScreen(screenClub, "openCatalogue");

			}
		});

	}

	/**
	 * Sets things up in a fixed order: device metrics, news SOAP parameters, background sources,
	 * then views and listeners. bindViews needs the first three, and bindClickListeners needs the
	 * views. It ends by publishing the static instance and showing any campaign alerts.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Sets the fade pair for the transition into this screen.
		this.overridePendingTransition(com.draderen.shell.base.R.anim.fade_in,
				com.draderen.shell.base.R.anim.fade_out);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main);

		// morphButton and startFlyAnimation later read the screen size and density from
		// DeviceInfo.
		DeviceInfo.initDeviceInfo(this);

		// Each line looks up the method2 parameters again; these four values feed the news SOAP
		// call in LoadNoticias.
		methodName = (String) WSLottusse.getNotPromSoapParams("method2").get("method");
		namespace = (String) WSLottusse.getNotPromSoapParams("method2").get("namespace");
		urlMethod = (String) WSLottusse.getNotPromSoapParams("method2").get("url_method");
		service = (String) WSLottusse.getNotPromSoapParams("method2").get("service");

		// Tablets use nine remote background URLs and nine blurred ones, matched by index; phones
		// use ten bundled drawables.
		if (isTablet(this)) {
			tabletImageUrls = new String[] {
					Lottusse
							.getInstance()
							.getGlobalStructuredContent("webservices")
							.getString("imagesTablet", "bg1_tablet_2x"),
					Lottusse
							.getInstance()
							.getGlobalStructuredContent("webservices")
							.getString("imagesTablet", "bg2_tablet_2x"),
					Lottusse
							.getInstance()
							.getGlobalStructuredContent("webservices")
							.getString("imagesTablet", "bg3_tablet_2x"),
					Lottusse
							.getInstance()
							.getGlobalStructuredContent("webservices")
							.getString("imagesTablet", "bg4_tablet_2x"),
					Lottusse
							.getInstance()
							.getGlobalStructuredContent("webservices")
							.getString("imagesTablet", "bg5_tablet_2x"),
					Lottusse
							.getInstance()
							.getGlobalStructuredContent("webservices")
							.getString("imagesTablet", "bg6_tablet_2x"),
					Lottusse
							.getInstance()
							.getGlobalStructuredContent("webservices")
							.getString("imagesTablet", "bg7_tablet_2x"),
					Lottusse
							.getInstance()
							.getGlobalStructuredContent("webservices")
							.getString("imagesTablet", "bg8_tablet_2x"),
					Lottusse
							.getInstance()
							.getGlobalStructuredContent("webservices")
							.getString("imagesTablet", "bg9_tablet_2x") };

			tabletBlurUrls = new String[] {
					Lottusse
							.getInstance()
							.getGlobalStructuredContent("webservices")
							.getString("imagesTablet", "bg1_tablet_blur"),
					Lottusse
							.getInstance()
							.getGlobalStructuredContent("webservices")
							.getString("imagesTablet", "bg2_tablet_blur"),
					Lottusse
							.getInstance()
							.getGlobalStructuredContent("webservices")
							.getString("imagesTablet", "bg3_tablet_blur"),
					Lottusse
							.getInstance()
							.getGlobalStructuredContent("webservices")
							.getString("imagesTablet", "bg4_tablet_blur"),
					Lottusse
							.getInstance()
							.getGlobalStructuredContent("webservices")
							.getString("imagesTablet", "bg5_tablet_blur"),
					Lottusse
							.getInstance()
							.getGlobalStructuredContent("webservices")
							.getString("imagesTablet", "bg6_tablet_blur"),
					Lottusse
							.getInstance()
							.getGlobalStructuredContent("webservices")
							.getString("imagesTablet", "bg7_tablet_blur"),
					Lottusse
							.getInstance()
							.getGlobalStructuredContent("webservices")
							.getString("imagesTablet", "bg8_tablet_blur"),
					Lottusse
							.getInstance()
							.getGlobalStructuredContent("webservices")
							.getString("imagesTablet", "bg9_tablet_blur") };
		} else {
			drawableIds = new int[] { R.drawable.bg7_2x, R.drawable.bg1_2x,
					R.drawable.bg2_2x, R.drawable.bg3_2x, R.drawable.bg4_2x,
					R.drawable.bg5_2x, R.drawable.bg6_2x, R.drawable.bg7_2x,
					R.drawable.bg8_2x, R.drawable.fondo_lubricants };
		}

		bindViews();
		bindClickListeners();

		LocationService.start(this);
		Utils.trackScreen("Home_And");

		instance = this;
		showCampaignDialogs();
	}

	/**
	 * Set at the end of onCreate, so it points at the most recently created instance.
	 */
	public static HomeActivity instance = null;

	/**
	 * Show dialogs depending of the campaigns existing in the device for the
	 * screens #12 and #4
	 */
	public void showCampaignDialogs() {

		// Keeps only campaigns for screens 12 and 4 whose validity timestamp has not passed; a
		// campaign that expires exactly now still counts.
		List<MMMCampaign> campaigns = MMMCampaign
				.getAllNotificationCampaigns();

		List<MMMCampaign> campaignOnePromotion = new ArrayList<MMMCampaign>();
		List<MMMCampaign> campaignPromotions = new ArrayList<MMMCampaign>();

		long endDate = System.currentTimeMillis();
		for (MMMCampaign c : campaigns) {
			if (c.screenId == 12) {
				if (c.validityTimestamp >= endDate)
					campaignOnePromotion.add(c);
			}
			if (c.screenId == 4) {
				if (c.validityTimestamp >= endDate)
					campaignPromotions.add(c);
			}

		}

		// Only the first matching campaign of each kind is kept for its dialog.
		if (campaignOnePromotion.size() > 0)
			campaignOne = campaignOnePromotion.get(0);

		if (campaignPromotions.size() > 0)
			campaignPromo = campaignPromotions.get(0);

		int number = campaignOnePromotion.size() + campaignPromotions.size();

		// Runs only while the flag under this key is still false and campaign alerts are enabled.
		// The flag is stored as true right after, so the alerts appear on one pass only.
		if (!getSharedPreferences("Alerta", MODE_PRIVATE).getBoolean(
				"version_7.4.0", false)) {

			if (AppContext.getInstance().campaignAlertsEnabled) {

				// Example: two valid screen-12 campaigns and none for screen 4 give number 2, so
				// one summary dialog offers the promos list. With number 1 the single campaign
				// gets its own dialog, which passes its screen id and data. With 0 nothing shows,
				// but the flag is still stored.
				if (number > 1) {

					AlertDialog.Builder builder = new AlertDialog.Builder(this);

					builder.setTitle(WSLottusse.getTranslation("home",
							"titleMorePromos"));
					builder.setMessage(
							WSLottusse.getTranslation("home", "messageMorePromos"))
							.setPositiveButton(
									WSLottusse.getTranslation("general", "ok"),
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											dialog.cancel();
											try {
												Intent i = new Intent(
														context,
														Class.forName("com.draderen.shell.promo.Promos"));
												startActivity(i);

											} catch (ClassNotFoundException e) {
												e.printStackTrace();
											}
										}
									});
					builder.show();
				} else {

					if (campaignOne != null) {
						AlertDialog.Builder builder = new AlertDialog.Builder(this);
						builder.setTitle(WSLottusse.getTranslation(
								"home",
								"titleOneOffer"));

						builder.setMessage(campaignOne.shortMessage)
								.setPositiveButton(
										WSLottusse.getTranslation("general",
												"ok"),
										new DialogInterface.OnClickListener() {

											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												dialog.cancel();
												try {
													Intent i = new Intent(
															context,
															Class.forName("com.draderen.shell.promo.OfertasList"));
													i.putExtra(
															"mmm.screenid",
															campaignOne.screenId);
													i.putExtra(
															"mmm.screendata",
															campaignOne.screenData);
													startActivity(i);

												} catch (ClassNotFoundException e) {
													e.printStackTrace();
												}
											}
										});

						builder.show();
					}
					if (campaignPromo != null) {
						AlertDialog.Builder builder = new AlertDialog.Builder(this);
						builder.setTitle(WSLottusse.getTranslation(
								"home",
								"titleOnePromo"));
						builder.setMessage(campaignPromo.shortMessage)
								.setPositiveButton(
										WSLottusse.getTranslation("general",
												"ok"),
										new DialogInterface.OnClickListener() {

											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												dialog.cancel();
												try {
													Intent i = new Intent(
															context,
															Class.forName("com.draderen.shell.promo.PromosPromociones"));
													i.putExtra(
															"mmm.screenid",
															campaignPromo.screenId);
													i.putExtra(
															"mmm.screendata",
															campaignPromo.screenData);
													startActivity(i);

												} catch (ClassNotFoundException e) {
													e.printStackTrace();
												}
											}
										});
						builder.show();
					}
				}

				SharedPreferences settings = getSharedPreferences("Alerta",
						MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit();
				editor.putBoolean("version_7.4.0", true);
				// commit writes synchronously, so the flag is saved before this method returns.
				editor.commit();
			}
		}

	}

	/**
	 * Maps a screen code to an activity class name and, for some codes, an Instant App URL, and
	 * then starts it. Inside an Instant App, unless skipInstantApp is set, params become URL query
	 * flags; otherwise they become boolean extras and skipInstantApp is reset. params is a
	 * comma-separated list of flag names, or null.
	 */
	public void openScreen(int position, String params) {

		String className = "", url = "";

		switch (position) {

		case screenNews:
			className = "com.draderen.shell.news.Noticias";
			url = "https://instant-host.example/news";
			break;
		case screenPromos:
			className = "com.draderen.shell.promo.Promos";
			url = "https://instant-host.example/promos";
			break;
		case screenInfo:
			className = "com.draderen.shell.homescreen.Info";
			break;
		case screenSurvey:
			className = "com.draderen.shell.homescreen.Encuesta";
			break;
		case screenSos:
			className = "com.draderen.shell.homescreen.SosActivity";
			break;
		case screenLocator:
			className = "com.draderen.shell.locator.Localizador";
			url = "https://instant-host.example/locator/map";
			break;
		case screenClub:
			className = "com.draderen.shell.MyClub";
			url = "https://instant-host.example/myclub";
			break;
		// Hidratate opens registration when no stored user exists; otherwise it opens the main
		// screen and replaces params with "hidraUser", dropping any value from the caller.
		case screenHidratate:
			url = "https://instant-host.example/hidratate";

			if (AppContext.getHidratateUser(context) == null) {
				className = "com.draderen.shell.hidratate.HidraRegister";

			} else {
				className = "com.draderen.shell.hidratate.HidraMain";
				params = "hidraUser";
			}
			break;
		case screenNotes:
			className = "com.draderen.shell.notas.MisNotas";
			url = "https://instant-host.example/notas";
			break;
		case screenGallery:
			className = "com.draderen.shell.galeria.Galeria";
			url = "https://instant-host.example/galeria";
			break;
		case screenMessages:
			className = "com.draderen.shell.homescreen.MessagesView";
			break;
		// Codes with no case of their own, such as screenUnused, leave className and url empty.
		default:
			break;
		}

		Intent i = null;

		if (InstantApps.isInstantApp(context) && !skipInstantApp) {

			if (params != null) {

				// Each flag appends ?name=true; with "openCatalogue", for example, the club URL
				// gains ?openCatalogue=true.
				for (String s : params.split(",")) {
					url += "?" + s + "=true";
				}
			}

			i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			// Bound to this package, so the VIEW intent can only resolve inside this app.
			i.setPackage(context.getPackageName());

			i.addCategory(Intent.CATEGORY_DEFAULT);
			i.addCategory(Intent.CATEGORY_BROWSABLE);

		} else {

			// Reset here so that the forcing flag covers a single launch.
			skipInstantApp = false;

			try {
				i = new Intent(context, Class.forName(className));

				if (params != null) {

					for (String s : params.split(",")) {
						// Each flag becomes a boolean extra set to true, for example
						// openCatalogue=true for the club screen.
						i.putExtra(s, true);
					}

					Log.e("EXTRADATA INTENT:", i.getExtras().toString());

				}

			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		this.startActivity(i);
	}

	/**
	 * Treats large and extra-large screen layouts as tablets; 4 is the value of
	 * SCREENLAYOUT_SIZE_XLARGE.
	 */
	public boolean isTablet(Context context) {
		boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 4);
		boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
		return (xlarge || large);
	}

	/**
	 * Advances the fly-out chain. After translateIn comes translateOut. When translateOut ends,
	 * the tile label, with line breaks turned into spaces, becomes the title, the clone is
	 * removed, and the backdrop fades. When the fade ends, the backdrop and header buttons are
	 * hidden and the title row moves up 30 px; the start of that move opens the screen.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		if (animation == translateIn) {
			floatingText.startAnimation(translateOut);
		} else if (animation == translateOut) {
			String text = pendingText.replace("\n", " ");
			titleText.setText(text);
			floatingLayout.removeView(floatingText);
			floatingText.setText("");
			transBg.startAnimation(fadeOut);
		} else if (animation == fadeOut) {
			transBg.setVisibility(View.GONE);
			messageButton.setVisibility(View.GONE);
			infoButton.setVisibility(View.GONE);
			yellowView.startAnimation(translateBack);
			shellImage.startAnimation(translateBack);
			titleText.startAnimation(translateBack);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	/**
	 * The title gets a semi-transparent background as the backdrop starts to fade, and the pending
	 * screen opens as soon as translateBack starts rather than when it ends.
	 */
	@Override
	public void onAnimationStart(Animation animation) {
		if (animation == fadeOut) {
			titleText.setBackgroundResource(R.color.white_semitrans);
		} else if (animation == translateBack) {
			openScreen(pendingPosition, pendingSection);
			// Cleared so that a later morph without a section does not reuse the catalogue flag.
			pendingSection = null;
		}
	}

	/**
	 * Comma-separated flags for the next openScreen; only the catalogue tile sets it.
	 */
	String pendingSection;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The timers are cancelled only here; until then their threads keep running, even while
		// paused.
		timer.cancel();
		slideTimer.cancel();
		try {

			// Dropping the background drawables lets the images be freed; any exception is only
			// logged.
			bgImage0.setImageDrawable(null);
			bgImage1.setImageDrawable(null);

		} catch (Exception ex) {
			Log.i("Error", ex.getMessage());
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pauses the timer work without cancelling the timers; onResume turns it back on.
		this.visible = false;
	}

	@Override
	protected void onResume() {
		super.onResume();

		this.visible = true;
		// Re-enables morphs, and the code below restores what a morph and the fly-out chain
		// changed: tile visibility, back images, backgrounds and labels, the backdrop, the header
		// buttons and the plain title.
		animating = false;

		quizButton.setVisibility(View.VISIBLE);
		// On tablets the news tile is not made visible here.
		if (!isTablet(context)) {
			newsButton.setVisibility(View.VISIBLE);
		}

		locatorButton.setVisibility(View.VISIBLE);
		promosButton.setVisibility(View.VISIBLE);
		clubButton.setVisibility(View.VISIBLE);
		gamesButton.setVisibility(View.VISIBLE);
		notesButton.setVisibility(View.VISIBLE);
		galleryButton.setVisibility(View.VISIBLE);
		catalogueButton.setVisibility(View.VISIBLE);
		transBg.setVisibility(View.VISIBLE);
		messageButton.setVisibility(View.VISIBLE);
		infoButton.setVisibility(View.VISIBLE);

		// Tablet back images come from configured URLs, and the promos tile uses the cheque image;
		// the SOS back image is set only on phones.
		if (isTablet(context)) {
			String quizUrl = Lottusse
					.getInstance()
					.getGlobalStructuredContent("webservices")
					.getString("imagesTablet", "back_encuesta_tablet2x");
			String newsUrl = Lottusse
					.getInstance()
					.getGlobalStructuredContent("webservices")
					.getString("imagesTablet", "back_noticias_tablet2x");
			String locatorUrl = Lottusse
					.getInstance()
					.getGlobalStructuredContent("webservices")
					.getString("imagesTablet", "back_localizador_tablet2x");
			String chequeUrl = Lottusse
					.getInstance()
					.getGlobalStructuredContent("webservices")
					.getString("imagesTablet", "cheque_shell");
			String clubUrl = Lottusse
					.getInstance()
					.getGlobalStructuredContent("webservices")
					.getString("imagesTablet", "back_miclubsmart_tablet2x");
			String gamesUrl = Lottusse
					.getInstance()
					.getGlobalStructuredContent("webservices")
					.getString("imagesTablet", "back_juego_tablet2x");
			String notesUrl = Lottusse
					.getInstance()
					.getGlobalStructuredContent("webservices")
					.getString("imagesTablet", "back_misnotas_tablet2x");
			String galleryUrl = Lottusse
					.getInstance()
					.getGlobalStructuredContent("webservices")
					.getString("imagesTablet", "back_galeria_tablet2x");
			String catalogueUrl = Lottusse
					.getInstance()
					.getGlobalStructuredContent("webservices")
					.getString("imagesTablet", "back_catalogo_tablet2x");

			AppContext
					.getInstance()
					.getImageLoader()
					.displayImage(
							quizUrl,
							backQuiz);
			AppContext
					.getInstance()
					.getImageLoader()
					.displayImage(
							newsUrl,
							backNews);
			AppContext
					.getInstance()
					.getImageLoader()
					.displayImage(
							locatorUrl,
							backLocator);
			AppContext
					.getInstance()
					.getImageLoader()
					.displayImage(
							chequeUrl,
							backPromos);
			AppContext
					.getInstance()
					.getImageLoader()
					.displayImage(
							clubUrl,
							backClub);
			AppContext
					.getInstance()
					.getImageLoader()
					.displayImage(
							gamesUrl,
							backGames);
			AppContext
					.getInstance()
					.getImageLoader()
					.displayImage(
							notesUrl,
							backNotes);
			AppContext
					.getInstance()
					.getImageLoader()
					.displayImage(
							galleryUrl,
							backGallery);
			AppContext
					.getInstance()
					.getImageLoader()
					.displayImage(
							catalogueUrl,
							backCatalogue);

		} else {
			backQuiz.setImageResource(R.drawable.back_encuesta2x);
			backNews.setImageResource(R.drawable.back_noticias2x);
			backSos.setImageResource(R.drawable.back_sos2x);
			backLocator.setImageResource(R.drawable.back_localizador2x);
			backPromos.setImageResource(R.drawable.promos_img4_list);
			backClub.setImageResource(R.drawable.back_miclubsmart2x);
			backGames.setImageResource(R.drawable.back_hidra2x);
			backNotes.setImageResource(R.drawable.back_misnotas2x);
			backGallery.setImageResource(R.drawable.back_galeria2x);
			backCatalogue.setImageResource(R.drawable.back_catalogo2x);
		}

		transBg.setVisibility(View.VISIBLE);
		quizButton.setBackgroundResource(R.drawable.bg_anuncio);
		quizButton.setText(Html.fromHtml(WSLottusse.getTranslation("home",
				"btnEncuesta")));

		newsButton.setBackgroundResource(R.drawable.bg_noticias);
		newsButton.setText(Html.fromHtml(WSLottusse.getTranslation("home",
				"btnNew")));
		sosButton.setBackgroundResource(R.drawable.bg_clubsmart);
		sosButton.setText(Html.fromHtml(WSLottusse.getTranslation("home",
				"btnSos")));
		locatorButton.setBackgroundResource(R.drawable.bg_localizador);
		locatorButton.setText(Html.fromHtml(WSLottusse.getTranslation("home",
				"btnStation")));
		promosButton.setBackgroundResource(R.drawable.bg_promos);
		promosButton.setText(Html.fromHtml(WSLottusse.getTranslation("home",
				"btnPromo")));
		clubButton.setBackgroundResource(R.drawable.bg_clubsmart);
		clubButton.setText(Html.fromHtml(WSLottusse.getTranslation("home",
				"btnClub")));
		gamesButton.setBackgroundResource(R.drawable.bg_games);
		gamesButton.setText(Html.fromHtml(WSLottusse.getTranslation("home",
				"btnHidratate")));
		notesButton.setBackgroundResource(R.drawable.bg_notes);
		notesButton.setText(Html.fromHtml(WSLottusse.getTranslation("home",
				"btnNotes")));
		galleryButton.setBackgroundResource(R.drawable.bg_gallery);
		galleryButton.setText(Html.fromHtml(WSLottusse.getTranslation("home",
				"btnGallery")));
		catalogueButton.setBackgroundResource(R.drawable.bg_catalogo);
		catalogueButton.setText(Html.fromHtml(WSLottusse.getTranslation("home",
				"btnCatalogue")));
		emoticonText.setText(Html.fromHtml(WSLottusse.getTranslation("home",
				"btnEmoticojines")));

		titleText.setText(Html.fromHtml(WSLottusse.getTranslation("home",
				"titleAndroid")));
		// Removes the semi-transparent background that was set when the fade started.
		titleText.setBackgroundResource(0);

		Log.e("LOTTUSSE ENCUESTA RESUM",
				Lottusse.getInstance()
						.getGlobalStructuredContent("webservices")
						.getString("configure", "showQuiz"));
		// Repeated after the quiz tile was made visible above, so the config still decides whether
		// it shows.
		if (Lottusse.getInstance().getGlobalStructuredContent("webservices")
				.getString("configure", "showQuiz").equalsIgnoreCase("0"))
			quizButton.setVisibility(View.INVISIBLE);

		showMigrationAlert();

	}

}
