/*
 * Forwards AB-id and analytics event tracking calls unchanged to the given BaseEventTracker, and
 * keeps the application context for subclasses to use.
 */
package com.flipkart.pushnotification;

import android.content.Context;

import com.flipkart.pushnotification.analytics.BaseEventTracker;

import model.AnalyticsEvent;

import java.util.List;

public abstract class BaseAnalyticsTracker {

    protected final Context context;
    protected final BaseEventTracker analyticsTracker;

    public BaseAnalyticsTracker(Context context, BaseEventTracker analyticsTracker) {
        // Storing the application context instead of the given one keeps this long-lived tracker
        // from holding on to an Activity or Service.
        this.context = context.getApplicationContext();
        this.analyticsTracker = analyticsTracker;
    }

    public void trackABIds(String abIdPayload) {
        analyticsTracker.trackABIds(abIdPayload);
    }

    public void trackABv2EventWithPN(List<String> abIds) {
        analyticsTracker.trackABv2EventWithPN(abIds);
    }


    public void trackEvent(AnalyticsEvent event) {
        analyticsTracker.trackEvent(event);
    }

}
