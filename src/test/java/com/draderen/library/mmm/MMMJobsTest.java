/*
 * Drives the push-message library through its own entry points under Robolectric: a push, the
 * settings panel toggle, check-in, pull messages, a geofence hit and the boot broadcast. setUp
 * starts StubServer, resets the MMM listener lists and registers one RecordingListener, which
 * turns every callback into a string. The library answers off the test thread, so each test polls
 * those strings with waitFor. runJob executes JobIntentService work on a worker thread while the
 * main looper is pumped. Assertions then read stored campaigns and pull messages, saved
 * preferences, shadowed notifications and alarms, and the device records and request log that
 * StubServer keeps.
 */
package com.draderen.library.mmm;

import static com.draderen.library.mmm.MMMRulesTest.push;
import static com.draderen.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.JobIntentService;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.draderen.stubserver.MmmPart;
import com.draderen.stubserver.StubServer;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.List;

/** The push messages jobs, through the library's own entry points, with the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MMMJobsTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private final RecordingListener listener = new RecordingListener();
    /**
     * setUp clears this object's listener lists before adding the listener, so whatever it held
     * from earlier tests cannot record into this test's calls.
     */
    private final MMM mmm = MMM.getInstance();
    private final NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        // After clearing, this test's listener is the only one registered on both lists, so every
        // count and contains check below reflects this test alone.
        mmm.mmmListener.clear();
        mmm.mmmPullMessagesListener.clear();
        mmm.addMMMListener(listener);
        mmm.addMMMPullMessagesListener(listener);
        // Check-ins stop short of an inbox fetch unless a test sets this to true, as the inbox and
        // geofence tests do right before the call that should fetch.
        mmm.callUpdateInboxAfterCheckin = false;
    }

    /**
     * Only exact matches count, so suffixed entries such as "pullSuccess:12" or
     * "registered:<token>" are not counted under their bare prefix.
     */
    private int count(String call) {
        int n = 0;
        for (String c : listener.calls) if (c.equals(call)) n++;
        return n;
    }

    /**
     * The success count is taken before asking, so a second or third check-in in one test is seen
     * by the count rising. The wait also stops on an error, and the assertion then fails instead
     * of the test waiting on.
     */
    private void checkIn() throws Exception {
        int before = count("checkinSuccess");
        mmm.updateUserInfoInMMMServer();
        waitFor(() -> count("checkinSuccess") > before || listener.has("checkinError"));
        assertEquals(before + 1, count("checkinSuccess"));
    }

    /**
     * A background push is stored as an unread campaign and shown as a notification whose tap
     * intent carries the campaign. Handing that intent's extras back to the library marks the
     * campaign read and fires the click callback.
     */
    @Test
    public void aPushInTheBackgroundIsStoredAndNotifiedAndItsTapMarksItRead() throws Exception {
        // Arguments go in key and value pairs. The image address points at StubServer's own port,
        // so the big picture asserted below has to be downloaded from it.
        push("ci", "5100", "ct", "Oferta", "sm", "Café gratis", "si", "12", "sd", "301", "iu", "http://127.0.0.1:" + StubServer.port() + "/mmm/img/offer.png", "sbp", "1");
        // The notification is posted off the test thread, so the test waits until exactly one
        // exists before reading it.
        waitFor(() -> shadowOf(notifications).size() == 1);

        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Oferta", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Café gratis", notification.extras.getString(Notification.EXTRA_TEXT));
        assertNotNull("big picture from the server", notification.extras.get(Notification.EXTRA_PICTURE));
        // getSavedIntent gives the intent the tap would start. Its component is the screen chosen
        // for the push, and its extras hold the screen id as an int and the screen data and
        // campaign id as strings.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("com.draderen.shell.promo.OfertasList", opened.getComponent().getClassName());
        assertEquals(12, opened.getIntExtra("mmm.screenid", -1));
        assertEquals("301", opened.getStringExtra("mmm.screendata"));
        assertEquals("5100", opened.getStringExtra("mmm.campaignid"));
        // The campaign is stored when the push arrives but stays unread until the opened screen
        // passes the extras back.
        assertFalse(MMMCampaign.getCampaignForId(5100).isRead);

        // The opened screen hands its extras over
        mmm.checkPushInIntentExtras(opened.getExtras());

        assertTrue(MMMCampaign.getCampaignForId(5100).isRead);
        // The click entry joins campaign id, screen id, screen data and title, in that order.
        assertTrue(listener.calls.contains("clicked:5100,12,301,Oferta"));
    }

    /**
     * The settings panel's toggle registers, checks in and fills the panel. A later check-in
     * carries a saved user id, a second click unregisters, and dismissing the panel removes the
     * listener it added.
     */
    @Test
    public void theToggleRegistersAndChecksInTheUserIdFollowsAndUnregisteringTellsTheServer() throws Exception {
        // Starting disabled makes the first click a registration rather than an unregistration.
        MMMSavedPreferences.setMMMEnabled(context, false);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int listeners = mmm.mmmListener.size();
        // The panel's views are found by the fixed ids it gives them. The listener count is kept
        // first because the open panel adds a listener of its own, and the end of the test checks
        // that dismissal removes it.
        Dialog panel = MMMView.showAsDialog(activity, null, null);
        ToggleButton toggle = panel.findViewById(10001);
        assertFalse(toggle.isChecked());

        toggle.performClick();
        // Registration finishes with a check-in, so waiting for its success covers the token, the
        // saved preferences and the server's device record.
        waitFor(() -> listener.has("checkinSuccess"));

        String mid = MMMSavedPreferences.getMID(context);
        String token = MMMSavedPreferences.getToken(context);
        // This is the record StubServer holds for the saved mid. It must carry the same token and
        // have push enabled.
        JSONObject device = MmmPart.device(mid);
        assertTrue(token.length() > 0);
        assertTrue(listener.calls.contains("registered:" + token));
        assertEquals(token, device.getString("token"));
        assertTrue(device.getBoolean("pushEnabled"));
        assertEquals(mid, ((TextView) panel.findViewById(10003)).getText().toString());
        assertEquals(token, ((TextView) panel.findViewById(10005)).getText().toString());
        assertEquals(MMMSavedPreferences.getLastCheckIn(context), ((TextView) panel.findViewById(10007)).getText().toString());
        assertTrue(MMMSavedPreferences.getLastCheckIn(context).length() > 0);
        // The check-in body saved on the device matches, as text, the record the server stored.
        assertEquals(device.toString(), MMMSavedPreferences.getLastCheckinJsonString(context));
        assertEquals("2.0", ((TextView) panel.findViewById(10009)).getText().toString());
        assertTrue(toggle.isEnabled() && toggle.isChecked());

        MMMSavedPreferences.setUserId(context, "user42");
        // This is the second checkinSuccess of the test, and it must send the newly saved user id.
        checkIn();
        assertEquals("user42", MmmPart.device(mid).getString("userId"));

        toggle.performClick();
        // Unregistering also checks in, which makes the third success: one from the first click,
        // one from checkIn, and this one. The server record then has push disabled and the toggle
        // stays enabled but unchecked.
        waitFor(() -> count("checkinSuccess") == 3);
        assertTrue(listener.calls.contains("unregistered:" + token));
        assertFalse(MmmPart.device(mid).getBoolean("pushEnabled"));
        assertTrue(toggle.isEnabled() && !toggle.isChecked());

        panel.dismiss();
        // Dismissal callbacks run on the main looper, so it is idled before the listener list is
        // counted again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the closed panel no longer listens", listeners, mmm.mmmListener.size());
    }

    /**
     * A check-in with the inbox flag fetches the campaigns, and a second fetch asks only for those
     * newer than the newest stored one.
     */
    @Test
    public void afterACheckInTheInboxGetsTheValidCampaignsNewerThanThoseStored() throws Exception {
        mmm.callUpdateInboxAfterCheckin = true;
        checkIn();
        waitFor(() -> listener.has("inbox"));
        assertTrue(listener.calls.contains("inboxSuccess"));

        List<Integer> ids = new ArrayList<Integer>();
        for (MMMCampaign c : MMMCampaign.getAllNotificationCampaigns()) ids.add(c.campaignId);
        // Campaign 5002 holds the largest reception timestamp and is listed first. Only these two
        // of the server's campaigns end up stored.
        assertEquals("[5002, 5001]", ids.toString());
        // Reception timestamps are in milliseconds. Dividing by 1000 gives the seconds value that
        // the next inbox request must send as since, for example 1700000000123 becoming
        // 1700000000.
        long since = MMMCampaign.getMaxReceptionTimestamp() / 1000;
        assertEquals(MMMCampaign.getCampaignForId(5002).receptionTimestamp / 1000, since);

        mmm.callUpdateInboxAfterCheckin = true;
        checkIn();
        waitFor(() -> count("inboxSuccess") == 2);
        // The second fetch uses that since value, and the stored count stays at 2, so nothing
        // already held is added twice.
        assertTrue(StubServer.requests().stream().anyMatch(r -> r.startsWith("GET /mmm/inbox") && r.endsWith("since=" + since)));
        assertEquals(2, MMMCampaign.getAllNotificationCampaigns().size());
    }

    /**
     * Pull messages of one screen are fetched, stored and reported to the pull listener, but only
     * for a device that has checked in.
     */
    @Test
    public void pullMessagesOfAScreenAreFetchedStoredAndTheListenersTold() throws Exception {
        mmm.updatePullMessages(12);
        waitFor(() -> listener.has("pull"));
        // Before any check-in the fetch fails, and the listener holds just that one entry, made of
        // the screen id and MMM.ERROR_SERVER.
        assertEquals("a device not checked in is refused", "[pullError:12," + MMM.ERROR_SERVER + "]", listener.calls.toString());

        checkIn();
        mmm.updatePullMessages(12);
        waitFor(() -> listener.has("pullSuccess"));
        assertTrue(listener.calls.contains("pullSuccess:12"));

        List<MMMPullMessage> active = MMMPullMessage.getPullMessagesCurrentlyActiveForScreenId(12);
        // Screen 12 stores four messages, of which three are active now. The first active message
        // carries a coupon while the first stored one has an empty coupon, so the two queries do
        // not start with the same message.
        assertEquals(3, active.size());
        assertEquals("Lavado gratis", active.get(0).title);
        assertEquals("LAV30", active.get(0).coupon);
        List<MMMPullMessage> stored = MMMPullMessage.getPullMessagesForScreenId(12);
        assertEquals(4, stored.size());
        assertEquals("", stored.get(0).coupon);
        // Messages are kept per screen id, and screen 5 received none.
        assertEquals(0, MMMPullMessage.getPullMessagesForScreenId(5).size());
    }

    /**
     * After a fetch that sets up the monitored zones, a location inside a zone makes the receiver
     * queue the geofence job. Running that job triggers the active campaigns of the zone's group,
     * each with its own notification.
     */
    @Test
    public void enteringAMonitoredZoneTriggersItsGroupsActiveCampaignsWithANotification() throws Exception {
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        checkIn();
        mmm.callUpdateInboxAfterCheckin = true;
        // The background fetch runs with the inbox flag set, and the test waits on the inbox
        // callback before reading the monitored zones.
        runJob(BackgroundFetchIntentService.class, new Intent());
        waitFor(() -> listener.has("inbox"));

        List<Integer> monitored = new ArrayList<Integer>();
        for (MMMGeofenceZone zone : MMMGeofenceZone.getAllZonesBeingMonitored()) monitored.add(zone.zoneId);
        // Zone ids are gathered in the order getAllZonesBeingMonitored returns them. The expected
        // list leaves out the zone whose group's campaign has ended.
        assertEquals("the Sevilla group's campaign has ended", "[11, 12]", monitored.toString());

        // The device reaches the Sol zone: the location service sends the geofence intent
        Location sol = new Location("mock");
        sol.setLatitude(40.4168);
        sol.setLongitude(-3.7038);
        GoogleApiClient client = new GoogleApiClient.Builder(context).addApi(LocationServices.API).build();
        // Setting a mock location at these coordinates makes the location service broadcast a
        // geofence intent to the app, and the test waits for the first broadcast to appear.
        LocationServices.FusedLocationApi.setMockLocation(client, sol);
        waitFor(() -> !shadowOf(context).getBroadcastIntents().isEmpty());
        Intent geofenceIntent = shadowOf(context).getBroadcastIntents().get(0);
        // The pending job only proves that the receiver queued the work. Nothing here runs the
        // scheduler, so runJob runs the geofence service with the broadcast intent itself.
        assertNotNull("the receiver queued the geofence job", ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(4000));
        runJob(GeofenceIntentService.class, geofenceIntent);
        waitFor(() -> listener.has("geofence:"));

        // Each active campaign of the group gives one geofence entry with the group name and one
        // notification, and the notification is found by the campaign id 7001.
        assertTrue(listener.calls.contains("geofence:7001,Estaciones Madrid"));
        assertTrue(listener.calls.contains("geofence:7002,Estaciones Madrid"));
        assertEquals(2, shadowOf(notifications).size());
        Notification notification = shadowOf(notifications).getNotification(7001);
        assertEquals("Estás cerca", notification.extras.getString(Notification.EXTRA_TITLE));
        // The tap intent records that the trigger came from a geofence, as
        // MMM.TRIGGER_SOURCE_GEOFENCE.
        assertEquals(MMM.TRIGGER_SOURCE_GEOFENCE, shadowOf(notification.contentIntent).getSavedIntent().getIntExtra("mmm.triggersource", 0));
    }

    /**
     * The boot broadcast schedules a daily wake-up alarm. Firing it queues the background fetch,
     * which refreshes the inbox and the device record. A change of location provider refreshes
     * content once and not again while the setting stays the same.
     */
    @Test
    public void bootSchedulesTheDailyFetchWhichRefreshesTheInboxAndRegions() throws Exception {
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // One alarm already exists before the boot broadcast. Cancelling it lets the next peek
        // return the alarm that the boot receiver sets.
        assertEquals("the app's start set it", 1, shadowOf(alarms).getScheduledAlarms().size());
        alarms.cancel(shadowOf(alarms).peekNextScheduledAlarm().operation);
        new MultipleBootPowerBroadcastReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // The alarm repeats every 86400000 ms, which is one day. Its first run lies more than
        // 290000 ms ahead, which is four minutes fifty seconds.
        assertEquals(24L * 3600 * 1000, alarm.interval);
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis() + 290000);
        // Firing delivers the PendingIntent to the alarm receiver on the main looper, and the
        // receiver queues job 1000. The same saved intent is then run through runJob, since the
        // scheduler is not run.
        shadowOf(alarms).fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("the alarm receiver queued the fetch", ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(1000));
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        runJob(BackgroundFetchIntentService.class, fired);
        waitFor(() -> listener.has("inbox"));

        assertTrue(listener.calls.contains("inboxSuccess"));
        assertEquals(2, MMMCampaign.getAllNotificationCampaigns().size());
        // After the fetch, StubServer holds a device record for the saved mid.
        assertNotNull(MmmPart.device(MMMSavedPreferences.getMID(context)));

        // A change of the location setting refreshes content and regions once
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Requests whose path contains /lottusse/ are counted before, between and after two
        // provider-change jobs. The first job must add requests, and the second must add none
        // while the saved last state, now true, matches the current one.
        long contentCalls = StubServer.requests().stream().filter(r -> r.contains("/lottusse/")).count();
        runJob(LocationProviderIntentService.class, new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
        long afterChange = StubServer.requests().stream().filter(r -> r.contains("/lottusse/")).count();
        runJob(LocationProviderIntentService.class, new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
        assertTrue(MMMSavedPreferences.lastLocationServicesEnabled(context));
        assertTrue(afterChange > contentCalls);
        assertEquals(afterChange, StubServer.requests().stream().filter(r -> r.contains("/lottusse/")).count());
    }

    /** Runs a job's work as the job scheduler does: on a worker thread of the created service. */
    private void runJob(Class<? extends JobIntentService> type, final Intent intent) throws Exception {
        // The work runs on a plain thread while this thread keeps idling the main looper every 20
        // ms, so tasks the work posts to the main thread run while it is still going. One last
        // idle after the join runs anything posted at the very end.
        final JobIntentService service = Robolectric.buildService(type).create().get();
        Thread worker = new Thread(() -> {
            if (service instanceof BackgroundFetchIntentService) ((BackgroundFetchIntentService) service).onHandleWork(intent);
            else if (service instanceof GeofenceIntentService) ((GeofenceIntentService) service).onHandleWork(intent);
            else ((LocationProviderIntentService) service).onHandleWork(intent);
        });
        worker.start();
        // join(20) waits at most 20 ms between idles, so a worker that needs main-looper tasks is
        // not left waiting for the whole join.
        while (worker.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            worker.join(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
