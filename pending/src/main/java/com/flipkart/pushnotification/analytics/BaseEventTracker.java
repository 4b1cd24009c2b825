/*
 * Defines the tracking contract that push-notification trackers implement: generic analytics
 * events, A/B ids and an A/B v2 string list, sharing one context.
 */
package com.flipkart.pushnotification.analytics;

import android.content.Context;

import model.AnalyticsEvent;

import java.util.List;

/**
 * Base class for tracking device and push notification related events.
 */
public abstract class BaseEventTracker {
	protected final Context appContext;

	BaseEventTracker(Context context) {
		// Holds the application context, not the passed one, so a short-lived component context is
		// not retained.
		this.appContext = context.getApplicationContext();
	}
	
	public abstract void trackEvent(AnalyticsEvent analyticsEvent);

	public abstract void trackABIds(String eventInfo);

	public abstract void trackABv2EventWithPN(List<String> payload);
}
