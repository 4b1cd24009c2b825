package reporting;

import androidx.collection.ArrayMap;

/**
 * Crash and event log of the React Native hosts, found through DependencyLocator.
 */
public interface AnalyticsLogger {
    void logException(Throwable t);

    void log(String message);

    void logCustomEvent(ArrayMap<String, String> customEvent, String eventName);
}
