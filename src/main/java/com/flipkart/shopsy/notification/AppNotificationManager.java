/*
 * Routes incoming push messages and builds the intents behind notification taps and dismissals for
 * the push library. handleMessage sends two BNPL eligibility subtypes to a foreground upload
 * service, and sends everything else, including messages with no subtype, to the parent manager.
 * getPNView picks either the custom themed view or an image view for each notification. Tap
 * intents open the home activity carrying the action JSON and tracking ids, and dismiss intents
 * are broadcasts to the FCM receiver. trackEvent intercepts EXPIRED events to schedule background
 * work and lower the stored tray count instead of passing them to the parent tracker.
 */
package com.flipkart.shopsy.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.work.Data;

import com.flipkart.pushnotification.PNView;
import com.flipkart.pushnotification.PushNotificationManager;
import com.flipkart.pushnotification.analytics.AnalyticsTracker;
import com.flipkart.pushnotification.receivers.FCMIntentReceiver;
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.bnpl.BNPLUploadService;
import com.flipkart.shopsy.init.FlipkartApplication;

import device.DeviceInfo;
import app.log.Logger2;
import app.notification2.NotificationWrapper;
import app.notification3.NotificationUtils;

import java.util.Random;

public class AppNotificationManager extends PushNotificationManager {

    public AppNotificationManager(Context context, AnalyticsTracker tracker) {
        super(context, tracker);
    }

    /**
     * Every call yields the same target activity and flags, so tap intents differ only in their
     * extras. HOME_ACTIVITY_EXTRAS_FROM_SCREEN is always set to notification.
     */
    public static Intent buildIntentForAction(Context context, String actionJson, String omniture, String notificationId, String messageId, String contextId, boolean doDismissOnClick, String abIdsJson, String ctaId) {
        Intent resultIntent = new Intent(context, HomeFragmentHolderActivity.class);
        resultIntent.putExtra("HOME_ACTIVITY_EXTRAS_FROM_SCREEN", "notification");
        resultIntent.putExtra("actionJson", actionJson);
        resultIntent.putExtra("omniture", omniture);
        resultIntent.putExtra("extras_notification_id", notificationId);
        resultIntent.putExtra("extras_context_id", contextId);
        resultIntent.putExtra("extras_message_id", messageId);
        resultIntent.putExtra("doDismissOnClick", doDismissOnClick);
        resultIntent.putExtra("abIdsJson", abIdsJson);
        resultIntent.putExtra("ctaId", ctaId);
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return resultIntent;
    }

    @Override
    public PendingIntent buildPendingIntentForAction(String actionJson, String omniture, String notificationId, String messageId, String contextId, boolean doDismissOnClick, String abIdsJson) {
        // Forwards to the eight-argument overload with a null ctaId, so the ctaId extra is present
        // but null.
        return buildPendingIntentForAction(actionJson, omniture, notificationId, messageId, contextId, doDismissOnClick, abIdsJson, null);
    }

    @Override
    public PendingIntent buildPendingIntentForAction(String actionJson, String omniture, String notificationId, String messageId, String contextId, boolean doDismissOnClick, String abIdsJson, String ctaId) {
        Intent resultIntent = buildIntentForAction(context, actionJson, omniture, notificationId, messageId, contextId, doDismissOnClick, abIdsJson, ctaId);
        // A fresh random request code per call keeps each notification's PendingIntent separate.
        // The platform matches PendingIntents by request code and intent but ignores extras, so
        // with a fixed code and no update flag, a later notification would get back an earlier one
        // with the old action extras.
        int random = new Random().nextInt();
        // FLAG_IMMUTABLE exists only from API 23 (M), so older devices get no flags at all.
        return PendingIntent.getActivity(context, random, resultIntent, (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ? PendingIntent.FLAG_IMMUTABLE : 0);
    }

    @Override
    public PendingIntent buildPendingIntentForCancel(NotificationWrapper notificationWrapper) {
        Intent cancelIntent = new Intent(context, FCMIntentReceiver.class);
        cancelIntent.setAction("notification_dismissed_action");
        cancelIntent.putExtra("map_data", NotificationUtils.getStringFromMap(notificationWrapper.getData()));
        // The request code comes from the notification id. A repeated id returns the existing
        // PendingIntent, whose map_data FLAG_UPDATE_CURRENT replaces with the new one.
        return PendingIntent.getBroadcast(context, notificationWrapper.getNotificationId().hashCode(), cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT | ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ? PendingIntent.FLAG_IMMUTABLE : 0));
    }

