/*
 * Receives Firebase messaging callbacks and routes them. Data messages that MoEngageRouter
 * recognises go to MoEngageMessenger; all other messages go to the holder's FCM handler. A null
 * message or null data is tracked as FCM_NULL_DATA. Deleted-message notices are reported as a
 * reconnect after a long gap, and new tokens go through token registration.
 */
package com.flipkart.pushnotification.services;

import com.flipkart.pushnotification.PushNotificationHolder;
import com.flipkart.pushnotification.registration.PushTokenRegistrar;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.log.Logger2;
import pushdelivery.MoEngageMessenger;
import moengage.MoEngageRouter;

/**
 * This class is responsible for receiving data message and handling differentially via PushNotificationManager for our cases
 * and via MoEngageMessenger for Moengage push payloads.
 */
public class FCMMessageListenerService extends FirebaseMessagingService {

	@Override
	public void onDeletedMessages() {
		super.onDeletedMessages();
		// Firebase calls this when pending messages were dropped on its side, so it is reported as
		// a reconnect after long absence.
		PushNotificationHolder.registrationHandler.onConnectedAfterLongTime();
	}

	@Override
	public void onMessageReceived(RemoteMessage message) {
		try {
			if (message != null && message.getData() != null) {
				if(MoEngageRouter.getInstance().isMoEngagePayload(message.getData())){
					Logger2.debug("FCMMessageListenerService", "Push Notification to be handled by MoEngage Platform");
					MoEngageMessenger.getInstance().handlePayload(this, message.getData());
				} else {
					Logger2.debug("FCMMessageListenerService", "Push Notification to be handled by Marketly push-notification module");
					PushNotificationHolder.instance.onReceiveFCMMessage(message.getData());
				}
			} else {
				PushNotificationHolder.instance.trackEvent("ANDROIDPNTRACKER", null, "FCM_NULL_DATA");
			}
		} catch (Exception e) {
			Logger2.error("FCMMessageListenerService", "Exception :" + e.getMessage());
		}

	}

	@Override
	public void onNewToken(String refreshedToken) {
		super.onNewToken(refreshedToken);
		// A refreshed token takes the same path as one fetched by doTokenRefresh, so empty tokens
		// are tracked rather than registered.
		PushTokenRegistrar.registerToken(refreshedToken);
	}
}
