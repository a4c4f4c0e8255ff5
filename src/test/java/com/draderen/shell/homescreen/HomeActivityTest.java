/*
 * Drives the phone home screen through Robolectric ActivityControllers. Each test starts one or
 * more homes, clicks tiles or dialog buttons, and advances the main looper to let posted work and
 * animations run. It then inspects the next started intent or the views' visibility. Config flags
 * and pushed campaigns are changed before a home starts, because the home reads them while it
 * starts up. Every started home is destroyed after each test, which ends its timer threads.
 * AlertUtils's static alert is cleared before each test so that only the current window's dialogs
 * are seen.
 */
package com.draderen.shell.homescreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.draderen.library.lottusse.Lottusse;
import com.draderen.library.mmm.MMM;
import com.draderen.library.utils.AlertUtils;
import com.draderen.shell.AppContext;
import com.draderen.shell.MyClub;
import com.draderen.shell.WebViewController;
import com.google.firebase.messaging.RemoteMessage;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The home screen on a phone: tiles, dialogs, timers, flags and the campaign dialogs. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	/**
	 * The most recently started home; tap() and the tile tests work on this one.
	 */
	private ActivityController<HomeActivity> controller;
	/**
	 * Every controller started in the current test, kept so destroy() can tear all of them down,
	 * including homes replaced by a later start().
	 */
	private final List<ActivityController<HomeActivity>> started = new ArrayList<ActivityController<HomeActivity>>();

	/** AlertUtils keeps its last alert in a static field; one left by an earlier test belongs to a gone window. */
	@Before
	public void forgetEarlierAlert() throws Exception {
		// The field is looked up by its name "alert" and set to null as a static, so the null
		// receiver in set() is correct.
		Field last = AlertUtils.class.getDeclaredField("alert");
		last.setAccessible(true);
		last.set(null, null);
	}

	/** Home's timers run on their own threads until it is destroyed. */
	@After
	public void destroy() {
		for (ActivityController<HomeActivity> home : started) {
			// Stepping through pause, stop and destroy in that order gives each home its full
			// shutdown, which ends its timers.
			home.pause().stop().destroy();
		}
	}

	private HomeActivity start() {
		// setup() runs the activity through create, start and resume before any test code touches
		// it.
		controller = Robolectric.buildActivity(HomeActivity.class).setup();
		started.add(controller);
		// Running the tasks the looper has already queued lets start-up work, such as posted
		// dialogs, happen before the test looks at them.
		idle(Duration.ZERO);
		return controller.get();
	}

	/**
	 * Advances Robolectric's main-looper clock by the given duration and runs every task that
	 * becomes due, including delayed ones.
	 */
	private static void idle(Duration duration) {
		shadowOf(Looper.getMainLooper()).idleFor(duration);
	}

	/** Taps a tile, lets its flight run and answers the screen it opened; home is then resumed. */
	private Intent tap(int id) {
		HomeActivity home = controller.get();
		home.findViewById(id).performClick();
		// Three seconds of looper time let the tile's flight animation finish before the screen is
		// opened.
		idle(Duration.ofSeconds(3));
		Intent opened = shadowOf(home).getNextStartedActivity();
		// Pausing and resuming puts home back as it is on return from the opened screen, so the
		// next tap starts from the same state.
		controller.pause().resume();
		return opened;
	}

	private static String config(String... keys) {
		// Reads a value from the "config" structured content by its chain of keys, so expectations
		// follow the loaded config.
		return Lottusse.getInstance().getGlobalStructuredContent("config").getString(keys);
	}

	@Test
	public void eachTileOpensItsScreen() {
		start();
		// Each row pairs a tile's view id name with the class of the activity it should open.
		String[][] tiles = {
				{ "main_btn_title_info", "com.draderen.shell.homescreen.Info" },
				{ "main_btn_encuesta", "com.draderen.shell.homescreen.Encuesta" },
				{ "main_btn_sos", "com.draderen.shell.homescreen.SosActivity" },
				{ "main_btn_localizador", "com.draderen.shell.locator.Localizador" },
				{ "main_btn_promos", "com.draderen.shell.promo.Promos" },
				{ "main_btn_smartclub", "com.draderen.shell.MyClub" },
				{ "main_btn_games", "com.draderen.shell.hidratate.HidraRegister" },
				{ "main_btn_misnotas", "com.draderen.shell.notas.MisNotas" },
				{ "main_btn_message", "com.draderen.shell.homescreen.MessagesView" } };
		for (String[] tile : tiles) {
			// The id is looked up by name at runtime, so one loop can cover every tile.
			int id = controller.get().getResources().getIdentifier(tile[0], "id", controller.get().getPackageName());
			Intent opened = tap(id);
			assertNotNull(tile[0], opened);
			assertEquals(tile[0], tile[1], opened.getComponent().getClassName());
		}

		// The catalogue tile opens MyClub with an openCatalogue flag, so it is checked on its own
		// rather than in the table.
		Intent catalogue = tap(R.id.main_btn_catalogo);
		assertEquals(MyClub.class.getName(), catalogue.getComponent().getClassName());
		assertTrue(catalogue.getBooleanExtra("openCatalogue", false));
		// the tile's label flew to the title; resuming home puts the labels back
		assertEquals(text("home", "titleAndroid"), ((TextView) controller.get().findViewById(R.id.homeTitle)).getText().toString());
		assertEquals(text("home", "btnCatalogue"), ((TextView) controller.get().findViewById(R.id.main_btn_catalogo)).getText().toString());
	}

	private static String text(String section, String key) {
		// Reads a translated string from the selected site's translation by section and key.
		return Lottusse.getInstance().getSelectedSiteTranslation().getString(section, key);
	}

	@Test
	public void hydrationTileOpensRegistrationOrTheDiaryOfTheRegisteredUser() {
		start();
		// With no saved user data, the hydration tile opens registration.
		assertEquals("com.draderen.shell.hidratate.HidraRegister", tap(R.id.main_btn_games).getComponent().getClassName());

		// Saving a user's data makes the same tile open the diary, with hidraUser set to true.
		AppContext.saveUserData(controller.get(), "Ana", "1980", "60", "F", "2.1");
		Intent diary = tap(R.id.main_btn_games);
		assertEquals("com.draderen.shell.hidratate.HidraMain", diary.getComponent().getClassName());
		assertTrue(diary.getBooleanExtra("hidraUser", false));
	}

	@Test
	public void newsAndGalleryAskFirstThenOpenTheWebViewer() {
		HomeActivity home = start();
		// Each row pairs a tile id name with its config key under "dialogMsg", which holds the
		// address to open.
		String[][] tiles = { { "main_btn_noticias", "noticias" }, { "main_btn_galeria", "galeria" } };
		for (String[] tile : tiles) {
			home.findViewById(home.getResources().getIdentifier(tile[0], "id", home.getPackageName())).performClick();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			// The positive button's label comes from the config's dialogMsg section.
			assertEquals(config("dialogMsg", "btnAcceder"), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

			// Declining the dialog must start nothing, and the null check below confirms it.
			dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			idle(Duration.ZERO);
			assertNull(shadowOf(home).getNextStartedActivity());

			home.findViewById(home.getResources().getIdentifier(tile[0], "id", home.getPackageName())).performClick();
			// Accepting opens WebViewController with the tile's configured address in url_click.
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			idle(Duration.ZERO);
			Intent web = shadowOf(home).getNextStartedActivity();
			assertEquals(WebViewController.class.getName(), web.getComponent().getClassName());
			assertEquals(config("dialogMsg", tile[1]), web.getStringExtra("url_click"));
		}
	}

	@Test
	public void stickerAndGameFollowTheirFlags() throws Exception {
		HomeActivity home = start();
		// With the config as loaded, the sticker and the game are shown and the new-catalogue
		// alert is hidden.
		assertEquals(View.VISIBLE, home.findViewById(R.id.imgSticker).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.emoticojines).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.relativeAlertNewCatalogue).getVisibility());

		home.findViewById(R.id.imgSticker).performClick();
		Intent catalogue = shadowOf(home).getNextStartedActivity();
		assertEquals(MyClub.class.getName(), catalogue.getComponent().getClassName());
		assertTrue(catalogue.getBooleanExtra("openCatalogue", false));

		home.findViewById(R.id.emoticojines).performClick();
		Intent game = shadowOf(home).getNextStartedActivity();
		assertEquals(WebViewController.class.getName(), game.getComponent().getClassName());
		assertEquals(config("homeGame", "url"), game.getStringExtra("url_click"));

		// The shared config object is changed in place, so the new values apply to the home
		// started next, and to later tests unless the config is loaded again.
		JSONObject content = Lottusse.getInstance().getGlobalStructuredContent("config").getContent();
		// Flags are stored as the strings "0" and "1", and the home reads them as it starts.
		content.getJSONObject("homeSticker").put("enabled", "0");
		content.getJSONObject("homeGame").put("enabled", "0");
		content.getJSONObject("alertSticker").put("enabled", "1");
		home = start();
		assertEquals(View.GONE, home.findViewById(R.id.imgSticker).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.emoticojines).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.relativeAlertNewCatalogue).getVisibility());
		home.findViewById(R.id.buttonAlertNewCatalogue).performClick();
		// Tapping the alert's button hides the alert panel.
		assertEquals(View.GONE, home.findViewById(R.id.relativeAlertNewCatalogue).getVisibility());
	}

	@Test
	public void migrationAlertShowsWhenTheConfigAsksAndOpensTheNewApp() throws Exception {
		start();
		// Without migrate_app in the config, start-up shows no dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// Setting migrate_app to 1 makes the next home show the migration alert while it starts.
		Lottusse.getInstance().getGlobalStructuredContent("config").getContent().put("migrate_app", 1);
		HomeActivity home = start();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(alert.isShowing());
		// The neutral button opens the migrate_app_link address with ACTION_VIEW.
		alert.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		idle(Duration.ZERO);
		Intent open = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(config("migrate_app_link"), open.getDataString());
	}

	/**
	 * Runs the main looper's messages one at a time until the condition holds, waiting in real time
	 * for home's timer threads to post their ticks. A tick is one message, so no later tick slips
	 * in before the condition is checked.
	 */
	private static void runUntil(String what, BooleanSupplier condition) throws InterruptedException {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// Sixty seconds of wall-clock time is well past the first fade at 10 s, so only a stuck
		// timer trips the assertion.
		long end = System.currentTimeMillis() + 60000;
		while (!condition.getAsBoolean()) {
			assertTrue(what + " did not come within 60 s", System.currentTimeMillis() < end);
			// When the looper is empty, the tick has not been posted yet, so the loop sleeps
			// briefly and lets the timer thread run instead of spinning.
			if (looper.isIdle()) {
				Thread.sleep(20);
			} else {
				looper.runOneTask();
			}
		}
	}

	@Test
	public void timersCrossFadeTheBackgroundAndFlipACard() throws Exception {
		HomeActivity home = start();
		View bg0 = home.findViewById(R.id.home_bg_img0);
		View bg1 = home.findViewById(R.id.home_bg_img1);
		View survey = home.findViewById(R.id.main_btn_encuesta);
		// At start only the first background is shown; the fade later swaps the two.
		assertEquals(View.VISIBLE, bg0.getVisibility());
		assertEquals(View.INVISIBLE, bg1.getVisibility());

		// The timers run on their own threads in real time: a card flip every 3 s from 4.5 s, a
		// fade every 10 s from 10 s. While a flip plays out, home is marked not visible (as when
		// paused), so a tick that comes meanwhile changes nothing.
		// The first tick turns the first card, the survey, to its picture...
		runUntil("the first card flip", () -> home.counter == 1);
		// The first tick picks the survey tile as the card to turn.
		assertSame(survey, home.flipText);
		// Marking home not visible stops any tick during the next second from starting another
		// flip.
		HomeActivity.visible = false;
		// One second of looper time lets the flip animation finish.
		idle(Duration.ofSeconds(1));
		assertEquals(View.INVISIBLE, survey.getVisibility());
		assertEquals(View.VISIBLE, home.flipImage.getVisibility());
		HomeActivity.visible = true;

		// ...and the second back to its label.
		runUntil("the second card flip", () -> home.counter == 2);
		assertSame(survey, home.flipText);
		HomeActivity.visible = false;
		idle(Duration.ofSeconds(1));
		assertEquals(View.VISIBLE, survey.getVisibility());
		assertEquals(View.INVISIBLE, home.flipImage.getVisibility());
		HomeActivity.visible = true;

		// A fade shows the second background and hides the first.
		runUntil("the background fade", () -> bg1.getVisibility() == View.VISIBLE);
		assertEquals(View.INVISIBLE, bg0.getVisibility());
	}

	/** A push campaign as the messaging service hands it to MMM, valid for an hour. */
	public static void push(int campaignId, int screenId, String message, String screenData) {
		// The short keys carry the campaign id, message, screen id and screen data, all as
		// strings.
		Bundle data = new Bundle();
		data.putString("ci", String.valueOf(campaignId));
		data.putString("sm", message);
		data.putString("si", String.valueOf(screenId));
		data.putString("sd", screenData);
		// The expiry is in epoch seconds: now divided by 1000, plus 3600, gives one hour ahead.
		data.putString("vd", String.valueOf(System.currentTimeMillis() / 1000 + 3600));
		MMM.getInstance().onMessage(new RemoteMessage(data));
	}

	@Test
	public void oneOfferCampaignShowsItsDialogOnceAndOpensTheOffers() {
		// Screen 12 with data OF-1 is expected to open the offers list.
		push(7, 12, "Lavado gratis", "OF-1");
		HomeActivity home = start();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Lavado gratis", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(Duration.ZERO);
		Intent offers = shadowOf(home).getNextStartedActivity();
		assertEquals("com.draderen.shell.promo.OfertasList", offers.getComponent().getClassName());
		// The screen id and data travel on as the mmm.screenid and mmm.screendata extras.
		assertEquals(12, offers.getIntExtra("mmm.screenid", 0));
		assertEquals("OF-1", offers.getStringExtra("mmm.screendata"));

		// After the dialog is reset, starting home again shows nothing, so a campaign's dialog
		// appears only once.
		ShadowAlertDialog.reset();
		start();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void onePromotionCampaignOpensThePromotions() {
		// Screen 4 leads to the promotions screen, carrying its screen data.
		push(6, 4, "Nueva promo", "PR-7");
		HomeActivity home = start();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(Duration.ZERO);
		Intent promotions = shadowOf(home).getNextStartedActivity();
		assertEquals("com.draderen.shell.promo.PromosPromociones", promotions.getComponent().getClassName());
		assertEquals("PR-7", promotions.getStringExtra("mmm.screendata"));
	}

	@Test
	public void severalCampaignsShowOneDialogThatOpensThePromos() {
		// With two campaigns pending, a single dialog with the translated "messageMorePromos" text
		// replaces the individual messages.
		push(8, 12, "Oferta", "OF-2");
		push(9, 4, "Promo", "PR-1");
		HomeActivity home = start();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(text("home", "messageMorePromos"), shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(Duration.ZERO);
		assertEquals("com.draderen.shell.promo.Promos", shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}
}
