/*
 * Processes queued notification intents by action. Each intent must carry a "map_data" string,
 * decoded into a mutable map of payload fields. Show-alarm and geofence actions mark the payload
 * scheduled and feed it back into the holder; expiry and dismiss actions clear the notification,
 * drop it from the holder's mapper and track EXPIRED or DISMISSED. A countdown action starts a
 * main-thread timer, and carousel actions move the shown item and track a READ event.
 */
package com.flipkart.pushnotification.services;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.app.JobIntentService;

import com.flipkart.pushnotification.PushNotificationHolder;

import app.log.Logger2;
import app.notification2.NotificationWrapper;
import app.notification3.NotificationUtils;
import com.flipkart.shopsy.utils.StringUtils;

import java.util.Map;

/**
 * Handles scheduled notification intents forwarded by {@link com.flipkart.pushnotification.receivers.FCMIntentReceiver}.
 */
public class FCMIntentService extends JobIntentService {
	public static void enqueueWork(Context context, Intent intent) {
		try {
			// Job id 1002 keeps this queue apart from RegistrationIntentService's 1001; enqueue
			// errors are only logged.
			enqueueWork(context, FCMIntentService.class, 1002, intent);
		} catch (IllegalArgumentException e) {
			Logger2.debug(e.getMessage());
		}
	}
	
	private void handleIntent(Intent intent) {
		if (intent == null) {
			Logger2.debug("FCMIntentService", "null intent pass to onHandleIntent");
			return;
		}

		String action = intent.getAction();
		String mapData = intent.getStringExtra("map_data");
		// Every action needs map_data, so an intent without it is dropped before the action is
		// even checked.
		if (TextUtils.isEmpty(mapData)) {
			return;
		}
		Map<String, String> extras = NotificationUtils.getMapFromString(mapData);
		if ("show_notification_alarm_received".equals(action)) {
			if (extras != null && !extras.isEmpty()) {
				Logger2.debug("PN: extras in alarm " + extras.toString());
				// The decoded map is changed in place: the scheduled flag is added and
				// timeToshowPN removed before it is wrapped again.
				extras.put("isScheduledPN", "true");
				extras.remove("timeToshowPN");
				PushNotificationHolder.instance.handleMessage(NotificationUtils.getNotificationDataPacketWrapper(extras));
			}
		} else if ("expiry_notification_alarm_received".equals(action) || "notification_dismissed_action".equals(action)) {
			if (extras != null && !extras.isEmpty()) {
				Logger2.debug("PN: extras in alarm " + extras.toString());
				String notificationId = extras.get("id");
				String contextId = extras.get("contextId");
				if (!StringUtils.isNullOrEmpty(notificationId)) {
					String messageId = extras.get("messageId");
					NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
					// Notification id is the tag and its hashCode the numeric id, matching
					// CountdownTimer's cancel; a missing id skips both cancel and tracking.
					notificationManager.cancel(notificationId,notificationId.hashCode());
					PushNotificationHolder.instance.removeCancelledPNFromMapper(notificationId);
					if ("expiry_notification_alarm_received".equals(action)) {
						PushNotificationHolder.instance.trackEvent(contextId, messageId, "EXPIRED");
					} else {
						PushNotificationHolder.instance.trackEvent(contextId, messageId, "DISMISSED");
					}
				}
			}
		} else if("show_geo_fence_notification_on_trigger".equals(action)){
			if (extras != null && !extras.isEmpty()) {
				Logger2.debug("PN: extras in GF CONTENT " + extras.toString());
				extras.put("isScheduledPN", "true");
				extras.remove("timeToshowPN");
				PushNotificationHolder.instance.handleMessage(NotificationUtils.getNotificationDataPacketWrapper(extras));
			}
		} else if("start_countdown_timer".equals(action)){
			if (extras != null && !extras.isEmpty()) {
				NotificationWrapper packet = NotificationUtils.getNotificationDataPacketWrapper(extras);
				if (packet != null) {
					// Expiry is in seconds and becomes milliseconds, e.g. 120 becomes 120000;
					// TimerRunnable compares it with System.currentTimeMillis.
					long endTime = packet.getExpiry() * 1000L;
					// The runnable is posted to the main looper, so the CountDownTimer is created
					// there; it starts after 5000 ms with 10000 ms ticks and notification index
					// 10000.
					Handler handler = new Handler(Looper.getMainLooper());
					Runnable runnable = new TimerRunnable(this, endTime, packet, 10000L, 10000);
					handler.postDelayed(runnable, 5000L);
				}
			}
		} else if("pn_carousal_left".equals(action) || "pn_carousal_right".equals(action)){
			if(extras != null && !extras.isEmpty()){
				String contextId = extras.get("contextId");
				String messageId = extras.get("messageId");
				// A missing index extra counts as 0.
				int currentIndex = intent.getIntExtra("index", 0);
				NotificationWrapper  packet = NotificationUtils.getNotificationDataPacketWrapper(extras);
				boolean left = "pn_carousal_left".equals(action);
				PushNotificationHolder.instance.updateCarousalItem(packet,left,currentIndex );
				String action_name = left ? "LEFT_CHEVRON_CLICK" : "RIGHT_CHEVRON_CLICK";
				// Each chevron press is tracked as READ, naming the direction as
				// LEFT_CHEVRON_CLICK or RIGHT_CHEVRON_CLICK.
				PushNotificationHolder.instance.trackEvent(contextId, messageId, "READ",  action_name);
			}
		}
	}
	
	@Override
	protected void onHandleWork(Intent intent) {
		handleIntent(intent);
	}

}
