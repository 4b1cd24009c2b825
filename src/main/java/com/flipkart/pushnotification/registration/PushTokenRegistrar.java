/*
 * Base for FCM token registration. init queues RegistrationIntentService work, and doTokenRefresh
 * fetches the token from FirebaseMessaging when Play Services are present. registerToken forwards
 * a non-empty token to PushNotificationHolder.registrationHandler, and onRegistered here uploads
 * it and subscribes to topics. Failures along the way are reported as ANDROIDPNTRACKER events
 * instead of being thrown.
 */
package com.flipkart.pushnotification.registration;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.notification3.PlayServicesUtil;

import com.flipkart.pushnotification.BasePushNotificationHelper;
import com.flipkart.pushnotification.PushNotificationHolder;
import com.flipkart.pushnotification.analytics.AnalyticsTracker;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import app.log.Logger2;

import app.notification2.QuadString;

/**
 * This class should be used to do all PN registration tasks
 * FCM-token registrations will be taken care for initial setup
 * as well as for refresh
 */

public abstract class PushTokenRegistrar extends BasePushNotificationHelper {

    /**
     * Topics subscribed after each registration; subclasses may replace the default single global
     * topic.
     */
    protected String[] topics = {"global"};

    public PushTokenRegistrar(Context context, AnalyticsTracker tracker) {
        super(context, tracker);
    }

    public abstract void registerIfNeeded();

    public abstract void forceRefresh(String oldToken);

    public void init() {
        final Intent intent = new Intent(context, RegistrationIntentService.class);
        RegistrationIntentService.enqueueWork(context, intent);
    }

    public void onConnectedAfterLongTime() {
        trackEvent(new QuadString("ANDROIDPNTRACKER", null, "CONNECTED_AFTER_LONG_TIME", null));
    }

    /**
     * Reached from registerToken for a non-empty token, so topics are resubscribed on each
     * refresh; the server upload is started first.
     */
    protected void onRegistered(String token) {
        sendRegistrationTokenToServer(token);
        subscribeToTopics();
    }

    public abstract void sendRegistrationTokenToServer(String token);

    /**
     * A failed task or a null token is dropped without any tracking event, unlike an empty token
     * in registerToken.
     */
    private static void handleTokenTask(Task<String> task) {
        // Register the fetched FCM token
        if (task.isSuccessful() && task.getResult() != null) {
            registerToken(task.getResult());
        }
    }

    private void subscribeToTopics() {
        final FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();
        for (String topic : topics) {
            firebaseMessaging.subscribeToTopic(topic);
        }
    }


    /**
     * Asynchronous: the token arrives later in handleTokenTask. Any throwable raised while
     * starting the fetch is logged and reported as PLAY_SERVICES_ERROR.
     */
    public static void doTokenRefresh(Context context) {
        try {
            if (PlayServicesUtil.isGooglePlayServicesPresent(context)) {
                FirebaseMessaging.getInstance()
                    .getToken()
                    .addOnCompleteListener(task -> handleTokenTask(task));
            } else { // if google play services are not present, no need to make an attempt to fetch token
                PushNotificationHolder.instance.trackEvent("ANDROIDPNTRACKER", null, "FCM_NOT_AVAILABLE");

            }
        } catch (Throwable t) {
            Logger2.printStackTrace(t);
            PushNotificationHolder.instance.trackEvent("ANDROIDPNTRACKER", null, "PLAY_SERVICES_ERROR");

        }
    }

    /**
     * Null or empty tokens are reported as FCM_ID_NOT_FOUND instead of being registered.
     */
    public static  void registerToken(String token) {
        if (!TextUtils.isEmpty(token)) {
            PushNotificationHolder.registrationHandler.onRegistered(token);
        } else {
            PushNotificationHolder.instance.trackEvent("ANDROIDPNTRACKER", null, "FCM_ID_NOT_FOUND");
        }
    }
}
