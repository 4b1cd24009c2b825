// Stands in for the volume analytics of the React Native video library (package `analytics`),
// which no registry serves. Small working replacement: a volume change is sent as "onVolumeChange".
package analytics;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

public final class VolumeAnalytics {
    private VolumeAnalytics() {
    }

    public static void recordVolume(AnalyticsTracker tracker, float volume) {
        if (!tracker.isEventEnabled("onVolumeChange")) return;
        WritableMap payload = Arguments.createMap();
        payload.putDouble("volume", volume);
        tracker.track("onVolumeChange", payload);
    }
}
