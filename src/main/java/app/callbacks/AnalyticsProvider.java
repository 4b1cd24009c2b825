package app.callbacks;

import com.flipkart.shopsy.feeds.utils.WidgetTrackingManager;

/**
 * Interface for obtaining a [WidgetTrackingManager] instance to track analytics events.
 */
public interface AnalyticsProvider {
    /**
     * It has a single abstract method, so a lambda can implement it.
     */
    WidgetTrackingManager getAnalyticsManager();
}
