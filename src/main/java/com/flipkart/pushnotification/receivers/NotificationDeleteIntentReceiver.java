package com.flipkart.pushnotification.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.flipkart.pushnotification.PushNotificationHolder;

import app.notification3.NotificationUtils;

/**
 * Receives the delete intent of a posted notification (swiped away by the user): cancels its
 * expiry alarm when one was set, forgets its stored builder and tracks it as DISMISSED.
 */
public class NotificationDeleteIntentReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String notificationId = intent.getStringExtra("extras_notification_id");
        if (notificationId == null) {
            return;
        }
        if (intent.getBooleanExtra("extras_is_expiry_set", false)) {
            NotificationUtils.cancelExpiryAlarm(context, notificationId);
        }
        if (PushNotificationHolder.instance != null) {
            PushNotificationHolder.instance.removeCancelledPNFromMapper(notificationId);
            PushNotificationHolder.instance.trackEvent(intent.getStringExtra("extras_context_id"),
                    intent.getStringExtra("extras_message_id"), "DISMISSED");
        }
    }
}
