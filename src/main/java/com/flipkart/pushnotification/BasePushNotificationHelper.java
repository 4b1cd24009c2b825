package com.flipkart.pushnotification;

import android.content.Context;

import app.notification2.QuadString;

import com.flipkart.pushnotification.analytics.AnalyticsTracker;

/**
 * All push notification classes that require {@link Context} and {@link AnalyticsTracker} should
 * extend this class.
 */
public abstract class BasePushNotificationHelper {

  protected final Context context;
  protected final AnalyticsTracker tracker;

  public BasePushNotificationHelper(Context context, AnalyticsTracker tracker) {
    // Keeps the application context instead of the one passed in, so a long-lived helper does not
    // hold on to an activity. A null context throws here.
    this.context = context.getApplicationContext();
    this.tracker = tracker;
  }

  /**
   * used as a callback for notification tracking
   *
   * @param abIds to be logged
   */
  public void trackABIds(String abIds) {
    tracker.trackABIds(abIds);
  }

  public void trackEvent(QuadString trackingData) {
    tracker.trackEvent(trackingData);
  }
}
