/*
 * Static helpers: analytics calls that all end in Log.i under one tag, and a two-button
 * confirmation dialog that reports through CAlertDialogListener. It also holds feature flags read
 * from the Lottusse global structured content "config" and a catalog check on a SOAP answer. The
 * many tracking variants forward to a few log methods, so extra arguments such as the tracker id
 * or dispatch period are only logged or are dropped.
 */
package com.draderen.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.draderen.library.lottusse.Lottusse;

import org.ksoap2.serialization.SoapObject;

/**
 * Analytics calls, the app's confirmation dialog and its feature flags. The analytics service is
 * not on these machines: every tracking call goes to the log.
 */
public class Utils {

	private static final String TAG = "Analytics";

	public static void trackEventWithValue(String category, String action, String label, int value) {
		// Joins the four values with slashes; for example, "event home/tap/banner/-1".
		Log.i(TAG, "event " + category + "/" + action + "/" + label + "/" + value);
	}

	public static void trackEvent(String category, String action, String label, int value) {
		trackEventWithValue(category, action, label, value);
	}

	public static void trackEvent(String category, String action, String label) {
		// -1 stands for no value.
		trackEventWithValue(category, action, label, -1);
	}

	public static void trackScreen(String screen) {
		Log.i(TAG, "screen " + screen);
	}

	public static void trackPageView(String page) {
		trackScreen(page);
	}

	public static void trackScreenLegacy(String trackerId, int dispatchPeriod, Activity activity) {
		// The screen name is the activity's simple class name; trackerId and dispatchPeriod are
		// not used.
		trackScreen(activity.getClass().getSimpleName());
	}

	public static void initTracker(String trackerId, int dispatchPeriod, Activity activity) {
		Log.i(TAG, "tracker " + trackerId + " every " + dispatchPeriod + " s for " + activity.getClass().getSimpleName());
	}

	public static void startTracker(String trackerId, int dispatchPeriod, Activity activity) {
		initTracker(trackerId, dispatchPeriod, activity);
	}

	public static void trackLegacyEvent(int slot, String name, String value) {
		Log.i(TAG, "legacy event " + slot + " " + name + "=" + value);
	}

	public static void setCustomVar(int slot, String name, String value) {
		Log.i(TAG, "custom var " + slot + " " + name + "=" + value);
	}

	public static void trackCampaign(String campaign, String source, String medium) {
		Log.i(TAG, "campaign " + campaign + " " + source + " " + medium);
	}

	public static void trackCampaignDetails(String campaign, String source, String medium) {
		trackCampaign(campaign, source, medium);
	}

	public static void logCampaignEvent(String event, String campaign, String mid) {
		Log.i(TAG, "campaign event " + event + " " + campaign + " " + mid);
	}

	/**
	 * A two-button dialog; the listener gets the id and 1 for the positive button, 2 for the
	 * negative one.
	 */
	public static void showAlertDialog(Activity activity, String title, String message, String positiveText, String negativeText,
			final int id, final CAlertDialogListener listener) {
		// listener is required, since both buttons call it. The platform's own button code is
		// replaced by 1 or 2.
		new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
				.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onDialogButtonClick(id, 1);
					}
				})
				.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onDialogButtonClick(id, 2);
					}
				}).show();
	}

	// Feature flags: "1" in the bundled config content turns a feature on.

	private static boolean isEnabled(String feature) {
		// Reads the key "enabled" under the feature's name in the config content. A flag is on
		// only when the value is exactly "1"; any other value, or a missing one, means off.
		return "1".equals(Lottusse.getInstance().getGlobalStructuredContent("config").getString(feature, "enabled"));
	}

	public static boolean isNewCatalogEnabled() {
		return isEnabled("newCatalog");
	}

	public static boolean isHomeGameEnabled() {
		return isEnabled("homeGame");
	}

	public static boolean isHomeStickerEnabled() {
		return isEnabled("homeSticker");
	}

	public static boolean isAlertStickerEnabled() {
		return isEnabled("alertSticker");
	}

	/** True when the category at index has visible references, kept under "productosRef_2". */
	public static boolean hasReferencesInAllProducts(SoapObject catalog, int index) {
		// The property at index is cast to SoapObject, so index must point at a category object
		// within the catalog's property count.
		SoapObject category = (SoapObject) catalog.getProperty(index);
		// A category that has the property but no children also counts as having no references.
		return category.hasProperty("productosRef_2") && ((SoapObject) category.getProperty("productosRef_2")).getPropertyCount() > 0;
	}
}
