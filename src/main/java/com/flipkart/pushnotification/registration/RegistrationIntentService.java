/*
 * Runs token refresh as queued background work, so registration does not block the caller.
 */
package com.flipkart.pushnotification.registration;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import app.log.Logger2;

/**
 * Service to handle token refresh/generation in a intent service
 */
public class RegistrationIntentService extends JobIntentService {
	/**
	 * Uses job id 1001, apart from FCMIntentService's 1002; an IllegalArgumentException when
	 * enqueueing is only logged, so that refresh is skipped.
	 */
	static void enqueueWork(Context context, Intent intent) {
		try {
			enqueueWork(context, RegistrationIntentService.class, 1001, intent);
		} catch (IllegalArgumentException e){
			Logger2.debug(e.getMessage());
		}
	}

	@Override
	protected void onHandleWork(Intent intent) {
		PushTokenRegistrar.doTokenRefresh(this);
	}
}
