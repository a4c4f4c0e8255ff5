package com.draderen.library.mmm;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Firebase messaging service that forwards MMM push messages and token updates to MMM.
 */
public class MMMFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Called when a new push notification is delivered.
     *
     * @param message The RemoteMessage received from FCM
     */
    public void onMessageReceived(RemoteMessage message) {
        // Messages with no data map are ignored.
        if(message == null || message.getData() == null) return;

        String messageID = message.getData().get("ci");
        // Only messages carrying a non-empty "ci" value count as MMM campaigns; others are dropped
        // before reaching MMM.
        if(messageID == null || messageID.length() <= 0) return;

        MMM.getInstance().onMessage(message);
    }

    /**
     * Called when the FCM registration token is updated.
     *
     * @param token The token
     */
    public void onNewToken(String token) {
        MMM.getInstance().onTokenUpdated(token);
    }
}
