package com.draderen.library.mmm;

/**
 * Callbacks from the library to the host app. Timestamps are passed as int, unlike the long fields
 * used in the stored models.
 */
public interface MMMListener {
  
  
  /***************************************************************************************************
   ***   Push Notifications
   ***************************************************************************************************/

  /**
   * App has received a silent push notification from MMM
   */
  public abstract void mmmAppReceivedSilentPushNotificationFromMMM(int receptionTimestamp, String remoteNotification, int screenId, String screenData, int pushId);
  
  /**
   * MMM checkin process was completed successfully.
   */
  public abstract void mmmCheckinSuccess();

  /**
   * MMM has failed during checkin process.
   */
  public abstract void mmmCheckinError(int error);

  /**
   * App has received a remote notification when it was in foreground
   */
  public abstract void mmmAppReceivedForegroundPushNotificationFromMMM(String alert, int pushId, String title, String imageUrl, boolean enlarge, int screenId, String screenData, int localReceptionTimestamp);
  
  /**
   * User clicked on a remote notification (when it was in background or foreground)
   */
  public abstract void mmmUserClickedPushNotificationFromMMM(String alert, int pushId, String title, String imageUrl, boolean enlarge, int screenId, String screenData, int localReceptionTimestamp);
  
  /**
   * Delivered for a push the library has already seen, with the same payload as the other push
   * callbacks but no reception timestamp.
   */
  public abstract void mmmDuplicatedPushMessageReceived(String alert, int pushId, String title, String imageUrl, boolean enlarge, int screenId, String screenData);
  
  
  
  
  
  /***************************************************************************************************
   ***   Anonymous User
   ***************************************************************************************************/
  
  /**
   * The anonymous user position has been successfully sent to MMM
   */
  public abstract void mmmAnonymousUserPositionLoggingCheckinSuccess();

  /**
   * MMM has failed logging the anonymous user position.
   */
  public abstract void mmmAnonymousUserPositionLoggingCheckinError(int errorCode);

  
  
  /***************************************************************************************************
   ***   Service Worker (Updating inbox and geofences)
   ***************************************************************************************************/
  
  public abstract void mmmUpdateInboxAndGeofencesSuccess();

  /**
   * Error reported by the background update of inbox and geofences. The meaning of the code is set
   * by the caller.
   */
  public abstract void mmmUpdateInboxAndGeofencesError(int errorCode);

 

  /***************************************************************************************************
   ***   GCM
   ***************************************************************************************************/

  /**
   * Device has been successfully registered in order to receive push notifications
   * @param registrationId Device token to receive the GCM and MMM notifications
   */
  public abstract void gcmRegistrationSuccess(String registrationId);

  /**
   * Device has been successfully unregistered in order to not receive push notifications anymore
   * @param registrationId Device token that previously received the GCM and MMM notifications
   */
  public abstract void gcmUnregistrationSuccess(String registrationId);

  /**
   * GCM has had an error registering the application for receiving push notifications
   */
  public abstract void gcmError(String error);
  
  /**
   * Called when a silent request to track an analytics page view is received
   */
  public abstract void mmmDidReceiveSilentRequestToTrackAnalyticsPageView(String PageView);
  
  /**
   * Called when a silent request to track an analytics event is received
   */
  public abstract void mmmDidReceiveSilentRequestToTrackAnalyticsEvent(String category, String action, String label);
  
  /**
   * Called when a geofence is received from MMM
   */
  public abstract void mmmDidReceiveGeofenceFromMMM(String alert, int alertTimestamp, String message, String screenName, boolean showPopup, int screenId, String screenParameters, long zoneLatitude, long zoneLongitude, long zoneRadius, long validFrom, long validTo, boolean triggeredOnEnter, String imageURL, double distanceToTheZoneCenterWhenTriggered, double speedWhenTriggered, int messageId, String messageData);
  
  /**
   * The user has been detected inside a geofence zone, and triggers a notification from backend.
   */
  public abstract void mmmGeofenceTriggered(String alert, int alertTimestamp, String message, String screenName, boolean showPopup, int screenId, String screenParameters, long zoneLatitude, long zoneLongitude, long zoneRadius, long validFrom, long validTo, boolean triggeredOnEnter, String imageURL, double distanceToTheZoneCenterWhenTriggered, double speedWhenTriggered, int messageId, String messageData);


}
