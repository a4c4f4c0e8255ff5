/*
 * Shows a daily water-intake tracker. It loads the stored user profile and a diary of drinks, sums
 * the drink amounts into totalIntake, and renders that sum as labels and as the height of a fill
 * view behind a mask image. loadDrinks must run before initViews, because updateLabels reads both
 * userData and totalIntake; setupLoaderLayout then sizes the fill once layout has measured the
 * mask. The add dialog appends an entry to the in-memory diary, saves the whole diary, and
 * refreshes the labels and the fill. The yesterday button flips yesterdayMode and reloads the
 * diary for the other day, and the remaining buttons open the statistics, settings and alerts
 * screens.
 */
package com.draderen.shell.hidratate;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.draderen.helper.Utils;
import com.draderen.helper.WSLottusse;
import com.draderen.library.mmm.MMM;
import com.draderen.shell.AppContext;
import com.draderen.shell.hidratate.adapter.HidraDiaryAdapter;
import com.draderen.shell.hidratate.helper.HidraUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HidraMain extends FragmentActivity{
	
	/**
	 * Profile map from AppContext.getUserData. This class reads its "name" key for the labels and
	 * its "quant" key as the daily target, which must parse as a double.
	 */
	HashMap<String, String>userData = new HashMap<String, String>();
	
	Context context;
	
	TextView goalText;
	TextView quantityText;
	
	Button yesterdayButton;
	Button countButton;
	Button countdownButton;
	Button statisticsButton;
	Button settingsButton;
	Button alertsButton;
	
	ImageButton addButton;
	
	/**
	 * Diary for the day on show. Each entry holds "timeAdd" as HH:mm and "count" as a string
	 * amount; new drinks are appended here before the whole array is saved.
	 */
	JSONArray drinkLog;
	
	View loaderView;
	ImageView maskImage;
	
	TextView titleText;
	
	Typeface mediumFont;
	Typeface boldFont;
	/**
	 * Sum of the "count" values in drinkLog, plus any amounts added since the last load; it drives
	 * both the labels and the fill height.
	 */
	double totalIntake;
	
	/**
	 * True shows today's diary with the add button, and false shows yesterday's diary without it;
	 * onCreate starts it at true and the yesterday button toggles it.
	 */
	boolean yesterdayMode;
	
	private final String clickTag = "click";

	
	/**
	 * Refreshes userData, then replaces drinkLog with today's diary when yesterdayMode is true or
	 * yesterday's when it is false, and recomputes totalIntake from scratch.
	 */
	final void loadDrinks() {
		userData = AppContext.getUserData(context);
		
		drinkLog = yesterdayMode ? HidraUtils.registerDayAndGetDiary(context, userData.get("name")) : HidraUtils.getYesterdayDiary(context);
		
		// The sum restarts at zero, so toggling days never carries the other day's total over.
		// getDouble also reads counts saved as strings, so entries "0.25" and "0.33" give 0.58.
		totalIntake = 0;
		try {
			for (int i = 0; i < drinkLog.length(); i++) {
				JSONObject drink = drinkLog.getJSONObject(i);
				totalIntake += drink.getDouble("count");
			}
			
		} catch (JSONException e) {
			// If any entry is unreadable, the whole sum falls back to zero rather than keeping a
			// partial total.
			totalIntake = 0;
		}
	}
	
	/**
	 * Reached only from the add dialog, which is visible only while yesterdayMode is true. The
	 * total and the on-screen state are updated first; then the entry is persisted and a sound is
	 * played.
	 */
	final void addIntake(double quantity) {
		totalIntake += quantity;
		updateLabels();
		setupLoaderLayout();
		
		saveIntake(quantity);
		
		MediaPlayer mPlayer = MediaPlayer.create(context, R.raw.add_sound);
		mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mPlayer.start();
	}
	
	
	/**
	 * Binds the views and sets their translated texts and fonts, then calls updateLabels, which
	 * overwrites several of these texts with versions carrying the name and amounts; loadDrinks
	 * must already have run.
	 */
	private void initViews() {
		titleText = (TextView)findViewById(R.id.info_titulo_txt);
		titleText.setText(WSLottusse.getTranslation("hidratate","title"));
		
		boldFont = Typeface.createFromAsset(context.getAssets(), "fonts/Futura_Bold.ttf");
		mediumFont = Typeface.createFromAsset(context.getAssets(), "fonts/Futura_LT_Medium.ttf");
		
		countdownButton = (Button)findViewById(R.id.btnCountdown);
		countButton = (Button)findViewById(R.id.btnCount);
		addButton = (ImageButton)findViewById(R.id.btnAdd);
		yesterdayButton = (Button)findViewById(R.id.btnYesterday);
		statisticsButton = (Button)findViewById(R.id.btnStatistics);
		settingsButton = (Button)findViewById(R.id.btnSettings);
		alertsButton = (Button)findViewById(R.id.btnAlerts);
		
		goalText = (TextView)findViewById(R.id.tvTarget);
		quantityText = (TextView)findViewById(R.id.tvTarget1);
		loaderView = findViewById(R.id.viewLoader);
		maskImage = (ImageView)findViewById(R.id.imgMask);
		
		countdownButton.setText(WSLottusse.getTranslation("hidratate","todayLeft"));
		countButton.setText(WSLottusse.getTranslation("hidratate","todayDrink"));
		yesterdayButton.setText(WSLottusse.getTranslation("hidratate","yesterday"));
		statisticsButton.setText(WSLottusse.getTranslation("hidratate","statistics"));
		settingsButton.setText(WSLottusse.getTranslation("hidratate","settings"));
		alertsButton.setText(WSLottusse.getTranslation("hidratate","alerts"));
		goalText.setText(WSLottusse.getTranslation("hidratate","dailyGoal"));
		quantityText.setText(WSLottusse.getTranslation("hidratate","btnEncuesta"));
		
		countdownButton.setTypeface(mediumFont);
		countButton.setTypeface(mediumFont);
		
		goalText.setTypeface(mediumFont);
		quantityText.setTypeface(boldFont);
		updateLabels();
	}
	
	//Salvamos el dato en nuestro log diario.
	private void saveIntake(double quantity) {
		// 24-hour clock, so 14:05 is stored as "14:05" (the chart buckets by these two digits).
		String currentTime = DateFormat.format("HH:mm", new Date()).toString();
		// The amount is stored as a string, so 0.33 becomes "0.33", and loadDrinks reads it back
		// with getDouble.
		JSONObject newDay = new JSONObject();
		try {
			newDay.put("timeAdd", currentTime);
			newDay.put("count", "" + quantity);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The full array, not just the new entry, is handed to HidraUtils.saveDiary.
		drinkLog.put(newDay);
		
		HidraUtils.saveDiary(context, drinkLog);
	}
	
	//Actualizamos las labels en base al modo ayer y hoy.
	final void updateLabels() {
		// Double.valueOf needs a parsable string, so a missing or non-numeric "quant" throws here.
		double quantity = Double.valueOf(userData.get("quant"));

		// Remaining is clamped at zero: with a 2.0 target and 2.25 drunk, the label shows 0.00
		// rather than -0.25.
		double remaining = quantity - totalIntake;
		if (remaining < 0) remaining = 0;

		quantityText.setText(quantity+" L");
		if (yesterdayMode) {
			// [NAME] becomes the upper-cased name wrapped in bold tags, and [QUANTITY] becomes the
			// remaining amount with grouping and two decimals, such as 1.42; Html.fromHtml turns
			// the tags into styling.
			countdownButton.setText(Html.fromHtml(WSLottusse.getTranslation("hidratate","todayLeft").replace("[NAME]", "<b>" + userData.get("name").toUpperCase() + "</b>").replace("[QUANTITY]", String.format("%1$,.2f", remaining))));
			countButton.setText(WSLottusse.getTranslation("hidratate", "todayDrink").replace("[QUANTITY]", String.format("%1$,.2f", totalIntake)));
			addButton.setVisibility(View.VISIBLE);
			yesterdayButton.setText(WSLottusse.getTranslation("hidratate", "yesterday"));
		} else {
			
			// Yesterday's date comes from subtracting one day with Calendar, which handles month
			// and year rollover; it fills the [DATE] placeholder.
			SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
			Calendar cal = Calendar.getInstance();
			cal.add(Calendar.DATE, -1);
			String yeserdayDate = sdf.format(cal.getTime());
			
			countdownButton.setText(Html.fromHtml(WSLottusse.getTranslation("hidratate", "yesterdayDate").replace("[NAME]", "<b>" + userData.get("name").toUpperCase() + "</b>").replace("[DATE]", yeserdayDate)));
			countButton.setText(WSLottusse.getTranslation("hidratate", "yesterdayDrinked").replace("[QUANTITY]", String.format("%1$,.2f", totalIntake)));
			// While yesterday is shown the add button is removed from the layout, and the toggle
			// button offers the way back to today.
			addButton.setVisibility(View.GONE);
			yesterdayButton.setText(WSLottusse.getTranslation("hidratate", "today"));
		}
	}
	
	//Seteamos el layout con el mask y la cantidad.
	private void setupLoaderLayout() {
		// Sizing waits for a global layout pass because maskImage has no height until it is
		// measured. Each call registers a new one-shot listener.
		ViewTreeObserver vto = loaderView.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				int containerHeight = maskImage.getHeight();
				ViewGroup.LayoutParams layoutParams = loaderView.getLayoutParams();

				double targetIntake = Double.valueOf(userData.get("quant"));

				if (totalIntake < targetIntake) {
					// The fill height is the fraction of the target reached times the mask height:
					// 0.5 of 2.0 with a 400 px mask gives 100 px. At or above the target, the fill
					// matches its parent.
					layoutParams.height = (int) ((totalIntake / targetIntake) * containerHeight);
				} else {
					layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
				}

				loaderView.setLayoutParams(layoutParams);

				// The listener removes itself, so the resize runs once per call. API 16 renamed
				// the removal method, so older versions use the deprecated name.
				if (Build.VERSION.SDK_INT >= 16) {
					loaderView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				} else {
					loaderView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				}
			}
		});
	}
	
	private void setupListeners() {
		// Shared by both summary buttons: opens a titleless dialog that lists each diary entry
		// through HidraDiaryAdapter.
		OnClickListener diaryDialog = new OnClickListener() {
			@Override
			public void onClick(View v) {
				final Dialog dialog = new Dialog(context);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

				dialog.setContentView(R.layout.view_hidra_diary);

				ListView listView = (ListView) dialog.findViewById(R.id.listView);
				try {
					int count = drinkLog.length();
					List<JSONObject> array = new ArrayList<JSONObject>();
					for (int i = 0; i < count; i++) {
						JSONObject day = drinkLog.getJSONObject(i);
						array.add(day);
					}

					// The adapter is set only if every entry was read; after a JSONException the
					// dialog still shows, with no adapter on the list.
					listView.setAdapter(new HidraDiaryAdapter(context, R.layout.cell_hidra_diary, array));
				} catch (JSONException e) {}

				dialog.show();
			}
		};
		countButton.setOnClickListener(diaryDialog);
		countdownButton.setOnClickListener(diaryDialog);
		// Offers three fixed amounts: 0.25, 0.33 and 0.5. Each adds its amount through addIntake
		// and closes the dialog.
		addButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils.trackEventWithValue("click", "ButtonAddWater_And", null, -1);
				final Dialog dialog = new Dialog(context);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

				dialog.setContentView(R.layout.view_hidra_add);

				Button smallButton = (Button) dialog.findViewById(R.id.btnSmall);
				Button mediumButton = (Button) dialog.findViewById(R.id.btnMedium);
				Button bigButton = (Button) dialog.findViewById(R.id.btnBig);
				smallButton.setTypeface(mediumFont);
				mediumButton.setTypeface(mediumFont);
				bigButton.setTypeface(mediumFont);

				smallButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						addIntake(.25);
						dialog.dismiss();
					}
				});

				mediumButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						addIntake(.33);
						dialog.dismiss();
					}
				});

				bigButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						addIntake(.5);
						dialog.dismiss();
					}
				});

				dialog.show();
			}
		});
		yesterdayButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils.trackEventWithValue("click", "ButtonAyer_And", null, -1);
				yesterdayMode = !yesterdayMode;
				// The diary is reloaded before the labels and the fill level are refreshed,
				// because both read totalIntake from it.
				loadDrinks();
				updateLabels();
				setupLoaderLayout();
			}
		});
		statisticsButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils.trackEventWithValue("click", "ButtonStatitics_And", null, -1);
				Intent intent = new Intent(context, HidraStatitics.class);
				startActivity(intent);
			}
		});
		settingsButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils.trackEventWithValue("click", "ButtonSettings_And", null, -1);
				Intent intent = new Intent(context, HidraSettings.class);
				startActivity(intent);
			}
		});
		alertsButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils.trackEventWithValue("click", "ButtonAlert_And", null, -1);
				Intent intent = new Intent(context, HidraMainAlert.class);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hidra_main);
		
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		
		// A "mmm.screenid" extra routes the launch through the legacy tracking and push-extra
		// handling below; without it, only the screen view is tracked.
		int screenId = getIntent().getIntExtra("mmm.screenid", -1);
		if (screenId != -1) {
			Log.i("inicializando traker", "Inicializando tracker");
			Utils.trackScreenLegacy("UA-00000000-0", 30, this);
			Utils.trackLegacyEvent(1, "Android1", "av1");

			MMM.getInstance().checkPushInIntentExtras(getIntent().getExtras());
		}
		Utils.trackScreen ("Hidratate_Main_And");
		// Assigned before loadDrinks, initViews and the listeners, all of which read it.
		context = this;

		
		// Without stored user data there is nothing to show, as onResume also finds.
		if (AppContext.getUserData(context) == null) {
			finish();
			return;
		}

		// Starting at true shows today's diary, which loadDrinks then loads.
		yesterdayMode = true;
		
		loadDrinks();
		
		
		// The order matters: initViews needs the loaded totals, setupLoaderLayout needs loaderView
		// and maskImage bound, and setupListeners needs the buttons bound.
		initViews();
		setupLoaderLayout();
		setupListeners();
	}
	
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);

		// Reads the new intent's extras from getIntent(), the same source onCreate uses.
		int screenId = getIntent().getIntExtra("mmm.screenid", -1);
		if (screenId != -1) {
			Log.i("inicializando traker", "Inicializando tracker");
			Utils.trackScreenLegacy("UA-00000000-0", 30, this);
			Utils.trackLegacyEvent(1, "Android1", "av1");

			MMM.getInstance().checkPushInIntentExtras(getIntent().getExtras());
		}
	}
	
	//Closes the screen when no user data is stored.
	@Override
	protected void onResume() {
		super.onResume();
		
		// context was assigned in onCreate before its own user-data check, so it is set here; the
		// check repeats on every return to the screen.
		if (AppContext.getUserData(context) == null) {
			this.finish();
		}
	}
	
}
