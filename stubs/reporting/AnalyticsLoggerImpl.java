// Stands in for the React helper SDK's default AnalyticsLogger (`reporting.AnalyticsLoggerImpl`),
// which no registry serves. Small working replacement: writes exceptions, messages and custom
// events to the platform log.
package reporting;

import android.util.Log;

import androidx.collection.ArrayMap;

public class AnalyticsLoggerImpl implements AnalyticsLogger {
    private static final String TAG = "AnalyticsLogger";

    @Override
    public void logException(Throwable t) {
        Log.e(TAG, "exception", t);
    }

    @Override
    public void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    @Override
    public void logCustomEvent(ArrayMap<String, String> customEvent, String eventName) {
        Log.i(TAG, eventName + " " + customEvent);
    }
}
