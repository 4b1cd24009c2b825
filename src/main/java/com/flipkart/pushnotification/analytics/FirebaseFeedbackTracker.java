/*
 * Sends push-notification feedback events upstream through Firebase Messaging. trackEvent filters
 * events by the upstream switch and the allowed event types, builds a flat string map with
 * buildFeedbackMap, and passes it to sendViaFirebase, addressed to the sender id. Subclasses
 * supply the switch and the cargo for received events.
 */
package com.flipkart.pushnotification.analytics;

import com.google.gson.JsonObject;

import android.content.Context;
import android.text.TextUtils;

import com.flipkart.pushnotification.PushNotificationHolder;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import app.notification2.QuadString;

import app.log.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class FirebaseFeedbackTracker extends AnalyticsTracker {
    /**
     * Replaced by the constructor argument, which may be null; in that case trackEvent drops every
     * event.
     */
    private List<String> allowedEventTypes = new ArrayList<>();
    private String senderId;

    /**
     * Off unless a subclass overrides it; while it returns false, trackEvent sends nothing.
     */
    protected boolean isPNUpstreamEnabled() {
        return false;
    }


    public FirebaseFeedbackTracker(Context context, List<String> eventTypes, String senderId) {
        super(context);
        allowedEventTypes = eventTypes;
        this.senderId = senderId;
    }

    public abstract JsonObject getJsonCargoForReceipt();

    /**
     * contextId and messageId are left out when null or empty. If a put throws, the map is
     * returned with only the entries added before that point. For example, eventType CLICKED, an
     * empty contextId and messageId m1 give type, eventType, timestamp, deviceId, appName,
     * messageId and cargo.
     */
    private Map<String, String> buildFeedbackMap(String contextId, String messageId, String eventType, String cargo) {
        Map<String, String> body = new HashMap<>();
        try {
            body.put("type", "PN");
            body.put("eventType", eventType);
            long currentTimeInMs = System.currentTimeMillis();
            body.put("timestamp", String.valueOf(currentTimeInMs));
            body.put("deviceId", PushNotificationHolder.instance.getDeviceId());
            body.put("appName", "brightcart");

            if (!TextUtils.isEmpty(contextId))
                body.put("contextId", contextId);

            if (!TextUtils.isEmpty(messageId))
                body.put("messageId", messageId);
            body.put("cargo", cargo);
        } catch (Throwable t) {
            Logger2.printStackTrace(t);
        }

        return body;
    }

    public void sendViaFirebase(String messageId, Map<String, String> bodyParams) {
        FirebaseMessaging fm = FirebaseMessaging.getInstance();
        Logger2.debug("PNfeedback:", bodyParams.toString());
        // The destination is the sender id followed by @gcm.googleapis.com, the upstream address
        // form used by FCM.
        fm.send(new RemoteMessage.Builder(senderId + "@gcm.googleapis.com")
                .setMessageId(messageId)
                .setData(bodyParams)
                .build());
    }


    @Override
    public void trackEvent(QuadString params) {
        if (isPNUpstreamEnabled()) {
            if (allowedEventTypes == null || !allowedEventTypes.contains(params.third))
                return;
            switch (params.third) {
                case "RECEIVED" :
                    // Overwrites the caller's cargo on the passed QuadString with the subclass's
                    // receipt JSON before sending.
                    params.fourth = getJsonCargoForReceipt().toString();
                    sendViaFirebase(params.second, buildFeedbackMap(params.first, params.second,
                        params.third, params.fourth));
                    break;
                default:
                    sendViaFirebase(params.second,  buildFeedbackMap(params.first, params.second,
                        params.third, params.fourth));
                    break;
            }
        }
    }
}
