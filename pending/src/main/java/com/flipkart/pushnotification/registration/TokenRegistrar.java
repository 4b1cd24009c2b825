/*
 * Obtains the FCM push token and registers it. init enqueues RegistrationIntentService work, whose
 * handler calls doTokenRefresh; that checks for Play Services, requests the token asynchronously
 * and, on success, passes it to registerToken, which hands non-empty tokens to the SDK's
 * registration object. onRegistered then sends the token to the server before subscribing to the
 * default topics. Failures along the way are reported as ANDROIDPNTRACKER events instead of being
 * thrown.
 */
package com.flipkart.pushnotification.registration;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.flipkart.pushnotification.BaseAnalyticsTracker;
import com.flipkart.pushnotification.PushNotificationSdk;
import com.flipkart.pushnotification.analytics.BaseEventTracker;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import app.log.Logger2;
import model.AnalyticsEvent;
import utils.PlayServicesUtils;

/**
 * The abstract class responsible for obtaining the push token from the push provider and registering it.
 */
public abstract class TokenRegistrar extends BaseAnalyticsTracker {
	/**
	 * Topics subscribed after every successful registration; subclasses may replace the array.
	 */
	protected String[] defaultTopics = new String[] { "global" };

	public TokenRegistrar(Context context, BaseEventTracker analyticsTracker) {
		super(context, analyticsTracker);
	}

	/**
	 * Failed tasks and null results are dropped without tracking any event.
	 */
	private static void onTokenResult(Task<String> task) {
		if (task.isSuccessful() && task.getResult() != null) {
			registerToken(task.getResult());
		}
	}

	private void subscribeToDefaultTopics() {
		FirebaseMessaging fm = FirebaseMessaging.getInstance();
		for (String topic : defaultTopics) {
			fm.subscribeToTopic(topic);
		}
	}

	/**
	 * Missing Play Services is tracked as FCM_NOT_AVAILABLE; any throwable from the check or token
	 * request is logged and tracked as PLAY_SERVICES_ERROR.
	 */
	public static void doTokenRefresh(Context context) {
		try {
			if (PlayServicesUtils.isGooglePlayServicesPresent(context)) {
				FirebaseMessaging.getInstance().getToken().addOnCompleteListener(TokenRegistrar::onTokenResult);
			} else {
				PushNotificationSdk.manager.trackEvent("ANDROIDPNTRACKER", null, "FCM_NOT_AVAILABLE");
			}
		} catch (Throwable t) {
			Logger2.printStackTrace(t);
			PushNotificationSdk.manager.trackEvent("ANDROIDPNTRACKER", null, "PLAY_SERVICES_ERROR");
		}
	}

	/**
	 * Null or empty tokens are not registered and are tracked as FCM_ID_NOT_FOUND.
	 */
	public static void registerToken(String token) {
		if (!TextUtils.isEmpty(token)) {
			PushNotificationSdk.registration.onRegistered(token);
		} else {
			PushNotificationSdk.manager.trackEvent("ANDROIDPNTRACKER", null, "FCM_ID_NOT_FOUND");
		}
	}

	public abstract void registerIfNeeded();

	public abstract void sendRegistrationTokenToServer(String token);

	public abstract void forceRefresh(String sender);

	public void init() {
		Intent intent = new Intent(context, RegistrationIntentService.class);
		RegistrationIntentService.enqueueWork(context, intent);
	}

	public void onConnectedAfterLongTime() {
		trackEvent(new AnalyticsEvent("ANDROIDPNTRACKER", null, "CONNECTED_AFTER_LONG_TIME", null));
	}

	/**
	 * The token goes to the server first; topic subscription follows whether or not that call
	 * succeeds.
	 */
	protected void onRegistered(String token) {
		sendRegistrationTokenToServer(token);
		subscribeToDefaultTopics();
	}
}
