/*
 * Implements both MMM listener interfaces by appending one short string per callback to a
 * thread-safe list, keeping only the arguments the tests check. Callbacks arrive from service and
 * worker threads while the test thread polls, so tests either compare the whole list as a string
 * or look for an entry by exact text or prefix.
 */
package com.draderen.library.mmm;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Records every MMM callback as "name:arguments", in the order they came. */
class RecordingListener implements MMMListener, MMMPullMessagesListener {
    /**
     * CopyOnWriteArrayList gives each loop a snapshot, so reading it here while other threads add
     * never throws ConcurrentModificationException.
     */
    final List<String> calls = new CopyOnWriteArrayList<String>();

    /**
     * A prefix match: has("inbox") is true for both "inboxSuccess" and "inboxError:...", so a wait
     * on it also ends on failure.
     */
    boolean has(String prefix) {
        for (String call : calls) if (call.startsWith(prefix)) return true;
        return false;
    }

    /**
     * For example, push 905 to screen 12 with data "301" records "silent:905,12,301".
     */
    public void mmmAppReceivedSilentPushNotificationFromMMM(int screenId, String screenData, int campaignId, String title, int source) { calls.add("silent:" + campaignId + "," + screenId + "," + screenData); }
    public void mmmCheckinSuccess() { calls.add("checkinSuccess"); }
    public void mmmCheckinError(int error) { calls.add("checkinError:" + error); }
    /**
     * Only the campaign id and message are kept, e.g. "foreground:920,Ahora".
     */
    public void mmmAppReceivedForegroundPushNotificationFromMMM(String message, int screenId, String screenData, String thumbnail, boolean bigPic, int campaignId, String title, int source) { calls.add("foreground:" + campaignId + "," + message); }
    public void mmmUserClickedPushNotificationFromMMM(String message, int screenId, String screenData, String thumbnail, boolean bigPic, int campaignId, String title, int source) { calls.add("clicked:" + campaignId + "," + screenId + "," + screenData + "," + title); }
    /**
     * Only the campaign id is kept, e.g. "duplicate:900".
     */
    public void mmmDuplicatedPushMessageReceived(String message, int screenId, String screenData, String thumbnail, boolean bigPic, int campaignId, String title) { calls.add("duplicate:" + campaignId); }
    public void mmmAnonymousUserPositionLoggingCheckinSuccess() { calls.add("anonymousSuccess"); }
    public void mmmAnonymousUserPositionLoggingCheckinError(int errorCode) { calls.add("anonymousError:" + errorCode); }
    public void mmmUpdateInboxAndGeofencesSuccess() { calls.add("inboxSuccess"); }
    public void mmmUpdateInboxAndGeofencesError(int errorCode) { calls.add("inboxError:" + errorCode); }
    /**
     * The token is kept so tests can match it with the saved one and with the server's record.
     */
    public void gcmRegistrationSuccess(String token) { calls.add("registered:" + token); }
    public void gcmUnregistrationSuccess(String token) { calls.add("unregistered:" + token); }
    public void gcmError(String error) { calls.add("gcmError:" + error); }
    public void mmmDidReceiveSilentRequestToTrackAnalyticsPageView(String page) { calls.add("pageView:" + page); }
    /**
     * String concatenation turns a missing part into "null", giving "event:promo,open,null".
     */
    public void mmmDidReceiveSilentRequestToTrackAnalyticsEvent(String category, String action, String label) { calls.add("event:" + category + "," + action + "," + label); }
    public void mmmDidReceiveGeofenceFromMMM(String message, int screenId, String screenData, String thumbnail, boolean bigPic, int campaignId, String title, long from, long to, long retrigger, long silence, long max, boolean businessHours, String group, double lat, double lng, int radius, String beacon) { calls.add("geofenceReceived:" + campaignId); }
    /**
     * The group name is kept with the campaign id, e.g. "geofence:7001,Estaciones Madrid".
     */
    public void mmmGeofenceTriggered(String message, int screenId, String screenData, String thumbnail, boolean bigPic, int campaignId, String title, long from, long to, long retrigger, long silence, long max, boolean businessHours, String group, double lat, double lng, int radius, String beacon) { calls.add("geofence:" + campaignId + "," + group); }
    public void mmmUpdatePullMessagesSuccess(int screenId) { calls.add("pullSuccess:" + screenId); }
    /**
     * MMMJobsTest expects the screen id first and the error code second, as in "pullError:12,"
     * followed by MMM.ERROR_SERVER.
     */
    public void mmmUpdatePullMessagesError(int first, int second) { calls.add("pullError:" + first + "," + second); }
}