    @Override
    public String getDeviceId() {
        return DeviceInfo.getDeviceId();
    }

    @Override
    public PNView getPNView(NotificationWrapper notificationWrapper) {
        // The custom view is used only when the remote config switch is on and the notification
        // carries theme info. A themed sticky notification without a timer still gets the sticky
        // image view, and every other case gets a non-sticky ImagePNView.
        if (FlipkartApplication.getConfigManager().isCustomNotificationEnabledShopsy() && DeliveryMessageTypes.isThemeInfoAvailable(notificationWrapper)) {
            if (DeliveryMessageTypes.isStickyPNWithoutTimer(notificationWrapper)) {
                return new ImagePNView(context, true);
            }
            return new FKCustomPNView(context);
        }
        return new ImagePNView(context);
    }

    @Override
    public void handleMessage(NotificationWrapper notificationWrapper) {
        if (notificationWrapper != null) {
            // A null or empty subtype becomes the empty string because switching on a null String
            // throws NullPointerException. The empty string then falls to the default branch and
            // the parent handler.
            switch (TextUtils.isEmpty(notificationWrapper.getSubType()) ? "" : notificationWrapper.getSubType()) {
                case "check_eligibility_updated":
                    handleCheckEligibilityUpdated();
                    break;
                case "check_eligibility_processed":
                    handleCheckEligibilityProcessed(notificationWrapper);
                    break;
                default:
                    super.handleMessage(notificationWrapper);
                    break;
            }
        } else {
            // A null wrapper means the payload could not be deserialised. It is reported through
            // this class's trackEvent, which passes this non-EXPIRED type on to the parent
            // tracker, with the tracker name in the contextId slot and a null messageId.
            trackEvent("ANDROIDPNTRACKER", null, "PN_DATA_DESERIALIZATION_FAILED", "acme_notification_manager");
            Logger2.error("ACME_NOTIFICATION_MANAGER", "deserialisation of NotificationDataPacketWrapper failed");
        }
    }

    @Deprecated
    private void handleCheckEligibilityUpdated() {
        // Starts the upload service in the foreground with the fixed type BNPL and the same second
        // argument, 2, that handleCheckEligibilityProcessed uses.
        ContextCompat.startForegroundService(context, BNPLUploadService.generateIntent(context, 2, "BNPL"));
    }

    private void handleCheckEligibilityProcessed(NotificationWrapper notificationWrapper) {
        // Does nothing unless the action's params have a "type" key, whose value must be a
        // String.
        if (notificationWrapper != null && notificationWrapper.getAction() != null && notificationWrapper.getAction().params != null
                && notificationWrapper.getAction().params.containsKey("type")) {
            String type = (String) notificationWrapper.getAction().params.get("type");
            // Differs from handleCheckEligibilityUpdated only in passing the params' type instead
            // of BNPL.
            ContextCompat.startForegroundService(context, BNPLUploadService.generateIntent(context, 2, type));
        }
    }

    private void enqueueExpiredNotificationTask(String contextId, String messageId, String eventType) {
        // The ids and event type travel as WorkManager Data to the application's notification task
        // handler, which schedules the work. The cast below requires the application context to be
        // a FlipkartApplication.
        Data workRequest = new Data.Builder()
                .putString("MESSAGE_ID", messageId)
                .putString("CONTEXT_ID", contextId)
                .putString("PN_CALLBACK_EVENT_TYPE", eventType)
                .build();
        ((FlipkartApplication) context.getApplicationContext()).getFlipkartNotificationTaskHandler().scheduleNotificationTask(context, workRequest);
    }

    @Override
    public void trackEvent(String contextId, String messageId, String eventType, String data) {
        // eventType must be non-null, since a String switch on null throws NullPointerException.
        // EXPIRED is handled only here and never reaches super.trackEvent, while every other type
        // goes straight to the parent tracker.
        switch (eventType) {
            case "EXPIRED":
                enqueueExpiredNotificationTask(contextId, messageId, eventType);
                // Each expiry lowers the stored count of notifications in the system tray through
                // the parent's preference manager.
                getPreferenceManager().decreaseNoOfPNInSysTray();
                break;
            default:
                super.trackEvent(contextId, messageId, eventType, data);
        }
    }
}
