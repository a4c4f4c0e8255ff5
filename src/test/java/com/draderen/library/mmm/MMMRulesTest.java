/*
 * Tests the rules MMM applies to incoming pushes and geofence triggers, with no server involved. A
 * campaign id seen before is reported as a duplicate and not notified again, and a push without a
 * campaign id is dropped. A push in the foreground reaches the listeners and is marked read, with
 * a notification only while the preference allows it. Pushes with no message are routed by screen
 * id to page-view, event or silent callbacks. Validity defaults to a week unless the push carries
 * its own. push() here is reused by MMMJobsTest.
 */
package com.draderen.library.mmm;

import static com.draderen.Wait.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** The rules the push jobs rest on: duplicates, silent pushes, validity dates, geofence triggers. */
@RunWith(RobolectricTestRunner.class)
public class MMMRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final RecordingListener listener = new RecordingListener();
    private final MMM mmm = MMM.getInstance();

    @Before
    public void setUp() {
        // MMM is a singleton, so listeners left from earlier tests are removed before this test's
        // one is added.
        mmm.mmmListener.clear();
        mmm.addMMMListener(listener);
    }

    /** Delivers a push as Firebase does: the messaging service started with the data as extras. */
    static void push(String... keyValues) {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
        // Arguments alternate key, value; an odd count throws on the last key's missing value.
        for (int i = 0; i < keyValues.length; i += 2) intent.putExtra(keyValues[i], keyValues[i + 1]);
        // startCommand calls onStartCommand with the intent, so the service handles the message as
        // if it came from Firebase.
        Robolectric.buildService(MMMFirebaseMessagingService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void aPushSeenBeforeIsADuplicateAndAPushWithoutCampaignIsDropped() throws Exception {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        push("ci", "900", "sm", "Hola", "si", "7");
        waitFor(() -> shadowOf(nm).size() == 1);
        // Marking it read does not stop the repeat from being reported as a duplicate below.
        MMMCampaign.markCampaignAsRead(900);
        push("ci", "900", "sm", "Hola", "si", "7");
        // No campaign id, so this push is dropped: no callback, no notification and no stored
        // campaign.
        push("sm", "sin campaña");
        // Only the duplicate leaves a callback to wait for.
        waitFor(() -> listener.has("duplicate:"));

        assertTrue(listener.calls.contains("duplicate:900"));
        assertEquals(1, shadowOf(nm).size());
        assertEquals(1, MMMCampaign.getAllCampaigns().size());
    }

    @Test
    public void aPushInTheForegroundTellsTheListenersMarkedReadAndIsNotifiedOnlyWhenSetTo() throws Exception {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A running activity makes the following pushes count as arriving in the foreground.
        Robolectric.buildActivity(Activity.class).setup();
        push("ci", "920", "sm", "Ahora", "si", "7");
        // By default a foreground push is still notified.
        waitFor(() -> shadowOf(nm).size() == 1);
        assertTrue(listener.calls.contains("foreground:920,Ahora"));
        assertTrue(MMMCampaign.getCampaignForId(920).isRead);

        MMMSavedPreferences.setPostLocalNotificationWhenPushReceivedInForeground(context, false);
        push("ci", "921", "sm", "Otra", "si", "7");
        // Idling lets the callbacks for 921 run. The count stays 1 because the preference now
        // stops the notification.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(listener.calls.contains("foreground:921,Otra"));
        assertEquals(1, shadowOf(nm).size());
    }

    @Test
    public void silentPushesGoToPageViewEventOrSilentListenersByScreen() throws Exception {
        // Screen 1002 goes to the page-view callback with the screen data as the page. Screen 1003
        // splits the data on "|" into category, action and label, with missing parts null, so
        // "promo|open" gives promo, open, null. Push 905 has no message and another screen, so it
        // goes to the silent callback.
        push("ci", "901", "sm", "", "si", "1002", "sd", "home");
        push("ci", "902", "sm", "", "si", "1003", "sd", "promo|open|summer");
        push("ci", "903", "sm", "", "si", "1003", "sd", "promo|open");
        push("ci", "904", "sm", "", "si", "1003", "sd", "promo");
        push("ci", "905", "si", "12", "sd", "301");
        shadowOf(Looper.getMainLooper()).idle();

        // The callbacks come in the order the pushes were sent.
        assertEquals("[pageView:home, event:promo,open,summer, event:promo,open,null, event:promo,null,null, silent:905,12,301]", listener.calls.toString());
        // All five are stored as silent campaigns, and none posts a notification.
        assertEquals(5, MMMCampaign.getAllSilentCampaigns().size());
        assertEquals(0, shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    @Test
    public void aPushIsValidForTheInboxOffsetUnlessItCarriesItsValidity() {
        // Without a validity the campaign stays valid for 604800000 ms, i.e. 7 × 86400 × 1000,
        // after its reception.
        push("ci", "910", "sm", "Siete días", "si", "7");
        // The validity is given in seconds and stored in milliseconds, so 4102444800 becomes
        // 4102444800000.
        push("ci", "911", "sm", "Hasta fecha", "si", "7", "vd", "4102444800");
        // Both notifications are posted before the test ends, so none lands in the next test
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(nm).size() == 2);

        MMMCampaign week = MMMCampaign.getCampaignForId(910);
        assertEquals(604800000L, week.validityTimestamp - week.receptionTimestamp);
        assertEquals(4102444800000L, MMMCampaign.getCampaignForId(911).validityTimestamp);
        // A background push stays unread until it is tapped.
        assertFalse(week.isRead);
    }

    @Test
    public void geofenceCampaignsTriggerWithinBusinessHoursOnceAndNotBeforeTheRepeatWait() throws Exception {
        MMMGeofenceCampaign campaign = new MMMGeofenceCampaign();
        campaign.campaignId = 7001;
        MMMGeofenceZone zone = new MMMGeofenceZone();
        // A Monday at 10:00 local time, so the "mon" hours below apply.
        Calendar monday10 = Calendar.getInstance();
        monday10.set(2030, Calendar.JANUARY, 7, 10, 0, 0);
        long now = monday10.getTimeInMillis();

        // With no trigger history the campaign may trigger.
        assertTrue(mmm.mayTriggerGeofenceCampaign(campaign, zone, now));
        MMMSavedPreferences.setLastGeofenceTriggeredPushTimestampForCampaignId(context, 7001, now - 299000);
        // 299 s since the last trigger is within the 300 s wait, while 301 s below is past it.
        assertFalse("within the 300 s repeat wait", mmm.mayTriggerGeofenceCampaign(campaign, zone, now));
        MMMSavedPreferences.setLastGeofenceTriggeredPushTimestampForCampaignId(context, 7001, now - 301000);
        assertTrue(mmm.mayTriggerGeofenceCampaign(campaign, zone, now));

        campaign.triggerOnce = true;
        // With triggerOnce set, one earlier trigger is enough to block it.
        MMMSavedPreferences.setLastGeofenceTriggerCountForCampaignId(context, 7001, 1);
        assertFalse("trigger once, already triggered", mmm.mayTriggerGeofenceCampaign(campaign, zone, now));

        campaign.triggerOnce = false;
        campaign.businessHours = true;
        // When the zone has no business hours, the campaign counts as open at any time.
        assertTrue("a zone without hours is always open", mmm.mayTriggerGeofenceCampaign(campaign, zone, now));
        // Opening hours are keyed by weekday. At 10:00 the zone is open; 12 h later is 22:00, the
        // closing time, which counts as closed; 24 h later is Tuesday, which has no entry and is
        // closed.
        zone.businessHours = new JSONObject("{\"mon\":\"07:00-22:00\"}");
        assertTrue(mmm.mayTriggerGeofenceCampaign(campaign, zone, now));
        assertFalse("after closing", mmm.mayTriggerGeofenceCampaign(campaign, zone, now + 12 * 3600000L));
        assertFalse("a day without hours is closed", mmm.mayTriggerGeofenceCampaign(campaign, zone, now + 24 * 3600000L));
    }
}
