/*
 * Base for analytics backends: holds the application context and leaves event and AB-id tracking
 * to subclasses.
 */
package com.flipkart.pushnotification.analytics;

import android.content.Context;

import app.notification2.QuadString;

public abstract class AnalyticsTracker {
    protected final Context appContext;

    AnalyticsTracker(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public abstract void trackEvent(QuadString data);
    public abstract void trackABIds(String ids);
}
