package com.flipkart.pushnotification.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.flipkart.pushnotification.services.FCMIntentService;

/**
 * Receives broadcast intents and hands them over to {@link FCMIntentService}.
 */
public class FCMIntentReceiver extends BroadcastReceiver {

	/**
	 * Enqueues the received intent to be executed by {@link FCMIntentService}.
	 */
	@Override
	public void onReceive(Context ctx, Intent intent) {
		// No work is done in the receiver itself; the intent is queued for the service.
		FCMIntentService.enqueueWork(ctx, intent);
	}
}
