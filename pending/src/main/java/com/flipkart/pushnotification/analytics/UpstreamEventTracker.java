/*
 * Forwards selected push analytics events to the server as Firebase upstream messages. trackEvent
 * passes an event on only when upstream sending is enabled and its type is in the configured list,
 * then builds a flat string map of fields and sends it under the sender id. Unless a subclass
 * overrides isPNUpstreamEnabled, trackEvent returns at once and nothing is sent. Subclasses also
 * supply the receipt cargo used for RECEIVED events.
 */
package com.flipkart.pushnotification.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.flipkart.pushnotification.PushNotificationSdk;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import json.JsonObjectBuilder;
import app.log.Logger2;
import model.AnalyticsEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tracker for upstream system. Can be configured for specific events that we want to send upstream.
 */
public abstract class UpstreamEventTracker extends BaseEventTracker {
	/**
	 * Event types allowed upstream; a null list blocks every event, and types are matched exactly
	 * with contains.
	 */
	private List<String> upstreamEventTypes = new ArrayList<>();
	private String senderId;

	public UpstreamEventTracker(Context context, List<String> upstreamEventTypes, String senderId) {
		super(context);
		this.upstreamEventTypes = upstreamEventTypes;
		this.senderId = senderId;
	}

	/**
	 * Returns false here, so subclasses must override it for any event to be sent.
	 */
	protected boolean isPNUpstreamEnabled() {
		return false;
	}

	/**
	 * Any exception is logged and the partly filled map is still returned; contextId and messageId
	 * keys are left out when null or empty.
	 */
	private Map<String, String> buildEventParams(String contextId, String messageId, String eventType, String cargo) {
		Map<String, String> params = new HashMap<>();
		try {

			params.put("type", "PN");
			params.put("eventType", eventType);
			params.put("timestamp", String.valueOf(System.currentTimeMillis()));
			params.put("deviceId", PushNotificationSdk.manager.getDeviceId());
			params.put("appName", "marketly");
			if (!TextUtils.isEmpty(contextId)) {
				params.put("contextId", contextId);
			}

			if (!TextUtils.isEmpty(messageId)) {
				params.put("messageId", messageId);
			}

			params.put("cargo", cargo);
		} catch (Throwable t) {
			Logger2.printStackTrace(t);
		}
		return params;
	}

	/***
	 * Firebase Message Sender for pn upstream
	 */
	public void sendViaFirebase(String messageId, Map<String, String> params) {
        FirebaseMessaging fm = FirebaseMessaging.getInstance();
        Logger2.debug("PNfeedback:", params.toString());
        // The recipient is the sender id followed by the FCM upstream domain, and the event's
        // message id labels the outgoing message.
        fm.send(new RemoteMessage.Builder(senderId + "@gcm.googleapis.com")
                .setMessageId(messageId)
                .setData(params)
                .build());

	}

	@Override
	public void trackEvent(AnalyticsEvent analyticsEvent) {
		if (!isPNUpstreamEnabled()) return;
		if(upstreamEventTypes == null || !upstreamEventTypes.contains(analyticsEvent.eventType)){
			return;
		}

		String eventType = analyticsEvent.eventType;
		String cargo;
		Map<String, String> params;
		switch (eventType) {
			// For RECEIVED, the event's own cargo is replaced by the subclass-built receipt JSON
			// and written back into the event, so the caller sees the new cargo too.
			case "RECEIVED":
				cargo = getJsonCargoForReceipt().toString();
				analyticsEvent.cargo = cargo;
				params = buildEventParams(analyticsEvent.contextId, analyticsEvent.messageId, analyticsEvent.eventType, cargo);
				sendViaFirebase(analyticsEvent.messageId, params);
				break;
			default:
				cargo = analyticsEvent.cargo;
				params = buildEventParams(analyticsEvent.contextId, analyticsEvent.messageId, analyticsEvent.eventType, cargo);
				sendViaFirebase(analyticsEvent.messageId, params);
				break;
		}
	}

	public abstract JsonObjectBuilder getJsonCargoForReceipt();
}
