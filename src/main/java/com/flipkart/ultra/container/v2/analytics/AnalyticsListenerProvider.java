package com.flipkart.ultra.container.v2.analytics;

/**
 * Implemented by the host of the container (found through ParentFinder) to receive its events.
 */
public interface AnalyticsListenerProvider {
    AnalyticsEventListener getAnalyticsListener();
}
